package app.media.gallery;

import androidx.fragment.app.Fragment;

import e.y.b.a;

/**
 * Supplies the host activity's default view model factory.
 */
public final class ActivityViewModelFactoryProducer extends e.y.c.k_2 implements a<j.q.c0> {
  public final Fragment fragment;

  @Override
  public j.q.c0 invoke() {
    // Called when the factory is needed, so the fragment must be attached to an activity by then.
    return c.b.b.a.a.E(fragment, "requireActivity()", "requireActivity().defaultViewModelProviderFactory");
  }

  public ActivityViewModelFactoryProducer(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
