package eu.evrolor.cerebro.alert;

import org.apache.commons.io.FilenameUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amazonaws.services.s3.model.DeleteObjectsRequest;
import com.amazonaws.services.s3.model.S3ObjectSummary;

import eu.securecam.cerebro.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import com.evrolor.icam.util.BitmapLoader;
import com.evrolor.icam.util.CameraRegistry;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.NetworkUtil;
import com.evrolor.icam.util.PushUtils;
import com.evrolor.icam.util.feature.EncryptionKey;
import com.evrolor.icam.util.feature.FlagBitFeature;
import com.cloud.alert.storage.s3.GetObjectUrlTask;
import com.cloud.alert.storage.s3.ListObjectsTask;
import com.cloud.alert.storage.s3.PushRegistrar;
import com.cloud.alert.storage.s3.ResultCallback;
import com.cloud.alert.storage.s3.StorageClient;
import eu.evrolor.cerebro.setting.ai.NameResolver;
import eu.evrolor.cerebro.setting.config.ServiceGrant;

/**
 * This activity displays a list of "Alert" messages for specified camera.
 */
public class AlertActivity extends AppCompatActivity implements PushRegistrar.Listener  {
    public static final String TAG = "AlertActivity";

    /**
     * Client for the device's alert storage. It is set by connectStorage when a registration
     * already exists, or by onRegistered, and stays null until then; deleteKeys checks it before
     * each request.
     */
    StorageClient storageClient;
    ListView alertListView;
    ProgressBar loadingBar;
    ProgressDialog progressDialog;

    /**
     * Holds the last listing received by KeyListCallback; onDestroy clears it and drops it.
     */
    private List<S3ObjectSummary> s3Objects;
    SwipeRefreshLayout refreshLayout;
    /**
     * onDestroy removes every pending callback and message from this handler.
     */
    private Handler handler = new Handler();
    AlertListAdapter adapter = new AlertListAdapter();

    private CameraRegistry.Camera device;
    String deviceId;
    private List<String> pendingUrls = new ArrayList<>();
    /**
     * Rebuilt by DeleteAlertsTask on each delete run and sent in batches by deleteKeys; it stays
     * null until the first deletion.
     */
    List<DeleteObjectsRequest.KeyVersion> keysToDelete = null;

    /**
     * Looked up by getView with an item's URL to find that item's info JSON, once fetched.
     */
    PushUtils.AlertCache alertCache;
    /**
     * toggleSelection sets this to either the full database count or 0.
     */
    int selectedCount = 0;
    /**
     * Holds the last positive count read from the database, so the adapter can keep reporting that
     * count when alertDb is released; -1 means no positive count has been seen yet.
     */
    private int lastKnownCount = -1;
    /**
     * onNewIntent sets this so that the following onResume skips loadAlerts; onResume clears it
     * again every time.
     */
    private boolean fromKeyDown = false;        // check key down event

    /**
     * Drives which menu items are visible, and whether row checkboxes are shown and how wide their
     * column is.
     */
    boolean selectionMode = false;
    /**
     * Flipped by toggleSelection; it also chooses the checked or unchecked icon of the select-all
     * item.
     */
    boolean allSelected = false;
    /**
     * deleteKeys resets this at the start of a run, and DeleteAlertsTask reads it afterwards to
     * choose between finishing and resetting the selection.
     */
    boolean deleteFailed = false;

    /**
     * True between onResume and onPause. ReloadCallback starts the reload thread only while this
     * is true.
     */
    private boolean resumed = false;
    /**
     * startListing sets this to true; the listing callbacks set it back to false.
     */
    boolean loading = true;

    /**
     * Built in startListing and null before that; getView passes it to every thumbnail request.
     */
    private DisplayImageOptions displayOptions;      //for ImageLoader

    /**
     * Opened in onCreate and closed and nulled in onDestroy, so most users of it check for null
     * first.
     */
    AlertDatabase alertDb = null;

    private AbsListView.OnScrollListener scrollListener = new ScrollListener(this);

    /**
     * Each constant carries a lowercase extension, which the code compares with the lower-cased
     * extension of a URL.
     */
    enum AlertFileType {
        JPG("jpg"),
        TXT("txt"),
        VIDEO("mp4"),
        INFO("info");

        public final String extension;

        private AlertFileType(String extension) {
            this.extension = extension;
        }
    }

    /**
     * Loads the alert list.
     */
    final void loadAlerts() {
        // runOnUiThread runs LoadAlertsRunnable at once when already on the UI thread, and
        // otherwise posts it there.
        runOnUiThread(new LoadAlertsRunnable(this));
    }

    /**
     * Drops the current storage registration and connects again.
     */
    final void reconnectStorage() {
        // Unregisters the device and then runs connectStorage, which takes whichever branch
        // isRegistered then reports.
        PushRegistrar.getInstance().unregister(deviceId);
        connectStorage();
    }

    /**
     * Connects to the alert storage of the current device.
      */
    final void connectStorage() {
        // With an existing registration, the stored client is reused, its token refreshed and the
        // listing started at once. Otherwise any stale registration is dropped and a new one is
        // requested with this activity as listener, so listing starts later in onRegistered, or
        // the activity finishes in onRegistrationFailed.
        if (PushRegistrar.getInstance().isRegistered(deviceId)) {
            storageClient = PushRegistrar.getInstance().getStorageClient(deviceId);
            storageClient.refreshToken();
            startListing();
        } else {
            PushRegistrar.getInstance().unregister(deviceId);
            PushRegistrar.getInstance().register(this, deviceId, this);
        }
    }

