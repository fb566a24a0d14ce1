/*
 * Lists the current camera's cloud recordings on two levels, day folders and then one day's
 * recordings, and deletes them through a recordings server. onCreate wires up the list and starts
 * a camera link. When the link finishes, openSource picks the vendor cloud or Google Drive from
 * the camera's plan, and either loads the list or posts a Drive authorization task. Each request
 * goes on the single network thread and is kept in pendingRequests under a key. Its result,
 * whether success or failure, is applied on the main thread. level, folder and driveToken together
 * decide what load asks for.
 */
package eu.evrolor.cerebro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evrolor.icam.util.BitmapLoader;
import com.evrolor.icam.util.CameraRegistry;
import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.setting.CameraConnector;
import eu.evrolor.cerebro.setting.CloudPlan;
import eu.securecam.cerebro.R;
import eu.securecam.stub.GoogleSignInStandIn;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The current camera's cloud recordings: level 1 lists its day folders, level 2 the recordings of
 * one day, which open in CloudViewer. Where they are depends on the camera's plan, as the camera
 * link reports it.
 */
public class CloudActivity extends Activity {
    /**
     * Prefix of this screen's log lines.
     */
    static String TAG = "CloudActivity";
    /** Where the recordings are listed, served and deleted; a setting. */
    public static String recordingsUrl = "https://cloud.vendor.example";

    /**
     * 1 shows the day folders and 2 shows one folder's recordings; no other value is set here.
     */
    int level = 1;
    /**
     * Indexed directly by level, so index 0 is unused. Only index 1 is ever restored, when load
     * returns to level 1.
     */
    int[] scrollPositions = new int[3];
    CloudVideoAdapter videoAdapter;
    /**
     * Maps a list key, such as ACLOUD:C1/ for the top level of camera C1, or a deleted file's id,
     * to the time its request was queued. The entry is removed when the result arrives.
     */
    Map<String, Long> pendingRequests = new ConcurrentHashMap<>();
    CloudSource cloudSource;
    /**
     * Only matters at level 2, where shownFiles then returns filteredFiles.
     */
    boolean eventFilterOn;
    /**
     * The adapter was given this same list, so load refills it in place; assigning a new list
     * would leave the adapter showing the old one.
     */
    List<CloudFile> files = new ArrayList<>();
    List<CloudFile> filteredFiles = new ArrayList<>();
    TextView titleView;
    /**
     * Expects each item's menu view to carry its position as an Integer tag.
     */
    View.OnClickListener itemMenuClickListener;
    /**
     * The file the open delete dialog acts on; it is set just before confirmDelete.
     */
    CloudFile selectedFile;
    /**
     * Set by authorizationFailed: true after a status came back, false when the exchange ended in
     * an IO or JSON error.
     */
    boolean authServerReady;

