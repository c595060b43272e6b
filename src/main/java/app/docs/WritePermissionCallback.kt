/*
 * Answers the write-permission prompt: both buttons set nature_request_write_permission to true,
 * and only confirm goes on to requestStoragePermission.
 */
package app.docs

import app.location.dialog.LocationAskDialog
import app.log.InterProcessKv
import com.noah.filemanager.fragment.DocumentFragment

class WritePermissionCallback(val fragment: DocumentFragment) : LocationAskDialog.LocationAskCallback {
    override fun onConfirm() {
        InterProcessKv.kvStore.putBoolean("nature_request_write_permission", true)
        fragment.requestStoragePermission()
    }

    override fun onCancel() {
        InterProcessKv.kvStore.putBoolean("nature_request_write_permission", true)
    }
}
