/*
 * Binds the six views that InstallNewDevActivity needs through ButterKnife's Finder and attaches
 * click listeners to four of them. inject must run after the activity's layout is set, and reset
 * clears the same six fields afterwards.
 */
package eu.evrolor.cerebro.install;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import eu.securecam.cerebro.R;

public class InstallNewDevActivity$$ViewInjector<T extends InstallNewDevActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails on a missing id instead of returning null. The quoted text only names
   * the field and method for that error message. The local view is reused, so the same view that
   * was found receives both the cast and the listener.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_install_back, "field 'mBtnBack' and method 'onClickBackBtn'");
    target.mBtnBack = finder.castView(view, R.id.btn_install_back, "field 'mBtnBack'");
    view.setOnClickListener(
      new BackBtnClickListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.btn_install_next, "field 'mBtnNext' and method 'onClickNextBtn'");
    target.mBtnNext = finder.castView(view, R.id.btn_install_next, "field 'mBtnNext'");
    view.setOnClickListener(
      new NextBtnClickListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.btn_install_manual, "field 'mImgManual' and method 'onClickManualBtn'");
    target.mImgManual = finder.castView(view, R.id.btn_install_manual, "field 'mImgManual'");
    view.setOnClickListener(
      new ManualBtnClickListener(this, target, finder));
    // mProgress and mImgProduct get no listener, so their lookup goes straight into castView and
    // is not kept in view.
    target.mProgress = finder.castView(finder.findRequiredView(source, R.id.progressInstallWait, "field 'mProgress'"), R.id.progressInstallWait, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.btn_install_transfer, "field 'mBtnQrTransfer' and method 'onClickTransferQrBtn'");
    target.mBtnQrTransfer = finder.castView(view, R.id.btn_install_transfer, "field 'mBtnQrTransfer'");
    // This is the only one of the four listeners that is built without the finder.
    view.setOnClickListener(
      new TransferQrBtnClickListener(this, target));
    target.mImgProduct = finder.castView(finder.findRequiredView(source, R.id.img_bg_product, "field 'mImgProduct'"), R.id.img_bg_product, "field 'mImgProduct'");
  }

  /**
   * Only the bound fields are cleared here. Listeners already set on the views in inject are left
   * in place.
   */
  @Override public void reset(T target) {
    target.mBtnBack = null;
    target.mBtnNext = null;
    target.mImgManual = null;
    target.mProgress = null;
    target.mBtnQrTransfer = null;
    target.mImgProduct = null;
  }
}
