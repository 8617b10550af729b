package app.media.gallery;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;

// Adapts a Boolean-returning lambda to the navigate-up listener
public final class SecondLambdaCondition implements AppBarConfiguration.OnNavigateUpListener {
    public final Function0 supplier;

    public SecondLambdaCondition(final Function0 function) {
        supplier = function;
    }

    @Override
    public final boolean onNavigateUp() {
        return (Boolean) supplier.invoke();
    }
}
