package app.grant;

/**
 * Service grant bits: each value is a bit position in a camera's grant mask. Bit 0 is face
 * recognition, which callers read directly.
 */
public enum ServiceGrant {
    SERVICE_GRANT_HUMAN_BIT(1),
    SERVICE_GRANT_VEHICLE_BIT(2),
    SERVICE_GRANT_DOG_BIT(3),
    SERVICE_GRANT_CAT_BIT(4),
    SERVICE_GRANT_BIRD_BIT(5),
    SERVICE_GRANT_AGE_BIT(6),
    SERVICE_GRANT_GENDER_BIT(7),
    SERVICE_GRANT_FIRE_BIT(8),
    SERVICE_GRANT_SOUND_SMOKE_BIT(9),
    SERVICE_GRANT_SOUND_GLASS_BIT(10),
    SERVICE_GRANT_BABY_CRYING(11),
    SERVICE_GRANT_BABY_SOUND(12),
    SERVICE_GRANT_BABY_MONITOR(13),
    SERVICE_GRANT_FACE_COVERED(14);

    private final int value;

    ServiceGrant(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
