package eu.securecam;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.evrolor.icam.util.BroadcastAddressProvider;
import com.evrolor.icam.util.CameraRegistry;

import core.net.relay.CommandSender;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.client.android.CaptureActivity;
import com.squareup.picasso.PicassoProvider;

import cloud.core.api.face.FaceUserApi;
import com.cloud.alert.storage.s3.StorageConfig;

import eu.evrolor.cerebro.CloudActivity;
import eu.evrolor.cerebro.HumanFlowConfig;
import eu.evrolor.cerebro.alert.PushMsgIntentService;
import eu.evrolor.cerebro.noonlight.NoonlightTest;
import eu.evrolor.cerebro.setting.cloud.CloudAuthCallback;
import eu.securecam.stub.AlertStorageStandIn;
import eu.securecam.stub.CameraStandIn;
import eu.securecam.stub.CloudStandIn;
import eu.securecam.stub.FaceUserStandIn;
import eu.securecam.stub.GoogleSignInStandIn;
import eu.securecam.stub.MonitoringStandIn;
import eu.securecam.stub.PushCloudStandIn;
import eu.securecam.stub.PushDelivery;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README): the host's part of launching the app. Starts the stand-ins, points the
 * app's settings at them (the cloud serves heat maps and recordings from -Dstart.cloud, default
 * target/cloud), registers -Dstart.cameras=modelCode:id,... (each camera's state merged with the JSON of
 * -Dstart.camera; -Dstart.google=account is the phone's Google account), launches -Dstart.activity
 * (default: the manifest's launcher; -Dstart.country=US places the cameras for the alarm monitoring) with -Dstart.extras=k=v,..., or, with -Dstart.push=k=v,...,
 * hands that data map to the push entry and opens the posted notification's tap; follows the activities it hands
 * on to, runs those it starts for a result (the QR scanner sees the picture -Dstart.qr), taps the views named in
 * -Dstart.taps=id,..., prints the texts on screen and writes target/screens/<activity>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File cloudDir = new File(System.getProperty("start.cloud", "target/cloud"));
        CloudStandIn cloud = new CloudStandIn().serveFrom(cloudDir);
        HumanFlowConfig.apiUrl = cloud.url();
        CloudActivity.recordingsUrl = cloud.url();
        FaceUserStandIn faces = new FaceUserStandIn(cloud);
        FaceUserApi.baseUrl = cloud.url();
        AlertStorageStandIn alerts = new AlertStorageStandIn(new File(cloudDir, "alerts"));
        StorageConfig.endpoint = alerts.start();
        MonitoringStandIn monitoring = new MonitoringStandIn();
        NoonlightTest.Companion.pointAt(monitoring.baseUrl());
        // the manifest's providers, which Robolectric does not create
        Robolectric.setupContentProvider(PicassoProvider.class);
        CameraStandIn cameras = new CameraStandIn().start(0, 0);
        CommandSender.relayUrl = cameras.url();
        BroadcastAddressProvider.setHost("127.0.0.1"); // the install flows' discovery ping
        BroadcastAddressProvider.setPort(cameras.discoveryPort());
        CaptureActivity.imageFile = System.getProperty("start.qr"); // the picture in front of the QR scanner
        String google = System.getProperty("start.google", "");
        if (!google.isEmpty()) { // the phone's Google account; Google gave it a Drive code that the cloud takes
            GoogleSignInStandIn.account = google;
            GoogleSignInStandIn.serverAuthCode = "code-" + google;
            cloud.grantDrive(google, GoogleSignInStandIn.serverAuthCode);
            Account account = new Account(google, "com.google");
            shadowOf(AccountManager.get(context)).addAccount(account);
            AccountManager.get(context).setAuthToken(account, "oauth2:" + CloudAuthCallback.DRIVE_SCOPE, GoogleSignInStandIn.serverAuthCode);
        }
        JsonObject state = JsonParser.parseString(System.getProperty("start.camera", "{}")).getAsJsonObject();
        int n = 0;
        String country = System.getProperty("start.country", "");
        for (String camera : System.getProperty("start.cameras", "").split(",")) {
            if (camera.contains(":")) {
                String[] parts = camera.split(":");
                n++;
                CameraRegistry.getInstance().addCamera(parts[0], parts[1], String.format("00:11:22:33:44:%02d", n), "uuid-" + parts[1], "");
                JsonObject added = cameras.addCamera(parts[1], parts[0], "uuid-" + parts[1], "");
                added.addProperty("setup", 1);
                state.entrySet().forEach(e -> added.add(e.getKey(), e.getValue().deepCopy()));
                new File(alerts.root, parts[1]).mkdirs(); // its storage in the cloud
                faces.addCamera(parts[1], "uuid-" + parts[1], 5); // no faces learned yet
                if (!country.isEmpty()) {
                    monitoring.countries.put(parts[1], country);
                }
            }
        }
        PushCloudStandIn pushCloud = null;
        Intent tap = null;
        if (!System.getProperty("start.push", "").isEmpty()) {
            pushCloud = new PushCloudStandIn();
            PushMsgIntentService.cloudUrl = pushCloud.baseUrl();
            for (String id : CameraRegistry.getInstance().getInstalledIds()) {
                PushMsgIntentService.registerCamera(context, id); // as the install did
            }
            Map<String, String> data = new HashMap<>();
            for (String pair : System.getProperty("start.push").split(",")) {
                data.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
            PushDelivery.deliver(context, data);
            runServices(context);
            List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
            for (Notification shown : posted) {
                System.out.println("notification: " + shown.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + shown.extras.getCharSequence(Notification.EXTRA_TEXT));
                tap = shadowOf(shown.contentIntent).getSavedIntent();
            }
        }
        String name = System.getProperty("start.activity", "");
        Intent intent = tap != null ? tap : name.isEmpty() ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name.startsWith(".") ? "eu.evrolor.cerebro" + name : name);
        if (intent == null) {
            throw new IllegalStateException("the manifest names no launcher activity; give -Dstart.activity");
        }
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            if (extra.contains("=")) {
                String key = extra.substring(0, extra.indexOf('=')), value = extra.substring(extra.indexOf('=') + 1);
                if (value.matches("-?\\d+")) {
                    intent.putExtra(key, Integer.parseInt(value));
                } else if (value.equals("true") || value.equals("false")) {
                    intent.putExtra(key, Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        if (intent.getComponent() == null) { // a notification's tap that opens a web page
            System.out.println("opens: " + intent.getDataString());
        } else {
            show(context, intent, google);
        }
        cloud.stop();
        cameras.stop();
        monitoring.stop();
        alerts.stop();
        if (pushCloud != null) {
            pushCloud.stop();
        }
    }

    /** Launches the screen, goes where it goes, taps the -Dstart.taps views, prints its texts and writes its picture. */
    private static void show(Context context, Intent intent, String google) throws Exception {
        Activity activity = follow(context, launch(intent), google);
        for (String view : System.getProperty("start.taps", "").split(",")) {
            if (!view.isEmpty()) { // the view with this id, in the dialog on top if one shows
                Dialog dialog = ShadowDialog.getLatestDialog();
                View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
                int id = context.getResources().getIdentifier(view, "id", context.getPackageName());
                top.findViewById(id != 0 ? id : context.getResources().getIdentifier(view, "id", "android")).performClick();
                activity = follow(context, activity, google);
            }
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        printTexts(decor);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Goes where the screen went, as on a phone: an activity of the app that it started for a result is run and
     * its result handed back (the system's account chooser picks the start.google account); an activity of the
     * app that it starts becomes the screen; links that it hands to the browser or another app are printed.
     */
    private static Activity follow(Context context, Activity activity, String google) throws Exception {
        settle();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; settle()) {
            int request = shadowOf(activity).getNextStartedActivityForResult().requestCode; // logged with each start
            boolean own = next.getComponent() != null && context.getPackageName().equals(next.getComponent().getPackageName());
            if (request >= 0 && own) {
                Activity child = launch(next);
                settle();
                shadowOf(activity).receiveResult(next, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
            } else if (request >= 0 && !google.isEmpty() && next.getComponent() != null && next.getComponent().getClassName().startsWith("android.accounts.")) {
                shadowOf(activity).receiveResult(next, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, google));
            } else if (own) {
                activity = launch(next);
            } else if (next.getData() != null) {
                System.out.println("opens: " + next.getDataString());
            }
        }
        return activity;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Runs the services the app started, in turn, as Android would; an IntentService handles its intent. */
    private static void runServices(Context context) throws Exception {
        Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        for (Intent next; (next = shadowOf((Application) context).getNextStartedService()) != null; ) {
            String type = context.getPackageManager().resolveService(next, 0).serviceInfo.name;
            Service service = Robolectric.buildService(Class.forName(type).asSubclass(Service.class), next).create().get();
            if (service instanceof IntentService) {
                handle.invoke(service, next);
            }
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
