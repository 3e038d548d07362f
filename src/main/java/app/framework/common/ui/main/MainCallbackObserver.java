package app.framework.common.ui.main;

import androidx.lifecycle.z_2;

import functions.BooleanCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards every emitted value unchanged to the wrapped callback. There is no type switch, unlike
 * MainObserver.
 */
public final class MainCallbackObserver implements z_2 {
    public final BooleanCallback callback;

    public MainCallbackObserver(BooleanCallback booleanCallback) {
        this.callback = booleanCallback;
    }

    @Override
    public final void a(Object obj) {
        BooleanCallback callback = this.callback;
        MainActivity.Companion companion = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }
}