    private CameraRegistry.Camera camera;
    private CloudPlan plan;
    private CameraConnector connector;
    /**
     * Empty at level 1; otherwise the opened day folder, sent as the path parameter.
     */
    private String folder = "";
    /**
     * Empty until a Drive authorization succeeds. It is sent with every list request, for either
     * source.
     */
    private String driveToken = "";
    private ListView listView;
    private ProgressDialog progressDialog;
    /**
     * One thread, so requests run one at a time in the order they were queued; a delete's reload
     * therefore runs after it.
     */
    private final ExecutorService network = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud);
        // Read once, so every request on this screen is for this camera even if the current camera
        // changes later.
        camera = CameraRegistry.getInstance().getCurrentCamera();
        titleView = (TextView) findViewById(R.id.cloud_title);
        listView = (ListView) findViewById(R.id.cloud_list);
        videoAdapter = new CloudVideoAdapter(this, this, R.layout.layout_cloud_video_item, files);
        listView.setAdapter(videoAdapter);
        listView.setOnScrollListener(new CloudScrollListener(this));
        itemMenuClickListener = v -> {
            // Positions index shownFiles, the list chosen by level and filter.
            selectedFile = shownFiles().get((Integer) v.getTag());
            confirmDelete(new CloudDeleteConfirmListener(new DeleteHolder(this)));
        };
        listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> open(shownFiles().get(position)));
        listView.setOnItemLongClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            selectedFile = shownFiles().get(position);
            confirmDelete(new CloudDeleteDialogListener(new DeleteHolder(this)));
            return true;
        });
        ((CompoundButton) findViewById(R.id.cloud_event_filter)).setOnCheckedChangeListener((button, checked) -> {
            eventFilterOn = checked;
            // Only redraws the list; no filtering is done here.
            videoAdapter.notifyDataSetChanged();
        });
        // The stored plan is used unless the link reports a new one.
        plan = camera.getACloudPlan();
        connector = new CameraConnector(this, camera.getId());
        connector.addListener(new CameraConnector.ConnectListener() {
            @Override
            public void onResult(String cameraId, String info) {
                try {
                    // The link's info is JSON with an integer "plan". If it can't be parsed, the
                    // earlier plan stays.
                    plan = CloudPlan.fromId(new JSONObject(info).getInt("plan"));
                } catch (JSONException e) {
                    Logger.error(TAG + " plan: " + e);
                }
            }

            @Override
            public void onFinish() {
                // Called whether or not a plan came in, so the list opens with whatever plan is
                // set by then.
                openSource();
            }
        });
        // Started after the listener is added, so its callbacks aren't missed.
        connector.start();
    }

    /**
     * A camera with a cloud plan records to the vendor cloud; the others record to the owner's
     * Google Drive, which is authorized first.
     */
    private void openSource() {
        // No plan, or the 0-day plan, means Drive; any other plan means the vendor cloud.
        cloudSource = plan == null || plan == CloudPlan._0Day ? CloudSource.GOOGLE_DRIVE : CloudSource.ACLOUD;
        titleView.setText(cloudSource == CloudSource.GOOGLE_DRIVE ? R.string.google_drive_viewer : R.string.cloud_diff_viewer);
        if (cloudSource == CloudSource.ACLOUD) {
            load();
        } else if (GoogleSignInStandIn.account == null) {
            showMessage(R.string.setting_invalid_auth);
        } else {
            // The Drive task runs on its own thread, off both the main thread and network. The
            // current driveToken is handed to it.
            HandlerThread thread = new HandlerThread("drive-auth");
            thread.start();
            new Handler(thread.getLooper()).post(new DriveAuthRetryTask(this, GoogleSignInStandIn.account,
                    GoogleSignInStandIn.serverAuthCode, driveToken));
        }
    }

    @Override
    protected void onDestroy() {
        connector.release();
        // Drops queued requests and interrupts the running one, so their main-thread updates may
        // never come.
        network.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Going back from a folder clears it and reloads the day list; at level 1 the screen
        // closes.
        if (level == 2) {
            level = 1;
            folder = "";
            load();
        } else {
            super.onBackPressed();
        }
    }

    static void showProgressDialog(CloudActivity activity, int messageRes) {
        // Any dialog already shown is dismissed first, so only one is ever up. The new one can't
        // be cancelled by the user.
        activity.hideProgressDialog();
        activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(messageRes), true, false);
    }

    /**
     * Deletes a recording from the cloud; the list is loaded again when it is gone. Returns true
     * once the request is on its way.
     */
    @Override
    public boolean deleteFile(String id) {
        // The key is the file id; a list request has its own key.
        pendingRequests.put(id, System.currentTimeMillis());
        network.execute(() -> {
            try {
                HttpURLConnection connection = connect("/recordings/delete?id=" + URLEncoder.encode(id, "UTF-8"));
                connection.setRequestMethod("POST");
                // The POST is sent here; a non-200 status still reaches the main-thread block
                // below.
                int status = connection.getResponseCode();
                runOnUiThread(() -> {
                    pendingRequests.remove(id);
                    hideProgressDialog();
                    if (status != HttpURLConnection.HTTP_OK) {
                        showMessage(R.string.acloud_share_errcode_unexpected);
                    }
                    // The list is reloaded after any answer, so it shows what the server now
                    // holds.
                    load();
                });
            } catch (IOException e) {
                // With no answer, failed reports the error and nothing is reloaded.
                failed(id, e);
            }
        });
        // True means the request was queued, not that the file is gone.
        return true;
    }

    void onItemViewBound() {
        findViewById(R.id.cloud_loading).setVisibility(View.GONE);
    }

    /**
     * Exchanges the Drive sign-in's auth code for a token. True when the auth server refuses it or
     * cannot be reached (authServerReady tells which); on success the recordings are loaded.
     */
    boolean authorizationFailed(String scope, String account, String authCode, String token) {
        try {
            // A null authCode is sent as the text "null".
            HttpURLConnection connection = connect("/drive/auth?account=" + URLEncoder.encode(account, "UTF-8")
                    + "&code=" + URLEncoder.encode(String.valueOf(authCode), "UTF-8"));
            connection.setRequestMethod("POST");
            // Set before the status is read: if getResponseCode throws, the catch resets it to
            // false. A 401 reply returns true with this true; an unreachable server returns true
            // with this false.
            authServerReady = true;
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return true;
            }
            driveToken = new JSONObject(read(connection.getInputStream())).getString("token");
            // load touches views, so it runs on the main thread.
            runOnUiThread(this::load);
            return false;
        } catch (IOException | JSONException e) {
            Logger.error("Drive authorization " + scope + ": " + e);
            authServerReady = false;
            return true;
        }
    }

    void showMessage(int messageRes) {
        // Posted to the main thread, so it can be called from any thread.
        runOnUiThread(() -> BitmapLoader.showMessage(this, messageRes, true));
    }

    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next call starts fresh.
        progressDialog = null;
    }

    private List<CloudFile> shownFiles() {
        // Day folders are never filtered; the filter applies to level 2 only.
        return level == 2 && eventFilterOn ? filteredFiles : files;
    }

    private void confirmDelete(android.content.DialogInterface.OnClickListener listener) {
        // The title is the file's name. OK runs the listener, there is no neutral button (0), and
        // cancel does nothing.
        BitmapLoader.showConfirmDialog(this, selectedFile.getName(), getString(R.string.cloud_delete_confirm),
                android.R.string.ok, listener, 0, null, android.R.string.cancel, null);
    }

    private void open(CloudFile file) {
        if (file.isFolder()) {
            // Saves where the current level was scrolled before its list is replaced.
            scrollPositions[level] = listView.getFirstVisiblePosition();
            level = 2;
            folder = file.getName();
            load();
        } else {
            // A recording opens in CloudViewer at the address built by getUrl.
            startActivity(new Intent(this, CloudViewer.class).putExtra(CloudViewer.EXTRA_URL, file.getUrl()));
        }
    }

    /** Lists the current folder of the camera's recordings. */
    private void load() {
        // The source, camera and folder make the key, so each folder's list has its own entry, for
        // example GOOGLE_DRIVE:C1/ at the top level.
        String key = cloudSource + ":" + camera.getId() + "/" + folder;
        pendingRequests.put(key, System.currentTimeMillis());
        // The indicator is shown on the main thread before the request is queued; the result hides
        // it.
        findViewById(R.id.cloud_loading).setVisibility(View.VISIBLE);
        network.execute(() -> {
            try {
                // folder, cloudSource and driveToken are read when the task runs, not when it was
                // queued, so a back press in between changes what is asked for.
                HttpURLConnection connection = connect("/recordings/list?amid=" + URLEncoder.encode(camera.getId(), "UTF-8")
                        + "&path=" + URLEncoder.encode(folder, "UTF-8") + "&source="
                        + (cloudSource == CloudSource.GOOGLE_DRIVE ? "gdrive" : "acloud") + "&token=" + URLEncoder.encode(driveToken, "UTF-8"));
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // A non-200 status is turned into an IOException, so it ends in failed like a
                    // network error.
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                // The reply is an object with a "files" array.
                JSONArray array = new JSONObject(read(connection.getInputStream())).getJSONArray("files");
                List<CloudFile> listed = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    // A missing id or name throws JSONException and fails the whole load. Missing
                    // optional fields become "" or false.
                    listed.add(new CloudFile(json.getString("id"), json.getString("name"), json.optString("description"),
                            json.optString("thumbnail"), json.optBoolean("folder")));
                }
                runOnUiThread(() -> {
                    pendingRequests.remove(key);
                    files.clear();
                    files.addAll(listed);
                    videoAdapter.notifyDataSetChanged();
                    findViewById(R.id.cloud_loading).setVisibility(View.GONE);
                    if (level == 1) {
                        // Restores the day list to where it was scrolled when a folder was opened.
                        listView.setSelection(scrollPositions[1]);
                    }
                });
            } catch (IOException | JSONException e) {
                failed(key, e);
            }
        });
    }

    /**
     * Called from the network thread, so the view steps are posted to the main thread. The key is
     * either a list key or a file id.
     */
    private void failed(String key, Exception e) {
        Logger.error(TAG + " " + key + ": " + e);
        runOnUiThread(() -> {
            pendingRequests.remove(key);
            hideProgressDialog();
            findViewById(R.id.cloud_loading).setVisibility(View.GONE);
            showMessage(R.string.acloud_share_errcode_unexpected);
        });
    }

    private static HttpURLConnection connect(String path) throws IOException {
        // Only creates the connection; it connects when a status or stream is first asked for.
        // recordingsUrl is read on each call.
        return (HttpURLConnection) new URL(recordingsUrl + path).openConnection();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // The whole body is decoded as UTF-8.
        return out.toString("UTF-8");
    }

    /** The screen a delete dialog acts on. */
    static class DeleteHolder {
        final CloudActivity activity;

        DeleteHolder(CloudActivity activity) {
            this.activity = activity;
        }
    }

    /** A day folder or a recording. */
    static class CloudFile {
        private final String id;
        private final String name;
        private final String description;
        private final String thumbnailUrl;
        private final boolean folder;

        CloudFile(String id, String name, String description, String thumbnailUrl, boolean folder) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.thumbnailUrl = thumbnailUrl;
            this.folder = folder;
        }

        String getId() {
            return id;
        }

        String getName() {
            return name;
        }

        String getDescription() {
            return description;
        }

        String getThumbnailUrl() {
            return thumbnailUrl;
        }

        boolean isFolder() {
            return folder;
        }

        /**
         * The file's address on the server. URLEncoder turns an id such as "a b" into id=a+b.
         */
        String getUrl() {
            try {
                return recordingsUrl + "/recordings/file?id=" + URLEncoder.encode(id, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this does not happen in
                // practice.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Which storage holds the recordings. It is also sent as the source parameter and forms part
     * of each list key.
     */
    enum CloudSource {
        GOOGLE_DRIVE, ACLOUD
    }
}
