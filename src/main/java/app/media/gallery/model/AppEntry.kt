/*
 * Row model for the app list. The icon and title loaders run only when first read.
 */
package app.media.gallery.model

import android.graphics.drawable.Drawable

/**
 * An installed app in the app list. Icon and title are loaded when first read; checked is the
 * app's switch, stored in the prefs under packageName.
 */
class AppEntry(
    iconLoader: () -> Drawable,
    titleLoader: () -> String,
    val packageName: String,
    var checked: Boolean
) {
    /**
     * Synchronized lazy: if a loader throws, the next read calls it again.
     */
    val icon: Drawable by lazy(iconLoader)
    val title: String by lazy(titleLoader)
}
