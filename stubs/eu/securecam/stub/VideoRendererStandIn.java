package eu.securecam.stub;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stands in for org.webrtc's SurfaceViewRenderer (native rendering): a plain area that is black
 * without video and grey while a call is connected.
 */
public class VideoRendererStandIn extends View {

    public VideoRendererStandIn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setReceiving(boolean receiving) {
        setBackgroundColor(receiving ? Color.DKGRAY : Color.BLACK);
    }
}
