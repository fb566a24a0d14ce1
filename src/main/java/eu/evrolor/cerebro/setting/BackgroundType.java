package eu.evrolor.cerebro.setting;

/**
 * The home page background of a camera: its live picture, a photo from the album, or the default.
 * The value is what Camera.getBackgroundType() stores; value - 1 is the choice's index.
 */
public enum BackgroundType {
    LIVE(1),
    ALBUM(2),
    DEFAULT(3);

    public final int value;

    BackgroundType(int value) {
        this.value = value;
    }

    /** Unknown values read as DEFAULT. */
    public static BackgroundType fromId(int value) {
        for (BackgroundType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return DEFAULT;
    }
}
