/*
 * An RxJava Action that, when run, asks the repository's providers to log out; it holds nothing
 * but the repository passed in.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;

public final class AuthLogoutAction implements io.reactivex.functions.Action {
    public final AuthDataRepository repository;

    @Override
    public final void run() {
        AuthDataRepository repository = this.repository;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        repository.getProviders().logout();
    }

    public AuthLogoutAction(AuthDataRepository repository) {
        this.repository = repository;
    }
}
