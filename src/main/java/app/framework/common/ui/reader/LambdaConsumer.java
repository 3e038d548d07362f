package app.framework.common.ui.reader;

import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment;
import app.framework.common.ui.search.SearchActivity;
import app.framework.common.ui.search.result.SearchResultFragment;
import app.framework.common.ui.settings.SettingsFragment;
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment;
import app.framework.common.ui.wallet.WalletFragment;
import app.framework.common.ui.web.WebReportDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts one function by passing each value to it unchanged. Every kind forwards the same way,
 * including values outside 0 to 18 that reach default. Cases differ only in which static member
 * they read first.
 */
public final class LambdaConsumer implements oc.g_2 {
    public final int kind;
    public final bd.l_2 function;

    @Override
    public final void accept(Object value) {
        // The kind never changes what the function receives or whether it is called.
        switch (this.kind) {
            case 0: {
                bd.l_2 handler = this.function;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 1: {
                bd.l_2 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 2: {
                bd.l_2 handler = this.function;
                CommentFloatFragment.Companion companion = CommentFloatFragment.Companion;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 3: {
                bd.l_2 handler = this.function;
                CommentFloatFragment.Companion companion = CommentFloatFragment.Companion;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 4: {
                bd.l_2 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 5: {
                bd.l_2 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 6: {
                bd.l_2 handler = this.function;
                SearchActivity.Launcher launcher = SearchActivity.Launcher;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 7: {
                bd.l_2 handler = this.function;
                SearchResultFragment.Companion companion = SearchResultFragment.Companion;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 8: {
                bd.l_2 handler = this.function;
                // Reading a static field of another class can initialize that class before the
                // handler runs, unless the field is a compile-time constant.
                int marker = SettingsFragment.initMarker;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 9: {
                bd.l_2 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 10: {
                bd.l_2 handler = this.function;
                int marker = ResetPwdFragment.initMarker;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 11: {
                bd.l_2 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 12: {
                bd.l_2 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 13: {
                bd.l_2 handler = this.function;
                int marker = WalletFragment.initMarker;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 14: {
                bd.l_2 handler = this.function;
                WebReportDialog.Companion companion = WebReportDialog.Companion;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 15: {
                bd.l_2 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 16: {
                bd.l_2 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 17: {
                bd.l_2 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 18: {
                bd.l_2 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            default: {
                bd.l_2 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
        }
    }

    /**
     * kind is stored without a range check, so any int is accepted and unknown values fall to
     * default.
     */
    public LambdaConsumer(bd.l_2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
