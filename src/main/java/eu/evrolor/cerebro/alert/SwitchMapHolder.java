/*
 * Lookup tables, filled once when the class is first initialised, that map enum ordinals to fixed
 * case numbers: one for BorderMode and one for the image loader's FailType. A switch on these
 * numbers keeps its cases even if the enum constants are reordered.
 */
package eu.evrolor.cerebro.alert;

import com.nostra13.universalimageloader.core.assist.FailReason;

class SwitchMapHolder {
    static final int[] $SwitchMap$eu$evrolor$cerebro$alert$FullAlertPagerActivity$BorderMode = new int[FullAlertPagerActivity.BorderMode.values().length];
    static final int[] $SwitchMap$com$nostra13$universalimageloader$core$assist$FailReason$FailType;

    static {
        // Each entry is set in its own try block. If a constant is missing at run time, the
        // NoSuchFieldError only leaves that slot at 0.
        try {
            $SwitchMap$eu$evrolor$cerebro$alert$FullAlertPagerActivity$BorderMode[FullAlertPagerActivity.BorderMode.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$eu$evrolor$cerebro$alert$FullAlertPagerActivity$BorderMode[FullAlertPagerActivity.BorderMode.NONE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        // FailType cases are numbered 1 to 5 in the order IO_ERROR, DECODING_ERROR,
        // NETWORK_DENIED, OUT_OF_MEMORY, UNKNOWN, and any other constant reads 0.
        $SwitchMap$com$nostra13$universalimageloader$core$assist$FailReason$FailType = new int[FailReason.FailType.values().length];
        try {
            $SwitchMap$com$nostra13$universalimageloader$core$assist$FailReason$FailType[FailReason.FailType.IO_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$nostra13$universalimageloader$core$assist$FailReason$FailType[FailReason.FailType.DECODING_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$nostra13$universalimageloader$core$assist$FailReason$FailType[FailReason.FailType.NETWORK_DENIED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$nostra13$universalimageloader$core$assist$FailReason$FailType[FailReason.FailType.OUT_OF_MEMORY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$nostra13$universalimageloader$core$assist$FailReason$FailType[FailReason.FailType.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
    }
}
