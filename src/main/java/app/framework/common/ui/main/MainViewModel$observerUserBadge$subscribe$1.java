package app.framework.common.ui.main;

import kotlin.jvm.functions.Function1;

/**
 * Hands each user badge that MainViewModel loads to the observer's callback.
 */
public final class MainViewModel$observerUserBadge$subscribe$1 {
    private MainViewModel$observerUserBadge$subscribe$1() {
    }

    @SuppressWarnings("unchecked")
    public static void accept(Function1 callback, Object badge) {
        callback.invoke(badge);
    }
}
