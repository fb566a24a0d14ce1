/*
 * Fills the grid with one inflated tile per registered camera and starts a live session on each;
 * the sessions are kept in a list so onDestroy can close every one. A tap makes that camera the
 * registry's current one and opens the single-camera view.
 */
package eu.evrolor.cerebro.multilive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evrolor.icam.util.CameraRegistry;

import eu.evrolor.cerebro.live.LiveSession;
import eu.evrolor.cerebro.live.WebRTCActivity;
import eu.securecam.cerebro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Live video of every installed camera at once, a tile each; a tap opens that camera alone.
 */
public class MultiRTCLiveActivity extends Activity {
    private final List<LiveSession> sessions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_live);
        ViewGroup grid = (ViewGroup) findViewById(R.id.multi_live_list);
        List<CameraRegistry.Camera> cameras = CameraRegistry.getInstance().getCameras();
        for (int i = 0; i < cameras.size(); i++) {
            View tile = getLayoutInflater().inflate(R.layout.layout_webrtc_video_frag_v2, grid, false);
            grid.addView(tile);
            LiveSession session = new LiveSession(this, cameras.get(i), tile);
            sessions.add(session);
            session.start();
            // The lambda needs a final copy of the loop index; it is the camera's position in the
            // registry list read above.
            final int index = i;
            tile.setOnClickListener(v -> {
                CameraRegistry.getInstance().setCurrentIndex(index);
                startActivity(new Intent(this, WebRTCActivity.class));
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the sessions before the activity's own teardown.
        for (LiveSession session : sessions) {
            session.close();
        }
        super.onDestroy();
    }
}
