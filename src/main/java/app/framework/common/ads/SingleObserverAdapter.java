/*
 * Wraps a Kotlin one-argument function as a LiveData Observer with no index: each onChanged passes
 * the value to function and ignores its result.
 */
package app.framework.common.ads;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SingleObserverAdapter implements Observer {
    public final kotlin.jvm.functions.Function1 function;
    @Override
    public final void onChanged(final Object value) {
        final kotlin.jvm.functions.Function1 callback = this.function;
        AdDelegateFragment.Companion companion = AdDelegateFragment.companion;
        // Fails here, not at construction, when function is null.
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }
    
    public SingleObserverAdapter(final kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }
}