    /**
     * when the activity is newly created or recreated
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert);

        alertListView = (ListView) findViewById(R.id.alert_list);
        alertListView.setAdapter(adapter);
        alertListView.setOnScrollListener(scrollListener);
        alertListView.setOnItemClickListener(new AlertItemClickListener(this));

        loadingBar = (ProgressBar) findViewById(R.id.alert_list_loading);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.layoutAlertRefresh);

        // The "device_id" extra picks the camera; without it, the registry's current camera is
        // used.
        String requestedId = getIntent().getStringExtra("device_id");
        if (requestedId == null) {
            requestedId = CameraRegistry.getInstance().getCurrentCamera().getId();
        }

        // An unknown id finishes the activity and returns before deviceId, alertDb and alertCache
        // are set.
        device = CameraRegistry.getInstance().getCamera(requestedId);
        if (device == null) {
            Log.e(TAG, "Device does not exist: " + requestedId);
            finish();
            return;
        }
        deviceId = requestedId;

        // Opened with the application context and closed in onDestroy.
        alertDb = new AlertDatabase(getApplicationContext());

        alertCache = new PushUtils.AlertCache();

        setActionBarTitle();
    }

    /**
     * The inflater will inflate a layout resource to a View object
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflates the action-bar items that onPrepareOptionsMenu later shows or hides.
        final MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.alert_notification_actionbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes all queued work from the handler before the lists and database are released.
        handler.removeCallbacksAndMessages(null);

        // Clearing and nulling pendingUrls also makes ReloadCallback ignore any listing that
        // finishes after this point.
        if (s3Objects != null) {
            s3Objects.clear();
            s3Objects = null;
        }

        if (pendingUrls != null) {
            pendingUrls.clear();
            pendingUrls = null;
        }
        // Once alertDb is null, openAlert, toggleSelection, the index methods and DeleteAlertsTask
        // log or return instead of using it.
        if (alertDb != null) {
            alertDb.close();
            alertDb = null;
        }

        PushRegistrar.getInstance().unregister(deviceId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug("onNewIntent");

        // A "device_id" extra of "From_onKeyDown" is a marker, not a camera id. The list is then
        // shown again at the "position" extra, default 0, without reconnecting to storage. The
        // four visibility calls end with the list visible and the loading bar gone.
        String intentDeviceId = intent.getStringExtra("device_id");
        fromKeyDown = "From_onKeyDown".equals(intentDeviceId);
        if (fromKeyDown) {
            alertListView.setVisibility(View.INVISIBLE);
            loadingBar.setVisibility(View.VISIBLE);

            alertListView.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);

            adapter.notifyDataSetChanged();
            alertListView.setSelection(intent.getIntExtra("position", 0));
            // The list is shown from the rows already in the database, so no listing is
            // outstanding.
            loading = false;

        } else {
            // Set in this branch too, so the following onResume skips loadAlerts; here the listing
            // comes from connectStorage instead.
            fromKeyDown = true;
            String requestedId = intentDeviceId;

            if (requestedId == null) {
                requestedId = CameraRegistry.getInstance().getCurrentCamera().getId();
            }

            // An unknown camera finishes the activity, and deviceId and device keep their earlier
            // values.
            if (CameraRegistry.getInstance().getCamera(requestedId) == null) {
                Log.e(TAG, "Device does not exist: " + requestedId);
                finish();
                return;
            }
            deviceId = requestedId;
            device = CameraRegistry.getInstance().getCamera(requestedId);

            connectStorage();

            // The list stays hidden behind the loading bar while the new listing is fetched.
            alertListView.setVisibility(View.INVISIBLE);
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When user select item menu option, this method is run
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // Handled items return true; any other item returns false.
        switch (menuItem.getItemId()) {

            case R.id.action_notify_deleteoption: {
                // Ignored while refreshLayout.isRefreshing() is true.
                if (refreshLayout.isRefreshing())
                    break;

                // Selection mode turns on only while the list is visible, so a list still hidden
                // for loading leaves it off; updateAdapter then redraws the rows with or without
                // checkboxes.
                selectionMode = alertListView.getVisibility() == View.VISIBLE;
                updateAdapter();
                break;
            }

            case R.id.action_notify_multichoice: {
                // Selects all rows, or clears all of them, depending on the current allSelected.
                toggleSelection();
                break;
            }

            case R.id.action_notify_cancel: {
                // allSelected is set to true so that toggleSelection flips it to false, unchecks
                // every row and leaves selectedCount at 0.
                selectionMode = false;
                allSelected = true;
                toggleSelection();
                break;
            }

            case R.id.action_notify_delete: {
                // The yes button runs DeleteConfirmListener; the no button has no listener.
                BitmapLoader.showConfirmDialog(this,
                        null,
                        getString(R.string.alert_deleting_dialog_title),
                        android.R.string.yes,
                        new DeleteConfirmListener(this),
                        android.R.string.no,
                        null,
                        0,
                        null);
                break;
            }

            default:
                return false;
        }

        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the swipe spinner, and clearing resumed makes ReloadCallback hold back its reload
        // thread until the next resume.
        refreshLayout.setRefreshing(false);
        resumed = false;
    }

    /**
     * This method is invoked
     * whenever a OptionsMenu is going to open.
     * According to the condition,
     * change view the menu.
     */
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // In selection mode, cancel, delete and select-all are shown and the delete-option item is
        // hidden; outside it, only the delete-option item is shown.
        final MenuItem cancelItem = menu.findItem(R.id.action_notify_cancel);
        final MenuItem deleteItem = menu.findItem(R.id.action_notify_delete);
        final MenuItem selectAllItem = menu.findItem(R.id.action_notify_multichoice);
        final MenuItem deleteOption = menu.findItem(R.id.action_notify_deleteoption);

        cancelItem.setVisible(selectionMode);
        deleteItem.setVisible(selectionMode);
        selectAllItem.setVisible(selectionMode);
        deleteOption.setVisible(!selectionMode);

        // The select-all icon shows a checked box when every row is selected.
        selectAllItem.setIcon(allSelected ? android.R.drawable.checkbox_on_background :
                android.R.drawable.checkbox_off_background);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the refresh listener is installed again each time.
        configureRefresh();

        resumed = true;

        // Skips loading when onNewIntent has just run, since that path already shows or fetches
        // the list.
        if (!fromKeyDown) {
            loadAlerts();
        }

        fromKeyDown = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void setActionBarTitle() {
        setTitle(R.string.home_bar_notification);
    }

    private void configureRefresh() {
        // The swipe gesture stays disabled, but the listener is still installed.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    final void confirmDelete() {
        // The index methods call this when a listing produces no snapshot rows.
        runOnUiThread(new ConfirmDeleteRunnable(this));
    }

    final void updateAdapter() {
        runOnUiThread(new UpdateAdapterRunnable(this));
    }

    private void finishDelete() {
        // DeleteAlertsTask calls this after a delete run in which deleteFailed stayed false.
        runOnUiThread(new ClearAlertsRunnable(this));
    }

