/*
 * Wraps one Kotlin one-argument callback so it can serve as an RxJava mapper, consumer and
 * predicate, with the integer variant choosing a branch in each method independently. The mapper
 * passes the callback's result through after a type check, the consumer runs it for its side
 * effect, and the predicate unboxes its Boolean result. Its variant numbering is separate from
 * CallbackAdapter's, so equal numbers in the two classes need not mean the same call site.
 */
package app.framework.common.ads;

import app.framework.common.ui.bookdetail.CommentDialogFragment;
import app.framework.common.ui.library.LibraryFragment;
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment;

import kotlin.jvm.internal.Intrinsics;

import app.model.Message;

import java.util.List;

import io.reactivex.CompletableSource;
import io.reactivex.ObservableSource;
import resource.Resource;

// Adapts one callback to the predicate, function and consumer interfaces; variant selects the call site.
// The static field reads only trigger class initialization.
public final class FilterCallbackAdapter implements io.reactivex.functions.Predicate, io.reactivex.functions.Function, io.reactivex.functions.Consumer {
    /**
     * Selects one switch branch per method. apply has no cases 0 and 1, so those variants map
     * through the default Message cast.
     */
    public final int variant;
    /**
     * Invoked once per call of any interface method, and only null-checked at that moment.
     */
    public final kotlin.jvm.functions.Function1 callback;

    /**
     * Callback comes first and variant second, opposite to the field order.
     */
    public FilterCallbackAdapter(kotlin.jvm.functions.Function1 booleanCallback, int i) {
        this.variant = i;
        this.callback = booleanCallback;
    }

    /**
     * Returns the callback's result unchanged; the cast only verifies its type for that branch.
     * Variants 2 and 8 both expect a Resource, and 4 and 6 both expect a CompletableSource.
     * Variants 0, 1, every value above 8, and negatives fall to the default Message cast. A null
     * result passes any of these casts.
     */
    @Override
    public final Object apply(Object obj) {
        kotlin.jvm.functions.Function1 booleanCallback = this.callback;
        switch (this.variant) {
            case 2:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (Resource) booleanCallback.invoke(obj);
            case 3:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (List) booleanCallback.invoke(obj);
            case 4:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (CompletableSource) booleanCallback.invoke(obj);
            case 5:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (ObservableSource) booleanCallback.invoke(obj);
            case 6:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (CompletableSource) booleanCallback.invoke(obj);
            case 7:
                CommentFloatFragment.Companion companion = CommentFloatFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (String) booleanCallback.invoke(obj);
            case 8:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (Resource) booleanCallback.invoke(obj);
            // For example, variant 0 arrives here and a String result would throw
            // ClassCastException.
            default:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return (Message) booleanCallback.invoke(obj);
        }
    }

    /**
     * All branches invoke the callback and discard its result. Variants 0 and 1 first touch
     * LibraryFragment, while 2 and every other value go straight to the call.
     */
    @Override
    public final void accept(Object obj) {
        kotlin.jvm.functions.Function1 booleanCallback = this.callback;
        switch (this.variant) {
            case 0:
                int classInit = LibraryFragment.classInit;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            case 1:
                int classInit2 = LibraryFragment.classInit;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            default:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
        }
    }

    /**
     * Unboxes the callback's Boolean result, so a null result throws NullPointerException and a
     * non-Boolean result throws ClassCastException. Only variant 0 skips touching
     * CommentDialogFragment.Companion; otherwise the two branches are the same.
     */
    @Override
    public final boolean test(Object obj) {
        kotlin.jvm.functions.Function1 booleanCallback = this.callback;
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return ((Boolean) booleanCallback.invoke(obj)).booleanValue();
            default:
                CommentDialogFragment.Companion factory = CommentDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                return ((Boolean) booleanCallback.invoke(obj)).booleanValue();
        }
    }
}
