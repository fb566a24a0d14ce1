/*
 * Checks the camera registry count once in onCreate: a nonzero count hands off to the intent built
 * by LaunchIntentFactory. A zero count inflates the guide layout and fills its ViewPager from
 * GuidePagerAdapter, which builds one fragment per position.
 */
package eu.evrolor.cerebro;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrolor.icam.util.CameraRegistry;

import eu.evrolor.cerebro.guide.onboarding.Guide1Fragment;
import eu.evrolor.cerebro.guide.onboarding.Guide3Fragment;
import eu.evrolor.cerebro.guide.onboarding.Guide8Fragment;
import eu.evrolor.cerebro.guide.onboarding.NoonlightGuide0Fragment;
import eu.securecam.cerebro.R;

/**
 * The launcher. Before the first camera is installed it shows the onboarding guides, whose close
 * buttons go on through LaunchIntentFactory; with cameras installed it goes on at once.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any count above zero skips the guides. The return after finish keeps the guide layout
        // from being set on an activity that is already finishing.
        if (CameraRegistry.getInstance().getCameraCount() > 0) {
            startActivity(new LaunchIntentFactory(this).provide());
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        pager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager()));
    }

    static class GuidePagerAdapter extends FragmentPagerAdapter {
        GuidePagerAdapter(FragmentManager fm) {
            // Only the page on screen is resumed; neighbouring pages stay merely started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            // Must agree with getItem: positions 0 to 2 have their own case, and position 3 falls
            // to the default.
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new NoonlightGuide0Fragment();
                case 1:
                    return new Guide1Fragment();
                case 2:
                    return new Guide3Fragment();
                // Any position from 3 on yields the last guide page.
                default:
                    return new Guide8Fragment();
            }
        }
    }
}
