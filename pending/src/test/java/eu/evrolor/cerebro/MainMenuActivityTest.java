package eu.evrolor.cerebro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.evrolor.icam.util.CameraRegistry;
import com.evrolor.icam.util.ThumbnailFile;

import eu.evrolor.cerebro.setting.BackgroundType;
import eu.securecam.cerebro.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuActivityTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private CameraRegistry.Camera camera;

    @Before
    public void oneCamera() {
        for (String id : CameraRegistry.getInstance().getInstalledIds()) {
            CameraRegistry.getInstance().removeCamera(id);
        }
        camera = CameraRegistry.getInstance().addCamera("acc1308h01", "CAM001", "00:11:22:33:44:55", "uuid-1", "");
    }

    private MainMenuActivity click(int id) {
        MainMenuActivity activity = Robolectric.setupActivity(MainMenuActivity.class);
        activity.findViewById(id).performClick();
        return activity;
    }

    @Test
    public void aViewerCameraIsRefusedWithTheToast() {
        camera.setViewer(true);
        click(R.id.snapshot_btn);
        assertEquals(context.getString(R.string.home_viewer_permission_notify), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkTheBannerAndTheAlertShow() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainMenuActivity activity = click(R.id.schedule_btn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutNotConnNetwork).getVisibility());
        assertEquals(context.getString(R.string.live_turn_on_network),
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPhotoBackgroundIsSavedScaledAndSetsTheType() throws Exception {
        File photo = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainMenuActivity activity = click(R.id.avatar_btn);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(BackgroundType.ALBUM.value - 1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(ThumbnailFile.getBackgroundFile(context, "CAM001").getPath(), bounds);
        assertEquals(720, Math.max(bounds.outWidth, bounds.outHeight));
        assertEquals(BackgroundType.ALBUM.value, camera.getBackgroundType());
    }
}
