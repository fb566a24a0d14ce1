/*
 * Runs the settings screen for the registry's current camera and serves as the DeviceState its
 * fragments read. onCreate seeds the settings from the stored config and the state from the
 * camera's status, registers the fragment lifecycle hooks, builds the two-tab pager, then wires
 * and starts the CameraConnector. Request events from fragments reach onRequest, go to the camera
 * over that connector, and return as reply events on the bus. Connector results update the state,
 * cloud type and cached cloud replies; an error or an offline finish disables the controls of
 * present and later setting fragments.
 */
package eu.evrolor.cerebro.setting;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.evrolor.icam.util.CameraRegistry;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.otto.Subscribe;

import app.cgi.CgiCommandSender;
import app.cgi.CgiSender;
import app.cgi.command.Cgi;
import app.event.bus.EventBus;
import common.camera.core.state.ConnectionState;
import eu.evrolor.cerebro.base.BaseActivity;
import eu.evrolor.cerebro.setting.config.CameraSettings;
import eu.evrolor.cerebro.setting.config.ConfigReply;
import eu.evrolor.cerebro.setting.config.ConfigRequest;
import eu.evrolor.cerebro.setting.config.ConfigSettings;
import eu.evrolor.cerebro.setting.config.RawConfigSource;
import eu.evrolor.cerebro.setting.cloud.CloudFragment;
import eu.evrolor.cerebro.setting.recording.CloudSettingReply;
import eu.evrolor.cerebro.setting.recording.CloudStatusReply;
import eu.evrolor.cerebro.setting.recording.GoogleDriveReply;
import eu.evrolor.cerebro.setting.recording.SetGoogleAccountReply;
import eu.evrolor.cerebro.setting.tabs.AccountFragment;
import eu.evrolor.cerebro.setting.tabs.FeaturesFragment;
import eu.securecam.cerebro.R;

/**
 * The settings of the current camera, in two tabs: account (position 0) and features (1). It holds
 * one session with the camera: the request events the fragments post on the bus go to the camera
 * as commands, and the reply events come back on the bus.
 */
public class SettingActivity extends BaseActivity implements DeviceState {

    /**
     * Intent extra holding the tab to open; it defaults to 0, the account tab.
     */
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_ACCOUNT_KEY = "isAccountKey";

    /** The outcome a reply event carries. */
    public enum ResultCode {
        SUCCESS, FAILURE
    }

    /** How the screen was opened: from the account button, for a viewer, at which tab. */
    public static class Options {
        public final boolean accountKey;
        public final boolean viewer;
        public final int position;

        public Options(boolean accountKey, boolean viewer, int position) {
            this.accountKey = accountKey;
            this.viewer = viewer;
            this.position = position;
        }
    }

