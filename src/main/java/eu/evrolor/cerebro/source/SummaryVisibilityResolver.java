package eu.evrolor.cerebro.source;

import android.view.View;

import com.evrolor.icam.util.CameraRegistry.Camera;
import com.evrolor.icam.util.feature.EncryptionKey;

import common.provider.IntentProvider;

/**
 * Whether the daily summary applies to a camera: only products with the human-flow feature
 * have one.
 */
public class SummaryVisibilityResolver {
    private final Camera camera;

    public SummaryVisibilityResolver(Camera camera) {
        this.camera = camera;
    }

    public IntentProvider<Integer> resolve() {
        final boolean available = new EncryptionKey(camera.getProductId()).available();
        return new IntentProvider<Integer>() {
            @Override
            public Integer provide() {
                return available ? View.VISIBLE : View.GONE;
            }
        };
    }
}
