/*
 * Main menu screen that shows one swipeable page per installed camera, with a bar of action
 * buttons for the camera on the current page. mViewPager's page index is the shared cursor.
 * getCurrentDeviceId maps it into deviceIds, which reloadDevices fills from CameraRegistry in
 * onStart. itemControlClicked copies it into the registry's current index before any button
 * handler reads getCurrentCamera. onResume reads stored flags, redraws the bar, restores the saved
 * page and starts periodic status polling; onPause undoes this and saves the page. Status and
 * service-grant events from the event bus redraw the page icons and the bar. CameraConnector
 * sessions carry the snapshot and alarm actions.
 */
package eu.evrolor.cerebro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evrolor.icam.util.BitmapLoader;
import com.evrolor.icam.util.CameraRegistry;
import com.evrolor.icam.util.CameraRegistry.Camera;
import com.evrolor.icam.util.DeviceStatusManager;
import com.evrolor.icam.util.DeviceUtils;
import com.evrolor.icam.util.ImageUtils;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.NetworkUtil;
import com.evrolor.icam.util.ServiceScheduler;
import com.evrolor.icam.util.ThumbnailFile;
import com.evrolor.icam.util.feature.EncryptionKey;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.attention.PulseAnimator;

import common.camera.core.FileChooser;
import app.device.DeviceFactory;
import app.device.DeviceFeature;
import common.camera.core.state.ConnectionState;
import com.squareup.otto.Subscribe;
import common.ui.view.util.background.ItemBackgroundProvider;

import eu.evrolor.cerebro.alert.AlertActivity;
import eu.evrolor.cerebro.alert.PushMsgIntentService;
import eu.evrolor.cerebro.base.BaseActivity;
import eu.evrolor.cerebro.consent.ConsentChecker;
import eu.evrolor.cerebro.prefs.AlertStore;
import eu.evrolor.cerebro.prefs.CameraPrefsProvider;
import eu.evrolor.cerebro.group.EvrolorGroupAct;
import eu.evrolor.cerebro.live.WebRTCActivity;
import eu.evrolor.cerebro.management.DeviceStatusIcon;
import eu.evrolor.cerebro.manual.ManualIntentFactory;
import eu.evrolor.cerebro.menu.MenuItemBinder;
import eu.evrolor.cerebro.multilive.MultiRTCLiveActivity;
import eu.evrolor.cerebro.noonlight.AmidStatusLoader;
import eu.evrolor.cerebro.noonlight.LocationFetcher;
import eu.evrolor.cerebro.noonlight.NoonlightConfig;
import eu.evrolor.cerebro.noonlight.StatusSync;
import eu.evrolor.cerebro.schedule.ScheduleActivity;
import eu.evrolor.cerebro.service.info.GetDeviceStatusService;
import eu.evrolor.cerebro.setting.BackgroundType;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.OnOffState;
import eu.evrolor.cerebro.setting.CameraConnector;
import eu.evrolor.cerebro.setting.CloudPlan;
import eu.evrolor.cerebro.setting.grant.store.CurrentTimeProvider;
import eu.evrolor.cerebro.setting.grant.store.GrantRecord;
import eu.evrolor.cerebro.setting.grant.store.GrantRecordStore;
import eu.evrolor.cerebro.setting.grant.store.GrantStoreImpl;
import eu.evrolor.cerebro.source.SummaryVisibilityResolver;
import eu.evrolor.cerebro.util.permission.PermissionChecker;
import eu.securecam.cerebro.R;

import app.event.bus.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own page-change listener, so selecting a page refreshes the bar, badges and
 * arrows for the camera now shown.
 */
