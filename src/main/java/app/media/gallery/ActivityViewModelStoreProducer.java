package app.media.gallery;

import androidx.fragment.app.Fragment;

import e.y.b.a;

/**
 * Supplies the host activity's view model store.
 */
public final class ActivityViewModelStoreProducer extends e.y.c.k_2 implements a<j.q.g0> {
  public final Fragment fragment;

  @Override
  public j.q.g0 invoke() {
    // Called when the store is needed, so the fragment must be attached to an activity by then.
    return c.b.b.a.a.F(fragment, "requireActivity()", "requireActivity().viewModelStore");
  }

  public ActivityViewModelStoreProducer(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
