/*
 * Runs one splash step. When the ad status is missing or not hidden, and the owner's condition
 * reports loaded, the splash image is hidden and the condition is shown. Otherwise the owner's
 * live data navigates with the stored value.
 */
package app.media.gallery;

import android.view.View;
import android.widget.ImageView;

import app.media.gallery.model.AdStatus;
import app.ui.binding.ImagePreviewBinding;

import com.weldeza.deleted.messages.status.restoremessages.SplashFragment;

import java.util.Objects;

public final class SplashDelayTask implements Runnable {
    public final SplashFragment.AdStatusObserver owner;
    public final AdStatus adStatus;

    @Override
    public final void run() {
        try {
            final boolean adNotReady;
            if (this.adStatus != null && this.adStatus.hidden) {
                adNotReady = false;
            } else {
                adNotReady = true;
            }

            // An IllegalStateException anywhere in this block falls back to the same navigation.
            // An IllegalArgumentException is swallowed with no navigation. A null binding throws
            // NullPointerException, which is not caught here.
            if (adNotReady && this.owner.condition.isLoaded()) {
                final ImagePreviewBinding binding = this.owner.splashFragment.binding;
                Objects.requireNonNull(binding);
                final ImageView splashImage = binding.image;
                // The image is hidden but keeps its layout space.
                splashImage.setVisibility(View.INVISIBLE);
                this.owner.condition.show();
            } else {
                this.owner.liveData.navigate(this.owner.value);
            }
        } catch (final IllegalStateException e) {
            final SplashFragment.AdStatusObserver observer = this.owner;
            observer.liveData.navigate(observer.value);
        } catch (final IllegalArgumentException ignored) {
        }
    }

    public SplashDelayTask(final SplashFragment.AdStatusObserver observer, final AdStatus status) {
        this.owner = observer;
        this.adStatus = status;
    }
}