public class MainMenuActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    Activity activity;
    Context appContext;
    /**
     * Created with the activity, before deviceIds exists. Its getCount reports 0 until
     * reloadDevices fills the list.
     */
    AvatarPagerAdapter avatarAdapter = new AvatarPagerAdapter();
    /**
     * Holds the "multi-grant" record. checkMultiGrant compares its timestamp with now, and a
     * successful grant event re-stamps it. onDestroy clears the store.
     */
    final private GrantRecordStore grantStore = new GrantStoreImpl();
    @InjectView(R.id.hScrollView)
    HorizontalScrollView mHscrollView;
    @InjectView(R.id.viewpager)
    ViewPager mViewPager;
    @InjectView(R.id.pagerLocationTxt)
    TextView mPagerTxt;
    @InjectView(R.id.private_txt)
    TextView mPrivateTxt;
    @InjectView(R.id.txtNotConnNetwork)
    TextView mTxtNotConnNetwork;
    @InjectView(R.id.txt_badge_num)
    TextView mTxtBadgeNum;
    @InjectView(R.id.txt_badge_alert)
    TextView mTxtBadgeAlert;
    @InjectView(R.id.layoutNotConnNetwork)
    LinearLayout mLayoutNotConnNetwork;
    @InjectView(R.id.private_btn)
    ImageButton mPrivacyBtn;
    @InjectView(R.id.alert_btn)
    ImageButton mAlertBtn;
    @InjectView(R.id.drive_btn)
    ImageButton mCloudBtn;
    @InjectView(R.id.account_btn)
    ImageButton mAccountBtn;
    @InjectView(R.id.setup_btn)
    ImageButton mSetupBtn;
    @InjectView(R.id.schedule_btn)
    ImageButton mScheduleBtn;
    @InjectView(R.id.snapshot_btn)
    ImageButton mSnapshotBtn;
    @InjectView(R.id.imgLeftArrow)
    ImageView mImgLeftArrow;
    @InjectView(R.id.imgRightArrow)
    ImageView mImgRightArrow;
    @InjectView(R.id.imgViewClose)
    ImageView mCloseNetworkView;

    @InjectView(R.id.layoutMultiViewGP)
    RelativeLayout mlayoutMultiViewGP;
    @InjectView(R.id.layoutSummaryGP)
    RelativeLayout mlayoutSummaryGP;
    @InjectView(R.id.summary_btn)
    ImageButton mImgBtnSummary;
    @InjectView(R.id.summary_btn_txt)
    TextView mTxtSummary;

    @InjectView(R.id.layoutMusic)
    RelativeLayout mlayoutMusic;
    @InjectView(R.id.layoutBar)
    LinearLayout mlayoutBar;
    /**
     * Both flags are read in onResume from the "NLPrefs" preferences and default to true until the
     * matching button is first clicked. refreshDeviceUi uses them to choose between the
     * first-click icons and the normal icons for the account and setup buttons.
     */
    private boolean accountFirstClicked;
    private boolean settingFirstClicked;
    /**
     * bindAvatarView reassigns this each time a page is built. It therefore refers to the button
     * on whichever page was instantiated last, not necessarily the page on screen.
     */
    private Button noonlightArmButton;
    boolean liveViewOpening;
    static final private String TAG = "MainMenuActivity";

    /**
     * Null until onStart calls reloadDevices. getCurrentDeviceId, updateArrows, updatePagerText
     * and the status event handler index into it.
     */
    List<String> deviceIds;
    /**
     * Copy of deviceIds.size() taken in reloadDevices. onPageSelected uses it for the counter text
     * and arrows, so it is only as current as the last reload.
     */
    private int deviceCount = 0;
    /**
     * The single session shared by takeSnapshot and startAlarmSession. Each of them stops and
     * releases any previous session before building a new one.
     */
    CameraConnector sessionTask = null;
    Dialog dialog = null;
    boolean isTablet;
    int pageScrollState = ViewPager.SCROLL_STATE_IDLE;
    int retryCount = 0;
    private View.OnClickListener summaryClickListener;
    {
       summaryClickListener = new MainMenuItemClickListener(this);
    }

    Handler handler;
    Handler uiHandler = new Handler();
    /**
     * Registered in onResume and unregistered in onPause, so badge broadcasts only redraw the
     * screen while it is in the foreground.
     */
    BadgeNumReceiver badgeReceiver = new BadgeNumReceiver();
    ProgressDialog progressDialog;
    private ConsentChecker consentChecker;
    private int orientation;
    FileChooser fileChooser;
    private Timer refreshTimer;
    private TimerTask refreshTask;
    /**
     * 10 × 60 × 1000 = 600000 ms, ten minutes. It is the delay before reloadRunnable runs after
     * onResume posts it.
     */
    long refreshIntervalMs = 10L * 60L * 1000L;

    private PermissionChecker permissionChecker;


    /**
     * Needs sessionTask to be non-null. It adds the progress and sync listeners that every session
     * gets, and callers then add their own task-specific listener after it.
     */
    final void registerSessionListeners() {
        sessionTask.addListener(new SessionProgressListener(this));
        sessionTask.addListener(new MainMenuSyncListener(this));
    }

    /**
     * Runs from onCreate after ButterKnife.inject and after appContext is set, because it uses
     * both the injected views and the application context.
     */
    private void initViews() {
        // Keeps two pages on each side alive. The status event handler updates icons in exactly
        // that window of current ± 2 by finding them with a tag lookup.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setPageMargin(BitmapLoader.dpToPx(appContext, 0));
        // Lets neighbouring pages draw outside the pager's bounds, together with the zero page
        // margin set just above.
        mViewPager.setClipChildren(false);
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setAdapter(avatarAdapter);
        // The 25 dp edge here is the same offset that refreshDeviceUi scrolls the bar to when a
        // camera is alarming.
        BitmapLoader.applyScrollEdge(mHscrollView, BitmapLoader.dpToPx(appContext, 25));
        // post runs after the first layout pass, so scrolling has measured sizes. The animation
        // runnable follows 600 ms later.
        mHscrollView.post(new ScrollToStartRunnable(this));
        mHscrollView.postDelayed(new ScrollAnimRunnable(this), 600L);
        // The banner only reflects connectivity at creation. From then on
        // onReceiveUpdateAllDevStatusEvent shows or hides it, and the close icon hides it.
        if (NetworkUtil.isConnected(appContext)) {
            mLayoutNotConnNetwork.setVisibility(View.GONE);
        } else {
            mLayoutNotConnNetwork.setVisibility(View.VISIBLE);
        }
        BitmapLoader.applyTextStyle(mTxtNotConnNetwork, false, 1.0D);
        mCloseNetworkView.setOnClickListener(new HideNetworkBannerListener(this));
        // Fills the layoutMenuBar container by passing it to MenuItemBinder through
        // ViewListPopulator.
        ViewListPopulator menuBarPopulator = new ViewListPopulator((ViewGroup)findViewById(R.id.layoutMenuBar), new MenuItemBinder(this));
        menuBarPopulator.provide();
        View cameraMgtItem = findViewById(R.id.mainMenu_cameraManagement);
        ItemBackgroundProvider backgroundProvider = new ItemBackgroundProvider(this);
        cameraMgtItem.setBackgroundResource(backgroundProvider.getBackgroundResource());
        cameraMgtItem.setOnClickListener(new OpenCameraManagementListener(this));
    }



    /**
     * Reads the registry's current camera, which itemControlClicked sets from the visible page
     * before it dispatches to any handler that calls this.
     */
    private boolean isViewerAccount() {
        Camera camera = CameraRegistry.getInstance().getCurrentCamera();
        return camera.isViewer();
    }


    /**
     * The action string must match the sender's broadcast action. BadgeNumReceiver then reads the
     * device id from the extra that goes with it.
     */
    private void registerBadgeReceiver() {
        IntentFilter localIntentFilter = new IntentFilter("eu.evrolor.cerebro.alert.badgenum.notify-action");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.badgeReceiver, localIntentFilter);
    }

    /**
     * Posts a hide only when the counter is visible now; the runnable fires 5000 ms later. Every
     * call posts a new runnable on a fresh Handler, so several hides can be pending at once.
     */
    private void scheduleHidePagerText() {
        final Animation fadeOutAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
        if (mPagerTxt.getVisibility() == View.VISIBLE) {
            new Handler().postDelayed(new HidePagerTextRunnable(this, fadeOutAnimation), 5000L);
        }
    }

    /**
     * Only acts in landscape, and only fades in when the counter is INVISIBLE. Repeated drag
     * events therefore do not restart the fade.
     */
    private void showPagerText() {
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        final Animation fadeInAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
        if (mPagerTxt.getVisibility() == View.INVISIBLE) {
            mPagerTxt.startAnimation(fadeInAnimation);
            mPagerTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns the current connection state into a request. PRIVACY requests OFF; ONLINE or
     * FIX_CAPTURING requests ON; any other state shows "device not detected" and asks nothing. For
     * example, a camera in PRIVACY gets the disable-confirm text. The change itself only happens
     * through PrivacyConfirmListener after the user presses OK.
     */
    private void onPrivacyClicked() {
        if (!NetworkUtil.isConnected(appContext)) {
            BitmapLoader.showAlert(activity, R.string.live_no_internet, R.string.live_turn_on_network);
            return;
        }
        if (isViewerAccount()) {
            BitmapLoader.showToast(this, R.string.home_viewer_permission_notify);
        } else {
            final String deviceId = CameraRegistry.getInstance().getCurrentCamera().getId();
            ConnectionState state = ConnectionState.fromCode(CameraRegistry.getInstance().getCurrentCamera().getStatus());
            OnOffState stateRequest;
            // Status is stored as an int code; ConnectionState.fromCode turns it into the enum
            // compared here.
            if (state == ConnectionState.PRIVACY) {
                stateRequest = OnOffState.OFF;
            } else if (state == ConnectionState.ONLINE || state == ConnectionState.FIX_CAPTURING) {
                stateRequest = OnOffState.ON;
            } else {
                stateRequest = OnOffState.UNKNOWN;
            }
            if (stateRequest == OnOffState.UNKNOWN) {
                BitmapLoader.showMessage(activity, R.string.home_dev_not_detected, false);
            } else {
                String message;
                if (stateRequest == OnOffState.ON)
                    message = getResources().getString(R.string.privacy_enable_confirm_msg);
                else
                    message = getResources().getString(R.string.privacy_disable_confirm_msg);
                // The cancel button is passed a null listener, so cancelling only closes the
                // dialog.
                BitmapLoader.showConfirmDialog(activity, null, message, android.R.string.ok,
                        new PrivacyConfirmListener(this, deviceId, stateRequest),
                        android.R.string.cancel, null,
                        0, null);
            }
        }
    }

    /**
     * Opens SettingActivity on tab 0 with isAccountKey true. openSettings uses tab 1 with
     * isAccountKey false.
     */
    private void openAccountSettings() {
        Camera camera = CameraRegistry.getInstance().getCurrentCamera();
        if (camera.isViewer()) {
            BitmapLoader.showToast(activity, R.string.home_viewer_permission_notify);
            return;
        }

        Intent accountIntent = new Intent(this, SettingActivity.class).putExtra("position", 0).putExtra("isAccountKey", true);
        startActivity(accountIntent);
    }

    /**
     * Viewers are refused first, then offline users. Only an owner who is online gets the badge
     * count zeroed.
     */
    private void openAlerts() {
        if (isViewerAccount()) {
            BitmapLoader.showToast(activity, R.string.home_viewer_permission_notify);
        } else if (NetworkUtil.isConnected(appContext)) {
            // Zeroes the stored count before the alert list opens. updateBadgeNum(true) then
            // redraws the badge and pushes the new count to PushMsgIntentService.
            AlertStore.getInstance(appContext).setBadgeNum(CameraRegistry.getInstance().getCamera(getCurrentDeviceId()), 0);
            updateBadgeNum(true);
            startActivity(new Intent(this, AlertActivity.class));
        } else {
            BitmapLoader.showAlert(activity, R.string.live_no_internet, R.string.live_turn_on_network);
        }
    }

    /**
     * The three choices are listed in a fixed order (live, photo library, default), and the
     * pre-selected item is derived from the stored background type.
     */
    private void chooseAvatar() {
        ArrayList choices = new ArrayList();
        choices.add(getString(R.string.home_avatar_prompt_live));
        choices.add(getString(R.string.home_avatar_prompt_photo_library));
        choices.add(getString(R.string.home_avatar_prompt_default));
        // Background type minus one gives the list index. Type 1 selects item 0 (live) and type 2
        // selects photo library. A type of 0 gives -1, which leaves no item checked.
        int checkedItem = CameraRegistry.getInstance().getCurrentCamera().getBackgroundType() - 1;
        AvatarChoiceListener listener = new AvatarChoiceListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setNegativeButton(R.string.common_cancel, null);
        builder.setTitle(getString(R.string.home_avatar_prompt)).setSingleChoiceItems((CharSequence[])choices.toArray(new CharSequence[choices.size()]), checkedItem, listener);
        builder.show();
    }

    /**
     * Checks connectivity only; viewer accounts may open device groups.
     */
    private void openDeviceGroup() {
        if (!NetworkUtil.isConnected(appContext)) {
            BitmapLoader.showAlert(activity, R.string.live_no_internet, R.string.live_turn_on_network);
            return;
        }
        startActivity(new Intent(appContext, EvrolorGroupAct.class));
    }

    /**
     * Refuses viewers before it checks connectivity, so a viewer who is offline sees the
     * permission toast rather than the network alert.
     */
    private void openCloud() {
        if (isViewerAccount()) {
            BitmapLoader.showToast(this, R.string.home_viewer_permission_notify);
            return;
        }

        if (!NetworkUtil.isConnected(appContext)) {
            BitmapLoader.showAlert(activity, R.string.live_no_internet, R.string.live_turn_on_network);
            return;
        }
        startActivity(new Intent(this, CloudActivity.class));
    }

    final void openLiveView() {
        if (!NetworkUtil.isConnected(appContext)) {
            BitmapLoader.showAlert(activity, R.string.live_no_internet, R.string.live_turn_on_network);
            return;
        }
        startActivity(new Intent(this, WebRTCActivity.class));

    }

    private void openManual() {
        ManualIntentFactory intentFactory = new ManualIntentFactory(this);
        Intent manualIntent = intentFactory.createIntent();
        startActivity(manualIntent);
    }

    /**
     * With one installed camera or none, this falls through to the single-camera live view, which
     * repeats the connectivity check.
     */
    private void openMultiLive() {
        if (!NetworkUtil.isConnected(appContext)) {
            BitmapLoader.showAlert(activity, R.string.live_no_internet, R.string.live_turn_on_network);
            return;
        }
        // For example, two or more installed ids open the multi-view screen.
        if (CameraRegistry.getInstance().getInstalledIds().size() <= 1) {
            openLiveView();
        } else {
            startActivity(new Intent(this, MultiRTCLiveActivity.class));
        }
    }

    /**
     * Refuses viewers, then cameras that DeviceFactory reports without the music-player feature,
     * using the current page's device id.
     */
    private void openMusicPlayer() {
        if (isViewerAccount()) {
            BitmapLoader.showToast(activity, R.string.home_viewer_permission_notify);
            return;
        }

        if (!DeviceFactory.isFeatureAvailable(DeviceFeature.MUSIC_PLAYER, getCurrentDeviceId())) {
            BitmapLoader.showToast(activity, R.string.home_alert_feature_not_support_title);
            return;
        }

        Intent musicIntent = new Intent(this, MusicPlayerActivity.class);
        startActivity(musicIntent);
    }

    /**
     * Viewer check first, then connectivity, then the schedule screen.
     */
    private void openSchedule() {
        if (CameraRegistry.getInstance().getCurrentCamera().isViewer()) {
            BitmapLoader.showToast(activity, R.string.home_viewer_permission_notify);
            return;
        }

        if (!NetworkUtil.isConnected(appContext)) {
            BitmapLoader.showAlert(activity, R.string.live_no_internet, R.string.live_turn_on_network);
            return;
        }
        Intent scheduleIntent = new Intent(this, ScheduleActivity.class);
        startActivity(scheduleIntent);
    }

    /**
     * Needs no network. Only viewers are refused before the settings tabs open.
     */
    private void openSettings() {
        if (CameraRegistry.getInstance().getCurrentCamera().isViewer()) {
            BitmapLoader.showToast(activity, R.string.home_viewer_permission_notify);
            return;
        }

        int selectedTab = 1;
        Intent settingsIntent = new Intent(this, SettingActivity.class).putExtra("position", selectedTab).putExtra("isAccountKey", false);
        startActivity(settingsIntent);
    }

    /**
     * Every call builds a new Timer. onPause stops it through stopRefreshTimer, so each onResume
     * pairs with exactly one running timer.
     */
    private void startRefreshTimer() {
        refreshTimer = new Timer();
        refreshTask = new RefreshTimerTask(this);
        long refreshIntervalMs = TimeUnit.SECONDS.toMillis(60);
        long delayMs = TimeUnit.SECONDS.toMillis(2);
        // The first run comes 2000 ms after the call and then every 60000 ms, a local period
        // separate from the field of the same name. Timer tasks run on the timer's own thread, not
        // the UI thread.
        refreshTimer.scheduleAtFixedRate(refreshTask, delayMs, refreshIntervalMs);
    }

    /**
     * Requires a network and an owner account. It replaces any existing session for the current
     * camera, and the DeviceSessionListener is added after the common listeners.
     */
    private void startAlarmSession() {
        if (!NetworkUtil.isConnected(appContext)) {
            BitmapLoader.showAlert(activity, R.string.live_no_internet, R.string.live_turn_on_network);
            return;
        }
        if (isViewerAccount()) {
            BitmapLoader.showToast(this, R.string.home_viewer_permission_notify);
            return;
        }

        String deviceId = CameraRegistry.getInstance().getCurrentCamera().getId();
        // Both branches build the same new session; the branch only decides whether an earlier
        // session has to be stopped and released first.
        if (sessionTask != null) {
            sessionTask.stop();
            sessionTask.release();
            sessionTask = new CameraConnector(appContext, deviceId);
        } else {
            sessionTask = new CameraConnector(appContext, deviceId);
        }
        registerSessionListeners();
        sessionTask.addListener(new DeviceSessionListener(this, deviceId));
        sessionTask.start();
    }

    /**
     * The timer only exists after the first onResume, hence the null check. The task is cancelled,
     * then the timer, and purge drops cancelled tasks from its queue.
     */
    private void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTask.cancel();
            refreshTimer.cancel();
            refreshTimer.purge();
        }
    }

    /**
     * Asks DeviceStatusManager for a snapshot and then opens a fresh session for the same camera,
     * which SnapshotListener watches.
     */
    private void takeSnapshot() {
        if (!NetworkUtil.isConnected(appContext)) {
            BitmapLoader.showAlert(activity, R.string.live_no_internet, R.string.live_turn_on_network);
            return;
        }
        if (isViewerAccount()) {
            BitmapLoader.showToast(this, R.string.home_viewer_permission_notify);
            return;
        }

        // Uses the page's device id. itemControlClicked has already made the same camera current,
        // so the session below uses the same id.
        DeviceStatusManager.getInstance(getApplicationContext()).requestSnapshot(appContext, getCurrentDeviceId());
        String deviceId = CameraRegistry.getInstance().getCurrentCamera().getId();
        if (sessionTask != null) {
            sessionTask.stop();
            sessionTask.release();
            sessionTask = new CameraConnector(appContext, deviceId);
        } else {
            sessionTask = new CameraConnector(appContext, deviceId);
        }
        registerSessionListeners();
        sessionTask.addListener(new SnapshotListener(this));
        sessionTask.start();
    }

    /**
     * A missing camera hides the alert marker, the same as a camera with no alert notice.
     */
    private void updateAlertBadge() {
        Camera icam = CameraRegistry.getInstance().getCamera(getCurrentDeviceId());
        if (icam != null && icam.hasAlertNotice()) {
            mTxtBadgeAlert.setVisibility(View.VISIBLE);
        } else {
            mTxtBadgeAlert.setVisibility(View.GONE);
        }
    }

    /**
     * Because getItemPosition always answers POSITION_NONE, notifyDataSetChanged here rebuilds
     * every page from the refreshed list.
     */
    private void reloadDevices() {
        deviceIds = CameraRegistry.getInstance().getInstalledIds();
        deviceCount = deviceIds.size();
        avatarAdapter.notifyDataSetChanged();
    }


    /**
     * With a single camera both arrows are hidden and the multi-view group is removed. The first
     * page shows only the right arrow and the last page only the left arrow. A middle page shows
     * both arrows and the multi-view group; for example, page 1 of 3 takes the last branch.
     */
    private void updateArrows() {
        if (deviceIds.size() == 1) {
            mImgLeftArrow.setVisibility(View.INVISIBLE);
            mImgRightArrow.setVisibility(View.INVISIBLE);
            mlayoutMultiViewGP.setVisibility(View.GONE);
        } else if (getCurrentPage() == 0) {
            mImgLeftArrow.setVisibility(View.INVISIBLE);
            mImgRightArrow.setVisibility(View.VISIBLE);
        } else if (getCurrentPage() == (deviceIds.size()-1)) {
            mImgLeftArrow.setVisibility(View.VISIBLE);
            mImgRightArrow.setVisibility(View.INVISIBLE);
        } else {
            mlayoutMultiViewGP.setVisibility(View.VISIBLE);
            mImgLeftArrow.setVisibility(View.VISIBLE);
            mImgRightArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the action bar for the page's camera. It stops early when the registry has no camera
     * for the page id, for example the empty id returned when there are no cameras.
     */
    final void refreshDeviceUi() {
        String currentDevId = getCurrentDeviceId();
        Camera icam = CameraRegistry.getInstance().getCamera(currentDevId);
        Camera currentDevice = CameraRegistry.getInstance().getCurrentCamera();
        // Everything below assumes a non-null camera, including loadCloudState, which looks the
        // camera up again by the same id.
        if (icam == null) {
            Logger.error("icam is null");
            return;
        }

        View vHeatmap = findViewById(R.id.layoutSoteriaHeatMap);

        // The heatmap group's visibility comes from the camera's cloud plan, the camera itself and
        // an EncryptionKey built from the current camera's product id.
        CameraLimitSupplier supplier = new CameraLimitSupplier(
                CloudPlan.fromId(icam.getCloudPlanId()),
                icam, new EncryptionKey(currentDevice.getProductId()));
        int visibility = supplier.provide();
        vHeatmap.setVisibility(visibility);
        vHeatmap.findViewById(R.id.avatar_heatmapButton).setOnClickListener(new HeatMapClickListener(this, icam));

        if (isIbabiDevice(icam.getProductId())) {
            mlayoutMusic.setVisibility(View.VISIBLE);
            mlayoutBar.setBackgroundColor(Color.parseColor("#F08D5F"));
            vHeatmap.setVisibility(View.GONE);
        }
        else{
            mlayoutMusic.setVisibility(View.GONE);
            mlayoutBar.setBackgroundColor(Color.BLACK);
            // setBackgroundColor has just installed a new color drawable. Alpha 127 of 255 makes
            // it roughly half transparent.
            mlayoutBar.getBackground().setAlpha(127);
            vHeatmap.setVisibility(View.VISIBLE);
        }

        // Viewers get the viewer variant of every icon. Owners get the normal set, and the
        // first-click flags choose the account and setup icons in both cases.
        boolean isViewer = icam.isViewer();
        loadCloudState();
        if (isViewer) {

            if (isIbabiDevice(icam.getProductId())) {
                mImgBtnSummary.setImageResource(R.drawable.ibabi_btn_viewer_drawable);
            }
            else{
                mImgBtnSummary.setImageResource(R.drawable.summary_btn_viewer_drawable);
            }
            mPrivacyBtn.setImageResource(R.drawable.private_btn_viewer_drawable);
            mAlertBtn.setImageResource(R.drawable.alert_btn_viewer_drawable);
            mCloudBtn.setImageResource(R.drawable.cloud_btn_viewer_drawable);
            if (accountFirstClicked){
                mAccountBtn.setImageResource(R.drawable.noonlight_account_icon);
            }
            if (!accountFirstClicked){
                mAccountBtn.setImageResource(R.drawable.account_btn__viewer_drawable);
            }
            if (settingFirstClicked){
                mSetupBtn.setImageResource(R.drawable.noonlight_setting_icon);
            }
            if (!settingFirstClicked){
                mSetupBtn.setImageResource(R.drawable.setup_btn_viewer_drawable);
            }
            mScheduleBtn.setImageResource(R.drawable.schedule_btn_viewer_drawable);
            mSnapshotBtn.setImageResource(R.drawable.snapshot_btn_viewer_drawable);
        } else {
            if (isIbabiDevice(icam.getProductId())) {
                mImgBtnSummary.setImageResource(R.drawable.ibabi_btn_drawable);
            }
            else{
                mImgBtnSummary.setImageResource(R.drawable.summary_btn_drawable);
            }
            mPrivacyBtn.setImageResource(R.drawable.private_btn_drawable);
            mAlertBtn.setImageResource(R.drawable.alert_btn_drawable);
            if (accountFirstClicked){
                mAccountBtn.setImageResource(R.drawable.noonlight_account_btn_drawable);
            }
            if (!accountFirstClicked){
                mAccountBtn.setImageResource(R.drawable.account_btn_drawable);
            }
            if (settingFirstClicked){
                mSetupBtn.setImageResource(R.drawable.noonlight_setting_icon);
            }
            if (!settingFirstClicked){
                mSetupBtn.setImageResource(R.drawable.setup_btn_drawable);
            }
            mScheduleBtn.setImageResource(R.drawable.schedule_btn_drawable);
            mSnapshotBtn.setImageResource(R.drawable.snapshot_btn_drawable);
            // Set after the first-click choice, so a setting warning or a firmware update replaces
            // whichever setup icon was chosen above.
            if (icam.hasSettingWarning() || icam.hasFirmwareUpdate()) {
                mSetupBtn.setImageResource(R.drawable.private_warning_btn_drawable);
            }
        }
        // Reset to the privacy label on every redraw, so the alarming label does not stay after
        // the camera leaves the ALARMING state.
        mPrivateTxt.setText(getResources().getText(R.string.home_bar_privacy_mode));
        if (icam.getStatus() == ConnectionState.PRIVACY.code) {
            mPrivacyBtn.setImageResource(R.drawable.private_on_btn_drawable);
        } else if (icam.getStatus() == ConnectionState.ALARMING.code) {
            mPrivateTxt.setText(getResources().getString(R.string.home_bar_alarming_mode));
            mPrivacyBtn.setImageResource(R.drawable.alarming_btn_drawable);
            // Scrolls the bar to the same 25 dp edge applied in initViews and keeps the current
            // vertical scroll.
            mHscrollView.smoothScrollTo(BitmapLoader.dpToPx(appContext, 25), mHscrollView.getScrollY());
        }

        // The summary group itself is always shown. The resolved visibility applies to the
        // containers of the privacy and schedule buttons, not to the buttons themselves.
        SummaryVisibilityResolver iconResolver = new SummaryVisibilityResolver(icam);
        int summaryBtnVisibility = iconResolver.resolve().provide();
        mlayoutSummaryGP.setVisibility(View.VISIBLE);
        // getParent is cast to View; this assumes both buttons sit inside a view container.
        View vgPrivacy = (View)mPrivacyBtn.getParent();
        vgPrivacy.setVisibility(summaryBtnVisibility);
        View vgSchedule = (View)mScheduleBtn.getParent();
        vgSchedule.setVisibility(summaryBtnVisibility);
    }

    /**
     * The counter is 1-based, so page index 0 of 3 reads "1 / 3". It is shown only in landscape
     * and only with more than one camera.
     */
    private void updatePagerText() {
        mPagerTxt.setText(getCurrentPage() + 1 + " / " + deviceIds.size());
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && deviceIds.size() > 1) {
            mPagerTxt.setVisibility(View.VISIBLE);
        } else {
            mPagerTxt.setVisibility(View.INVISIBLE);
        }
        // With no cameras left, this starts MainActivity in a new, cleared task, which replaces
        // this screen.
        if (CameraRegistry.getInstance().getCameraCount() <= 0) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Looks the camera up by page id without a null check. refreshDeviceUi, its only caller here,
     * returns before this when the camera is missing.
     */
    private void loadCloudState() {
        CloudPlan cloudPlan = CloudPlan.fromId(CameraRegistry.getInstance().getCamera(getCurrentDeviceId()).getCloudPlanId());
        setCloudIcon(cloudPlan);
    }

    /**
     * Returns "" when the page index is outside deviceIds, for example when the list is empty.
     */
    final String getCurrentDeviceId() {
        int iCurPos = getCurrentPage();
        if (iCurPos >= 0 && iCurPos < deviceIds.size()) {
            return deviceIds.get(getCurrentPage());
        }
        return "";
    }

    final int getCurrentPage() {
        return mViewPager.getCurrentItem();
    }

    /**
     * Clamps a stored index that has gone past the end and writes the clamped value back. For
     * example, a saved 4 with 3 cameras becomes 2. With 0 cameras the result is -1, and nothing
     * clamps it upward.
     */
    private int getLastPosition() {
        int lastPosition = CameraRegistry.getInstance().getLastPosition();
        // Camera count minus one is the highest valid page index.
        if (lastPosition > CameraRegistry.getInstance().getCameraCount() - 1) {
            Log.w(TAG, "Invalid last position of camera");
            lastPosition = CameraRegistry.getInstance().getCameraCount() - 1;
            CameraRegistry.getInstance().setLastPosition(lastPosition);
        }
        Log.i(TAG, "Get last position of camera: " + lastPosition);
        return lastPosition;
    }

    /**
     * The public void (View) signature is the one android:onClick requires. With no cameras, the
     * user is sent back to MainActivity before any handler runs.
     */
    public void itemControlClicked(View view) {
        if (CameraRegistry.getInstance().getCameraCount() <= 0) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return;
        }
        // Makes the visible page's camera the registry's current camera, which every handler below
        // reads through getCurrentCamera.
        CameraRegistry.getInstance().setCurrentIndex(getCurrentPage());
        Logger.debug(
                "Clicks R.id." + getResources().getResourceEntryName(view.getId()));
        switch (view.getId()) {
            case R.id.schedule_btn: {
                openSchedule();
                break;
            }
            case R.id.multi_play_btn: {
                openMultiLive();
                break;
            }
            case R.id.snapshot_btn: {
                takeSnapshot();
                break;
            }
            case R.id.alert_btn: {
                openAlerts();
                break;
            }
            case R.id.drive_btn: {
                openCloud();
                break;
            }
            case R.id.music_btn: {
                openMusicPlayer();
                break;
            }
            case R.id.account_btn: {
                // Storing false marks the button as clicked, so the next onResume loads false and
                // refreshDeviceUi shows the normal icon. commit writes synchronously, before the
                // new screen opens.
                SharedPreferences sp = getSharedPreferences("NLPrefs", android.content.Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("account1stClicked1", false).commit();
                openAccountSettings();
                break;
            }
            case R.id.setup_btn: {
                SharedPreferences sp = getSharedPreferences("NLPrefs", android.content.Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("setting1stClicked1", false).commit();
                openSettings();
                break;
            }
            case R.id.avatar_btn: {
                chooseAvatar();
                break;
            }
            // The same button means two things. While the camera is alarming it starts an alarm
            // session; otherwise it toggles privacy.
            case R.id.private_btn: {
                if (CameraRegistry.getInstance().getCurrentCamera().getStatus() == ConnectionState.ALARMING.code) {
                    startAlarmSession();
                } else {
                    onPrivacyClicked();
                }
                break;
            }
            case R.id.devicegroup_btn: {
                openDeviceGroup();
                break;
            }
            case R.id.manual_btn: {
                openManual();
                break;
            }
            default:
                break;
        }
    }

    /**
     * fileChooser decides whether the result belongs to it. Only the first chosen file is used; it
     * must exist and be an image before it becomes the background.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A false result means the request was not from the file chooser, and nothing else is
        // handled here.
        if (fileChooser.handleResult(requestCode, resultCode, data)) {
            File[] files = fileChooser.getChosenFiles();
            if (files.length > 0) {
                Logger.debug("User chooses local file: " + files[0].toString());
                if (files[0].exists()) {
                    if (!ThumbnailFile.isImageFile(files[0])) {
                        Log.w(TAG, "Not a valid image file");
                        BitmapLoader.showMessageText(activity, this.getString(R.string.error_setting_decode_image_failed), false);
                        return;
                    }
                    setCustomBackground(files[0]);
                } else {
                    Log.w(TAG, "File not exist: " + files[0].toString());
                    BitmapLoader.showMessageText(activity, "File not exist", false);
                }
            }
        }
    }

    /**
     * Stores the new orientation for showPagerText and updatePagerText. Landscape shows the
     * counter and schedules it to fade after 5000 ms.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mPagerTxt.setVisibility(View.VISIBLE);
            scheduleHidePagerText();
        } else {
            mPagerTxt.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * setContentView must come before ButterKnife.inject, and appContext and activity must be set
     * before initViews, which uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        this.permissionChecker = new PermissionChecker(this, new String[] { "android.permission.CALL_PHONE","android.permission.RECORD_AUDIO", "android.permission.DISABLE_KEYGUARD", "android.permission.WAKE_LOCK","android.permission.MODIFY_AUDIO_SETTINGS" });
        // Permissions are requested without waiting for the result; the rest of onCreate continues
        // immediately.
        if (!this.permissionChecker.hasPermissions()) {
            this.permissionChecker.requestPermissions();
        }
        // Fills every @InjectView field through MainMenuActivity$$ViewInjector. A missing id
        // throws here.
        ButterKnife.inject(this);
        EventBus.getInstance().register(this);
        this.handler = new Handler();
        this.appContext = getApplicationContext();
        this.activity = this;
        orientation = getResources().getConfiguration().orientation;
        fileChooser = new FileChooser(activity);
        isTablet = BitmapLoader.isTablet(appContext);

        // The summary listener is attached after initViews, using the instance created by the
        // initializer block.
        initViews();
        // imgSummaryBtn click event
        mImgBtnSummary.setOnClickListener(summaryClickListener);
        mTxtSummary.setText(R.string.home_bar_daily_web);
    }

    /**
     * Unregisters from the bus that onCreate registered with and drops the stored grant records.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
        grantStore.clear();
    }

    /**
     * Mirrors onResume in reverse: the badge receiver, the scheduled status service, the pending
     * reload and the refresh timer are all removed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(badgeReceiver);
        // Saves the visible page so that onResume can restore it through getLastPosition.
        saveLastPosition(getCurrentPage());
        ServiceScheduler.cancel(appContext, GetDeviceStatusService.class, GetDeviceStatusService.SCHEDULE_ID);
        handler.removeCallbacks(reloadRunnable);
        DeviceStatusManager.release();
        stopRefreshTimer();
    }

    /**
     * Redraws status icons for the pages around the current one. A failed result or no network
     * shows the offline banner and skips all redraws.
     */
    @Subscribe
    public void onReceiveUpdateAllDevStatusEvent(DeviceStatusManager.AllDevStatusEvent event) {
        boolean isConnected = NetworkUtil.isConnected(this.appContext);
        if (this.isFinishing()) {
            return;
        }
        // A resultCode of -1 marks a failed status update.
        if (event.resultCode == -1 || !isConnected) {
            mLayoutNotConnNetwork.setVisibility(View.VISIBLE);
            return;
        }
        mLayoutNotConnNetwork.setVisibility(View.GONE);
        // The window of current ± 2 matches the pager's offscreen limit, so it covers only pages
        // that can exist. For example, page 1 of 5 clamps start from -1 to 0 and gives end 3. With
        // an empty list end becomes -1 and the loop does not run.
        int start = getCurrentPage() - 2;
        if (start <= 0) {
            start = 0;
        }
        int end = getCurrentPage() + 2;
        if (end >= deviceIds.size()) {
            end = deviceIds.size() - 1;
        }
        for (int i = start; i <= end; i++) {
            String deviceId = deviceIds.get(i);
            // The tag "dev_tag_" + id is set on each page's status icon in bindDeviceStatus. A
            // null result means that page is not built.
            ImageView icon = (ImageView) mViewPager.findViewWithTag("dev_tag_" + deviceId);
            if (icon != null) {
                Camera icam = CameraRegistry.getInstance().getCamera(deviceId);
                int status = icam.getStatus();
                DeviceStatusIcon devStatusIcon = new DeviceStatusIcon(status);
                int resid = devStatusIcon.provide();
                icon.setImageResource(resid);
            }
        }
        // Runs even when no icons were updated, so the bar follows the fresh status for the
        // current page.
        refreshDeviceUi();
    }

    /**
     * Only resultCode 0 acts: the bar is redrawn, all pages are rebuilt, and the grant record is
     * stamped with the current time.
     */
    @Subscribe
    public void onReceiveUpdateDeviceServiceGrantEvent(DeviceStatusManager.ServiceGrantEvent event) {
        Logger.debug("result code = %d", event.resultCode);
        if (this.isFinishing()) {
            return;
        }
        switch (event.resultCode) {
            case 0:
                refreshDeviceUi();
                avatarAdapter.notifyDataSetChanged();
                // The stamp written here is what checkMultiGrant compares with now. Until a
                // successful event arrives, each onResume asks for the grant again.
                GrantRecord grantRecord = grantStore.get("multi-grant");
                grantRecord.update(new CurrentTimeProvider());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        Logger.debug("savedInstanceState: " + savedInstanceState.toString());
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * The flags are read before refreshDeviceUi, which needs them. After that come the badge and
     * counter, the saved page, and finally the periodic polling: the scheduled service, the
     * delayed reload and the refresh timer.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Keys missing from "NLPrefs" read as true, meaning the button has not been clicked yet.
        SharedPreferences prefs = getSharedPreferences("NLPrefs", android.content.Context.MODE_PRIVATE);
        accountFirstClicked = prefs.getBoolean("account1stClicked1",true);
        settingFirstClicked = prefs.getBoolean("setting1stClicked1",true);
        registerBadgeReceiver();
        liveViewOpening = false;
        updateAlertBadge();
        updatePagerText();
        refreshDeviceUi();
        updateArrows();
        updateBadgeNum(false);
        scheduleHidePagerText();
        // Restores the page saved in onPause. The redraws above ran for whichever page the pager
        // showed before this call.
        mViewPager.setCurrentItem(getLastPosition());
        if (Build.VERSION.SDK_INT >= 21) {
            this.getWindow().setStatusBarColor(this.getResources().getColor(android.R.color.black));
        }
        checkMultiGrant();
        StatusSync.Companion.syncSubscriptionStatus(appContext);
        LocationFetcher.Companion.fetchLocation(appContext);
        AmidStatusLoader.Companion.fetchAmidList(appContext);
        DeviceStatusManager.getInstance(this.getApplication()).updateAllStatus(this.appContext);
        // reloadRunnable fires once, refreshIntervalMs (600000 ms) from now; onPause removes it if
        // it is still pending.
        ServiceScheduler.schedule(this.appContext, 1, GetDeviceStatusService.class, GetDeviceStatusService.SCHEDULE_ID);
        handler.postDelayed(reloadRunnable, refreshIntervalMs);
        checkDeviceStatus(getCurrentDeviceId());
        startRefreshTimer();
    }

    /**
     * Fills deviceIds before onResume, which reads it through getCurrentDeviceId and updateArrows.
     */
    @Override
    protected void onStart() {
        super.onStart();
        reloadDevices();
    }

    /**
     * Posts the owner cameras' ids and uuids to the gettid endpoint for the given device.
     * SendPostCallback receives the device id and whether consent is required.
     */
    void sendAdminRequest(final String amid){
        consentChecker = new ConsentChecker(new CameraPrefsProvider(MainMenuActivity.this, amid));
        final boolean gdprNeeded;
        gdprNeeded = consentChecker.isConsentRequired();
        final String sendurl = HumanFlowConfig.apiUrl + "/hf/gettid.php?amid=" + amid;
        List<Camera> adminICams = new ArrayList<Camera>(CameraRegistry.getInstance().getCamerasByViewer(false));
        JSONObject reqJson = new JSONObject();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        String dateStr = df.format(new Date());
        String plainText = dateStr + amid;
        StringBuilder adminnames = new StringBuilder();
        StringBuilder adminuuids = new StringBuilder();
        // Joins the values with "/" and no trailing separator; ids A and B give "A/B". With no
        // owner cameras, both builders stay empty and adminCnt is 0.
        for (int i = 0; i < adminICams.size(); i++) {
            if (i == (adminICams.size() - 1)) {
                adminnames.append(adminICams.get(i).getId());
                adminuuids.append(adminICams.get(i).getUuid());

            } else {
                adminnames.append(adminICams.get(i).getId() + "/");
                adminuuids.append(adminICams.get(i).getUuid() + "/");
            }
        }
        // The key is md5Hex of today's date, as yyyyMMdd in the default time zone, followed by
        // amid. openDailySummary derives the same key.
        try {
            reqJson.put("adminCnt", adminICams.size());
            reqJson.put("adminNames", adminnames);
            reqJson.put("adminUuids", adminuuids);
            reqJson.put("key", DeviceUtils.md5Hex(plainText));
            reqJson.put("pid", CameraRegistry.getInstance().getPushRegistrationId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("reqJson", "reqJson" + reqJson);
        // The post goes out even if a put above failed; the JSONException is only printed.
        NetworkUtil.sendPost(false, activity, sendurl, reqJson, new SendPostCallback(this, amid, gdprNeeded));
    }
    /**
     * Shows the arm/disarm button only for a device whose country entry is "US" and that has a
     * subscription status. Status "none" shows the trial text. An expired or not-activated status
     * shows the activate text. Any other status defers to the guard-type map.
     */
    private void updateNoonlightButton(String DeviceId){
        // A camera whose subscription status has not come back yet shows no button.
        if (NoonlightConfig.Companion.getAmidCountries().get(DeviceId) != null && NoonlightConfig.Companion.getAmidCountries().get(DeviceId).equals("US") && NoonlightConfig.Companion.getStatusMap().get(DeviceId) != null) {
            if (NoonlightConfig.Companion.getStatusMap().get(DeviceId).equals("none")) {
                noonlightArmButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.noonlight_disarmed_icon), null, null, null);
                noonlightArmButton.setText(" " + getString(R.string.nl_protection_off) + "\n " + getString(R.string.nl_try30));
                noonlightArmButton.setVisibility(View.VISIBLE);
            }else if (NoonlightConfig.Companion.getStatusMap().get(DeviceId).equals("free-trial-expired") || NoonlightConfig.Companion.getStatusMap().get(DeviceId).equals("subscription-expired") || NoonlightConfig.Companion.getStatusMap().get(DeviceId).equals("not-activated")) {
                noonlightArmButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.noonlight_disarmed_icon), null, null, null);
                noonlightArmButton.setText(" " + getString(R.string.nl_protection_off) + "\n " + getString(R.string.nl_tap_activate));
                noonlightArmButton.setVisibility(View.VISIBLE);

            }else {
                // The offline check comes before the guard value, so an offline camera with any
                // guard type shows the offline text. This line expects the registry to return a
                // camera for the id.
                if (NoonlightConfig.Companion.getGuardTypes().containsKey(DeviceId) && !(CameraRegistry.getInstance().getCamera(DeviceId).isOnline())) {
                    noonlightArmButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.noonlight_disarmed_icon), null, null, null);
                    noonlightArmButton.setText(" " + getString(R.string.nl_arm_action_offline));
                    noonlightArmButton.setVisibility(View.VISIBLE);
                }else if ((NoonlightConfig.Companion.getGuardTypes().containsKey(DeviceId) && NoonlightConfig.Companion.getGuardTypes().get(DeviceId).equals(0))) {
                    noonlightArmButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.noonlight_disarmed_icon), null, null, null);
                    noonlightArmButton.setText(" " + getString(R.string.nl_disarm_status) + "\n " + getString(R.string.nl_arm_action_tap));
                    noonlightArmButton.setVisibility(View.VISIBLE);
                } else if ((NoonlightConfig.Companion.getGuardTypes().containsKey(DeviceId) && NoonlightConfig.Companion.getGuardTypes().get(DeviceId).equals(1))) {
                    noonlightArmButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.noonlight_armed_icon), null, null, null);
                    noonlightArmButton.setText(" " + getString(R.string.nl_arm_status) + "\n " + getString(R.string.nl_disarm_action_tap));
                    noonlightArmButton.setVisibility(View.VISIBLE);
                }else {
                    noonlightArmButton.setVisibility(View.GONE);
                }

            }
        } else {
            noonlightArmButton.setVisibility(View.GONE);
        }
    }
    private void saveLastPosition(int iLastPosition) {
        Log.i(TAG, "Set last position of camera: " + iLastPosition);
        CameraRegistry.getInstance().setLastPosition(iLastPosition);
    }

    /**
     * Uses the registry's current camera for the model and background type, and the position only
     * to find the page view.
     */
    final void updateDeviceBackground(int position) {
        Camera camera = CameraRegistry.getInstance().getCurrentCamera();
        Animation animation = AnimationUtils.loadAnimation(appContext, android.R.anim.fade_in);
        String modelId = camera.getModelId();
        // Pages carry their Integer position as a tag, set in bindAvatarView. A page outside the
        // offscreen window is not built, and the method returns.
        View itemView = mViewPager.findViewWithTag(position);
        if (itemView == null) {
            return;
        }
        ImageView imgDev = (ImageView) itemView.findViewById(R.id.imgDev);
        ImageView imgBlur = (ImageView) itemView.findViewById(R.id.imgBlur);
        imgBlur.setAnimation(animation);
        imgBlur.setImageResource(R.drawable.bg_home_page);

        if (camera.getBackgroundType() == BackgroundType.DEFAULT.value) {
            imgDev.setImageResource(ProductImageResolver.getModelImage(camera, modelId));
            imgDev.setVisibility(View.VISIBLE);
        } else {
            imgDev.setVisibility(View.INVISIBLE);
        }
    }



    /**
     * Runs the background update on the UI thread, so callers may be on timer or session threads.
     */
    final void postBackgroundUpdate(int iCurPos) {
        runOnUiThread(new BackgroundUpdateRunnable(this, iCurPos));
    }

    /**
     * Deletes the stored custom background file of the current camera if one exists; the stored
     * background type is not changed here.
     */
    final void resetBackground() {
        Log.d(TAG, "Reset to default background");
        File imageFile = ThumbnailFile.getBackgroundFile(appContext, CameraRegistry.getInstance().getCurrentCamera().getId());
        if (imageFile.exists()) {
            imageFile.delete();
        }
    }

    /**
     * The null check runs on the caller's thread, and the dismissal is posted to the UI thread.
     */
    final void hideProgressDialog() {
        if (progressDialog == null) {
            Logger.error("ProgressDialog not exist");
            return;
        }
        this.runOnUiThread(new ProgressDismissRunnable(this));
    }

    private Runnable reloadRunnable = new ReloadRunnable(this);
    /**
     * Asks DeviceStatusManager for a service grant when the stored stamp is at least 600 time
     * units old, 10 × 60 in CurrentTimeProvider's units.
     */
    final void checkMultiGrant() {
        GrantRecord grantRecord = grantStore.get("multi-grant");
        long now = new CurrentTimeProvider().now();
        // For example, a stamp of 1000 and now at 1700 give 700, which is ≥ 600, so a grant is
        // requested.
        long since = now - grantRecord.value();
        long ms = 10 * 60L;
        boolean expired = (since >= ms);
        if (expired) {
            DeviceStatusManager.getInstance(getApplication()).requestServiceGrant(appContext);
        }
    }

    /**
     * Runs on every page change. It saves the page right away, so the registry's last position
     * follows the user even before onPause.
     */
    public void refreshCurrentDevice() {
        refreshDeviceUi();
        updateAlertBadge();
        updateBadgeNum(false);
        saveLastPosition(getCurrentPage());
        checkDeviceStatus(getCurrentDeviceId());
        showFirmwareNotice(getCurrentDeviceId());
    }

    /**
     * Shows the unread count for the page's camera. A negative stored count is reset to 0 and
     * saved. Viewers and a count of 0 hide the badge.
     */
    private void updateBadgeNum(boolean updateService) {
        Camera icam = CameraRegistry.getInstance().getCamera(getCurrentDeviceId());
        if (icam == null) {
            Logger.error("icam is null");
            return;
        }
        int badgeNum = AlertStore.getInstance(this.appContext).getBadgeNum(icam);
        boolean isViewer = icam.isViewer();
        // Writing 0 back keeps later reads from warning again.
        if (badgeNum < 0) {
            Logger.warn("badgeNum is negative");
            AlertStore.getInstance(this.appContext).setBadgeNum(icam, 0);
            badgeNum = 0;
        }
        if (isViewer || badgeNum == 0) {
            mTxtBadgeNum.setVisibility(View.GONE);
        } else {
            mTxtBadgeNum.setVisibility(View.VISIBLE);
            // Counts above 99 are capped in the text: 150 shows "99+" and 42 shows "42".
            String txt = (badgeNum > 99 ? "99+" : String.valueOf(badgeNum));
            mTxtBadgeNum.setText(txt);
        }
        if (updateService) {
            PushMsgIntentService.syncBadge(appContext, false);
        }
    }

    private void setCloudIcon(CloudPlan plan) {
        PlanIconSupplier iconSupplier = new PlanIconSupplier(plan);
        int iconResId = iconSupplier.provide();
        mCloudBtn.setImageResource(iconResId);
    }

    /**
     * Copies the picked image into the per-device background file, scales it, rotates it by the
     * orientation read from that file, saves it at quality 100 and marks the current camera's
     * background as ALBUM. If decoding fails it returns before the type is set.
     */
    private void setCustomBackground(File sourceFile) {
        // The file is named from the device at the saved last position (getLastPosition), not from
        // the visible page index.
        File imageFile = ThumbnailFile.getBackgroundFile(appContext, deviceIds.get(getLastPosition()));
        imageFile.delete();
        try {
            FileUtils.copyFile(sourceFile, imageFile);
            // The orientation is read from the copied file, and the bitmap decoded with
            // decodeScaled at 720 is rotated by it. A null bitmap means decoding failed.
            Bitmap bmp = ImageUtils.rotate(ImageUtils.readOrientation(imageFile.getAbsolutePath()), ImageUtils.decodeScaled(imageFile, 720));
            if (bmp == null) {
                Log.w(TAG, "Can't decode image file");
                BitmapLoader.showMessageText(activity, this.getString(R.string.error_setting_decode_image_failed), false);
                return;
            }
            ImageUtils.saveBitmap(bmp, imageFile, 100);
            CameraRegistry.getInstance().getCurrentCamera().setBackgroundType(BackgroundType.ALBUM.value);
        } catch (IOException e) {
            e.printStackTrace();
            BitmapLoader.showMessageText(activity, this.getString(R.string.error_setting_save_image_failed), false);
        }
    }

    /**
     * The camera is looked up by the current page id, and deviceId only names the session. A
     * session starts only when the info state is 0. It is a local session and does not replace
     * sessionTask.
     */
    private void checkDeviceStatus(String deviceId) {
        Camera icam = CameraRegistry.getInstance().getCamera(getCurrentDeviceId());
        if (icam != null && icam.getInfoState() == 0) {
            CameraConnector deviceSession = new CameraConnector(this, deviceId);
            deviceSession.addListener(new DeviceSessionCallback(this, icam));
            deviceSession.start();
        }
    }

    /**
     * Uses the deviceCount snapshot for the counter. Position 0 is checked first, so with one
     * camera page 0 shows the right arrow.
     */
    @Override
    public void onPageSelected(int position) {
        mPagerTxt.setText(position + 1 + " / " + deviceCount);
        refreshCurrentDevice();
        if (position == 0) {
            mImgLeftArrow.setVisibility(View.INVISIBLE);
            mImgRightArrow.setVisibility(View.VISIBLE);
        } else if (position == deviceCount - 1) {
            mImgLeftArrow.setVisibility(View.VISIBLE);
            mImgRightArrow.setVisibility(View.INVISIBLE);
        } else {
            mImgLeftArrow.setVisibility(View.VISIBLE);
            mImgRightArrow.setVisibility(View.VISIBLE);
        }
    }

    private void openHumanFlowPage(final String amid, final int bound_timezone_hour, final int display_timezone_hour){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
            String plainText = sdf.format(new Date()) + amid;
            final String md5 = DeviceUtils.md5Hex(plainText);
            final String humansurl = HumanFlowConfig.apiUrl + "/hf/hfen.php?amid=%s&t=%d&z=%d&key=%s";
            final String url = String.format(Locale.ENGLISH, humansurl, amid, bound_timezone_hour, display_timezone_hour, md5);

            Uri uri = Uri.parse(url).buildUpon()
                    .appendQueryParameter("pid", CameraRegistry.getInstance().getPushRegistrationId())
                    .build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
        }
    }

    /**
     * Opens the daily summary page in a browser. gdprNeeded becomes "1" or "0", and the key is
     * md5Hex of today's yyyyMMdd date plus amid. If no app can handle the view intent, the screen
     * stays as it is.
     */
    final void openDailySummary(final String amid, final int bound_timezone_hour, final int display_timezone_hour, final String tid, boolean gdprNeeded){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
            String plainText = sdf.format(new Date()) + amid;
            final String md5 = DeviceUtils.md5Hex(plainText);
            final String dailyurl = HumanFlowConfig.apiUrl + "/hf/dailysummary.php?tid=%s&amid=%s&gdpr=%s&t=%d&z=%d&key=%s";
            final String iBabiURL = "https://app.vendor.example/dailysum/?amid=%s&accessKey=%s&z=%d";
            // The format arguments must follow the template's order: tid, amid, gdpr, t, z, key.
            final String gdprStr = gdprNeeded ? "1" : "0";
            String tempurl = String.format(Locale.ENGLISH, dailyurl, tid, amid, gdprStr, bound_timezone_hour, display_timezone_hour, md5);

            final Camera currentICam = CameraRegistry.getInstance().getCamera(amid);

            if (isIbabiDevice(currentICam.getProductId())) {
                tempurl = String.format(Locale.ENGLISH, iBabiURL, amid, md5,display_timezone_hour);
            }
            final String url = tempurl;
            // The push registration id is added through Uri.Builder, which encodes it. The
            // formatted values above are not encoded.
            Uri uri = Uri.parse(url).buildUpon()
                    .appendQueryParameter("pid", CameraRegistry.getInstance().getPushRegistrationId())
                    .build();
            Log.d("HumanFlowChat_Soteria", "myURL" + url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
        }
    }
    /**
     * Builds one avatar page per entry in deviceIds. Since getItemPosition always returns
     * POSITION_NONE, every notifyDataSetChanged destroys and rebuilds all live pages.
     */
    class AvatarPagerAdapter extends PagerAdapter {

        final MainMenuActivity menu = MainMenuActivity.this;

        private AvatarPagerAdapter() {}

        /**
         * Returns 0 before onStart fills deviceIds, so the pager shows no pages until then.
         */
        @Override
        public int getCount() {
            return deviceIds != null ? deviceIds.size() : 0;
        }

        /**
         * Inflates without attaching. bindAvatarView adds the view to the container itself and
         * returns it as the page key that isViewFromObject compares.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            View view = inflater.inflate(R.layout.layout_avatar, container, false);
            return bindAvatarView(container, view, position);
        }

        /**
         * Tags the icon with "dev_tag_" + id so the status event handler can find it later.
         * Without a network the offline icon is shown whatever the stored status is.
         */
        private void bindDeviceStatus(ImageView imgDevStatus, int position) {
            String deviceId = deviceIds.get(position);
            Camera icam = CameraRegistry.getInstance().getCamera(deviceId);
            int status = icam.getStatus();
            boolean isConnected = NetworkUtil.isConnected(appContext);
            String tagKey = "dev_tag_" + deviceId;
            imgDevStatus.setTag(tagKey);

            // Phone connectivity is checked here, not the camera's own state.
            if (!isConnected) {
                imgDevStatus.setImageResource(R.drawable.dev_status_offline);
            } else {
                DeviceStatusIcon devStatusIcon = new DeviceStatusIcon(status);
                int resid = devStatusIcon.provide();
                imgDevStatus.setImageResource(resid);
            }
        }

        /**
         * An empty display name falls back to the device id.
         */
        private void bindDeviceName(TextView txtDevName, int position) {
            String deviceId = deviceIds.get(position);
            Camera icam = CameraRegistry.getInstance().getCamera(deviceId);
            String name = icam.getDisplayName();
            if (name.equals("")) name = deviceId;
            txtDevName.setText(name);
        }

        /**
         * Removes the view that bindAvatarView added to the container.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        /**
         * POSITION_NONE marks every page as changed, so notifyDataSetChanged rebuilds them all.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Wires one page: name, status icon, play button, arm button and background. The position
         * tag set here is what updateDeviceBackground searches for.
         */
        private View bindAvatarView(ViewGroup container, View view, int position) {
            TextView txtDevName = (TextView) view.findViewById(R.id.nameView);
            ImageView imgDev = (ImageView) view.findViewById(R.id.imgDev);
            ImageView imgBlur = (ImageView) view.findViewById(R.id.imgBlur);
            View darkView = view.findViewById(R.id.darkView);
            WebView landingPageWebView = (WebView) view.findViewById(R.id.landingPageWebView);
            landingPageWebView.setBackgroundColor(Color.TRANSPARENT);
            // This must be assigned before updateNoonlightButton, which sets up the button through
            // this field.
            noonlightArmButton = (Button) view.findViewById(R.id.noonlight_arm_disarm_button);
            landingPageWebView.setVisibility(View.GONE);
            // Autoboxed to Integer, so findViewWithTag(position) matches by equals.
            view.setTag(position);
            bindDeviceName(txtDevName, position);
            ImageView imgDevStatus = (ImageView) view.findViewById(R.id.imgDevStaus);
            bindDeviceStatus(imgDevStatus, position);
            ImageView playView = (ImageView) view.findViewById(R.id.playBtn);
            playView.setOnClickListener(new PlayButtonClickListener(this, position, playView));
            updateNoonlightButton(deviceIds.get(position));
            noonlightArmButton.setOnClickListener(new DeviceItemClickListener(this, position));

            applyDeviceBackground(imgDev, imgBlur, darkView, position);
            container.addView(view);
            return view;
        }

    }

    /**
     * Redraws the badge only when the broadcast's device id equals the current page's camera id. A
     * missing extra reads as "".
     */
    class BadgeNumReceiver extends BroadcastReceiver {
        BadgeNumReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            String amid = extras.getString("eu.evrolor.cerebro.alert.badgenum.notify-devID", "");
            // Looks up the current page's camera with no null check; it expects a camera for that
            // page.
            if (amid.equals(CameraRegistry.getInstance().getCamera(getCurrentDeviceId()).getId())) {
                updateBadgeNum(false);
            }
        }
    }

    /**
     * Every page gets main_bg as its backdrop, and the device image is hidden.
     */
    private void applyDeviceBackground(ImageView imgDev, ImageView imgBlur, View darkView, int position) {
        Camera camera = CameraRegistry.getInstance().getCameraAt(position);
        String modelId = camera.getModelId();
        BackgroundType background = BackgroundType.fromId(camera.getBackgroundType());
        imgBlur.setImageResource(R.drawable.main_bg);
        imgDev.setVisibility(View.GONE);
    }

    /**
     * Shows a non-cancelable upgrade prompt when the page's camera has a firmware update whose
     * notice has not been shown. FirmwareLaterListener and FirmwareUpgradeListener decide what
     * follows.
     */
    private void showFirmwareNotice(String deviceId) {
        Camera icam = CameraRegistry.getInstance().getCamera(getCurrentDeviceId());
        if (icam == null) {
            return;
        }
        if (icam.hasFirmwareUpdate() && !icam.isFirmwareNoticeShown()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.firmup_notice_title).setMessage(getString(R.string.firmup_notice_msg, icam.getFirmwareVersion())).setNegativeButton(R.string.firmup_later, new FirmwareLaterListener(this, icam)).setPositiveButton(R.string.firmup_upgrade, new FirmwareUpgradeListener(this)).setCancelable(false).show();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    /**
     * Idle schedules the counter to fade 5000 ms later, and dragging fades it in (landscape only).
     * Settling only records the state.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                pageScrollState = ViewPager.SCROLL_STATE_IDLE;
                scheduleHidePagerText();
                return;
            case ViewPager.SCROLL_STATE_DRAGGING:
                pageScrollState = ViewPager.SCROLL_STATE_DRAGGING;
                showPagerText();
                return;
            case ViewPager.SCROLL_STATE_SETTLING:
                pageScrollState = ViewPager.SCROLL_STATE_SETTLING;
                return;
        }
    }

    /**
     * Plays a pulse animation of the given length on the view. The callback is wrapped in
     * AnimationEndListener.
     */
    public static void playAnimation(View view, int duration, Runnable callback) {
        YoYo.with(new PulseAnimator()).duration(duration).withListener(new AnimationEndListener(callback)).playOn(view);
    }

    private boolean isIbabiDevice (int productId){
        return false;
    }
}