    /**
     * Holds a value from onCreate onward, so fragments observing it never see null; onConfigReply
     * replaces it with each successful read.
     */
    private final MutableLiveData<CameraSettings> settings = new MutableLiveData<>();
    private final MutableLiveData<ConnectionState> state = new MutableLiveData<>();
    private CameraRegistry.Camera camera;
    private CameraConnector connector;
    /**
     * Starts as FREE, so isSupported stays true until the connector reports a DISABLE type.
     */
    private CameraType cameraType = CameraType.FREE;
    private String googleAccount = "";
    /**
     * Only ever goes from true to false; ControlsDisabler reads it for fragments whose views are
     * created later.
     */
    private boolean controlsEnabled = true;
    /**
     * Empty until the first connector result; kept so that a CloudFragment starting afterwards can
     * have the same replies replayed to it.
     */
    private Object[] cloudReplies = new Object[0];
    private Options options;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        camera = CameraRegistry.getInstance().getCurrentCamera();
        options = new Options(getIntent().getBooleanExtra(EXTRA_ACCOUNT_KEY, false), camera.isViewer(),
                getIntent().getIntExtra(EXTRA_POSITION, 0));
        // Seeded before setContentView and the pager, so fragments created from here on already
        // find a settings value.
        settings.setValue(new ConfigSettings(this, camera.getId(), cachedConfig()));
        state.setValue(ConnectionState.fromCode(camera.getStatus()));
        setTitle(title());
        setContentView(R.layout.activity_setting);
        // The true flag makes the callbacks see nested child fragments too, not only the pager's
        // direct ones.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new ControlsDisabler(), true);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new SettingQueries(), true);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
                // A cloud part that starts after the camera's info came still gets its plan.
                if (f instanceof CloudFragment) {
                    postCloudReplies();
                }
            }
        }, true);

        pager = findViewById(R.id.setting_pager);
        pager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        pager.setCurrentItem(options.position, false);
        findViewById(R.id.setting_tab_account).setOnClickListener(v -> pager.setCurrentItem(0));
        findViewById(R.id.setting_tab_features).setOnClickListener(v -> pager.setCurrentItem(1));

        connector = new CameraConnector(this, camera.getId());
        connector.addListener(new CameraConnector.ConnectListener() {
            @Override
            public void onResult(String cameraId, String info) {
                // The info is a JSON object whose int "status" becomes the connection state.
                JsonObject json = JsonParser.parseString(info).getAsJsonObject();
                state.setValue(ConnectionState.fromCode(json.get("status").getAsInt()));
                // The cloud type and plan the camera reports, for the account tab's plan.
                setCameraType(CloudStatusReply.cameraType(json));
                // The first reply carries true unless the type is DISABLE; for example, a DISABLE
                // type yields CloudSettingReply(false) next to the status reply.
                cloudReplies = new Object[] {new CloudSettingReply(cameraType != CameraType.DISABLE), new CloudStatusReply(json)};
                postCloudReplies();
            }

            @Override
            public void onFinish() {
                // Checks the state left by the latest result, so a camera last reported offline
                // gets its controls disabled.
                if (state.getValue() == ConnectionState.OFFLINE) {
                    disableControls();
                }
            }
        });
        connector.setSettingCommandErrorListener(new CameraConnector.SettingCommandErrorListener() {
            @Override
            public void onSettingResult(RecordingMode rcdmd, String eml, String fil, String drvuid, String drvrt) {
                // A null email is stored as "", keeping googleAccount non-null as DeviceState
                // promises.
                googleAccount = eml == null ? "" : eml;
                post(new GoogleDriveReply(googleAccount));
            }

            @Override
            public void onSettingError(int errorCode) {
                disableControls();
            }
        });
        // Registering on the bus before starting the connector and posting ConfigRequest lets this
        // activity's subscribers receive the events that follow.
        EventBus.getInstance().register(this);
        connector.start();
        EventBus.getInstance().post(new ConfigRequest());
    }

    @Override
    protected void onDestroy() {
        EventBus.getInstance().unregister(this);
        connector.release();
        super.onDestroy();
    }

    /** The config kept from the last time, or an empty one. */
    private JsonObject cachedConfig() {
        try {
            // Any RuntimeException, such as unparsable text or JSON that is not an object, falls
            // back to an empty JsonObject.
            return JsonParser.parseString(new RawConfigSource(this, camera.getId()).provide()).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    @Subscribe
    public void onRequest(final SettingRequest request) {
        // Every request on the bus becomes one command; the outcome comes back as the request's
        // own reply event.
        send(request, new CgiSender.Callback() {
            @Override
            public void onSuccess(JsonObject reply) {
                post(request.reply(ResultCode.SUCCESS, reply));
            }

            @Override
            public void onFailure(int errorCode) {
                // Failure passes a null reply; requests made by SettingSection.query then return
                // null, which post drops.
                post(request.reply(ResultCode.FAILURE, null));
            }
        });
    }

    private void postCloudReplies() {
        for (Object reply : cloudReplies) {
            post(reply);
        }
    }

    /**
     * Null replies are skipped, so a request with nothing to report on failure posts no event at
     * all.
     */
    private static void post(Object reply) {
        if (reply != null) {
            EventBus.getInstance().post(reply);
        }
    }

    /** The account the camera now records to, before the fragments read it. */
    @Subscribe
    public void onSetGoogleAccountReply(SetGoogleAccountReply reply) {
        // Only a successful change replaces the account; a failed one keeps the previous value.
        if (reply.result == ResultCode.SUCCESS) {
            googleAccount = reply.account;
        }
    }

    @Subscribe
    public void onConfigReply(ConfigReply reply) {
        // A failed read or a missing config leaves the current settings and fragments untouched.
        if (reply.result != ResultCode.SUCCESS || reply.config == null) {
            return;
        }
        CameraSettings read = new ConfigSettings(this, camera.getId(), reply.config);
        // Saved first, then published, then every setting fragment, nested ones included, is told
        // to refresh.
        read.save();
        settings.setValue(read);
        for (BaseSettingFragment fragment : settingFragments(getSupportFragmentManager())) {
            fragment.onRefresh();
        }
    }

    private void disableControls() {
        controlsEnabled = false;
        for (BaseSettingFragment fragment : settingFragments(getSupportFragmentManager())) {
            fragment.setControlsDisabled();
        }
    }

    /**
     * Walks the fragment tree depth-first, adding each setting fragment before those in its child
     * manager.
     */
    private static List<BaseSettingFragment> settingFragments(FragmentManager manager) {
        List<BaseSettingFragment> found = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof BaseSettingFragment) {
                found.add((BaseSettingFragment) fragment);
            }
            found.addAll(settingFragments(fragment.getChildFragmentManager()));
        }
        return found;
    }

    @Override
    public void send(Cgi cgi, CgiSender.Callback callback) {
        // A new sender per command, all sharing the one connector that onDestroy releases.
        new CgiCommandSender(connector).send(cgi, callback);
    }

    @Override
    public void setCameraType(CameraType type) {
        cameraType = type;
    }

    /** A camera whose cloud service is disabled cannot be set up here. */
    @Override
    public boolean isSupported() {
        return cameraType != CameraType.DISABLE;
    }

    @Override
    public LiveData<CameraSettings> getSettings() {
        return settings;
    }

    @Override
    public LiveData<ConnectionState> getState() {
        return state;
    }

    @Override
    public String googleAccount() {
        return googleAccount;
    }

    @Override
    public String title() {
        return camera.getDisplayName();
    }

    @Override
    public Options options() {
        return options;
    }

    /** Fragments whose view comes after the controls were disabled are dimmed at once. */
    private class ControlsDisabler extends FragmentManager.FragmentLifecycleCallbacks {
        @Override
        public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v,
                Bundle savedInstanceState) {
            // Covers fragments created after disableControls ran, since that call reached only the
            // fragments present at that moment.
            if (!controlsEnabled && f instanceof BaseSettingFragment) {
                ((BaseSettingFragment) f).setControlsDisabled();
            }
        }
    }

    private static class TabAdapter extends FragmentPagerAdapter {
        TabAdapter(FragmentManager manager) {
            // Only the visible tab is resumed, which is why SettingQueries fires each time the
            // features tab comes to the front.
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            // Two pages, matching the two tab buttons that select items 0 and 1.
            return 2;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 0 is the account tab; any other position gives the features tab.
            return position == 0 ? new AccountFragment() : new FeaturesFragment();
        }
    }
}
