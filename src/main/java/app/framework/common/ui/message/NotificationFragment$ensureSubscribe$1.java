package app.framework.common.ui.message;

import kotlin.jvm.functions.Function1;

/**
 * Hands each value of the messages screen's subscription to its handler.
 */
public final class NotificationFragment$ensureSubscribe$1 {
    private NotificationFragment$ensureSubscribe$1() {
    }

    @SuppressWarnings("unchecked")
    public static void accept(Function1 handler, Object value) {
        handler.invoke(value);
    }
}
