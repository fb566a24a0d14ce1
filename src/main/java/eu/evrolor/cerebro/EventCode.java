/*
 * Maps the string event codes used by the app to EventCode constants, with a reverse lookup that
 * falls back to UNKNOWN.
 */
package eu.evrolor.cerebro;

import java.util.HashMap;
import java.util.Map;

public enum EventCode {
    UNKNOWN("0"),
    MOTION("1"),
    AUDIO("2"),
    EMERGENCY("3"),
    OFFLINE("4"),
    ONLINE("5"),
    TAKE_SNAPSHOT("6"),
    PRIVACYOFF("7"),
    PRIVACYON("8"),
    STREAMINGOFF("9"),
    STREAMINGON("10"),
    FACE("11"),
    ACTIVITY("12"),
    TOKENFAIL("13"),
    AUTHAPI("14"),
    FACELEARNED("16"),
    FACERECOG("17"),
    TRIAL_MESSAGE("19"),
    FIRE_TRIAL("20"),
    NOONLIGHT_FREE_TRIAL("21");

    /**
     * Filled once in the static block from values(); the keys are the exact code strings.
     */
    private static final Map<String, EventCode> codeToEventMap;
    public final String code;

    static {
        codeToEventMap = new HashMap<String, EventCode>();
        EventCode[] events = values();

        for (EventCode event : events) {
            codeToEventMap.put(event.code, event);
        }

    }

    EventCode(String code) {
        this.code = code;
    }

    /**
     * Lookup is exact: "15", "18" and "01" have no constant and return UNKNOWN, as does null.
     */
    public static EventCode fromCode(String code) {
        EventCode event = codeToEventMap.get(code);
        if (event == null) {
            event = UNKNOWN;
        }

        return event;
    }
}
