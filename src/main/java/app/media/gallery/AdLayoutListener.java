package app.media.gallery;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.weldeza.deleted.messages.status.restoremessages.MessagesFragment;
import com.weldeza.deleted.messages.status.restoremessages.R;

/**
 * Layout listener that sizes and loads the home banner once its container has a width.
 */
public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MessagesFragment fragment;

    public AdLayoutListener(final MessagesFragment messagesFragment) {
        super();
        fragment = messagesFragment;
    }

    @Override
    public final void onGlobalLayout() {
        // onGlobalLayout fires on every layout pass and the listener stays registered, so this
        // flag is what limits loading to once per fragment.
        if (fragment.isAdShown) return;
        fragment.isAdShown = true;
        fragment.adView.setAdUnitId(fragment.getString(R.string.admob_home_banner_id));
        // Since we're loading the banner based on the adContainerView size, we need to wait until this view is laid out
        // before we can get the width.
        final Display display = fragment.requireActivity().getWindowManager().getDefaultDisplay();
        final DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        final float density = outMetrics.density;
        final float adWidthPixels = fragment.binding.adViewContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        final float adWidth = adWidthPixels == 0 ? outMetrics.widthPixels : adWidthPixels;
        // Adaptive banner sizes are in dp. A 1080 px container at density 2.75 gives 392 dp after
        // truncation.
        final int adWidthDp = (int) (adWidth / density);

        // The size is set before loadAd, because the request uses the size already set on the
        // view.
        final AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragment.getContext(), adWidthDp);
        fragment.adView.setAdSize(adSize);

        final AdRequest adRequest = new AdRequest.Builder().build();
        fragment.adView.loadAd(adRequest);
    }
}
