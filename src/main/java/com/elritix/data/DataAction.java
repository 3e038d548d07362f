/*
 * An RxJava Action whose kind selects the work: kind 0 treats the target as an ActDataRepository
 * and stores false under "report_ad_convert", and any other kind treats it as a BookDataRepository
 * and invalidates its providers.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;

public final class DataAction implements io.reactivex.functions.Action {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    // The target's type must match the kind; a mismatched object fails here with
                    // ClassCastException when the action runs, not when it is built.
                    ActDataRepository repository = (ActDataRepository) this.target;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    repository.getCoreStore().getStore().p("report_ad_convert", false);
                    return;
                }
            default:
                {
                    BookDataRepository repository = (BookDataRepository) this.target;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    repository.getProviders().invalidate();
                    return;
                }
        }
    }

    public DataAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
