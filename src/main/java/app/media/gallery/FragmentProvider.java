/*
 * Wraps a fragment as a no-argument Kotlin function that always returns that fragment, so
 * MediaFragment can hand itself to ViewModelStoreProvider as the store owner.
 */
package app.media.gallery;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    private final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
