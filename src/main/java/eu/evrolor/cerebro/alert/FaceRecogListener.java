/*
 * Once a queue session is ready, builds and sends a message that relabels one face of an alert
 * with a learned name. It looks through the alert's faces for the entry whose user and four coord
 * values match the tapped face. It copies that entry with the new name and userId and adds the
 * camera's identity and the time. LearnFaceCallback then handles the result, and any exception
 * shows a generic error.
 */
package eu.evrolor.cerebro.alert;

import org.apache.commons.io.FilenameUtils;
import com.cloud.alert.storage.s3.SendMessageTask;
import com.cloud.alert.storage.s3.QueueSessionProvider;
import com.cloud.alert.storage.s3.QueueSession;
import com.evrolor.icam.util.BitmapLoader;
import com.evrolor.icam.util.CameraRegistry;
import com.evrolor.icam.util.DeviceUtils;

import eu.securecam.cerebro.R;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Sends the learned name of a face once the SQS session is available
 */
class FaceRecogListener implements QueueSessionProvider.Listener {

    final FullAlertPagerActivity activity;
    final JSONArray alerts;
    final String user;
    final JSONArray coords;
    final String name;
    final int userId;
    final String file;
    final CameraRegistry.Camera camera;

    FaceRecogListener(FullAlertPagerActivity activity, JSONArray alerts, String user, JSONArray coords, String name, int userId, String file, CameraRegistry.Camera camera) {
        this.activity = activity;
        this.alerts = alerts;
        this.user = user;
        this.coords = coords;
        this.name = name;
        this.userId = userId;
        this.file = file;
        this.camera = camera;
    }

    @Override
    public void onSession(QueueSession session) {
        try {
            JSONArray faces = new JSONArray();
            // Only the first entry matching both user and coord is taken. If none matches, faces
            // stays empty and the message is still sent.
            for (int i = 0; i < alerts.length(); i++) {
                JSONObject alertItem = alerts.getJSONObject(i);
                if (alertItem.getString("user").equals(user)) {
                    JSONArray coords = alertItem.getJSONArray("coord");
                    if (this.coords.getInt(0) == coords.getInt(0) && this.coords.getInt(1) == coords.getInt(1) && this.coords.getInt(2) == coords.getInt(2) && this.coords.getInt(3) == coords.getInt(3)) {
                        // The entry is copied by parsing its JSON text, so renaming it leaves the
                        // entry in the alerts array unchanged.
                        alertItem = new JSONObject(alertItem.toString());
                        alertItem.put("user", name);
                        alertItem.put("userId", userId);
                        faces.put(alertItem);
                        break;
                    }
                }
            }

            JSONObject data = new JSONObject();
            data.put("op", 2);
            data.put("faces", faces);
            // The first hyphen-enclosed run of letters in the file name is replaced, for example
            // "cam-motion-12.jpg" becomes "cam-frecog-12.jpg".
            data.put("file", FilenameUtils.getName(file).replaceFirst("-[a-zA-Z]*-", "-frecog-"));
            data.put("amid", camera.getId());
            data.put("display_name", camera.getDisplayName());
            // The camera UUID is sent only as its SHA-256 hex digest.
            data.put("sha256_uuid", DeviceUtils.sha256Hex(camera.getUuid()));
            // Time in whole seconds since the epoch.
            data.put("time", System.currentTimeMillis() / 1000);

            new SendMessageTask(session, data, new LearnFaceCallback(this)).execute();
        } catch (Exception ex) {
            ex.printStackTrace();
            BitmapLoader.showError(activity.hostActivity, R.string.common_error);
        }
    }

    @Override
    public void onFailure() {
        BitmapLoader.showErrorMessage(activity.hostActivity, "Fail to get SQSSession");
    }
}
