package c.e.b.b.e.a;

// Maps gw1.e_2 ordinals to switch case numbers.
public final class ai1 {
    public static final int[] a = new int[gw1.e_2.a().length];

    static {
        try {
            a[3] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            a[4] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            a[2] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            a[5] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            a[6] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            a[0] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            a[1] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
    }
}
