package app.document.preview

import android.Manifest
import app.location.dialog.LocationAskDialog

/**
 * Read and write external storage, the list StoragePermissionChecker asks for.
 */
object PermissionConstants {

    // 存储权限列表
    @JvmField
    var storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE
        , Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    @JvmField
    var permissionHelper: LocationAskDialog? = null
}
