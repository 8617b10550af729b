/*
 * Keeps a fragment, the context taken from it, a preference file name and key, and an empty
 * Intent. Construction throws if the fragment is not yet attached to a context.
 */
package app.media.gallery;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public final class AutostartHelper {
    public final Fragment fragment;
    public final Context context;
    public final String prefsName = "AUTOSTART_KEY";
    public final String prefsKey = "autostart_has_clicked";
    public final Intent intent = new Intent();

    public AutostartHelper(final Fragment fragment) {
        this.fragment = fragment;
        this.context = this.fragment.requireContext();
    }
}
