package app.chat.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat

/** Permission checks, and the system settings pages where the user grants what was refused. */
object PermissionCompat {

    /** [requestPermission] type: the app's notification settings. */
    const val TYPE_NOTIFICATION = 1

    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Opens the settings page where the user can grant what [type] stands for: the app's
     * notification settings for [TYPE_NOTIFICATION], otherwise the app's details page.
     */
    fun requestPermission(activity: Activity, type: Int) {
        val intent = when (type) {
            TYPE_NOTIFICATION -> Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            else -> Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        }
        try {
            activity.startActivity(intent)
        } catch (_: Exception) {
            // No notification settings screen: fall back to the app's details page.
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
    }
}
