/*
 * Wraps a Kotlin lambda as an RxJava Consumer used across several screens. Whatever kind is given,
 * accept does the same work: it checks that the lambda is non-null, calls it with the value and
 * discards what it returns. Some kinds first read a static member of another screen class, such as
 * ReaderFragment.Companion or SettingsFragment.initMarker.
 */
package app.framework.common.ui.reader;

import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment;
import app.framework.common.ui.search.SearchActivity;
import app.framework.common.ui.search.result.SearchResultFragment;
import app.framework.common.ui.settings.SettingsFragment;
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment;
import app.framework.common.ui.wallet.WalletFragment;
import app.framework.common.ui.web.WebReportDialog;

import kotlin.jvm.internal.Intrinsics;

public final class LambdaConsumer implements io.reactivex.functions.Consumer {
    /**
     * Kinds 0 to 18 have their own branch; any other value, negative included, takes the default
     * branch, which behaves like the plain branches.
     */
    public final int kind;
    /**
     * Invoked with each value; its return value is ignored, so only its side effects count.
     */
    public final kotlin.jvm.functions.Function1 function;

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                kotlin.jvm.functions.Function1 handler = this.function;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                // The check throws before the call when the lambda is null, so a consumer built
                // with a null lambda fails on its first value rather than at construction.
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                // The value is passed on as given, null included; any exception from the lambda
                // propagates out of accept.
                handler.invoke(value);
                return;
            }
            // Kinds 1, 4, 5, 9, 11, 12 and 15 to 18 do only the check and the call, with no static
            // read first.
            case 1: {
                kotlin.jvm.functions.Function1 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 2: {
                kotlin.jvm.functions.Function1 handler = this.function;
                // Kinds 2 and 3 both read CommentFloatFragment.Companion, which initializes that
                // class if needed before the check.
                CommentFloatFragment.Companion companion = CommentFloatFragment.Companion;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 3: {
                kotlin.jvm.functions.Function1 handler = this.function;
                CommentFloatFragment.Companion companion = CommentFloatFragment.Companion;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 4: {
                kotlin.jvm.functions.Function1 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 5: {
                kotlin.jvm.functions.Function1 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 6: {
                kotlin.jvm.functions.Function1 handler = this.function;
                // Reading SearchActivity.Launcher initializes SearchActivity if needed, before the
                // lambda runs.
                SearchActivity.Launcher launcher = SearchActivity.Launcher;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 7: {
                kotlin.jvm.functions.Function1 handler = this.function;
                // Same for SearchResultFragment, through its Companion field.
                SearchResultFragment.Companion companion = SearchResultFragment.Companion;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 8: {
                kotlin.jvm.functions.Function1 handler = this.function;
                // Kinds 8, 10 and 13 first read the static int initMarker of SettingsFragment,
                // ResetPwdFragment and WalletFragment respectively; the lambda call that follows
                // is the same as in the other branches.
                int marker = SettingsFragment.initMarker;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 9: {
                kotlin.jvm.functions.Function1 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 10: {
                kotlin.jvm.functions.Function1 handler = this.function;
                int marker = ResetPwdFragment.initMarker;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 11: {
                kotlin.jvm.functions.Function1 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 12: {
                kotlin.jvm.functions.Function1 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 13: {
                kotlin.jvm.functions.Function1 handler = this.function;
                int marker = WalletFragment.initMarker;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 14: {
                kotlin.jvm.functions.Function1 handler = this.function;
                // Kind 14 reads WebReportDialog.Companion, which initializes WebReportDialog if it
                // has not been initialized yet.
                WebReportDialog.Companion companion = WebReportDialog.Companion;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 15: {
                kotlin.jvm.functions.Function1 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 16: {
                kotlin.jvm.functions.Function1 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 17: {
                kotlin.jvm.functions.Function1 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 18: {
                kotlin.jvm.functions.Function1 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            // Reached for kind 19 and up and for negatives; an out-of-range kind is not reported,
            // since every branch makes the same call.
            default: {
                kotlin.jvm.functions.Function1 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
        }
    }

    /**
     * Argument order is lambda then kind, the reverse of the field order.
     */
    public LambdaConsumer(kotlin.jvm.functions.Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
