/*
 * Associates each camera model constant with a fixed code string, exposed through its public code
 * field.
 */
package eu.evrolor.cerebro;

public enum CameraModel {
    EVROLOR("3}8Z#hM!$^$}?Z4kcj4qFZgcz|HN\'AhU"),
    ICAMHD("acc1308h01"),
    IBABIHD("acc1308h02"),
    ISENSORHD("acs1310h01");

    public final String code;

    private CameraModel(String code) {
        this.code = code;
    }
}
