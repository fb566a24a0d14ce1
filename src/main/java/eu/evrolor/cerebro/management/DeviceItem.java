package eu.evrolor.cerebro.management;

/**
 * One row of the device list. getNoonlightIcon and getStatusDrawable return drawable resource ids.
 */
public interface DeviceItem {

    String getId();

    String getName();

    int getNoonlightIcon();

    int getStatusColor();

    String getBadgeText();

    int getStatusDrawable();
}
