package com.weldeza.deleted.messages.status.restoremessages

import android.util.DisplayMetrics
import android.view.ViewTreeObserver
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize

/**
 * Layout listener that sizes and loads the home banner once its container has a width.
 */
class AdLayoutListener2(val fragment: HomeFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // The listener stays registered, so the flag limits loading to once per fragment.
        if (fragment.adShown) return
        fragment.adShown = true
        fragment.adView.adUnitId = fragment.getString(R.string.admob_home_banner_id)

        val outMetrics = DisplayMetrics()
        fragment.requireActivity().windowManager.defaultDisplay.getMetrics(outMetrics)

        val adWidthPixels = fragment.binding!!.adViewContainer.width.toFloat()
        // If the ad hasn't been laid out, default to the full screen width
        val adWidth = if (adWidthPixels == 0f) outMetrics.widthPixels.toFloat() else adWidthPixels
        val adWidthDp = (adWidth / outMetrics.density).toInt()

        fragment.adView.adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragment.context, adWidthDp)
        fragment.adView.loadAd(AdRequest.Builder().build())
    }
}
