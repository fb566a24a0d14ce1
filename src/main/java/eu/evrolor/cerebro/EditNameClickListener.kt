/*
 * Forwards clicks on the camera name to the fragment's rename dialog.
 */
package eu.evrolor.cerebro

import android.view.View

internal class EditNameClickListener(private val frag: AccountCameraNameFrag) : View.OnClickListener {

    override fun onClick(v: View?) {
        AccountCameraNameFrag.onNameClicked(frag)
    }
}
