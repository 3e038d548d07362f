package app.framework.common.ui.main;

import androidx.lifecycle.z_2;

import functions.BiInvokable;
import functions.BooleanCallback;

import kotlin.jvm.internal.Intrinsics;

import group.deny.snsauth.AuthManager;
import group.deny.snsauth.AuthResult;

/**
 * Observer whose behaviour depends on type. Type 0 forwards the value to a callback. Any other
 * type dispatches an AuthResult to the AuthManager's matching handler.
 */
public final class MainObserver implements z_2 {
    public final int type;
    public final Object target;

    public MainObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void a(Object obj) {
        switch (this.type) {
            case 0:
                BooleanCallback callback = (BooleanCallback) this.target;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            // Every non-zero type ends up here, so the target must be an AuthManager or the cast
            // throws.
            default:
                AuthManager authManager = (AuthManager) this.target;
                AuthResult result = (AuthResult) obj;
                Intrinsics.checkNotNullParameter(authManager, "this$0");
                // A null result skips both the dispatch and the reset below.
                if (result != null) {
                    if (result instanceof AuthResult.Success) {
                        BiInvokable onSuccess = authManager.onSuccess;
                        // Handlers are optional. An unset one drops that outcome, but the reset
                        // after the chain still runs.
                        if (onSuccess != null) {
                            AuthResult.Success success = (AuthResult.Success) result;
                            onSuccess.invoke(success.platform, success.data);
                        }
                    } else if (result instanceof AuthResult.Cancel) {
                        BiInvokable onCancel = authManager.onCancel;
                        if (onCancel != null) {
                            AuthResult.Cancel cancel = (AuthResult.Cancel) result;
                            onCancel.invoke(cancel.platform, cancel.data);
                        }
                    } else if (result instanceof AuthResult.Failure) {
                        BiInvokable onFailure = authManager.onFailure;
                        if (onFailure != null) {
                            AuthResult.Failure failure = (AuthResult.Failure) result;
                            onFailure.invoke(failure.platform, failure.data);
                        }
                    }
                    authManager.getAuthViewModel().getAuthResult().j(null);
                    return;
                }
                return;
        }
    }
}
