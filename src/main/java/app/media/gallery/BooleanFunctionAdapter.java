/*
 * Turns a no-argument function into a navigate-up listener: onNavigateUp invokes it, throws
 * through Intrinsics if it returned null, and unboxes the result, so any non-Boolean result raises
 * ClassCastException.
 */
package app.media.gallery;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Answers by invoking a function that returns a Boolean.
 */
public final class BooleanFunctionAdapter implements AppBarConfiguration.OnNavigateUpListener {
  public final Function0 function;

  public BooleanFunctionAdapter(Function0 function) {
    this.function = function;
  }


  @Override
  public final boolean onNavigateUp() {
    Object result = this.function.invoke();
    Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    return ((Boolean)result).booleanValue();
  }
}
