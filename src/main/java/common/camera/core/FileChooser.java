package common.camera.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick an image with the system's picker and hands the result back as a local file.
 * A content address is copied into the cache folder first.
 */
public class FileChooser {
    static final int REQUEST_CODE = 0x4643;

    private final Activity activity;
    private File[] chosenFiles = new File[0];

    public FileChooser(Activity activity) {
        this.activity = activity;
    }

    public void chooseImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** True when the result was this chooser's; the chosen files are then ready. */
    public boolean handleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        chosenFiles = new File[0];
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            if ("file".equals(uri.getScheme())) {
                chosenFiles = new File[] { new File(uri.getPath()) };
            } else {
                File copy = new File(activity.getCacheDir(), "chosen_" + System.currentTimeMillis());
                try (InputStream in = activity.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    chosenFiles = new File[] { copy };
                } catch (IOException | NullPointerException e) {
                    copy.delete();
                }
            }
        }
        return true;
    }

    public File[] getChosenFiles() {
        return chosenFiles;
    }
}
