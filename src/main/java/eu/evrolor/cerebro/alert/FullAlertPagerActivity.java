/*
 * Builds the page list either from one pushed alert or from the alert database. No page is shown
 * until a storage client is available, because the image options and the info fetches need it.
 * Meanwhile a camera connector looks up the camera and reads its settings; once they arrive,
 * onSettingLoaded decides whether alarm cancel is offered and refreshes the texts if the pager is
 * ready. faceView marks the page on screen and faceInfo holds parsed info per image url, and
 * together they feed the text and box drawing. onDestroy removes pending posts and releases the
 * connector.
 */
package eu.evrolor.cerebro.alert;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cloud.alert.storage.s3.PushRegistrar;
import com.cloud.alert.storage.s3.QueueSessionProvider;
import com.cloud.alert.storage.s3.StorageClient;
import com.cloud.alert.storage.s3.StorageConfig;
import com.evrolor.icam.uiwidget.TouchImageView;
import com.evrolor.icam.util.AlertImages;
import com.evrolor.icam.util.CameraRegistry;
import com.evrolor.icam.util.PushUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import eu.evrolor.cerebro.noonlight.NoonlightConfig;
import eu.evrolor.cerebro.setting.CameraConnector;
import eu.securecam.cerebro.R;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One alert image full screen, paging through the camera's alerts, with the detected objects drawn
 * on it. Tapping a face names it for face learning; while the camera's alarm monitoring is armed,
 * other taps show the panel that cancels an alarm dispatch.
 */
public class FullAlertPagerActivity extends AppCompatActivity implements PushRegistrar.Listener {

    enum BorderMode {NORMAL, NONE}

    final Activity hostActivity = this;
    final Handler handler = new Handler();
    /**
     * Parsed detection info keyed by image url, the same url a page's PageHolder carries.
     */
    final Map<String, Object> faceInfo = new HashMap<>();
    final Recognizer recognizer = new Recognizer();
    /**
     * Pages in list order. Text alerts are never added, so a page index can differ from the list
     * position, which listPositions maps back.
     */
    final List<AlertImages.Image> images = new ArrayList<>();
    /** The list position of each page, for the return to the list. */
    final List<Integer> listPositions = new ArrayList<>();

