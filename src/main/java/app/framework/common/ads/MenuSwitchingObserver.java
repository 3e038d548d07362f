/*
 * Adapts a Kotlin one-argument function to an AndroidX LiveData Observer: onChanged hands each
 * value to function and drops whatever it returns, with caseIndex choosing between two branches
 * that end in the same call.
 */
package app.framework.common.ads;

import androidx.lifecycle.Observer;

import app.framework.common.ui.web.MenuDialog;

import kotlin.jvm.internal.Intrinsics;

// Forwards observed values to the wrapped callback; caseIndex selects the originating screen.
public final class MenuSwitchingObserver implements Observer {
    public final int caseIndex;
    public final kotlin.jvm.functions.Function1 function;
    @Override
    public final void onChanged(final Object value) {
        // Java matches case labels whatever their order, so 0 still reaches case 0 although
        // default is written first; every other index, negative included, takes default.
        switch (this.caseIndex) {
            default: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                final int flag = MenuDialog.DEFAULT_INDEX;
                // Throws before invoking if function is null, since the constructor accepts a null
                // without complaint.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // value is passed through as received, null included.
                callback.invoke(value);
                return;
            }
            case 0: {
                final kotlin.jvm.functions.Function1 callback = this.function;
                AdDelegateFragment.Companion companion = AdDelegateFragment.companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
        }
    }
    
    public MenuSwitchingObserver(final kotlin.jvm.functions.Function1 function, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.function = function;
    }
}
