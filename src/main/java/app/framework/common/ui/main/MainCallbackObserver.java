/*
 * LiveData observer that hands each changed value, unchanged, to the wrapped Kotlin function; a
 * null function throws Kotlin's null-parameter exception on the first change.
 */
package app.framework.common.ui.main;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class MainCallbackObserver implements Observer {
    public final Function1 callback;

    public MainCallbackObserver(Function1 booleanCallback) {
        this.callback = booleanCallback;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 callback = this.callback;
        MainActivity.Companion companion = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }
}
