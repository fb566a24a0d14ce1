/*
 * Checks that IoSettings edits the string at io.value in the JSON it was built on, in place.
 * Setting the flag ORs 0x10000 into the number and writes it back as 0x-prefixed hex, keeping the
 * other bits, so 5 becomes 0x10005. Clearing takes that bit off again, leaving 0x5. A value that
 * cannot be read counts as 0.
 */
package eu.evrolor.cerebro.setting.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.Test;

public class IoSettingsTest {
    /**
     * Builds {"io":{"value":value}}. The value is pasted in without escaping, so it must hold no
     * quote or backslash.
     */
    private static JsonObject settings(String value) {
        return JsonParser.parseString("{\"io\":{\"value\":\"" + value + "\"}}").getAsJsonObject();
    }

    @Test
    public void actorFlagIsSetAndClearedKeepingOtherBits() {
        JsonObject json = settings("5");
        IoSettings io = new IoSettings(json);
        assertFalse(io.isIoFlagSet());
        io.setIoFlag();
        assertEquals("0x10005", json.getAsJsonObject("io").get("value").getAsString());
        assertTrue(io.isIoFlagSet());
        io.clearIoFlag();
        assertEquals("0x5", json.getAsJsonObject("io").get("value").getAsString());
    }

    @Test
    public void unreadableValueCountsAsZero() {
        JsonObject json = settings("zz");
        IoSettings io = new IoSettings(json);
        assertFalse(io.isIoFlagSet());
        io.setIoFlag();
        assertEquals("0x10000", json.getAsJsonObject("io").get("value").getAsString());
    }
}
