package app.framework.common.ui.main;

import kotlin.jvm.functions.Function1;

/**
 * Hands the result of RestoreBillViewModel's restore to its callback.
 */
public final class RestoreBillViewModel$completeOrderAction$disposable$2 {
    private RestoreBillViewModel$completeOrderAction$disposable$2() {
    }

    @SuppressWarnings("unchecked")
    public static void accept(Function1 callback, Object result) {
        callback.invoke(result);
    }
}
