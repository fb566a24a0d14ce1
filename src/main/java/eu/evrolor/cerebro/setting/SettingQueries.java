package eu.evrolor.cerebro.setting;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.event.bus.EventBus;
import eu.evrolor.cerebro.setting.tabs.FeaturesFragment;

/**
 * Each time the features tab comes to the front (its setting parts are then resumed and listening),
 * the camera is asked for the settings those parts draw; the replies reach them on the bus.
 */
public class SettingQueries extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        if (f instanceof FeaturesFragment) {
            for (SettingRequest query : SettingSection.queries()) {
                EventBus.getInstance().post(query);
            }
        }
    }
}
