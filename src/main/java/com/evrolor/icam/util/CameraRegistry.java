/*
 * Keeps the installed cameras in memory in a process-wide singleton and writes the whole list, the
 * current index and the last position back to SharedPreferences on each change. init loads the
 * stored JSON once, and every loaded or added Camera gets a back-reference to the registry so that
 * its own setters can call save. The registry's public methods, apart from the two push-id
 * methods, are synchronized on the registry. List getters hand out copies, but the Camera objects
 * in them are the live, shared ones.
 */
package com.evrolor.icam.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import common.camera.core.state.ConnectionState;
import eu.evrolor.cerebro.setting.BackgroundType;
import eu.evrolor.cerebro.setting.CloudPlan;
import eu.evrolor.cerebro.setting.SettingOption;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The cameras installed on this phone, the current one and the last home page shown. The list is
 * kept in SharedPreferences as JSON, so it survives a restart of the app.
 */
public class CameraRegistry {

    /**
     * One preference file holds the registry and the push id; the push id is written on its own,
     * not through save.
     */
    private static final String PREFS = "camera_registry";
    private static final String KEY_CAMERAS = "cameras";
    private static final String KEY_CURRENT = "current_index";
    private static final String KEY_LAST_POSITION = "last_position";
    private static final String KEY_PUSH_ID = "push_registration_id";

    /**
     * Created lazily by getInstance; the package-private constructor can build further registries
     * beside this one.
     */
    private static CameraRegistry instance;

    private final Gson gson = new Gson();
    /**
     * Changed only while the registry's lock is held; callers get copies of the list, never the
     * list itself.
     */
    private final List<Camera> cameras = new ArrayList<>();
    /**
     * Null until init runs with a Context; while it is null, save writes nothing and every change
     * lasts only in memory.
     */
    private SharedPreferences prefs;
    /**
     * Stored as given, so it may lie outside the list; getCurrentCamera clamps it on every read.
     */
    private int currentIndex;
    private int lastPosition;

    public static synchronized CameraRegistry getInstance() {
        if (instance == null) {
            // currentApplication can give null, and the registry then starts with no storage until
            // init is called with a Context.
            instance = new CameraRegistry(currentApplication());
        }
        return instance;
    }

    CameraRegistry(Context context) {
        // A null context skips loading; init can still attach storage later.
        if (context != null) {
            init(context);
        }
    }

    /** Opens the stored list; later calls keep the list already open. */
    public synchronized void init(Context context) {
        // Only the first call that gets here reads storage; later calls leave the list and both
        // indexes as they are.
        if (prefs != null) {
            return;
        }
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // With nothing stored the default "[]" gives an empty list.
        List<Camera> stored = gson.fromJson(prefs.getString(KEY_CAMERAS, "[]"),
                new TypeToken<List<Camera>>() { }.getType());
        cameras.clear();
        for (Camera camera : stored) {
            // The back-reference lets each camera's setters save the whole registry; Gson does not
            // restore it because the field is transient.
            camera.registry = this;
            cameras.add(camera);
        }
        // Both indexes are read as stored, without checking them against the size of the list.
        currentIndex = prefs.getInt(KEY_CURRENT, 0);
        lastPosition = prefs.getInt(KEY_LAST_POSITION, 0);
    }

