/*
 * onNavigateUp returns whatever the stored function yields on each call. A non-Boolean result
 * throws ClassCastException, and a null result throws NullPointerException when it is unboxed.
 */
package app.media.gallery;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;

// Adapts a Boolean-returning lambda to the navigate-up listener
public final class FourthLambdaCondition implements AppBarConfiguration.OnNavigateUpListener {
    public final Function0 supplier;

    public FourthLambdaCondition(final Function0 function) {
        supplier = function;
    }

    @Override
    public final boolean onNavigateUp() {
        return (Boolean) supplier.invoke();
    }
}
