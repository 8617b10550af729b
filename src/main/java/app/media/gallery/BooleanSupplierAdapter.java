package app.media.gallery;

import e.y.b.a;
import e.y.c.j_2;
import j.t.b0.b.b_2;

/**
 * Answers by invoking a function that returns a Boolean.
 */
public final class BooleanSupplierAdapter implements b_2 {
  public final a function;

  public BooleanSupplierAdapter(a function) {
    this.function = function;
  }


  /**
   * Casts the invoked result to Boolean, so any other return type throws ClassCastException.
   */
  @Override
  public final boolean a() {
    Object result = this.function.invoke();
    j_2.b(result, "invoke(...)");
    return ((Boolean)result).booleanValue();
  }
}