    /**
     * move to FullAlertPagerActivity and then call the Activity
     */
    final void openAlert(int position) {
        // With the database released, nothing can be looked up, so the method only logs.
        if (alertDb == null) {
            Logger.error(TAG, "mAlertItemDB is released before.");
            return;
        }

        PushUtils.AlertItem item = null;

        // An item is loaded only for a position from 0 to getCount(); a negative or larger
        // position is adjusted but leaves item null, so the method returns without opening
        // anything.
        if (position < 0) {
            position = 0;
        } else if (position > alertDb.getCount()) {
            position = alertDb.getCount()-1;
        } else {
            item = alertDb.getItem(position);
        }

        if (item == null) {
            return;
        }

        String alertUrl = item.getUrl();
        String imgExt = FilenameUtils.getExtension(alertUrl);

        // Text alerts have no image, so a message is shown; any other type opens
        // FullAlertPagerActivity at this position for the same device.
        if (imgExt.toLowerCase(Locale.ENGLISH).equals(AlertFileType.TXT.extension)) {
            BitmapLoader.showMessage(this, R.string.alert_textmode_no_snapshot);

        } else {
            final Intent intent = new Intent(AlertActivity.this, FullAlertPagerActivity.class);
            intent.putExtra("device_id", deviceId);
            intent.putExtra("previous page", true);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    /**
     * Update the view depending on whether the selected item or not
     */
    final void toggleSelection() {
        // Flips allSelected and marks every database row to match, so selectedCount ends as either
        // the whole count or 0; with alertDb released, nothing changes.
        if (alertDb != null) {
            alertDb.setAllChecked(!allSelected);
            allSelected = !allSelected;
            selectedCount = allSelected ? alertDb.getCount() : 0;

            updateAdapter();

        } else {
            return;
        }
    }

    /**
     * finally delete the alert, in batches of 500 keys
     */
    private void deleteKeys() {
        // Walks keysToDelete in windows of at most 500 keys. For example, 1234 keys produce
        // requests for indexes 0 to 500, 500 to 1000 and 1000 to 1234.
        int current = 0;
        int end = 0;
        deleteFailed = false;

        while (current < keysToDelete.size()) {
            end = end + 500;

            // Clamps the last window to the list size, so subList never goes past the end.
            if (end > keysToDelete.size())
                end = keysToDelete.size();

            DeleteObjectsRequest deleteObjectsRequest = new DeleteObjectsRequest(StorageClient.BUCKET);
            // subList returns a view over keysToDelete, not a copy.
            deleteObjectsRequest.setKeys(keysToDelete.subList(current, end));

            // With no storage client, the batch is skipped and deleteFailed keeps its reset value;
            // each sent request's callback receives this batch's end index.
            if (storageClient != null) {
                storageClient.deleteObjects(deleteObjectsRequest, new DeleteProgressCallback(this, end));
            }

            current = end;
        }
    }

    /**
     * Shows the progress dialog with the message and a percentage, e.g. "Deleting... 38%".
     * Callable from any thread.
     */
    final void showRefresh(final int msgRes, final String percent) {
        // The dialog is created once, made non-cancelable and then reused; its text is the string
        // resource, a space and the given percent.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(AlertActivity.this);
                    progressDialog.setCancelable(false);
                }
                progressDialog.setMessage(getString(msgRes) + " " + percent);
                progressDialog.show();
            }
        });
    }

    final void hideRefresh() {
        runOnUiThread(new HideRefreshRunnable(this));
    }

    final void stopLoading() {
        // Hides the refresh indicator and also dismisses any progress dialog.
        hideRefresh();
        dismissProgressDialog();
    }

    /**
     * method to close progressDialog
     */
    final void dismissProgressDialog() {
        // Returns after an error log when showRefresh has never created a dialog.
        if (progressDialog == null) {
            Logger.error("ProgressDialog not exist");
            return;
        }
        runOnUiThread(new DismissDialogRunnable(this));
    }

    /**
     * start display alert list view
     */
    private void startListing() {
        // storageClient must already be set here, and both callers set it just before. The options
        // are built before the listing starts, because getView passes displayOptions with every
        // thumbnail.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // These three images are the placeholders for loading, for an empty URI and for a failed
        // load.
        builder.showImageOnLoading(R.drawable.btn_refresh);
        builder.showImageForEmptyUri(R.drawable.btn_ibabi_help_highlight);
        builder.showImageOnFail(R.drawable.btn_control_close);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        // The client's downloader extra goes with every image request built from these options.
        builder.extraForDownloader(storageClient.getDownloaderExtra());
        displayOptions = builder.build();

        loading = true;
        // Lists the bucket through the client and hands the result to ReloadCallback.
        new ListObjectsTask(storageClient, false, new ReloadCallback()).execute();
    }

    /**
     * Turns each pending URL into escaped SQL value tuples and replaces the snapshot, video and
     * info rows of the database with them, then posts AlertLoadedRunnable. The parsing matches
     * indexUrls; only the database calls, the null handling and the runnable posted at the end
     * differ.
     */
    public void indexPendingUrls() {
        ArrayList<String> dbSnapshots = new ArrayList<String>();
        ArrayList<String> dbVideos = new ArrayList<String>();
        ArrayList<String> dbInfos = new ArrayList<String>();

        List<String> removeInfos = new ArrayList<>();

        for (String origUrl : pendingUrls) {
            if (origUrl == null) {
                Logger.error("Found null origUrl");
                continue;
            }

            String ext;
            String key;

            // The extension is the text after the last dot. The key is the base name without its
            // first 15 characters, so a 20-character base name keeps its last 5, and a base name
            // shorter than 15 characters throws and the URL is skipped.
            try {
                ext = FilenameUtils.getExtension(origUrl);
                key = FilenameUtils.getBaseName(origUrl).substring(15);
            } catch (Exception e) {
                Logger.debug("Invalid URL: " + origUrl);
                continue;
            }

            // parts[0] is the alert type, which decides how the URL is stored.
            String parts[] = key.split("-");

            // Only the .info file of a "frecog" alert is kept, as an info tuple of
            // parts[1]-parts[2] and the URL. That URL then reaches the extension check below,
            // where .info matches neither branch and is only logged.
            if ("frecog".equals(parts[0])) {
                if (!ext.toLowerCase(Locale.ENGLISH).equals(AlertFileType.INFO.extension)) {
                    continue;
                }

                dbInfos.add( String.format("(%s, %s)", sqlLiteral(parts[1] + "-" + parts[2]), sqlLiteral(origUrl)) );

            } else if ("motion".equals(parts[0])
                    || "audio".equals(parts[0])
                    || "emergency".equals(parts[0])
                    || "privacyon".equals(parts[0])
                    || "privacyoff".equals(parts[0])
                    || "online".equals(parts[0])
                    || "offline".equals(parts[0])
                    || "pic".equals(parts[0])
                    || "streamon".equals(parts[0])
                    || "streamoff".equals(parts[0])
                    || "face".equals(parts[0])
                    || "activity".equals(parts[0])
                    || "tokenfail".equals(parts[0])) {
                //remain thumbnail

            } else if ("fix".equals(parts[0])) {
                // The same tuple text is added to dbSnapshots below for a .jpg or .txt file, so
                // removeUnmatched can drop both by string equality.
                removeInfos.add( String.format("(%s, '0', %s)", sqlLiteral(origUrl), sqlLiteral(key)));

            } else {
                Logger.warn("Unknown alert type:" + parts[0]);
                continue;
            }

            // mp4 files become video tuples of key and URL; jpg and txt files become snapshot
            // tuples of URL, '0' and key.
            if (ext.toLowerCase(Locale.ENGLISH).equals(AlertFileType.VIDEO.extension)) {
                dbVideos.add(String.format("(%s, %s)", sqlLiteral(key), sqlLiteral(origUrl)));

            } else if (ext.toLowerCase(Locale.ENGLISH).equals(AlertFileType.JPG.extension)
                || ext.toLowerCase(Locale.ENGLISH).equals(AlertFileType.TXT.extension)) {
                dbSnapshots.add(String.format("(%s, '0', %s)", sqlLiteral(origUrl), sqlLiteral(key)) );

            } else {
                Logger.debug("Ignore :" + origUrl);
                Logger.debug("Unknown extension format:" + ext);
            }
        }

        // Drops "fix" snapshots whose matching frecog info tuple was not collected in this pass.
        if (removeInfos.size() > 0) {
            removeUnmatched(removeInfos, dbSnapshots, dbInfos);
        }

        // With no snapshot tuples, confirmDelete is posted and the database is left untouched.
        if (dbSnapshots.size() == 0) {
            confirmDelete();
            return;
        }

        // alertDb is checked before each of the three writes; once it is null, the remaining
        // writes and the AlertLoadedRunnable post are skipped.
        if (alertDb == null) {
            Log.w(TAG, "mAlertItemDB is released before.");
            return;
        }
        else
            alertDb.replaceSnapshots(dbSnapshots);

        if (alertDb == null) {
            Log.w(TAG, "mAlertItemDB is released before.");
            return;
        }
        else
            alertDb.replaceVideos(dbVideos);

        if (alertDb == null) {
            Log.w(TAG, "mAlertItemDB is released before.");
            return;
        }
        else
            alertDb.replaceInfos(dbInfos);

        runOnUiThread(new AlertLoadedRunnable(this));
    }

    /**
     * Stores the listed alert urls in the database
     */
    private void indexUrls(List<String> urls) {
        // Parses URLs exactly as indexPendingUrls does, but inserts rows instead of replacing
        // them. It also clears loading when the database is gone, and posts AlertRefreshRunnable
        // when done.
        ArrayList<String> dbSnapshots = new ArrayList<String>();
        ArrayList<String> dbVideos = new ArrayList<String>();
        ArrayList<String> dbInfos = new ArrayList<String>();

        List<String> removeInfos = new ArrayList<>();

        for (String origUrl : urls) {
            if (origUrl == null) {
                Logger.error("Found null origUrl");
                continue;
            }

            String ext;
            String key;

            try {
                ext = FilenameUtils.getExtension(origUrl);
                key = FilenameUtils.getBaseName(origUrl).substring(15);
            } catch (Exception e) {
                Logger.debug("Invalid URL: " + origUrl);
                continue;
            }

            String parts[] = key.split("-");

            if("frecog".equals(parts[0])) {
                if (!ext.toLowerCase(Locale.ENGLISH).equals(AlertFileType.INFO.extension)) {
                    continue;
                }

                dbInfos.add( String.format("(%s, %s)", sqlLiteral(parts[1] + "-" + parts[2]), sqlLiteral(origUrl)) );

            } else if ("motion".equals(parts[0])
                    || "audio".equals(parts[0])
                    || "emergency".equals(parts[0])
                    || "privacyon".equals(parts[0])
                    || "privacyoff".equals(parts[0])
                    || "online".equals(parts[0])
                    || "offline".equals(parts[0])
                    || "pic".equals(parts[0])
                    || "streamon".equals(parts[0])
                    || "streamoff".equals(parts[0])
                    || "face".equals(parts[0])
                    || "activity".equals(parts[0])
                    || "tokenfail".equals(parts[0])) {
                //remain thumbnail

            } else if ("fix".equals(parts[0])) {
                removeInfos.add( String.format("(%s, '0', %s)", sqlLiteral(origUrl), sqlLiteral(key)));

            } else {
                Logger.warn("Unknown alert type:" + parts[0]);
                continue;
            }

            if (ext.toLowerCase(Locale.ENGLISH).equals(AlertFileType.VIDEO.extension)) {
                dbVideos.add( String.format("(%s, %s)", sqlLiteral(key), sqlLiteral(origUrl)) );

            } else if (ext.toLowerCase(Locale.ENGLISH).equals(AlertFileType.JPG.extension)
                    || ext.toLowerCase(Locale.ENGLISH).equals(AlertFileType.TXT.extension)) {
                dbSnapshots.add( String.format("(%s, '0', %s)", sqlLiteral(origUrl), sqlLiteral(key)) );

            } else {
                Logger.debug("Ignore :" + origUrl);
                Logger.debug("Unknown extension format:" + ext);
            }
        }

        if (removeInfos.size() > 0) {
            removeUnmatched(removeInfos, dbSnapshots, dbInfos);
        }

        // A list with no snapshot tuple posts confirmDelete and inserts nothing.
        if (dbSnapshots.size() == 0) {
            confirmDelete();
            return;
        }

        // Each of the three inserts is guarded the same way: a null alertDb clears loading and
        // stops before the runnable is posted.
        if (alertDb == null) {
            Logger.warn("mAlertItemDB is null");
            loading = false;
            return;
        }
        else
            alertDb.insertSnapshots(dbSnapshots);

        if (alertDb == null) {
            Logger.warn("mAlertItemDB is null");
            loading = false;
            return;
        } else
            alertDb.insertVideos(dbVideos);

        if (alertDb == null) {
            Logger.warn("mAlertItemDB is null");
            loading = false;
            return;
        }
        else
            alertDb.insertInfos(dbInfos);

        runOnUiThread(new AlertRefreshRunnable(this));
    }

    @Override
    public void onRegistered(StorageClient storage) {
        storageClient = storage;
        startListing();
    }

    @Override
    public void onRegistrationFailed() {
        Log.e(TAG, "Get token fail!");
        BitmapLoader.showMessage(this, R.string.alert_empty_token);
        finish();
    }

    /**
     * Writes the detections described by the json into the item's detect type text.
     */
    void describeDetections(View view, JSONObject json, String type, String date) {
        // Builds one label per detection, named faces first and every other detection after them,
        // and counts the labels by type. It then writes a spanned text: type and date, up to three
        // unmatched labels, counted groups, and red warning lines. Any JSON or view error is
        // printed and leaves the text as it was.
        try {
            ArrayList<String> arrList = new ArrayList<String>();
            ArrayList<String> arrOther = new ArrayList<String>();

            // "faces" is required: org.json's getJSONArray throws when the key is missing, which
            // ends the method through the catch.
            JSONArray arrFaceOne      = json.getJSONArray("faces");
            final TextView tvDetectType = (TextView) view.findViewById(R.id.detectType);

            // The other arrays are optional, and each element adds one label, for example two
            // humans add "Human" twice.
            JSONArray arrHumanOne     = json.has("humans") ? json.getJSONArray("humans") : null;
            if (arrHumanOne != null) {
                for (int i = 0; i < arrHumanOne.length(); i++)
                    arrOther.add("Human");
            }

            JSONArray arrVehicleOne   = json.has("vehicles") ? json.getJSONArray("vehicles") : null;
            if (arrVehicleOne != null) {
                for (int i = 0; i < arrVehicleOne.length(); i++)
                    arrOther.add("Vehicle");
            }

            JSONArray arrDogOne       = json.has("dogs") ? json.getJSONArray("dogs") : null;
            if (arrDogOne != null) {
                for (int i = 0; i < arrDogOne.length();  i++)
                    arrOther.add("Dog");
            }

            JSONArray arrCatOne       = json.has("cats") ? json.getJSONArray("cats") : null;
            if (arrCatOne != null) {
                for (int i = 0; i < arrCatOne.length(); i++)
                    arrOther.add("Cat");
            }

            JSONArray arrBirdOne       = json.has("birds") ? json.getJSONArray("birds") : null;
            if (arrBirdOne != null) {
                for (int i = 0; i < arrBirdOne.length(); i++)
                    arrOther.add("Bird");
            }

            // Only the first "sc" entry's type is read, with its first letter upper-cased, and
            // every "sc" entry adds that same label; a type containing "Unknown" becomes "Sound
            // Unknown". For example, two entries whose first type is "gun" add "Gun" twice. An
            // empty type or an empty array throws into the catch.
            if(!json.has("fire") && json.has("sc")) {   //일반적인 소리
                JSONArray arrSoundCategoryOne     = json.has("sc") ? json.getJSONArray("sc"): null;
                String strSoundUpperLowertype = arrSoundCategoryOne.optJSONObject(0).optString("type");
                String strSoundUpperType;
                strSoundUpperType = strSoundUpperLowertype.substring(0, 1).toUpperCase() + strSoundUpperLowertype.substring(1);
                if (strSoundUpperLowertype.contains("Unknown"))
                    strSoundUpperType = "Sound Unknown";

                if (arrSoundCategoryOne != null) {
                    for (int i = 0; i < arrSoundCategoryOne.length(); i++)
                        arrOther.add(strSoundUpperType);
                }

            } else if (json.has("fire") && json.has("sc")){ // 불+소리
                JSONArray arrFireOne = json.has("fire") ? json.getJSONArray("fire") : null;
                JSONArray arrSoundCategoryOne     = json.has("sc") ? json.getJSONArray("sc"): null;
                String strSoundUpperLowertype = arrSoundCategoryOne.optJSONObject(0).optString("type");
                String strSoundUpperType;
                strSoundUpperType = strSoundUpperLowertype.substring(0, 1).toUpperCase() + strSoundUpperLowertype.substring(1);
                Log.e("soundType",strSoundUpperType);
                if(strSoundUpperLowertype.contains("Unknown"))
                    strSoundUpperType="Sound Unknown";

                if (arrSoundCategoryOne != null && arrFireOne != null) {
                    for (int i = 0; i < arrSoundCategoryOne.length(); i++)
                        arrOther.add("Fire+"+strSoundUpperType);
                }

            } else if(json.has("fire")) {   //불
                // Fire without sound adds one "Fire" label per fire entry.
                JSONArray arrFireOne = json.has("fire") ? json.getJSONArray("fire") : null;
                if (arrFireOne != null) {
                    for (int i = 0; i < arrFireOne.length(); i++)
                        arrOther.add("Fire");
                }
            }

            // A face whose userId is not -1 gets the resolved nickname, a space and its "user"
            // value, or an empty nickname if resolving throws. A -1 face adds its "user" value as
            // it is, so a value of "unknown" counts toward unknownCount below.
            for (int i = 0; i < arrFaceOne.length(); i++) {
                if (arrFaceOne.getJSONObject(i).getInt("userId") != -1) {
                    String nickName;
                    try {
                        nickName = new NameResolver(this,
                                new UserNameCallback(this, arrFaceOne, i),
                                new EncryptionKey(CameraRegistry.getInstance().getCamera(deviceId).getFunctionServiceGrant())).resolve();
                    } catch(Exception e) {
                        nickName = "";
                    }

                    arrList.add(nickName + " " + arrFaceOne.getJSONObject(i).getString("user"));
                } else {
                    arrOther.add(arrFaceOne.getJSONObject(i).getString("user"));
                }
            }

            //arrOther includes all object detections, arrList includes only face detection and registration.
            arrList.addAll(arrOther);

            int bbvoiceCount = 0;       //babytalk voice
            int bbcryCount = 0;         //babytalk cry voice
            int unknownCount = 0;
            int humanCount = 0;
            int otherCount = 0;
            int vehicleCount = 0;
            int catCount = 0;
            int dogCount = 0;
            int birdCount = 0;
            int fireCount = 0;
            int soundGunCount = 0;
            int soundSmokeCount = 0;
            int soundSirenCount = 0;
            int soundBreakCount = 0;

            int soundFireGunCount = 0;
            int soundFireSmokeCount = 0;
            int soundFireSirenCount = 0;
            int soundFireBreakCount = 0;
            boolean isFirst = true;
            int soundUnknownCount =0;
            StringBuilder other = new StringBuilder();

            // Labels are lower-cased and matched to counters; any other label is an "other". The
            // first three others are joined with ", " and the fourth adds ", ..."; later ones add
            // nothing. For example, alice, bob, carol, dave and eve give "alice, bob, carol, ...".
            for (int i = 0; i < arrList.size(); i++) {
                String value = arrList.get(i).toLowerCase();

                if (value.equals("bbvoice")) {
                    bbvoiceCount++;
                } else if (value.equals("bbcry")){
                    bbcryCount++;
                } else if (value.equals("unknown")) {
                    unknownCount++;
                } else if (value.equals("human")) {
                    humanCount++;
                } else if (value.equals("vehicle")) {
                    vehicleCount++;
                } else if (value.equals("cat")) {
                    catCount++;
                } else if (value.equals("dog")) {
                    dogCount++;
                } else if (value.equals("bird")) {
                    birdCount++;
                } else if (value.equals("fire")||value.equals("fire+sound unknown")) {
                    fireCount++;
                } else if (value.equals("gun")) {
                    soundGunCount++;
                } else if (value.equals("smoke")) {
                    soundSmokeCount++;
                } else if (value.equals("siren")) {
                    soundSirenCount++;
                } else if (value.equals("glass")) {
                    soundBreakCount++;
                } else if (value.equals("fire+gun")) {
                    soundFireGunCount++;
                } else if (value.equals("fire+smoke")) {
                    soundFireSmokeCount++;
                } else if (value.equals("fire+siren")) {
                    soundFireSirenCount++;
                } else if (value.equals("fire+glass")) {
                    soundFireBreakCount++;
                }else if (value.equals("sound unknown")) {
                    soundUnknownCount++;
                }
                else {
                    otherCount++;
                    if (isFirst) {
                        isFirst = false;
                    } else if (otherCount <= 4) {
                        other.append(", ");
                    }

                    if (otherCount < 4) {
                        other.append(value);
                    } if (otherCount == 4) {
                        other.append("...");
                    }
                }
            }

            // A missing "nlService" counts as 0.
            int nlService = json.optInt("nlService", 0);

            SpannableStringBuilder detectTypeValue = new SpannableStringBuilder();

            // Without the feature, the text starts with "type, date, "; with it, it starts with
            // "date, type, ".
            FlagBitFeature feature = new FlagBitFeature(device.getFunctionServiceGrant());
            boolean available = feature.available();
            if (!available) {
                detectTypeValue.append(type).append(", ");
            }

            detectTypeValue.append(date).append(", ");

            if (available) {
                detectTypeValue.append(type).append(", ");
            }

            boolean isFirstNoti = true;

            // Unmatched labels come first, and they mean the next group needs a leading comma.
            if (otherCount != 0) {
                String stringValue = String.format("%s", other);
                detectTypeValue.append(stringValue);
                isFirstNoti = false;
            }

            // Unknown faces and humans are counted together. With nlService 1 they become a red
            // intrusion warning on a new line; otherwise they become a count with the singular or
            // plural string, for example "2" followed by the plural text.
            int identifyCount = unknownCount + humanCount;

            if (nlService == 1 && identifyCount != 0) {
                detectTypeValue.append('\n');
                detectTypeValue.append(warningText(getString(R.string.alert_notification_bar_msg_intrusion)));

            } else if (identifyCount != 0) {
                if (isFirstNoti) {
                    isFirstNoti = false;
                } else {
                    detectTypeValue.append(", ");
                }
                if (identifyCount == 1) {
                    String stringValue = String.format("%s %s", Integer.toString(identifyCount), String.format(getString(R.string.alert_notification_bar_msg_unknown_human_single)));
                    detectTypeValue.append(stringValue);

                } else {
                    String stringValue = String.format("%s %s", Integer.toString(identifyCount), String.format(getString(R.string.alert_notification_bar_msg_unknown_human_plural)));
                    detectTypeValue.append(stringValue);
                }
            }

            // end is computed before the append, as the current length plus the text length, so
            // the red span covers exactly the appended text.
            if (bbcryCount != 0) {
                detectTypeValue.append('\n');
                int start = detectTypeValue.length();
                String bbcryText = getString(R.string.sound_type_bbcry_detected);
                int end = detectTypeValue.length() + bbcryText.length();
                detectTypeValue.append(bbcryText);

                ForegroundColorSpan styleColor = new ForegroundColorSpan(Color.RED);
                detectTypeValue.setSpan(styleColor, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (bbvoiceCount != 0) {
                detectTypeValue.append('\n');
                int start = detectTypeValue.length();
                String bbvoiceText = getString(R.string.sound_type_bbvoice_detected);
                int end = detectTypeValue.length() + bbvoiceText.length();
                detectTypeValue.append(bbvoiceText);

                ForegroundColorSpan styleColor = new ForegroundColorSpan(Color.RED);
                detectTypeValue.setSpan(styleColor, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Vehicles, dogs, cats and birds follow the same pattern: a comma before any group
            // except the first, then the count and the singular string for 1 or the plural string
            // otherwise.
            if (vehicleCount != 0) {
                if (isFirstNoti) {
                    isFirstNoti = false;
                } else {
                    detectTypeValue.append(", ");
                }
                if (vehicleCount == 1) {
                    String stringValue = String.format("%s %s", Integer.toString(vehicleCount), String.format(getString(R.string.alert_notification_bar_msg_vehicle_single)));
                    detectTypeValue.append(stringValue);

                } else {
                    String stringValue = String.format("%s %s", Integer.toString(vehicleCount), String.format(getString(R.string.alert_notification_bar_msg_vehicle_plural)));
                    detectTypeValue.append(stringValue);
                }
            }

            if (dogCount != 0) {
                if (isFirstNoti) {
                    isFirstNoti = false;
                } else {
                    detectTypeValue.append(", ");
                }
                if (dogCount == 1) {
                    String stringValue = String.format("%s %s", Integer.toString(dogCount), String.format(getString(R.string.alert_notification_bar_msg_dog_single)));
                    detectTypeValue.append(stringValue);

                } else {
                    String stringValue = String.format("%s %s", Integer.toString(dogCount), String.format(getString(R.string.alert_notification_bar_msg_dog_plural)));
                    detectTypeValue.append(stringValue);
                }
            }

            if (catCount != 0) {
                if (isFirstNoti) {
                    isFirstNoti = false;
                } else  {
                    detectTypeValue.append(", ");
                }

                if (catCount == 1) {
                    String stringValue = String.format("%s %s", Integer.toString(catCount), String.format(getString(R.string.alert_notification_bar_msg_cat_single)));
                    detectTypeValue.append(stringValue);

                } else {
                    String stringValue = String.format("%s %s", Integer.toString(catCount), String.format(getString(R.string.alert_notification_bar_msg_cat_plural)));
                    detectTypeValue.append(stringValue);
                }
            }

            if (birdCount != 0) {
                if (isFirstNoti) {
                    isFirstNoti = false;
                } else {
                    detectTypeValue.append(", ");
                }
                if (birdCount == 1) {
                    String stringValue = String.format("%s %s", Integer.toString(birdCount), String.format(getString(R.string.alert_notification_bar_msg_bird_single)));
                    detectTypeValue.append(stringValue);

                } else {
                    String stringValue = String.format("%s %s", Integer.toString(birdCount), String.format(getString(R.string.alert_notification_bar_msg_bird_plural)));
                    detectTypeValue.append(stringValue);
                }
            }

            // A period closes the comma list whenever anything was written into it.
            if (!isFirstNoti) {
                detectTypeValue.append(".");
            }

            // Each warning goes on its own line, in red and prefixed by the warning string.
            if (fireCount != 0) {
                detectTypeValue.append('\n');
                detectTypeValue.append(warningText(getString(R.string.alert_notification_bar_msg_withfire_detect)));
            }

            if (soundGunCount != 0) {
                detectTypeValue.append('\n');
                detectTypeValue.append(warningText(getString(R.string.sound_type_gun_detected)));
            }
            if (soundSmokeCount != 0) {
                detectTypeValue.append('\n');
                detectTypeValue.append(warningText(getString(R.string.sound_type_smoke_detected)));
            }
            if (soundSirenCount != 0) {
                detectTypeValue.append('\n');
                detectTypeValue.append(warningText(getString(R.string.sound_type_siren_detected)));
            }
            if (soundBreakCount != 0) {
                detectTypeValue.append('\n');
                detectTypeValue.append(warningText(getString(R.string.sound_type_glass_detected)));
            }
            // The combined fire and sound warnings join the fire string and the sound string with
            // ", ".
            if (soundFireGunCount != 0) {
                detectTypeValue.append('\n');
                detectTypeValue.append(warningText(getString(R.string.common_fire)+", "+getString(R.string.sound_type_gun_detected)));
            }
            if (soundFireSmokeCount != 0) {
                detectTypeValue.append('\n');
                detectTypeValue.append(warningText(getString(R.string.common_fire)+", "+getString(R.string.sound_type_smoke_detected)));
            }
            if (soundFireSirenCount != 0) {
                detectTypeValue.append('\n');
                detectTypeValue.append(warningText(getString(R.string.common_fire)+", "+getString(R.string.sound_type_siren_detected)));
            }
            if (soundFireBreakCount != 0) {
                detectTypeValue.append('\n');
                detectTypeValue.append(warningText(getString(R.string.common_fire)+", "+getString(R.string.sound_type_glass_detected)));
            }
            if(soundUnknownCount != 0){
                // Appending an empty string means unknown sounds add no text.
                detectTypeValue.append("");
            }

            tvDetectType.setText(detectTypeValue);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SpannableString warningText(String str) {
        // Formats the warning string, ": " and the text, and colors the whole result red.
        String warningText = String.format("%s: %s", getString(R.string.common_warning), str);
        SpannableString spannableText = new SpannableString(warningText);
        ForegroundColorSpan styleColor = new ForegroundColorSpan(Color.RED);
        spannableText.setSpan(styleColor, 0, warningText.length(), 0);

        return spannableText;
    }

    private void showItemAt(int position, String key) {
        // Posts ShowItemRunnable with the row position and key.
        runOnUiThread(new ShowItemRunnable(this, position, key));
    }

    /**
     * Drops the "fix" entries, and their snapshots, that have no matching "frecog" info.
     */
    private void removeUnmatched(List<String> removeInfos,
                                 List<String> dbSnapshots,
                                 List<String> dbInfos) {

        // Walks removeInfos backwards, so removing the current entry does not shift entries still
        // to be visited. Each fix URL is rewritten, with every "fix" replaced by "frecog" and
        // ".jpg" by ".info", into the info tuple the index methods would have built. If dbInfos
        // lacks that exact tuple, the fix tuple is removed from both lists. For example, a URL
        // ending "fix-a-b.jpg" is checked against the info tuple with key "a-b".
        String entry;
        String origUrl;
        String infoKey, infoParts[];


        if (removeInfos.size() != 0) {
            for (int i = removeInfos.size()-1 ; i >= 0 ; i--) {
                entry = removeInfos.get(i);
                // The tuple starts with the escaped URL, so the first quoted value gives back the
                // original URL.
                origUrl = firstQuotedValue(entry);
                origUrl = origUrl.replace("fix", "frecog").replace(".jpg", ".info");

                try {
                    infoKey = FilenameUtils.getBaseName(origUrl).substring(15);
                    infoParts = infoKey.split("-");

                    if (!dbInfos.contains(String.format("(%s, %s)", sqlLiteral(infoParts[1] + "-" + infoParts[2]), sqlLiteral(origUrl)))) {
                        removeInfos.remove(entry);
                        dbSnapshots.remove(entry);
                    }
                } catch (Exception e) {
                    // An info name that is too short, or has fewer than three dash parts, is only
                    // logged, and the fix entry is kept.
                    Logger.debug("Invalid URL: " + origUrl);
                }

            }
        }
    }

    private static String sqlLiteral(String value) {
        // DatabaseUtils.sqlEscapeString wraps the value in single quotes and doubles any quote
        // inside it; for example, O'Neil becomes 'O''Neil'.
        return DatabaseUtils.sqlEscapeString(value);
    }

    private static String firstQuotedValue(String tuple) {
        StringBuilder value = new StringBuilder();
        // Reads from just after the first single quote up to the next lone quote, turning each
        // doubled quote back into one; "('a''b', '0', 'k')" yields a'b. With no quote at all,
        // indexOf gives -1, so the whole string is returned.
        for (int i = tuple.indexOf('\'') + 1; i < tuple.length(); i++) {
            char c = tuple.charAt(i);
            if (c == '\'') {
                // A doubled quote is an escaped quote inside the value: the second one is skipped
                // and a single quote is kept.
                if (i + 1 < tuple.length() && tuple.charAt(i + 1) == '\'') {
                    i++;
                } else {
                    break;
                }
            }
            value.append(c);
        }
        return value.toString();
    }

    /**
     * Caches a row's child views in the row view's tag, so findViewById runs only once for each
     * inflated row; itemId and position record the alert the row last showed.
     */
    class ViewHolder {
        int itemId;
        int position;

        ImageView fullImage;
        ImageView playClipButton;
        TextView detectType;

        LinearLayout textBox;
        LinearLayout checkboxContainer;
        CheckBox checkBox;

        private ViewHolder() {}
    }

    /**
     * Rows come from alertDb by position; getItem and getItemId just return the position.
     */
    class AlertListAdapter extends BaseAdapter {

        private ImageLoadingListener imageListener = new FadeInImageListener();

        @Override
        public int getCount() {
            // With the database released, the last positive count is reported, or 0 if none was
            // ever seen.
            if (alertDb == null) {
                Logger.debug("mAlertItemDB is empty");
                return lastKnownCount > 0 ? lastKnownCount : 0;
            }

            int count = alertDb.getCount();
            // A zero count keeps the previous value.
            lastKnownCount = count > 0 ? count : lastKnownCount;

            return lastKnownCount;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PushUtils.AlertItem item = null;
            View view = convertView;
            ViewHolder holder = null;
            String url;
            PushUtils.MediaType type ;

            // Created on each call; times are parsed as HHmmss and shown as HH:mm:ss.
            SimpleDateFormat timeParser = new SimpleDateFormat("HHmmss");
            SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

            item = alertDb.getItem(position);
            url = item.getUrl();

            String fileExt = FilenameUtils.getExtension(url);

            // Text files become TEXT rows; other files are VIDEO when the database has the item's
            // video URL, and SNAPSHOT otherwise.
            if (fileExt.toLowerCase(Locale.ENGLISH).equals(AlertFileType.TXT.extension)) {
                type = PushUtils.MediaType.TEXT;
            } else {
                type = alertDb.hasVideo(item.getVideoUrl()) ? PushUtils.MediaType.VIDEO : PushUtils.MediaType.SNAPSHOT;
            }

            // Inflates a new row only when the list has no recycled view to reuse.
            if (view == null) {
                view = LayoutInflater.from(alertListView.getContext()).inflate(R.layout.layout_alert_list_item, parent, false);
            }

            holder = (ViewHolder) view.getTag();

            if (holder == null) {
                holder = new ViewHolder();
                holder.fullImage = (ImageView) view.findViewById(R.id.AlertfullImage);
                holder.playClipButton = (ImageView) view.findViewById(R.id.play_clip_btn);
                holder.detectType = (TextView) view.findViewById(R.id.detectType);

                holder.textBox = (LinearLayout) view.findViewById(R.id.alert_textbox);
                holder.checkboxContainer = (LinearLayout) view.findViewById(R.id.alert_checkbox);
                holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);

                view.setTag(holder);
            }

            holder.itemId = item.getId();
            holder.position = position;

            // The checkbox mirrors the item's selected flag and is shown only in selection mode.
            holder.checkBox.setChecked(item.isSelected());
            holder.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);

            // Width 0 with a weight lets the weight alone size the checkbox column: 0.17 in
            // selection mode and 0.05 otherwise.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (selectionMode) {
                param.weight = 0.17f;
            } else {
                param.weight = 0.05f;
            }
            holder.checkboxContainer.setLayoutParams(param);

            // Resets visibility, since a recycled row may have been hidden for an empty URL.
            view.setVisibility(View.VISIBLE);
            if (url == null || url.length() == 0) {
                view.setVisibility(View.GONE);
                Log.e(TAG, "Url not exist pos: " + position);
                return view;
            }

            // Cleared so that a recycled row shows none of the alert it held before.
            holder.detectType.setText("");
            String eventDescription = "";

            // the list shows the thumbnail, stored without the "/ORG" folder
            switch (type) {
                case SNAPSHOT: {
                    String thumbUrl = url.replace("/ORG", "");
                    // ImageLoader loads the thumbnail with displayOptions, and FadeInImageListener
                    // fades it in on its first load.
                    ImageLoader.getInstance().displayImage(thumbUrl, holder.fullImage, displayOptions, imageListener);
                    holder.playClipButton.setVisibility(View.INVISIBLE);
                    break;
                }
                case TEXT:
                    holder.fullImage.setImageResource(R.drawable.alert_text_msg);
                    holder.playClipButton.setVisibility(View.INVISIBLE);
                    break;
                case VIDEO: {
                    String thumbUrl = url.replace("/ORG", "");
                    ImageLoader.getInstance().displayImage(thumbUrl, holder.fullImage, displayOptions, imageListener);
                    // Video rows show the play button over their thumbnail.
                    holder.playClipButton.setVisibility(View.VISIBLE);
                    break;
                }
                default:
                    break;
            }

            String baseName = FilenameUtils.getBaseName(url);

            // eventName is the base name after its first "-"; its parts are the type key, a short
            // date and an HHmmss time.
            String eventName = baseName.substring(baseName.indexOf("-") + 1, baseName.length());
            String[] parts = eventName.split("-");

            String key = parts[0];
            String shortdate = parts[1];

            Date date = null;
            String fixdate;

            try {
                date = timeParser.parse(parts[2]);
            } catch (ParseException e) {
                e.printStackTrace();
                // An unparsable time returns the row with its text left empty.
                return view;
            }

            // The short date needs at least five characters: "ABC12" with time "142530" gives "ABC
            // 12, 14:25:30".
            fixdate = shortdate.substring(0,3) + " " + shortdate.substring(3,5) + ", " + timeFormatter.format(date);

            // Each type key selects its title. "online" and "offline" also replace the image with
            // a fixed drawable, and "face" uses the motion title.
            if("motion".equals(key)){
                eventDescription = getString(R.string.alert_history_motion_title);
            } else if ("audio".equals(key)){
                eventDescription = getString(R.string.alert_history_audio_title);
            } else if ("emergency".equals(key)) {
                eventDescription = getString(R.string.alert_history_urgent_title);
            } else if("privacyon".equals(key)){
                eventDescription = getString(R.string.alert_history_diff_on_title);
            } else if ("privacyoff".equals(key)){
                eventDescription = getString(R.string.alert_history_diff_off_title);
            } else if ("online".equals(key)) {
                eventDescription = getString(R.string.alert_history_online_title);

                holder.fullImage.setImageResource(R.drawable.alert_online);
            } else if ("offline".equals(key)) {
                eventDescription = getString(R.string.alert_history_offline_title);
                holder.fullImage.setImageResource(R.drawable.alert_offline);
            } else if ("pic".equals(key)) {
                eventDescription = getString(R.string.alert_history_snapshot_title);
            } else if ("streamon".equals(key)) {
                // The text after the first '.' still in eventName, which has already lost its file
                // extension, fills the title's placeholder; without a dot, an empty string fills
                // it.
                int index = eventName.indexOf('.');
                if (index >= 0) {
                    eventDescription = String.format(getString(R.string.alert_history_streamon_title),
                            eventName.substring(index + 1));
                } else {
                    eventDescription = String.format(
                            getString(R.string.alert_history_streamon_title), "");
                }
            } else if ("streamoff".equals(key)) {
                int index = eventName.indexOf('.');
                if (index >= 0) {
                    eventDescription = String.format(getString(R.string.alert_history_streamoff_title),
                            eventName.substring(index + 1));
                } else {
                    eventDescription = String.format(getString(R.string.alert_history_streamoff_title), "");
                }
            } else if ("face".equals(key)) {
                eventDescription = getString(R.string.alert_history_motion_title);

            } else if ("activity".equals(key)) {
                // A new ServiceGrant decides between the danger-zone title and the activity title.
                ServiceGrant serviceGrant = new ServiceGrant();

                if (serviceGrant.isIBabiService()) {
                    eventDescription = getString(R.string.alert_history_dangerzone_title);
                } else {
                    eventDescription = getString(R.string.alert_history_activity_title);
                }

            } else if ("tokenfail".equals(key)) {
                eventDescription = getString(R.string.alert_history_token_fail_title);
            } else if ("fix".equals(key)) {
                eventDescription = getString(R.string.alert_history_diff_business_title);
            } else {
                // Unknown types return the row with its text left empty.
                return view;
            }

            // Rows with no info URL show only the date and the description.
            if (item.getInfoUrl().isEmpty()) {

            } else {
                PushUtils.AlertCache.Entry cacheEntry = (PushUtils.AlertCache.Entry) alertCache.get(item.getUrl());

                if (cacheEntry == null) {
                    new GetObjectUrlTask(StorageClient.BUCKET, item.getInfoUrl().substring(5), storageClient,
                            new ThumbnailCallback(AlertActivity.this, position, view, eventDescription, fixdate)).execute();

                } else if (cacheEntry.isReady()) {
                    describeDetections(view, cacheEntry.getJson(), eventDescription, fixdate);
                    // describeDetections has already filled in the text
                    eventDescription = "";
                }
            }
            // Rows whose detections were written above, or whose text is empty, skip this plain
            // text.
            if (!eventDescription.isEmpty()) {
                holder.detectType.setText(fixdate + ", " + eventDescription);
            }

            return view;
        }
    }

    /**
     * from ImageLoader, the callback method
     */
    private static class FadeInImageListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so one set of faded URLs is shared by every list. Each URL
         * fades in only on its first successful load, and entries are only ever added.
         */
        static final List<String> fadedUrls =
                Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;

                if (!fadedUrls.contains(imageUri)) {
                    FadeInBitmapDisplayer.animate(imageView, 500);      // fade in over 500 ms
                    fadedUrls.add(imageUri);
                }
            }
        }
    }

    /**
     * Receives the listed alert objects and starts indexing them.
     */
    class ReloadCallback implements ResultCallback<List<S3ObjectSummary>> {

        /**
         * Created only from within this class.
         */
        private ReloadCallback() {}

        /**
         * Gives ReloadRunnable access to the outer activity.
         */
        AlertActivity activity() {
            return AlertActivity.this;
        }

        @Override
        public void onResult(List<S3ObjectSummary> s3ObjectSummaries) {

            // A listing that arrives after onDestroy has released the list is dropped.
            if (pendingUrls == null) {
                return;
            }

            // Each listing replaces the previous URLs rather than adding to them.
            pendingUrls.clear();

            // A failed listing (null) and an empty one both show the empty message and finish the
            // activity.
            if (s3ObjectSummaries == null) {
                BitmapLoader.showMessage(AlertActivity.this, R.string.alert_empty_msg);
                finish();
                return;
            }

            for (S3ObjectSummary summary : s3ObjectSummaries) {
                pendingUrls.add("S3://" + summary.getKey());
            }

            if (pendingUrls.size() == 0) {
                BitmapLoader.showMessage(AlertActivity.this, R.string.alert_empty_msg);
                finish();

            } else {
                loading = false;
                // When the activity is paused, the URLs are kept, but no reload thread is started.
                if (resumed) {
                    new Thread(new ReloadRunnable(this)).start();
                }
            }
        }
    }

    class KeyListCallback implements ResultCallback<List<S3ObjectSummary>> {

        @Override
        public void onResult(List<S3ObjectSummary> s3ObjectSummaries) {
            List<String> urls = new ArrayList<String>();

            // A failed listing finishes the activity only if the database exists and holds no
            // rows; otherwise the current rows stay.
            if (s3ObjectSummaries == null) {
                if ((alertDb != null) && alertDb.getCount() == 0) {
                    BitmapLoader.showMessage(AlertActivity.this, R.string.alert_empty_msg);
                    finish();
                }
                return;
            }
            int count = 0;

            s3Objects = s3ObjectSummaries;
            for (S3ObjectSummary sum : s3Objects) {
                // Keys ending in "ORG/" are left out.
                if (!sum.getKey().endsWith("ORG/")) {
                    urls.add("S3://" + sum.getKey());
                    Logger.debug(count + " S3 key url: " + sum.getKey());
                    count++;
                }
            }

            loading = false;

            // An empty result posts nothing and leaves the database as it was.
            if (urls.size() != 0) {
                indexUrls(urls);
            }
        }
    }

    /**
     * DeleteAlertsTask
     */
    class DeleteAlertsTask implements Runnable {

        /**
         * Checks the network and the database, then builds every key to delete and sends them in
         * batches. Afterwards it either clears the deleted alerts or reports the error and
         * reloads.
         */
        @Override
        public void run() {
            if (!NetworkUtil.isConnected(AlertActivity.this)) {
                stopLoading();
                BitmapLoader.showToast(AlertActivity.this, R.string.live_no_internet, R.string.live_turn_on_network);
                return;
            }

            if (alertDb == null) {
                Logger.warn("mAlertItemDB is null");
                stopLoading();
                return;
            }

            keysToDelete = new ArrayList<DeleteObjectsRequest.KeyVersion>();
            // An empty set of selected entries shows an error toast and stops.
            ArrayList<PushUtils.AlertEntry> entriesToDelete = alertDb.getEntriesToDelete();

            if (entriesToDelete.isEmpty()) {
                stopLoading();
                BitmapLoader.showToast(
                        AlertActivity.this, R.string.alert_choosing_file_error, false);
                return;
            }

            for (PushUtils.AlertEntry entry : entriesToDelete) {
                String url = entry.getUrl();
                String secondaryUrl = entry.getSecondaryUrl();

                // Entries without a URL add no keys.
                if (url == null) {
                    continue;
                }

                // url include origin folder, original alert file folder
                String key = url.substring(5);
                keysToDelete.add(new DeleteObjectsRequest.KeyVersion(key));

                // origin alert file folder name delete
                String thumbUrl = url.replace("/ORG", "");
                String thumbKey = thumbUrl.substring(5);
                keysToDelete.add(new DeleteObjectsRequest.KeyVersion(thumbKey));

                if (secondaryUrl == null) {
                    continue;
                }

                String secondaryKey = secondaryUrl.substring(5);
                keysToDelete.add(new DeleteObjectsRequest.KeyVersion(secondaryKey));
            }

            deleteKeys();

            // deleteFailed is read right after deleteKeys returns.
            if (!deleteFailed) {
                finishDelete();

            } else {
                stopLoading();
                BitmapLoader.showToast(AlertActivity.this,
                        "An error occurred during the deletion process.", false);

                // allSelected is set to true so that toggleSelection unchecks every row, and
                // loadAlerts then shows the list again.
                selectionMode = false;
                allSelected = true;
                selectedCount = 0;
                toggleSelection();
                loadAlerts();
            }
        }
    }
}
