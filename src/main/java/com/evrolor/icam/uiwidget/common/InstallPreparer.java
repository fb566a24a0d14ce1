package com.evrolor.icam.uiwidget.common;

import android.content.Context;

import com.evrolor.icam.util.ThumbnailFile;

import java.io.File;

/**
 * Readies the install flow when no camera is registered: the thumbnails and backgrounds left by
 * removed cameras are deleted, so a camera installed again starts without a stale picture.
 */
public final class InstallPreparer {
    private InstallPreparer() {
    }

    public static void prepare(Context context) {
        File[] files = ThumbnailFile.getDirectory(context).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }
}
