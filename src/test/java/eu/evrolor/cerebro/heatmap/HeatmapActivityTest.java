/*
 * Checks that HeatmapActivity loads an image for each display mode from a CloudStandIn and shows
 * an error dialog when one is missing. Before each test, setUp points HumanFlowConfig.apiUrl at a
 * server reading from a temporary folder and writes two PNGs there, one red and one green. The
 * test then switches modes with the buttons and waits until pixel (0,0) of the ImageView turns to
 * the colour of the matching file. Nothing is written for the combined mode, so pressing its
 * button brings up the "not available" dialog, and confirming that dialog finishes the activity.
 */
package eu.evrolor.cerebro.heatmap;

import static eu.evrolor.cerebro.ScreenTests.await;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import eu.evrolor.cerebro.HumanFlowConfig;
import eu.securecam.cerebro.R;
import eu.securecam.stub.CloudStandIn;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeatmapActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        // Robolectric does not create the manifest's providers; Picasso.get() needs its own.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Files later written under the folder root are served by the CloudStandIn, so the images
        // created below must sit at the path the activity requests, heatmap/hm1/<type>.png.
        cloud = new CloudStandIn().serveFrom(folder.getRoot());
        // apiUrl is static, so every request the activity makes in this test goes to the
        // CloudStandIn.
        HumanFlowConfig.apiUrl = cloud.url();
        image("heatmap", 0xFF0000);
        image("path", 0x00FF00);
    }

    @After
    public void tearDown() {
        // Stops the server so the next test can start its own on a fresh folder.
        cloud.stop();
    }

    /**
     * Writes a 4×4 PNG under heatmap/hm1 named after the type, with only its top-left pixel set to
     * the given colour.
     */
    private void image(String type, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        // The other 15 pixels stay black, so pixel(), which reads (0,0), is the only place the
        // colours differ; for example 0xFF0000 in a TYPE_INT_RGB image comes back opaque as
        // 0xFFFF0000, which equals Color.RED.
        image.setRGB(0, 0, rgb);
        File file = new File(folder.getRoot(), "heatmap/hm1/" + type + ".png");
        // ImageIO.write cannot create the heatmap/hm1 directories, so they are made first; mkdirs
        // returning false on later calls is harmless because the directory already exists.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
    }

    private static int pixel(ImageView view) {
        // Returns 0 while the view holds no BitmapDrawable, for example before the download
        // completes; 0 never equals RED or GREEN, so the waits keep polling until the real bitmap
        // arrives.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) : 0;
    }

    @Test
    public void eachModeShowsItsImageAndAMissingOneShowsTheError() {
        HeatmapActivity activity = Robolectric.buildActivity(HeatmapActivity.class,
                new Intent().putExtra("ARG_AMID", "hm1")).setup().get();
        ImageView image = activity.findViewById(R.id.heatmap_imageView);
        // Red is expected with no button pressed, so the activity starts in heatmap mode, whose
        // file is the red one.
        await(() -> pixel(image) == Color.RED);
        activity.findViewById(R.id.pathTracking_display_button).performClick();
        await(() -> pixel(image) == Color.GREEN);

        activity.findViewById(R.id.both_display_button).performClick();
        // The dialog appears only after the activity's failed request comes back, so it is awaited
        // instead of read right after the click.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.heatmap_image_is_not_available),
                org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        // Pressing the positive button should close the screen, and isFinishing is awaited because
        // the finish may happen after the click returns.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(activity::isFinishing);
    }
}
