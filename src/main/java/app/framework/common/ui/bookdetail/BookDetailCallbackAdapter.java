/*
 * Adapts one BooleanCallback to RxJava 2's Consumer and Function interfaces, so the same object
 * can be handed to subscribe-style or map-style operators. The constructor stores the callback and
 * an integer type, and both accept and apply switch on that type. In accept, every branch passes
 * the incoming value to callback.invoke and drops what it returns; the branches differ only in
 * which other class's static field they read first. In apply, the type decides whether the
 * callback's result is cast to Resource, List or SingleSource before it goes back to the operator.
 */
package app.framework.common.ui.bookdetail;

import app.framework.common.ui.comment.CommentFragment;
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment;
import app.framework.common.ui.exclusive.ExclusiveFragment;
import app.framework.common.ui.genre.GenreFragment;
import app.framework.common.ui.home.channel.ChannelRecommendFragment;
import app.framework.common.ui.home.discount.DiscountFragment;
import app.framework.common.ui.home.recommend.SubRecommendFragment;
import app.framework.common.ui.home.tag.TagBookListFragment;
import app.framework.common.ui.library.LibraryFragment;
import app.framework.common.ui.library.dialog.LibraryRecommendDialog;
import app.framework.common.ui.login.email.LoginEmailFragment;
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment;
import app.framework.common.ui.mine.MineFragment;
import app.framework.common.ui.payment.UpToFragment;

import callback.BooleanCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import resource.Resource;

import io.reactivex.SingleSource;

/**
 * Wraps a single callback as a consumer and a mapper; the type selects the call site it was created for.
 */
public final class BookDetailCallbackAdapter implements Consumer, Function {
   /**
    * Fixed at construction and read on every call. accept has its own branch for 0 through 28 and
    * sends anything else, negatives included, to its default. apply only tells 0 and 1 apart, so
    * type 7, for example, is a plain consumer branch in accept but a SingleSource mapper in apply.
    */
   public final int type;
   /**
    * The wrapped function. Nothing is checked when it is stored, so a null here only shows up when
    * accept or apply is first called.
    */
   public final BooleanCallback callback;

   /**
    * Runs the callback only for its side effect and ignores its return value, so whatever the
    * callback yields never reaches the stream.
    */
   @Override
   public void accept(Object value) {
      switch(this.type) {
      case 0: {
         BooleanCallback callback = this.callback;
         // Reading this static field makes the JVM initialise BookDetailFragment if that has not
         // happened yet. The read comes before the null check below, so it happens even when the
         // callback is null.
         BookDetailFragment.Companion companion = BookDetailFragment.Companion;
         // Throws a NullPointerException that carries the given name when the stored callback is
         // null. The incoming value is not checked and may be null.
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 1: {
         BooleanCallback callback = this.callback;
         BookDetailFragment.Companion companion = BookDetailFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 2: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 3: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 4: {
         BooleanCallback callback = this.callback;
         // CommentDialogFragment has no import, so it resolves within this package. Reading its
         // Companion initialises that class before the callback is called.
         CommentDialogFragment.Companion factory = CommentDialogFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 5: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 6: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 7: {
         BooleanCallback callback = this.callback;
         CommentFragment.Companion companion = CommentFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 8: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 9: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 10: {
         BooleanCallback callback = this.callback;
         ChapterDownloadManageFragment.Companion companion = ChapterDownloadManageFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 11: {
         BooleanCallback callback = this.callback;
         ExclusiveFragment.Companion companion = ExclusiveFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 12: {
         BooleanCallback callback = this.callback;
         int defaultIndex = GenreFragment.DEFAULT_INDEX;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 13: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 14: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 15: {
         BooleanCallback callback = this.callback;
         ChannelRecommendFragment.Companion companion = ChannelRecommendFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 16: {
         BooleanCallback callback = this.callback;
         DiscountFragment.Companion companion = DiscountFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 17: {
         BooleanCallback callback = this.callback;
         SubRecommendFragment.Companion companion = SubRecommendFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 18: {
         BooleanCallback callback = this.callback;
         TagBookListFragment.Companion companion = TagBookListFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 19: {
         BooleanCallback callback = this.callback;
         int initialIndex = LibraryFragment.INITIAL_INDEX;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 20: {
         BooleanCallback callback = this.callback;
         int initialIndex = LibraryFragment.INITIAL_INDEX;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 21: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 22: {
         BooleanCallback callback = this.callback;
         int defaultIndex = LibraryRecommendDialog.DEFAULT_INDEX;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 23: {
         BooleanCallback callback = this.callback;
         int defaultIndex = LoginEmailFragment.DEFAULT_INDEX;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 24: {
         BooleanCallback callback = this.callback;
         LoginEmailVerifyCodeFragment.Companion companion = LoginEmailVerifyCodeFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 25: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 26: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 27: {
         BooleanCallback callback = this.callback;
         int defaultPosition = MineFragment.DEFAULT_POSITION;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 28: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      // Reached for type 29 and above and for any negative type. Like the numbered branches, it
      // only forwards the value.
      default: {
         BooleanCallback callback = this.callback;
         // Reading this array initialises UpToFragment if needed, before the callback is called.
         kotlin.reflect.KProperty<Object>[] delegatedProperties = UpToFragment.delegatedProperties;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      }
   }

   /**
    * Returns the callback's result, cast to the type the operator expects for this adapter's type.
    * The cast only checks the runtime class; it does not convert anything.
    */
   @Override
   public Object apply(Object value) {
      switch(this.type) {
      case 0: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         // Type 0 must yield a Resource, and any other non-null result throws ClassCastException
         // here. A null result passes the cast, but RxJava 2 operators reject null mapper results
         // with a NullPointerException.
         return (Resource)callback.invoke(value);
      }
      case 1: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         return (List)callback.invoke(value);
      }
      // Every type other than 0 and 1, for example 2 or 40, lands here and must produce a
      // SingleSource, which fits operators that map each item to a Single.
      default: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         return (SingleSource)callback.invoke(value);
      }
      }
   }

   /**
    * The callback comes first in the argument list, although type is assigned first. Neither
    * argument is validated, so an out-of-range type is accepted and is routed to the default
    * branches.
    */
   public BookDetailCallbackAdapter(BooleanCallback callback, int type) {
      this.type = type;
      this.callback = callback;
   }
}
