/*
 * Ties a LiveSession to this activity's life: the call starts in onCreate and is closed in
 * onDestroy.
 */
package eu.evrolor.cerebro.live;

import android.app.Activity;
import android.os.Bundle;

import com.evrolor.icam.util.CameraRegistry;

import eu.securecam.cerebro.R;

/**
 * Live video of the current camera; closing the screen ends the call.
 */
public class WebRTCActivity extends Activity {
    private LiveSession session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_webrtc_video_frag_v2);
        // The registry's current camera must be set, because the session reads its id and name at
        // once.
        session = new LiveSession(this, CameraRegistry.getInstance().getCurrentCamera(),
                findViewById(R.id.live_frame));
        session.start();
    }

    @Override
    protected void onDestroy() {
        session.close();
        super.onDestroy();
    }
}
