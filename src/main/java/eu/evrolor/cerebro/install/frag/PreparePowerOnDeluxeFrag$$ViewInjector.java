/*
 * Binds the views of the first deluxe power-on page into a PreparePowerOnDeluxeFrag and clears
 * them again. inject looks up each TextView by resource id in source, casts it, and stores it in
 * the matching package-visible field of the fragment. It also attaches a click listener to the
 * placement-guide link. reset sets the same ten fields back to null. The fragment reaches these
 * methods through ButterKnife.inject and ButterKnife.reset, so the field list here must match its
 * @InjectView fields.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.securecam.cerebro.R;

public class PreparePowerOnDeluxeFrag$$ViewInjector<T extends PreparePowerOnDeluxeFrag>
  implements ButterKnife.Injector<T>
{
  public void inject(ButterKnife.Finder finder, T frag, Object source)
  {
    // Each required lookup fails with an error carrying the description string when the id is
    // missing from source. castView fails the same way if the view is not a TextView. A layout
    // lacking any of these ids therefore stops injection at that field, and the fields after it
    // stay unset.
    frag.mDeluxeConnectPowerDesc = ((TextView)finder.castView(finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDesc, "field 'mDeluxeConnectPowerDesc'"), R.id.txtDeluxeConnectPowerDesc, "field 'mDeluxeConnectPowerDesc'"));
    frag.mDeluxeConnectPowerDescFig1L = ((TextView)finder.castView(finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDescFig1Left, "field 'mDeluxeConnectPowerDescFig1L'"), R.id.txtDeluxeConnectPowerDescFig1Left, "field 'mDeluxeConnectPowerDescFig1L'"));
    frag.mDeluxeConnectPowerDescFig1R = ((TextView)finder.castView(finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDescFig1Right, "field 'mDeluxeConnectPowerDescFig1R'"), R.id.txtDeluxeConnectPowerDescFig1Right, "field 'mDeluxeConnectPowerDescFig1R'"));
    frag.mDeluxeConnectPowerDescFig2L = ((TextView)finder.castView(finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDescFig2Left, "field 'mDeluxeConnectPowerDescFig2L'"), R.id.txtDeluxeConnectPowerDescFig2Left, "field 'mDeluxeConnectPowerDescFig2L'"));
    frag.mDeluxeConnectPowerDescFig2R = ((TextView)finder.castView(finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDescFig2Right, "field 'mDeluxeConnectPowerDescFig2R'"), R.id.txtDeluxeConnectPowerDescFig2Right, "field 'mDeluxeConnectPowerDescFig2R'"));
    // The link view is kept in a local because it serves twice: as the stored field and as the
    // target of the click listener. Its description names both uses, so a missing-view error
    // reports both.
    View view = finder.findRequiredView(source, R.id.txtPlacementGuideLinkDeluxe, "field 'mPlacementGuideTxtDeluxe' and method 'onClickPlacementGuide'");
    frag.mPlacementGuideTxtDeluxe = ((TextView)finder.castView(view, R.id.txtPlacementGuideLinkDeluxe, "field 'mPlacementGuideTxtDeluxe'"));
    // The listener is built from this injector and the fragment. It is set on the same view whose
    // cast is stored in mPlacementGuideTxtDeluxe.
    view.setOnClickListener(new DeluxePlacementClickListener(this, frag));
    frag.mTxtHooks = ((TextView)finder.castView(finder.findRequiredView(source, R.id.txt_hooks, "field 'mTxtHooks'"), R.id.txt_hooks, "field 'mTxtHooks'"));
    frag.mTxtScrew = ((TextView)finder.castView(finder.findRequiredView(source, R.id.txt_screw, "field 'mTxtScrew'"), R.id.txt_screw, "field 'mTxtScrew'"));
    frag.mTxtFig1 = ((TextView)finder.castView(finder.findRequiredView(source, R.id.txt_fig1, "field 'mTxtFig1'"), R.id.txt_fig1, "field 'mTxtFig1'"));
    frag.mTxtFig2 = ((TextView)finder.castView(finder.findRequiredView(source, R.id.txt_fig2, "field 'mTxtFig2'"), R.id.txt_fig2, "field 'mTxtFig2'"));
  }

  /**
   * Reached through ButterKnife.reset from the fragment's onDestroyView. Nulling every injected
   * field drops the fragment's references to the destroyed view tree. The click listener set in
   * inject is not touched here.
   */
  public void reset(T frag)
  {
    frag.mDeluxeConnectPowerDesc = null;
    frag.mDeluxeConnectPowerDescFig1L = null;
    frag.mDeluxeConnectPowerDescFig1R = null;
    frag.mDeluxeConnectPowerDescFig2L = null;
    frag.mDeluxeConnectPowerDescFig2R = null;
    frag.mPlacementGuideTxtDeluxe = null;
    frag.mTxtHooks = null;
    frag.mTxtScrew = null;
    frag.mTxtFig1 = null;
    frag.mTxtFig2 = null;
  }
}
