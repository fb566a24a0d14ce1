package eu.evrolor.cerebro.management;

/**
 * One row of the device list. getNoonlightIcon, getModelImage and getStatusDrawable return drawable
 * resource ids.
 */
public interface DeviceItem {

    String getId();

    String getName();

    int getNoonlightIcon();

    int getModelImage();

    String getBadgeText();

    int getStatusDrawable();
}
