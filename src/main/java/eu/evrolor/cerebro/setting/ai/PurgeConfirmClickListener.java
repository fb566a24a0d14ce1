/*
 * Positive-button handler of the "Reset all faces?" dialog. It asks the face API to remove every
 * user from the camera registered under the fragment's deviceId, and PurgeUsersResponseHandler
 * handles the reply.
 */
package eu.evrolor.cerebro.setting.ai;

import android.content.DialogInterface;

import cloud.core.api.face.FaceUserApi;
import com.evrolor.icam.util.CameraRegistry;

class PurgeConfirmClickListener implements DialogInterface.OnClickListener {
    final ResetFacesClickListener outer;

    PurgeConfirmClickListener(ResetFacesClickListener host_) {
        outer = host_;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FaceUserApi.removeAllUsers(outer.frag.appContext, CameraRegistry.getInstance().getCamera(outer.frag.deviceId), new PurgeUsersResponseHandler(
                PurgeConfirmClickListener.this));
    }
}
