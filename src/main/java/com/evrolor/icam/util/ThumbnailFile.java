package com.evrolor.icam.util;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Where each camera's pictures are kept: its last snapshot (the thumbnail) and the background
 * the user chose from the photo library, both in the app's private "camera_images" folder.
 */
public final class ThumbnailFile {
    static final String DIR = "camera_images";

    private ThumbnailFile() {
    }

    public static File getDirectory(Context context) {
        File dir = new File(context.getFilesDir(), DIR);
        dir.mkdirs();
        return dir;
    }

    /** The camera's thumbnail (last snapshot). */
    public static File forCamera(Context context, String cameraId) {
        return new File(getDirectory(context), cameraId + "_thumb.jpg");
    }

    /** The background picture chosen for the camera's home page. */
    public static File getBackgroundFile(Context context, String cameraId) {
        return new File(getDirectory(context), cameraId + "_bg.jpg");
    }

    /** True when the file decodes as a picture. */
    public static boolean isImageFile(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return options.outWidth > 0 && options.outHeight > 0;
    }
}
