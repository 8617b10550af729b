/*
 * Static helpers for boolean flags in a named private preferences file, and for opening the
 * notification-listener settings screen for a result.
 */
package rewards.core

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.Fragment

object AppUtils {

    /**
     * JvmOverloads adds a Java overload without the default parameter; it reads false for a
     * missing key.
     */
    @JvmStatic
    @JvmOverloads
    fun getBooleanPref(context: Context, prefsName: String, key: String, default: Boolean = false): Boolean =
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, default)

    @JvmStatic
    fun putBooleanPref(context: Context, prefsName: String, key: String, value: Boolean) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun openNotificationAccessSettings(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), requestCode)
    }
}
