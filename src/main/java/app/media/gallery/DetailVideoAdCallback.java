package app.media.gallery;

import c.e.b.b.a.c_2;
import c.e.b.b.a.e_2;
import c.e.b.b.a.k_2;

import com.weldeza.deleted.messages.status.restoremessages.DetailStatusVideoFragment;

/**
 * Callback that loads a new request and then saves the video.
 */
public final class DetailVideoAdCallback extends c_2 {
  public final DetailStatusVideoFragment fragment;
  public final k_2 listener;

  public DetailVideoAdCallback(DetailStatusVideoFragment fragment, k_2 listener) {
    this.fragment = fragment;
    this.listener = listener;
  }

  /**
   * On every call a fresh request goes to listener before saveMediaFor saves the video for this
   * fragment.
   */
  @Override
  public void a() {
    e_2 adRequest = new e_2.a().a();
    listener.b(adRequest);
    DetailStatusVideoFragment.saveMediaFor(fragment);
  }
}
