package app.media.gallery;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.weldeza.deleted.messages.status.restoremessages.DetailStatusImageFragment;

/**
 * Callback that loads a new request and then saves the image.
 */
public final class DetailImageAdCallback extends AdListener {
  public final DetailStatusImageFragment fragment;
  public final InterstitialAd interstitialAd;

  public DetailImageAdCallback(DetailStatusImageFragment fragment, InterstitialAd interstitialAd) {
    this.fragment = fragment;
    this.interstitialAd = interstitialAd;
  }

  /**
   * Each call builds a new request and hands it to interstitialAd first, then saves the image.
   */
  @Override
  public void onAdClosed() {
    AdRequest request = new AdRequest.Builder().build();
    interstitialAd.loadAd(request);
    this.fragment.saveToGallery();
  }

}
