/*
 * Binds the AutoTrackingFrag views from an inflated layout into the fragment's switch and layout
 * fields by id, and sets both back to null on reset. The description strings name each field in
 * the error raised when a required view is missing.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.ButterKnife;

import eu.securecam.cerebro.R;

public class AutoTrackingFrag$$ViewInjector<T extends AutoTrackingFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switch_motion_track, "field 'mSwitchMotionTrack'");
    target.mSwitchMotionTrack = finder.castView(view, R.id.switch_motion_track, "field 'mSwitchMotionTrack'");
    view = finder.findRequiredView(source, R.id.layoutSettingMotionTrack, "field 'mAutoTrackLayout'");
    target.mAutoTrackLayout = finder.castView(view, R.id.layoutSettingMotionTrack, "field 'mAutoTrackLayout'");
  }

  @Override public void reset(T target) {
    target.mSwitchMotionTrack = null;
    target.mAutoTrackLayout = null;
  }
}
