/*
 * Holds a single Context, set in the constructor and final afterwards.
 */
package app.billing;

import android.content.Context;

/**
 * Holds the context whose package manager lists the installed apps.
 */
public final class AppScanner {
    public final Context context;

    public AppScanner(Context context) {
        this.context = context;
    }
}
