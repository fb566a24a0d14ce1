/*
 * Checks that CameraRegistry keeps its cameras beyond one instance. A first instance adds two
 * cameras, names one, selects it as current and removes the other; a second instance built on the
 * same Context must report exactly that state.
 */
package com.evrolor.icam.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraRegistryTest {

    @Test
    public void camerasSurviveANewInstance() {
        Context context = RuntimeEnvironment.getApplication();
        CameraRegistry registry = new CameraRegistry(context);
        registry.addCamera("acr1501h01", "A00000001", "001122334455", "uuid-1", "");
        registry.addCamera("acr1602h01", "A00000002", "001122334466", "uuid-2", "").setFullname("Garden");
        // Index 1 is the second camera; after the first is removed, the current camera must still
        // be the named one.
        registry.setCurrentIndex(1);
        registry.removeCamera("A00000001");

        // A new instance rather than getInstance, so the state seen here can only come from what
        // the first instance stored.
        CameraRegistry restarted = new CameraRegistry(context);
        assertEquals(1, restarted.getCameraCount());
        assertNull(restarted.getCamera("A00000001"));
        assertEquals("Garden", restarted.getCurrentCamera().getDisplayName());
        assertEquals("acr1602h01", restarted.getCamera("A00000002").getModelId());
    }
}