    String cameraId;
    CameraRegistry.Camera device;
    /**
     * File name of the image on screen, set for the start page and again on each page change.
     */
    String alertId = "";
    /**
     * Turned on only in onRegistered, so settings that arrive earlier do not refresh texts before
     * the pager has its adapter.
     */
    boolean refreshEnabled = false;
    /**
     * True only while this camera's monitoring state reads 1.
     */
    boolean phoneAlarmEnabled = false;
    StorageClient storageClient;
    DisplayImageOptions displayOptions;
    /**
     * The page view on screen, or null until instantiateItem or a page change finds it.
     */
    View faceView;
    View mLayoutPhoneAlarm;
    JSONObject nameTable = new JSONObject();
    /**
     * Known face names in table order; a name's index serves as its user id in learnFace.
     */
    List<String> names = new ArrayList<>();
    ViewPager pager;
    AlertPagerAdapter adapter;
    TextView faceText;
    TextView scText;
    ProgressDialog progressDialog;
    CameraConnector connector;
    /**
     * Pager index of the alert requested from the list, or 0.
     */
    private int startPage;
    /**
     * True when the list opened this pager, so Back should return to it.
     */
    private boolean previousPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_alert_pager);
        pager = (ViewPager) findViewById(R.id.fullAlert_pager);
        faceText = (TextView) findViewById(R.id.fullAlert_faceInfo);
        scText = (TextView) findViewById(R.id.fullAlert_scInfo);
        mLayoutPhoneAlarm = findViewById(R.id.fullAlert_phoneAlarm);
        findViewById(R.id.fullAlert_cancelAlarm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(FullAlertPagerActivity.this)
                        .setMessage(R.string.full_page_cancel_alarm)
                        .setPositiveButton(android.R.string.yes, new ActionDialogClickListener(FullAlertPagerActivity.this))
                        .setNegativeButton(android.R.string.no, new AbortCancelClickListener(FullAlertPagerActivity.this))
                        .show();
            }
        });

        // The camera comes from the intent or else the current camera. Without a known camera the
        // screen closes at once.
        cameraId = getIntent().getStringExtra("device_id");
        if (cameraId == null && CameraRegistry.getInstance().getCurrentCamera() != null) {
            cameraId = CameraRegistry.getInstance().getCurrentCamera().getId();
        }
        device = cameraId == null ? null : CameraRegistry.getInstance().getCamera(cameraId);
        if (device == null) {
            finish();
            return;
        }
        previousPage = getIntent().getBooleanExtra("previous page", false);

        String fileKey = getIntent().getStringExtra("file_key");
        if (fileKey != null) {
            // A pushed alert: its one image, with the info the camera writes beside it.
            String url = "S3://" + fileKey;
            images.add(new AlertImages.Image(url, FilenameUtils.removeExtension(url).replaceFirst("-[a-zA-Z]*-", "-frecog-") + ".info"));
            listPositions.add(0);
        } else {
            AlertDatabase alertDb = new AlertDatabase(getApplicationContext());
            int position = getIntent().getIntExtra("position", 0);
            // Each image page records its database index, and getItem runs one query per index.
            for (int i = 0; i < alertDb.getCount(); i++) {
                PushUtils.AlertItem item = alertDb.getItem(i);
                // Text alerts have no image to show.
                if (!"txt".equalsIgnoreCase(FilenameUtils.getExtension(item.getUrl()))) {
                    // startPage ends as the index of the last image at or before the requested
                    // position. A requested text alert therefore falls back to the image before
                    // it; with no such image, startPage stays 0.
                    if (i <= position) {
                        startPage = images.size();
                    }
                    images.add(new AlertImages.Image(item.getUrl(), item.getInfoUrl()));
                    listPositions.add(i);
                }
            }
            alertDb.close();
        }
        // Also closes when every listed alert was a text alert.
        if (images.isEmpty()) {
            finish();
            return;
        }
        // Looks the camera up and reads its state while the storage is reached.
        connector = new CameraConnector(this, cameraId);
        connector.addListener(new SearchDeviceCallback(this));
        connector.setSettingCommandListener(new LoadingCallback(this));
        connector.start();
        // An already registered camera reuses its storage client at once. Otherwise the registrar
        // reports back through onRegistered or onRegistrationFailed.
        if (PushRegistrar.getInstance().isRegistered(cameraId)) {
            onRegistered(PushRegistrar.getInstance().getStorageClient(cameraId));
        } else {
            PushRegistrar.getInstance().register(this, cameraId, this);
        }
    }

    @Override
    public void onRegistered(StorageClient client) {
        storageClient = client;
        // The client's downloader extra rides along with each image request to the loader's
        // downloader. A failed image shows the close icon, and images are cached in memory and on
        // disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.btn_control_close)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .extraForDownloader(client.getDownloaderExtra())
                .build();
        // The adapter is created only here, after storageClient is set, so every page's info fetch
        // can find a client.
        adapter = new AlertPagerAdapter(this);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new PageChangeListener(this));
        pager.setCurrentItem(startPage, false);
        // alertId is set by hand for the start page; page changes update it afterwards.
        alertId = FilenameUtils.getName(images.get(startPage).getImageUrl());
        refreshEnabled = true;
        // The 500 ms delay gives the pager time to lay out its first pages before the delayed task
        // runs.
        handler.postDelayed(new DelayedRefreshRunnable(this), 500);
    }

    @Override
    public void onRegistrationFailed() {
        com.evrolor.icam.util.BitmapLoader.showMessage(this, R.string.alert_empty_token);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending post, including the delayed refresh and page tasks, so none of them
        // runs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (connector != null) {
            connector.release();
        }
        dismissProgress();
    }

    /** Back to the list, scrolled to the alert on screen, when the list opened this pager. */
    @Override
    public void onBackPressed() {
        // The adapter stays null until registration, and before that there is no current page to
        // map back to a list position.
        if (previousPage && pager.getAdapter() != null) {
            Intent intent = new Intent(this, AlertActivity.class);
            // A fixed marker is sent as device_id instead of the camera id, and the list position
            // is taken from the current page.
            intent.putExtra("device_id", "From_onKeyDown");
            intent.putExtra("position", listPositions.get(pager.getCurrentItem()));
            // CLEAR_TOP together with SINGLE_TOP brings back the existing list and hands this
            // intent to it, instead of stacking a new list.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    int currentPage() {
        return pager.getCurrentItem();
    }

    /** Shows the detection texts of the page on screen. */
    void refresh() {
        showFaceInfo();
        // The info for the page on screen is found through faceView's PageHolder url. With no page
        // on screen, or no "sc" array, the text is hidden.
        JSONObject info = faceView == null ? null : (JSONObject) faceInfo.get(((PageHolder) faceView.getTag()).imageUrl);
        if (info == null || info.optJSONArray("sc") == null) {
            scText.setVisibility(View.GONE);
        } else {
            showScInfo(info.optJSONArray("sc"));
        }
    }

    /** Names the faces found on the page on screen. */
    void showFaceInfo() {
        // E.g. faces [{user:"u1"},{user:"u2"}] shows "u1, u2". An entry without "user" adds an
        // empty name, and no faces hides the text.
        JSONObject info = faceView == null ? null : (JSONObject) faceInfo.get(((PageHolder) faceView.getTag()).imageUrl);
        JSONArray faces = info == null ? null : info.optJSONArray("faces");
        List<String> users = new ArrayList<>();
        for (int i = 0; faces != null && i < faces.length(); i++) {
            users.add(faces.optJSONObject(i).optString("user"));
        }
        faceText.setText(TextUtils.join(", ", users));
        faceText.setVisibility(users.isEmpty() ? View.GONE : View.VISIBLE);
    }

    void showScInfo(JSONArray sc) {
        // Joins each entry's "type"; a null or empty array hides the text.
        List<String> types = new ArrayList<>();
        for (int i = 0; sc != null && i < sc.length(); i++) {
            types.add(sc.optJSONObject(i).optString("type"));
        }
        scText.setText(TextUtils.join(", ", types));
        scText.setVisibility(types.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Draws a box per entry's "coord" [x, y, w, h], scaled to the bitmap, labelled with the face's
     * user (faces) or the given label.
     */
    void drawBoxes(JSONArray items, boolean face, String label, int colorRes, float sx, float sy,
                   BorderMode mode, Canvas canvas, Bitmap bitmap) {
        // Stroke width and text size scale with the bitmap width. A 1000 px wide bitmap gets 5 px
        // lines and about 33 px text, and narrow bitmaps are floored at 2 px and 12 px.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(colorRes));
        paint.setStrokeWidth(Math.max(2f, bitmap.getWidth() / 200f));
        paint.setTextSize(Math.max(12f, bitmap.getWidth() / 30f));
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            JSONArray coord = item == null ? null : item.optJSONArray("coord");
            // Entries without at least four coordinates are skipped.
            if (coord == null || coord.length() < 4) {
                continue;
            }
            // coord is x, y, width and height, scaled by sx and sy. E.g. [10, 20, 30, 40] with sx
            // = sy = 2 gives a box from (20, 40) to (80, 120).
            float left = coord.optInt(0) * sx;
            float top = coord.optInt(1) * sy;
            float right = left + coord.optInt(2) * sx;
            float bottom = top + coord.optInt(3) * sy;
            // Only the mode mapped to case 1 draws an outline; a label is drawn in every mode.
            switch (SwitchMapHolder.$SwitchMap$eu$evrolor$cerebro$alert$FullAlertPagerActivity$BorderMode[mode.ordinal()]) {
                case 1:
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawRect(left, top, right, bottom, paint);
                    break;
                default:
                    break;
            }
            paint.setStyle(Paint.Style.FILL);
            // The label sits 4 px above the box but never higher than the text height, so a box at
            // the top edge still shows its label on the bitmap.
            canvas.drawText(face ? item.optString("user") : label, left, Math.max(paint.getTextSize(), top - 4), paint);
        }
    }

    /** Asks the name of a tapped face, then sends it to the camera's face learning. */
    void onFaceCaptureTapped(final String imageUrl, final String user, final JSONArray coord, final JSONArray faces) {
        final EditText input = new EditText(this);
        input.setId(R.id.fullAlert_faceName);
        // A face that already has a name shows it in the box; "Unknown" leaves the box empty for
        // typing.
        if (!"Unknown".equals(user)) {
            input.setText(user);
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.full_page_name_face)
                .setView(input)
                .setItems(names.toArray(new String[0]), new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        learnFace(imageUrl, user, coord, faces, names.get(which));
                    }
                })
                .setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        String name = input.getText().toString().trim();
                        if (!name.isEmpty()) {
                            learnFace(imageUrl, user, coord, faces, name);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void learnFace(String imageUrl, String user, JSONArray coord, JSONArray faces, String name) {
        // A known name keeps its place in the name table as its id; a new one is added at the end.
        int userId = names.indexOf(name) >= 0 ? names.indexOf(name) : names.size();
        // Only a queue session is opened here. The listener gets everything the learn request
        // needs: faces, old user, box, name, id, image and camera.
        QueueSessionProvider.open(this, cameraId,
                new FaceRecogListener(this, faces, user, coord, name, userId, imageUrl, device));
    }

    void toggleView(View view) {
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void loadNameTable() {
        // The request is asynchronous, so names keep their old contents until NameTableCallback
        // handles the reply.
        new AsyncHttpClient().get(StorageConfig.endpoint + "/names/" + cameraId, new NameTableCallback(this));
    }

    /** The camera's state is read: the monitoring state decides whether a tap offers to cancel an alarm. */
    void onSettingLoaded() {
        dismissProgress();
        // A missing entry for this camera counts as not armed.
        Integer armed = NoonlightConfig.Companion.getGuardTypes().get(cameraId);
        phoneAlarmEnabled = armed != null && armed == 1;
        if (refreshEnabled) {
            refresh();
        }
    }

    void showProgress(int msgRes) {
        // One dialog is reused across calls, and only its message changes.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(getString(msgRes));
        progressDialog.show();
    }

    void dismissProgress() {
        // The dialog stays in the field after dismiss, so showProgress can reuse it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    void showReloadDialog(String message) {
        // No dialog is shown while the screen is closing.
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.common_reload, new ReloadClickListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Loads the pages again, staying on the page on screen. */
    void reload() {
        int page = pager.getCurrentItem();
        // Setting the same adapter again makes the pager rebuild its pages, so each image load and
        // its listener run again. The page index is saved first because setAdapter returns the
        // pager to the first page.
        pager.setAdapter(adapter);
        pager.setCurrentItem(page, false);
    }

    /** Keeps the face names in step: the name table, then the texts of the page on screen. */
    class Recognizer {
        /**
         * With reloadNames the name table is fetched again. Either way the texts are redrawn now,
         * before any new table arrives.
         */
        void update(boolean reloadNames) {
            if (reloadNames) {
                loadNameTable();
            }
            refresh();
        }
    }

    /**
     * Tag on each page view: imageUrl keys faceInfo, and page lets onPageSelected find the view
     * again.
     */
    static class PageHolder {
        final String imageUrl;
        final int page;

        PageHolder(String imageUrl, int page) {
            this.imageUrl = imageUrl;
            this.page = page;
        }
    }

    static class AlertPagerAdapter extends PagerAdapter {
        final FullAlertPagerActivity activity;

        AlertPagerAdapter(FullAlertPagerActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AlertImages.Image item = activity.images.get(position);
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_full_alert_page, container, false);
            final TouchImageView imageView = (TouchImageView) page.findViewById(R.id.fullAlert_image);
            page.setTag(new PageHolder(item.getImageUrl(), position));
            // The plain gesture listener does nothing on its own. The taps are handled by
            // FaceTapListener, set as the double-tap listener, which also receives confirmed
            // single taps.
            final GestureDetector detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener());
            detector.setOnDoubleTapListener(new FaceTapListener(this, item, imageView));
            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    detector.onTouchEvent(event);
                    // Returns false so the image view still handles the touch itself.
                    return false;
                }
            });
            container.addView(page);
            // The page created for the current index becomes faceView, so the first page is known
            // before any page change.
            if (position == activity.pager.getCurrentItem()) {
                activity.faceView = page;
            }
            // Each page starts its own image load; the listener fetches the info on success or
            // offers a reload on failure.
            ImageLoader.getInstance().displayImage(item.getImageUrl(), imageView, activity.displayOptions,
                    new AlertImageLoadingListener(item, this, activity.displayOptions, imageView));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    static class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        final FullAlertPagerActivity activity;

        PageChangeListener(FullAlertPagerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageSelected(int position) {
            // faceView is cleared, then looked up among the pager's current children by their
            // PageHolder index. It stays null if the new page is not among them.
            activity.faceView = null;
            for (int i = 0; i < activity.pager.getChildCount(); i++) {
                View child = activity.pager.getChildAt(i);
                if (((PageHolder) child.getTag()).page == position) {
                    activity.faceView = child;
                }
            }
            activity.alertId = FilenameUtils.getName(activity.images.get(position).getImageUrl());
            // The alarm panel is hidden again on every page change.
            activity.mLayoutPhoneAlarm.setVisibility(View.GONE);
            // The deferred work runs 300 ms after the change, and onDestroy removes it if the
            // screen closes first.
            activity.handler.postDelayed(new DeferredTaskRunnable(this), 300);
        }
    }
}
