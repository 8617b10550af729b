/*
 * Returns, on each invoke, the default view model factory of the activity hosting the given
 * fragment. StatusListFragment passes it to createViewModelLazy, so its StatusViewModel is built
 * at activity scope; requireActivity throws if the fragment is unattached.
 */
package app.media.gallery;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the host activity's default view model factory.
 */
public final class ActivityViewModelFactoryProducer extends kotlin.jvm.internal.Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
  public final Fragment fragment;

  @Override
  public ViewModelProvider.Factory invoke() {
    return fragment.requireActivity().getDefaultViewModelProviderFactory();
  }

  public ActivityViewModelFactoryProducer(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
