package app.media.gallery;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class ListPreDrawRunnable implements Runnable {
  public final View view;
  public final StatusListObserver observer;

  /**
   * Posted by StatusListObserver to run before the status list next draws. Skips the call when getParentFragment()
   * is null.
   */
  @Override
  public final void run() {
    Fragment parentFragment = observer.fragment.getParentFragment();
    if (parentFragment != null) {
      parentFragment.startPostponedEnterTransition();
    }

  }

  public ListPreDrawRunnable(View view, StatusListObserver observer) {
    this.view = view;
    this.observer = observer;
  }

}
