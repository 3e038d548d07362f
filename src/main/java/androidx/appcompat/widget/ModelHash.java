package androidx.appcompat.widget;

/**
 * The hash arithmetic that the generated epoxy models share: each step multiplies by the next
 * factor and adds the next term. The shrinker filed this app helper here.
 */
public final class ModelHash {
    private ModelHash() {
    }

    public static int combine(int h, int m1, int a1, int m2, int a2, int m3, int a3, int m4, int a4, int m5) {
        return ((((h * m1 + a1) * m2 + a2) * m3 + a3) * m4 + a4) * m5;
    }
}
