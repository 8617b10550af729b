package app.media.gallery;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.weldeza.deleted.messages.status.restoremessages.DetailStatusVideoFragment;

/**
 * Callback that loads a new request and then saves the video.
 */
public final class DetailVideoAdCallback extends AdListener {
  public final DetailStatusVideoFragment fragment;
  public final InterstitialAd interstitialAd;

  public DetailVideoAdCallback(DetailStatusVideoFragment fragment, InterstitialAd interstitialAd) {
    this.fragment = fragment;
    this.interstitialAd = interstitialAd;
  }

  /**
   * On every call a fresh request goes to interstitialAd before saveMedia saves the video for this
   * fragment.
   */
  @Override
  public void onAdClosed() {
    AdRequest adRequest = new AdRequest.Builder().build();
    interstitialAd.loadAd(adRequest);
    fragment.saveMedia();
  }
}