    /** The running application, for callers that never hand a Context to the registry. */
    private static Context currentApplication() {
        try {
            // ActivityThread.currentApplication is not public API, so it is reached through
            // reflection; any reflection failure gives null.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    synchronized void save() {
        if (prefs != null) {
            // The whole list is serialized on each call; apply writes in the background, so the
            // call returns before the data is on disk.
            prefs.edit()
                    .putString(KEY_CAMERAS, gson.toJson(cameras))
                    .putInt(KEY_CURRENT, currentIndex)
                    .putInt(KEY_LAST_POSITION, lastPosition)
                    .apply();
        }
    }

    /** The camera chosen on the home screen, or null when none is installed. */
    public synchronized Camera getCurrentCamera() {
        if (cameras.isEmpty()) {
            return null;
        }
        // Example: with 3 cameras and currentIndex 5, the camera at index 2 is returned; a
        // negative index gives the camera at 0.
        return cameras.get(Math.max(0, Math.min(currentIndex, cameras.size() - 1)));
    }

    public synchronized void setCurrentIndex(int index) {
        // No range check here; the clamping in getCurrentCamera covers any value.
        currentIndex = index;
        save();
    }

    /** Null when no installed camera has this id. */
    public synchronized Camera getCamera(String id) {
        for (Camera camera : cameras) {
            // A null id matches no camera, because it goes in as the argument of equals.
            if (camera.id.equals(id)) {
                return camera;
            }
        }
        return null;
    }

    public synchronized Camera getCameraAt(int index) {
        // Unlike getCamera, an index outside the list throws IndexOutOfBoundsException instead of
        // giving null.
        return cameras.get(index);
    }

    public synchronized List<Camera> getCameras() {
        // A copy, so callers can loop over it while other threads add or remove cameras; the
        // Camera objects are still shared.
        return new ArrayList<>(cameras);
    }

    public synchronized Collection<Camera> getCamerasByViewer(boolean viewer) {
        List<Camera> result = new ArrayList<>();
        for (Camera camera : cameras) {
            // Filters on each camera's stored viewer flag; the result is a new list the caller may
            // change.
            if (camera.viewer == viewer) {
                result.add(camera);
            }
        }
        return result;
    }

    public synchronized List<String> getInstalledIds() {
        List<String> ids = new ArrayList<>();
        for (Camera camera : cameras) {
            ids.add(camera.id);
        }
        return ids;
    }

    public synchronized int getCameraCount() {
        return cameras.size();
    }

    public synchronized boolean hasCamera(String id) {
        // The lock is reentrant, so calling the synchronized getCamera while already holding it is
        // fine.
        return getCamera(id) != null;
    }

    public synchronized int getLastPosition() {
        return lastPosition;
    }

    public synchronized void setLastPosition(int position) {
        lastPosition = position;
        save();
    }

    /** Adds a camera, or returns the one already installed under this id. */
    public synchronized Camera addCamera(String modelCode, String id, String macAddress, String uuid,
            String viewerCred) {
        // Duplicates are judged by id alone: an existing camera comes back unchanged even when the
        // other arguments differ, and nothing is saved.
        Camera camera = getCamera(id);
        if (camera == null) {
            camera = new Camera(modelCode, id, macAddress, uuid, viewerCred);
            camera.registry = this;
            cameras.add(camera);
            save();
        }
        return camera;
    }

    public synchronized void removeCamera(String id) {
        Camera camera = getCamera(id);
        if (camera != null) {
            // Removing shifts the later cameras down, and the current index is corrected only when
            // it falls past the end. Example: 3 cameras with currentIndex 2, remove any one, and
            // the index becomes 1; removing the last camera leaves 0.
            cameras.remove(camera);
            if (currentIndex >= cameras.size()) {
                currentIndex = Math.max(0, cameras.size() - 1);
            }
            save();
        }
    }

    /** The phone's push registration id, empty until push registration stores one. */
    public String getPushRegistrationId() {
        // Reads the preferences directly, without the registry's lock.
        return prefs == null ? "" : prefs.getString(KEY_PUSH_ID, "");
    }

    public void setPushRegistrationId(String id) {
        // Writes only this key; prefs must already be set by init.
        prefs.edit().putString(KEY_PUSH_ID, id).apply();
    }

    /**
     * One installed camera. Setters store the registry again so that a change survives a restart.
     */
    public static class Camera {

        /**
         * Transient, so Gson neither writes nor reads it; the registry sets it after loading or
         * adding a camera.
         */
        transient CameraRegistry registry;

        /**
         * The id, model, MAC address, uuid and viewer credential are set by the constructor, or
         * filled in by Gson when the list is loaded.
         */
        private final String id;
        private final String modelId;
        private final String macAddress;
        private final String uuid;
        private final String viewerCred;
        private String submodelId = "";
        private String firmwareVersion = "";
        private String fullname = "";
        private String password = "";
        private boolean viewer;
        /**
         * Kept as the ConnectionState code, not the enum; isOnline converts it back.
         */
        private int status = ConnectionState.OFFLINE.code;
        private int hardwareVersion;
        private int customizedAvatar;
        private int backgroundType = BackgroundType.DEFAULT.value;
        private int productId;
        private int functionServiceGrant;
        private int capabilities;
        private int trackSensitivity;
        private int videoSupport;
        private int infoState;
        /** The cloud's plan id; -1 until the cloud reports one. */
        private int cloudPlanId = -1;
        /**
         * Kept as the enum, which Gson writes by its constant name.
         */
        private SettingOption maxVideoLevel = SettingOption._AUTO;
        private boolean alertNotice;
        private boolean settingWarning;
        private boolean firmwareUpdate;
        private boolean firmwareNoticeShown;
        /**
         * Alert sound and vibration start switched on for a newly added camera.
         */
        private boolean alertSound = true;
        private boolean alertVibration = true;
        private boolean displayViewer;
        private boolean showResolution;
        private boolean wifiChange;

        Camera(String modelId, String id, String macAddress, String uuid, String viewerCred) {
            this.modelId = modelId;
            this.id = id;
            this.macAddress = macAddress;
            this.uuid = uuid;
            this.viewerCred = viewerCred;
        }

        private void changed() {
            // A camera not attached to a registry keeps its changes in memory only.
            if (registry != null) {
                registry.save();
            }
        }

        public String getId() {
            return id;
        }

        public String getUuid() {
            return uuid;
        }

        public String getViewerCred() {
            return viewerCred;
        }

        public String getModelId() {
            return modelId;
        }

        public String getModel() {
            return modelId;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public String getSubmodelId() {
            return submodelId;
        }

        public void setSubmodelId(String submodelId) {
            this.submodelId = submodelId;
            // Like every setter here, this rewrites the registry's whole JSON through changed().
            changed();
        }

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public void setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
            changed();
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
            changed();
        }

        /** The name the user gave, or the id while there is none. */
        public String getDisplayName() {
            return fullname == null || fullname.isEmpty() ? id : fullname;
        }

        public void setPassword(String password) {
            this.password = password;
            changed();
        }

        public boolean isViewer() {
            return viewer;
        }

        public void setViewer(boolean viewer) {
            this.viewer = viewer;
            changed();
        }

        public void setIsViewer(boolean viewer) {
            // Same as setViewer, which also saves.
            setViewer(viewer);
        }

        public int getStatus() {
            return status;
        }

        /**
         * DeviceStatusManager sets this from the relay's status reply, or to OFFLINE when the
         * request fails.
         */
        public void setStatus(int status) {
            this.status = status;
            changed();
        }

        public boolean isOnline() {
            // Any code that fromCode does not map to OFFLINE counts as online.
            return ConnectionState.fromCode(status) != ConnectionState.OFFLINE;
        }

        public int getHardwareVersion() {
            return hardwareVersion;
        }

        public void setHardwareVersion(int hardwareVersion) {
            this.hardwareVersion = hardwareVersion;
            changed();
        }

        public int getCustomizedAvatar() {
            return customizedAvatar;
        }

        public void setCustomizedAvatar(int customizedAvatar) {
            this.customizedAvatar = customizedAvatar;
            changed();
        }

        public int getBackgroundType() {
            return backgroundType;
        }

        public void setBackgroundType(int backgroundType) {
            this.backgroundType = backgroundType;
            changed();
        }

        public int getProductId() {
            return productId;
        }

        public int getFunctionServiceGrant() {
            return functionServiceGrant;
        }

        /**
         * DeviceStatusManager.requestServiceGrant fills this in from the relay's grant reply.
         */
        public void setFunctionServiceGrant(int functionServiceGrant) {
            this.functionServiceGrant = functionServiceGrant;
            changed();
        }

        public int getCapabilities() {
            return capabilities;
        }

        public int getTrackSensitivity() {
            return trackSensitivity;
        }

        public int getVideoSupport() {
            return videoSupport;
        }

        public int getInfoState() {
            return infoState;
        }

        public int getCloudPlanId() {
            return cloudPlanId;
        }

        public int getCloudPlan() {
            return cloudPlanId;
        }

        /** Null until the cloud reports a plan. */
        public CloudPlan getACloudPlan() {
            // Any negative id, the default -1 included, is treated as no plan.
            return cloudPlanId < 0 ? null : CloudPlan.fromId(cloudPlanId);
        }

        /** The plan's name, as store links take it. */
        public String getPlan() {
            return CloudPlan.fromId(cloudPlanId).name();
        }

        public SettingOption getMaxVideoLevel() {
            return maxVideoLevel;
        }

        public boolean hasAlertNotice() {
            return alertNotice;
        }

        public boolean hasSettingWarning() {
            return settingWarning;
        }

        public boolean hasFirmwareUpdate() {
            return firmwareUpdate;
        }

        public boolean isFirmwareNoticeShown() {
            return firmwareNoticeShown;
        }

        public void setFirmwareNoticeShown(boolean firmwareNoticeShown) {
            this.firmwareNoticeShown = firmwareNoticeShown;
            changed();
        }

        public boolean isAlertSound() {
            return alertSound;
        }

        public boolean isAlertVibration() {
            return alertVibration;
        }

        public boolean isDisplayViewer() {
            return displayViewer;
        }

        public void setDisplayViewer(boolean displayViewer) {
            this.displayViewer = displayViewer;
            changed();
        }

        public boolean isShowResolution() {
            return showResolution;
        }

        public void setShowResolution(boolean showResolution) {
            this.showResolution = showResolution;
            changed();
        }

        public boolean supportsWifiChange() {
            return wifiChange;
        }
    }
}
