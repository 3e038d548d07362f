/*
 * Static helpers: a null check over five named values and an integer scaling formula.
 */
package app.framework.common.ui.exclusive;

import kotlin.jvm.internal.Intrinsics;

public final class ExclusiveUtils {
    // Each value is followed by the name reported when that value is null
    public static void checkParameters(String value1, String name1, String value2, String name2, String value3,
            String name3, String value4, String name4, String value5, String name5) {
        Intrinsics.checkNotNullParameter(value1, name1);
        Intrinsics.checkNotNullParameter(value2, name2);
        Intrinsics.checkNotNullParameter(value3, name3);
        Intrinsics.checkNotNullParameter(value4, name4);
        Intrinsics.checkNotNullParameter(value5, name5);
    }

    public static int scale(int value, int multiplier, int divisor, int offset) {
        // Multiplication happens before the truncating division, so scale(10, 3, 4, 2) gives 30 /
        // 4 = 7, plus 2 = 9. A divisor of 0 throws ArithmeticException, and a large product
        // overflows before it is divided.
        return value * multiplier / divisor + offset;
    }
}
