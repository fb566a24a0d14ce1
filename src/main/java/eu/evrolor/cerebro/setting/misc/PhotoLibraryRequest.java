package eu.evrolor.cerebro.setting.misc;

/** Asks the host to let the user pick the current camera's wallpaper from the photo library. */
public class PhotoLibraryRequest {
}
