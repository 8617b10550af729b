/*
 * Defers a label lookup until it is needed. Each call to invoke asks the captured PackageManager
 * for the label of the captured ApplicationInfo and converts the returned CharSequence to a
 * String.
 */
package app.billing;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import kotlin.jvm.functions.Function0;

/**
 * Loads an app's label, on the first read of AppEntry.title.
 */
public final class AppLabelLoader implements Function0<String> {
    public final ApplicationInfo info;
    public final PackageManager packageManager;

    public AppLabelLoader(ApplicationInfo info, AppScanner scanner, PackageManager packageManager) {
        this.info = info;
        this.packageManager = packageManager;
    }

    @Override
    public final String invoke() {
        return info.loadLabel(packageManager).toString();
    }
}
