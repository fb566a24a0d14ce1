package eu.evrolor.cerebro.setting.cloud

import eu.evrolor.cerebro.setting.google.GoogleAccountAuthorizer

/** The account chosen for cloud recording is asked for Drive access; the fragment gets the result. */
internal class CloudAuthCallback(private val fragment: CloudFragment) : GoogleAccountAuthorizer.AccountPickerCallback {
    override fun onAccountSelected(account: String, isNew: Boolean) {
        fragment.auth.requestToken(account, DRIVE_SCOPE, fragment)
    }

    companion object {
        const val DRIVE_SCOPE = "https://www.googleapis.com/auth/drive.file"
    }
}
