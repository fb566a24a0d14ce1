/*
 * Binds the four views of the standard power-on page into a PreparePowerOnFrag and clears them
 * again. inject stores one ImageView and three TextViews and attaches a click listener to the
 * placement-guide link. reset nulls all four fields when the fragment's view is destroyed.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.securecam.cerebro.R;

public class PreparePowerOnFrag$$ViewInjector<T extends PreparePowerOnFrag>
  implements ButterKnife.Injector<T>
{
  public void inject(ButterKnife.Finder finder, T frag, Object source)
  {
    // The only binding here that is not a TextView; castView fails if the view with this id is not
    // an ImageView.
    frag.mPowerDevType = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.img_power_dev_type, "field 'mPowerDevType'"), R.id.img_power_dev_type, "field 'mPowerDevType'"));
    frag.mConnectPowerDescTxt1 = ((TextView)finder.castView(finder.findRequiredView(source, R.id.txtConnectPowerDesc1, "field 'mConnectPowerDescTxt1'"), R.id.txtConnectPowerDesc1, "field 'mConnectPowerDescTxt1'"));
    frag.mConnectPowerDescTxt3 = ((TextView)finder.castView(finder.findRequiredView(source, R.id.txtConnectPowerDesc3, "field 'mConnectPowerDescTxt3'"), R.id.txtConnectPowerDesc3, "field 'mConnectPowerDescTxt3'"));
    // Kept in a local because the same view becomes the mPlacementGuideTxt field and the click
    // target. A missing id produces an error naming both.
    View view = finder.findRequiredView(source, R.id.txtPlacementGuideLink, "field 'mPlacementGuideTxt' and method 'onClickPlacementGuide'");
    frag.mPlacementGuideTxt = ((TextView)finder.castView(view, R.id.txtPlacementGuideLink, "field 'mPlacementGuideTxt'"));
    view.setOnClickListener(new PowerOnPlacementClickListener(this, frag));
  }

  public void reset(T frag)
  {
    frag.mPowerDevType = null;
    frag.mConnectPowerDescTxt1 = null;
    frag.mConnectPowerDescTxt3 = null;
    frag.mPlacementGuideTxt = null;
  }
}
