/*
 * Holds a single Context, set in the constructor and final afterwards.
 */
package app.billing;

import android.content.Context;

/**
 * Holds the context whose files dir RecoveredFilesViewModel reads the Recovered folders from.
 */
public final class RecoveredFileScanner {
    public final Context context;

    public RecoveredFileScanner(Context context) {
        this.context = context;
    }
}
