/*
 * Supplies a ViewModelStore on demand by calling the wrapped function and returning the store of
 * the result. The function must return a ViewModelStoreOwner or the cast fails. MediaFragment
 * wraps a FragmentProvider that returns the fragment itself, so each call gives that fragment's
 * store.
 */
package app.media.gallery;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 ownerProvider;

    @Override
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) this.ownerProvider.invoke()).getViewModelStore();
    }

    public ViewModelStoreProvider(Function0 ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }
}
