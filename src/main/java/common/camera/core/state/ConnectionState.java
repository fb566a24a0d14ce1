package common.camera.core.state;

/**
 * A camera's connection state, as the status code stored on each camera.
 */
public enum ConnectionState {
    OFFLINE(0),
    ONLINE(1),
    PRIVACY(2),
    ALARMING(3),
    FIX_CAPTURING(4);

    public final int code;

    ConnectionState(int code) {
        this.code = code;
    }

    /** Unknown codes read as OFFLINE. */
    public static ConnectionState fromCode(int code) {
        for (ConnectionState state : values()) {
            if (state.code == code) {
                return state;
            }
        }
        return OFFLINE;
    }
}
