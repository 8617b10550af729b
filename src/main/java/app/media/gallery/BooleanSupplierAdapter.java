/*
 * Bridges a Function0 to the navigate-up callback: onNavigateUp calls the function anew each time,
 * throws if it yields null, and returns the unboxed Boolean, failing with a cast error for any
 * other type.
 */
package app.media.gallery;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Answers by invoking a function that returns a Boolean.
 */
public final class BooleanSupplierAdapter implements AppBarConfiguration.OnNavigateUpListener {
  public final Function0 function;

  public BooleanSupplierAdapter(Function0 function) {
    this.function = function;
  }


  @Override
  public final boolean onNavigateUp() {
    Object result = this.function.invoke();
    Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    return ((Boolean)result).booleanValue();
  }
}
