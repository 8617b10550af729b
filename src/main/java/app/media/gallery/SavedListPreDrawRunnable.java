package app.media.gallery;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class SavedListPreDrawRunnable implements Runnable {
  public final View view;
  public final SavedStatusListObserver observer;

  /**
   * Posted by SavedStatusListObserver to run before the saved list next draws. Nothing happens
   * when there is no parent fragment.
   */
  @Override
  public final void run() {
    Fragment parentFragment = observer.fragment.getParentFragment();
    if (parentFragment != null) {
      parentFragment.startPostponedEnterTransition();
    }

  }

  public SavedListPreDrawRunnable(View view, SavedStatusListObserver observer) {
    this.view = view;
    this.observer = observer;
  }

}
