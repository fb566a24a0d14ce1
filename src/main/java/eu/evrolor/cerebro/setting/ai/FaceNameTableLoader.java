/*
 * Fetches the camera's face users from the cloud. When the reply parses and reports success, it
 * posts the whole JSON table on the event bus; every other outcome is only logged.
 */
package eu.evrolor.cerebro.setting.ai;

import android.content.Context;

import com.evrolor.icam.util.CameraRegistry;
import com.evrolor.icam.util.Logger;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import app.event.bus.EventBus;
import cloud.core.api.face.FaceUserApi;
import cz.msebera.android.httpclient.Header;
import eu.evrolor.cerebro.setting.alert.FaceNameTableEvent;

/** Reads the camera's face name table from the cloud and posts it (FaceNameTableEvent). */
final class FaceNameTableLoader {
    private FaceNameTableLoader() {
    }

    static void load(Context context, CameraRegistry.Camera camera) {
        FaceUserApi.getUsers(context, camera, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                try {
                    JSONObject table = new JSONObject(response);
                    // A missing rc reads as -1, so only an explicit 0 posts the table; other codes
                    // are dropped without notice.
                    if (table.optInt("rc", -1) == 0) {
                        EventBus.getInstance().post(new FaceNameTableEvent(table));
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object lands here; no event is posted, so
                    // subscribers keep the table they had.
                    Logger.error("face name table: " + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
                Logger.error("face name table: " + statusCode);
            }
        });
    }
}
