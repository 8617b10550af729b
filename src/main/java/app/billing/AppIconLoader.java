/*
 * Defers an icon lookup until it is needed. Each call to invoke asks the captured PackageManager
 * for the icon of the captured ApplicationInfo, so nothing is loaded when the object is built.
 */
package app.billing;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function0;

/**
 * Loads an app's icon, on the first read of AppEntry.icon.
 */
public final class AppIconLoader implements Function0<Drawable> {
    public final ApplicationInfo info;
    public final PackageManager packageManager;

    public AppIconLoader(ApplicationInfo info, AppScanner scanner, PackageManager packageManager) {
        this.info = info;
        this.packageManager = packageManager;
    }

    @Override
    public final Drawable invoke() {
        return info.loadIcon(packageManager);
    }
}
