/*
 * Starts the parent fragment's postponed enter transition when run. MediaFragment schedules it as
 * a one-shot pre-draw action after each list update. Without a parent fragment it does nothing.
 */
package app.media.gallery;

import android.view.View;

import androidx.fragment.app.Fragment;

final class StartTransitionRunnable implements Runnable {
    final MediaFragment host;
    final View view;

    @Override
    public final void run() {
        Fragment fragment = this.host.getParentFragment();
        if (fragment != null) {
            fragment.startPostponedEnterTransition();
        }
    }

    StartTransitionRunnable(View view, MediaFragment mediaFragment) {
        this.view = view;
        this.host = mediaFragment;
    }
}
