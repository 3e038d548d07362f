/*
 * LiveData observer with two modes chosen by type. Type 0 treats target as a Kotlin function and
 * forwards the new value to it. Any other type treats target as an AuthManager and the value as an
 * AuthResult. It sends success, cancel or failure, with their data and platform, to the matching
 * optional callback on the manager, then clears the auth result.
 */
package app.framework.common.ui.main;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import group.deny.snsauth.AuthManager;
import group.deny.snsauth.AuthResult;

public final class MainObserver implements Observer {
    public final int type;
    public final Object target;

    public MainObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                Function1 callback = (Function1) this.target;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            // The casts here only succeed when the observer was built with an AuthManager target
            // and receives AuthResult values.
            default:
                AuthManager authManager = (AuthManager) this.target;
                AuthResult result = (AuthResult) obj;
                Intrinsics.checkNotNullParameter(authManager, "this$0");
                // A null value means no pending result, so nothing is dispatched or cleared.
                if (result != null) {
                    if (result instanceof AuthResult.Success) {
                        Function2 onSuccess = authManager.onSuccess;
                        // Each callback is optional: if it is missing, the result is dropped, but
                        // it is still cleared below.
                        if (onSuccess != null) {
                            AuthResult.Success success = (AuthResult.Success) result;
                            onSuccess.invoke(success.data, success.platform);
                        }
                    } else if (result instanceof AuthResult.Cancel) {
                        Function2 onCancel = authManager.onCancel;
                        if (onCancel != null) {
                            AuthResult.Cancel cancel = (AuthResult.Cancel) result;
                            onCancel.invoke(cancel.data, cancel.platform);
                        }
                    } else if (result instanceof AuthResult.Failure) {
                        Function2 onFailure = authManager.onFailure;
                        if (onFailure != null) {
                            AuthResult.Failure failure = (AuthResult.Failure) result;
                            onFailure.invoke(failure.data, failure.platform);
                        }
                    }
                    // The result is reset to null after any non-null value, including an unknown
                    // subtype, so LiveData cannot deliver it again, for example to an observer
                    // attached later.
                    authManager.getAuthViewModel().getAuthResult().setValue(null);
                    return;
                }
                return;
        }
    }
}
