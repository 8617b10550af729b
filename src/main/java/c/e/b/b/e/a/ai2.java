/*
 * Declares an Android Binder interface, via IInterface, exposing one argument-less void call.
 */
package c.e.b.b.e.a;

import android.os.IInterface;

public interface ai2 extends IInterface {
    void q();
}
