package callbacks;

/** A function of three values that the merged handlers forward to (as callback.BooleanCallback is of one). */
public interface ThreeArgCallback {
    Object invoke(Object first, Object second, Object third);
}
