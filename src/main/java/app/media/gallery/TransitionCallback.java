/*
 * A shared-element callback that MediaFragment installs on its parent fragment. While shared
 * elements are being mapped, it makes the adapter's hidden view fully opaque again if one is set,
 * and leaves the mapping itself unchanged.
 */
package app.media.gallery;

import android.view.View;

import androidx.core.app.SharedElementCallback;

import java.util.List;
import java.util.Map;

final class TransitionCallback extends SharedElementCallback {
    final MediaFragment fragment;

    @Override
    public final void onMapSharedElements(List<String> list, Map<String, View> map) {
        View hideView = fragment.adapter.hideView;
        if (hideView != null) {
            hideView.setAlpha(1.0f);
        }
    }

    TransitionCallback(MediaFragment mediaFragment) {
        super();
        this.fragment = mediaFragment;
    }
}
