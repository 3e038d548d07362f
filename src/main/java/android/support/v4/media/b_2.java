package android.support.v4.media;

/** A StringBuilder started with the given text; the shrinker filed this app helper here. */
public final class b_2 {
    private b_2() {
    }

    public static StringBuilder c(String text) {
        return new StringBuilder(text);
    }
}
