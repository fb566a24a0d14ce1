/*
 * Binds each required view of the main menu layout into the matching field of a MainMenuActivity,
 * and later clears those fields. ButterKnife calls inject with a Finder and a source; the activity
 * passes itself through ButterKnife.inject(this). Each line looks up one view by resource id,
 * fails with the quoted field description if the id is missing, and casts the view to the field's
 * declared type. reset sets the same fields back to null so the target stops holding the views.
 */
package eu.evrolor.cerebro;

import butterknife.ButterKnife;

import eu.securecam.cerebro.R;

/**
 * The type bound lets one injector serve MainMenuActivity and any subclass of it. ButterKnife
 * finds this class by the $$ViewInjector suffix on the target's class name.
 */
public class MainMenuActivity$$ViewInjector<T extends MainMenuActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when the id is absent from source. A layout that lacks any of these
   * ids therefore fails here, at inject time, and never leaves a null field to fail later. The
   * string argument only names the field in that error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // castView takes its result type from the field being assigned. A view of some other class
    // bound to this id fails at this point, with a message naming the field.
    target.mHscrollView = finder.castView(finder.findRequiredView(source, R.id.hScrollView, "field 'mHscrollView'"), R.id.hScrollView, "field 'mHscrollView'");
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
    target.mPagerTxt = finder.castView(finder.findRequiredView(source, R.id.pagerLocationTxt, "field 'mPagerTxt'"), R.id.pagerLocationTxt, "field 'mPagerTxt'");
    target.mPrivateTxt = finder.castView(finder.findRequiredView(source, R.id.private_txt, "field 'mPrivateTxt'"), R.id.private_txt, "field 'mPrivateTxt'");
    target.mTxtNotConnNetwork = finder.castView(finder.findRequiredView(source, R.id.txtNotConnNetwork, "field 'mTxtNotConnNetwork'"), R.id.txtNotConnNetwork, "field 'mTxtNotConnNetwork'");
    target.mTxtBadgeNum = finder.castView(finder.findRequiredView(source, R.id.txt_badge_num, "field 'mTxtBadgeNum'"), R.id.txt_badge_num, "field 'mTxtBadgeNum'");
    target.mTxtBadgeAlert = finder.castView(finder.findRequiredView(source, R.id.txt_badge_alert, "field 'mTxtBadgeAlert'"), R.id.txt_badge_alert, "field 'mTxtBadgeAlert'");
    target.mLayoutNotConnNetwork = finder.castView(finder.findRequiredView(source, R.id.layoutNotConnNetwork, "field 'mLayoutNotConnNetwork'"), R.id.layoutNotConnNetwork, "field 'mLayoutNotConnNetwork'");
    target.mPrivacyBtn = finder.castView(finder.findRequiredView(source, R.id.private_btn, "field 'mPrivacyBtn'"), R.id.private_btn, "field 'mPrivacyBtn'");
    target.mAlertBtn = finder.castView(finder.findRequiredView(source, R.id.alert_btn, "field 'mAlertBtn'"), R.id.alert_btn, "field 'mAlertBtn'");
    target.mCloudBtn = finder.castView(finder.findRequiredView(source, R.id.drive_btn, "field 'mCloudBtn'"), R.id.drive_btn, "field 'mCloudBtn'");
    target.mAccountBtn = finder.castView(finder.findRequiredView(source, R.id.account_btn, "field 'mAccountBtn'"), R.id.account_btn, "field 'mAccountBtn'");
    target.mSetupBtn = finder.castView(finder.findRequiredView(source, R.id.setup_btn, "field 'mSetupBtn'"), R.id.setup_btn, "field 'mSetupBtn'");
    target.mScheduleBtn = finder.castView(finder.findRequiredView(source, R.id.schedule_btn, "field 'mScheduleBtn'"), R.id.schedule_btn, "field 'mScheduleBtn'");
    target.mSnapshotBtn = finder.castView(finder.findRequiredView(source, R.id.snapshot_btn, "field 'mSnapshotBtn'"), R.id.snapshot_btn, "field 'mSnapshotBtn'");
    target.mImgLeftArrow = finder.castView(finder.findRequiredView(source, R.id.imgLeftArrow, "field 'mImgLeftArrow'"), R.id.imgLeftArrow, "field 'mImgLeftArrow'");
    target.mImgRightArrow = finder.castView(finder.findRequiredView(source, R.id.imgRightArrow, "field 'mImgRightArrow'"), R.id.imgRightArrow, "field 'mImgRightArrow'");
    target.mCloseNetworkView = finder.castView(finder.findRequiredView(source, R.id.imgViewClose, "field 'mCloseNetworkView'"), R.id.imgViewClose, "field 'mCloseNetworkView'");
    target.mlayoutMultiViewGP = finder.castView(finder.findRequiredView(source, R.id.layoutMultiViewGP, "field 'mlayoutMultiViewGP'"), R.id.layoutMultiViewGP, "field 'mlayoutMultiViewGP'");
    target.mlayoutSummaryGP = finder.castView(finder.findRequiredView(source, R.id.layoutSummaryGP, "field 'mlayoutSummaryGP'"), R.id.layoutSummaryGP, "field 'mlayoutSummaryGP'");
    target.mImgBtnSummary = finder.castView(finder.findRequiredView(source, R.id.summary_btn, "field 'mImgBtnSummary'"), R.id.summary_btn, "field 'mImgBtnSummary'");
    target.mTxtSummary = finder.castView(finder.findRequiredView(source, R.id.summary_btn_txt, "field 'mTxtSummary'"), R.id.summary_btn_txt, "field 'mTxtSummary'");
    target.mlayoutMusic = finder.castView(finder.findRequiredView(source, R.id.layoutMusic, "field 'mlayoutMusic'"), R.id.layoutMusic, "field 'mlayoutMusic'");
    target.mlayoutBar = finder.castView(finder.findRequiredView(source, R.id.layoutBar, "field 'mlayoutBar'"), R.id.layoutBar, "field 'mlayoutBar'");
  }

  /**
   * Nulls the same fields that inject sets, in the same order. When a field is added to inject,
   * add it here too, or that view stays referenced after reset.
   */
  @Override public void reset(T target) {
    target.mHscrollView = null;
    target.mViewPager = null;
    target.mPagerTxt = null;
    target.mPrivateTxt = null;
    target.mTxtNotConnNetwork = null;
    target.mTxtBadgeNum = null;
    target.mTxtBadgeAlert = null;
    target.mLayoutNotConnNetwork = null;
    target.mPrivacyBtn = null;
    target.mAlertBtn = null;
    target.mCloudBtn = null;
    target.mAccountBtn = null;
    target.mSetupBtn = null;
    target.mScheduleBtn = null;
    target.mSnapshotBtn = null;
    target.mImgLeftArrow = null;
    target.mImgRightArrow = null;
    target.mCloseNetworkView = null;
    target.mlayoutMultiViewGP = null;
    target.mlayoutSummaryGP = null;
    target.mImgBtnSummary = null;
    target.mTxtSummary = null;
    target.mlayoutMusic = null;
    target.mlayoutBar = null;
  }
}
