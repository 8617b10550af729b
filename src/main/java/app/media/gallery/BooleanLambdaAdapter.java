/*
 * Lets a navigate-up request be answered by a stored no-argument function: each onNavigateUp call
 * runs it again, rejects a null result with an Intrinsics exception, and casts anything else to
 * Boolean before unboxing.
 */
package app.media.gallery;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Answers by invoking a function that returns a Boolean.
 */
public final class BooleanLambdaAdapter implements AppBarConfiguration.OnNavigateUpListener {
  public final Function0 function;

  public BooleanLambdaAdapter(Function0 function) {
    this.function = function;
  }


  @Override
  public final boolean onNavigateUp() {
    Object result = this.function.invoke();
    Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    return ((Boolean)result).booleanValue();
  }
}
