package app.framework.common.ui.exclusive;

import com.google.android.play.core.assetpacks.m2_2;

public final class ExclusiveUtils {
    // Each value is followed by the name reported when that value is null
    public static void checkParameters(String value1, String name1, String value2, String name2, String value3,
            String name3, String value4, String name4, String value5, String name5) {
        m2_2.h(value1, name1);
        m2_2.h(value2, name2);
        m2_2.h(value3, name3);
        m2_2.h(value4, name4);
        m2_2.h(value5, name5);
    }

    /**
     * Multiplies before dividing, with integer division. For example, scale(7, 3, 2, 1) gives 21 /
     * 2 + 1 = 11. A divisor of 0 throws ArithmeticException.
     */
    public static int scale(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }
}
