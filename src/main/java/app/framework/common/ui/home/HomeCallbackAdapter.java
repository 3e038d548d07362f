/*
 * Each instance wraps one BooleanCallback, and the kind value is stored but never read. RxJava and
 * Play services tasks therefore see the same callback as a mapper, a filter, a consumer or a
 * success listener.
 */
package app.framework.common.ui.home;

import callback.BooleanCallback;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * Adapts a single callback to the functional interfaces; every method forwards its argument to the callback.
 */
public final class HomeCallbackAdapter implements Function, Predicate, com.google.android.gms.tasks.OnSuccessListener, Consumer {
    public final int kind;
    public final BooleanCallback callback;

    @Override
    public void accept(Object obj) {
        // The callback's return value is discarded here and in onSuccess.
        callback.invoke(obj);
    }

    @Override
    public Object apply(Object obj) {
        return callback.invoke(obj);
    }

    @Override
    public void onSuccess(Object obj) {
        callback.invoke(obj);
    }

    @Override
    public boolean test(Object obj) {
        // The result is cast to Boolean and unboxed. A null result therefore throws
        // NullPointerException, and any other type throws ClassCastException.
        return (Boolean) callback.invoke(obj);
    }

    public HomeCallbackAdapter(BooleanCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
