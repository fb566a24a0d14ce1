/*
 * Binds the twelve TextViews of the second deluxe power-on page into a
 * PreparePowerOnDeluxeNextFrag and clears them. inject finds each view by id in source, casts it
 * to TextView and stores it in the matching field of the fragment. Unlike the first page's
 * injector, it attaches no click listener to any view. reset nulls the same twelve fields. Both
 * are reached through ButterKnife.inject and ButterKnife.reset in the fragment, so both lists must
 * follow the fragment's @InjectView fields.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.securecam.cerebro.R;

public class PreparePowerOnDeluxeNextFrag$$ViewInjector<T extends PreparePowerOnDeluxeNextFrag>
  implements ButterKnife.Injector<T>
{
  public void inject(ButterKnife.Finder finder, T frag, Object source)
  {
    // Lookups run in this order. The first id absent from source, or the first view that is not a
    // TextView, ends injection with an error carrying that field's description, and the fields
    // after it stay unset.
    frag.mDeluxeConnectPowerDescFig3L = ((TextView)finder.castView(finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDescFig3Left, "field 'mDeluxeConnectPowerDescFig3L'"), R.id.txtDeluxeConnectPowerDescFig3Left, "field 'mDeluxeConnectPowerDescFig3L'"));
    frag.mDeluxeConnectPowerDescFig3R = ((TextView)finder.castView(finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDescFig3Right, "field 'mDeluxeConnectPowerDescFig3R'"), R.id.txtDeluxeConnectPowerDescFig3Right, "field 'mDeluxeConnectPowerDescFig3R'"));
    frag.mDeluxeConnectPowerDescFig4L = ((TextView)finder.castView(finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDescFig4Left, "field 'mDeluxeConnectPowerDescFig4L'"), R.id.txtDeluxeConnectPowerDescFig4Left, "field 'mDeluxeConnectPowerDescFig4L'"));
    frag.mDeluxeConnectPowerDescFig4R = ((TextView)finder.castView(finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDescFig4Right, "field 'mDeluxeConnectPowerDescFig4R'"), R.id.txtDeluxeConnectPowerDescFig4Right, "field 'mDeluxeConnectPowerDescFig4R'"));
    frag.mDeluxeConnectPowerDescFig5L = ((TextView)finder.castView(finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDescFig5Left, "field 'mDeluxeConnectPowerDescFig5L'"), R.id.txtDeluxeConnectPowerDescFig5Left, "field 'mDeluxeConnectPowerDescFig5L'"));
    frag.mDeluxeConnectPowerDescFig5R = ((TextView)finder.castView(finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDescFig5Right, "field 'mDeluxeConnectPowerDescFig5R'"), R.id.txtDeluxeConnectPowerDescFig5Right, "field 'mDeluxeConnectPowerDescFig5R'"));
    frag.mDeluxeConnectPowerDesc2 = ((TextView)finder.castView(finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDesc2, "field 'mDeluxeConnectPowerDesc2'"), R.id.txtDeluxeConnectPowerDesc2, "field 'mDeluxeConnectPowerDesc2'"));
    frag.mDeluxeConnectPowerDesc3 = ((TextView)finder.castView(finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDesc3, "field 'mDeluxeConnectPowerDesc3'"), R.id.txtDeluxeConnectPowerDesc3, "field 'mDeluxeConnectPowerDesc3'"));
    frag.mTxtFig3 = ((TextView)finder.castView(finder.findRequiredView(source, R.id.txt_fig3, "field 'mTxtFig3'"), R.id.txt_fig3, "field 'mTxtFig3'"));
    frag.mTxtFig4 = ((TextView)finder.castView(finder.findRequiredView(source, R.id.txt_fig4, "field 'mTxtFig4'"), R.id.txt_fig4, "field 'mTxtFig4'"));
    frag.mTxtFig5 = ((TextView)finder.castView(finder.findRequiredView(source, R.id.txt_fig5, "field 'mTxtFig5'"), R.id.txt_fig5, "field 'mTxtFig5'"));
    // The vertical-alignment text is bound like the others and gets no listener; the fragment only
    // applies a font to it.
    frag.mVerticalAlignment = ((TextView)finder.castView(finder.findRequiredView(source, R.id.txt_vertical_alignment, "field 'mVerticalAlignment'"), R.id.txt_vertical_alignment, "field 'mVerticalAlignment'"));
  }

  /**
   * Reached from the fragment's onDestroyView. It must name every field set in inject, so that
   * none keeps a view from the destroyed layout.
   */
  public void reset(T frag)
  {
    frag.mDeluxeConnectPowerDescFig3L = null;
    frag.mDeluxeConnectPowerDescFig3R = null;
    frag.mDeluxeConnectPowerDescFig4L = null;
    frag.mDeluxeConnectPowerDescFig4R = null;
    frag.mDeluxeConnectPowerDescFig5L = null;
    frag.mDeluxeConnectPowerDescFig5R = null;
    frag.mDeluxeConnectPowerDesc2 = null;
    frag.mDeluxeConnectPowerDesc3 = null;
    frag.mTxtFig3 = null;
    frag.mTxtFig4 = null;
    frag.mTxtFig5 = null;
    frag.mVerticalAlignment = null;
  }
}
