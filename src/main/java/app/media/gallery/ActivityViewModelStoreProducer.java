/*
 * Returns, on each invoke, the host activity's view model store, so the StatusViewModel created
 * for StatusListFragment is kept in the activity's store. requireActivity throws if the fragment
 * is not attached at that moment.
 */
package app.media.gallery;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the host activity's view model store.
 */
public final class ActivityViewModelStoreProducer extends kotlin.jvm.internal.Lambda<ViewModelStore> implements Function0<ViewModelStore> {
  public final Fragment fragment;

  @Override
  public ViewModelStore invoke() {
    return fragment.requireActivity().getViewModelStore();
  }

  public ActivityViewModelStoreProducer(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
