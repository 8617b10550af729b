package app.media.gallery;

import c.e.b.b.a.c_2;
import c.e.b.b.a.e_2;
import c.e.b.b.a.k_2;

import com.weldeza.deleted.messages.status.restoremessages.DetailStatusImageFragment;

/**
 * Callback that loads a new request and then saves the image.
 */
public final class DetailImageAdCallback extends c_2 {
  public final DetailStatusImageFragment fragment;
  public final k_2 listener;

  public DetailImageAdCallback(DetailStatusImageFragment fragment, k_2 listener) {
    this.fragment = fragment;
    this.listener = listener;
  }

  /**
   * Each call builds a new request and hands it to listener first, then saves the image.
   */
  @Override
  public void a() {
    e_2 request = new e_2.a().a();
    listener.b(request);
    this.fragment.saveToGallery();
  }

}
