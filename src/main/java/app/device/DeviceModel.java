/*
 * Lookup table of supported camera models. Each entry pairs a model code and variant with the
 * device class name to instantiate and a release-note location. DeviceFactory resolves a camera to
 * an entry by comparing these fields.
 */
package app.device;

public enum DeviceModel {
    ISENSORHD("acs1310h01", "", IsensorHdDevice.class.getCanonicalName(),
            "http://download-eu.example/fw/acs1310h01/isensor_release_note.txt"),
    /**
     * Shares its model code with AR1a, so DeviceFactory tells the two apart by hardware version
     * rather than by code.
     */
    ICAMPRO_FHD("acr1501h01", "", IcamProFhdDevice.class.getCanonicalName(),
            "http://download-eu.example/fw/acr1501h01/new/icampro_release_note.txt"),
    ICARE_FHD("acc1502h01", "", IcareFhdDevice.class.getCanonicalName(),
            "http://download-eu.example/fw/acc1502h01/new/icampro_release_note.txt"),
    /**
     * The four ICAMHD entries share one model code and differ only in variant, which DeviceFactory
     * compares directly.
     */
    ICAMHD_A1("acc1308h01", "A1", IcamHdA1Device.class.getCanonicalName(),
            "http://download-eu.example/fw/acc1308h01/icamhd_release_note.txt"),
    ICAMHD_B1("acc1308h01", "B1", IcamHdB1Device.class.getCanonicalName(),
            "http://download-eu.example/fw/acc1308h01/icamhd_release_note.txt"),
    ICAMHD_B2("acc1308h01", "B2", IcamHdB2Device.class.getCanonicalName(),
            "http://download-eu.example/fw/acc1308h01/icamhd_release_note.txt"),
    ICAMHD_D1("acc1308h01", "D1", IcamHdD1Device.class.getCanonicalName(),
            "http://download-eu.example/fw/acc1308h01/icamhd_release_note.txt"),
    IBABIHD("acc1308h02", "", IbabiHdDevice.class.getCanonicalName(),
            "http://download-eu.example/fw/acc1308h02/icamhd_release_note.txt"),
    PETITE("acc1308h03", "", PetiteDevice.class.getCanonicalName(),
            "http://download-eu.example/fw/acc1308h03/icamhd_release_note.txt"),
    FAIRY("acc1308h04", "", FairyDevice.class.getCanonicalName(),
            "http://download-eu.example/fw/acc1308h04/icamhd_release_note.txt"),
    KOOVA("acs1503h01", "", KoovaDevice.class.getCanonicalName(),
            "http://download-eu.example/fw/acs1503h01/koova_release_note.txt"),
    AR1("acr1502h01", "", Ar1Device.class.getCanonicalName(),
            "http://download-hk.example/fw/acr1502h01/ar1_release_note.txt"),
    AR1a("acr1501h01", "", Ar1aDevice.class.getCanonicalName(),
            "http://download-hk.example/fw/acr1501h01/new/icampro_release_note.txt"),
    AR3("acr1601h01", "", AlertCameraSettings.class.getCanonicalName(),
            "http://download-eu.example/fw/acr1601h01/ar3_release_note.txt"),
    AR4("acr1602h01", "", Ar4Device.class.getCanonicalName(),
            "http://download-eu.example/fw/acr1602h01/ar4_release_note.txt"),
    ZEUS_PLUS("acr1907h01", "", ZeusPlusDevice.class.getCanonicalName(),
            "http://download-eu.example/fw/acr1907h01/zeusplus_release_note.txt"),

    M2A("acr2011h01", "", M2aDevice.class.getCanonicalName(), ""),
    M2B("acr2011h02", "", M2bDevice.class.getCanonicalName(), ""),
    /**
     * Fallback entry. Its empty model code is what a null camera resolves to, and its class name
     * is DeviceFactory's default result.
     */
    EMPTY("", "", "eu.evrolor.cerebro.emptyclass", "");

    /**
     * Model code and variant are public and compared with equals by DeviceFactory; an empty
     * variant marks a model that has no variants.
     */
    public final String modelCode;
    public final String releaseNoteUrl;
    public final String variant;
    /**
     * Name passed to Class.forName; for the named device entries it is taken from each class's
     * canonical name.
     */
    private final String className;

    DeviceModel(String modelCode, String variant, String className, String releaseNoteUrl) {
        this.modelCode = modelCode;
        this.variant = variant;
        this.releaseNoteUrl = releaseNoteUrl;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
