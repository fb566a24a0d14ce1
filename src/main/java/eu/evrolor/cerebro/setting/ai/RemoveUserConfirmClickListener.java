/*
 * Positive-button handler of the remove-user dialog. It sends a removal request for the stored
 * userId to the fragment's camera and passes itself to RemoveUserResponseHandler, which reads the
 * id and the fragment back through it.
 */
package eu.evrolor.cerebro.setting.ai;

import android.content.DialogInterface;

import cloud.core.api.face.FaceUserApi;
import com.evrolor.icam.util.CameraRegistry;

class RemoveUserConfirmClickListener implements DialogInterface.OnClickListener {
    final RemoveUserClickListener owner;
    final int userId;

    RemoveUserConfirmClickListener(RemoveUserClickListener owner_, int userId_) {
        owner = owner_;
        userId = userId_;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FaceUserApi.removeUser(owner.frag.appContext, CameraRegistry.getInstance().getCamera(owner.frag.deviceId),
                userId, new RemoveUserResponseHandler(this));
    }

}
