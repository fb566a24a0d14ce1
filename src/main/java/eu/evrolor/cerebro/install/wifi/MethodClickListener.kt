package eu.evrolor.cerebro.install.wifi

import android.content.DialogInterface

/** Opens the first page of the install method picked in the error dialog. */
internal class MethodClickListener(private val dialog: InstallErrorDialog,
                                   private val methods: Array<InstallMethod>) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        dialog.pageControl.pushFragment(methods[which].createFragment())
    }
}
