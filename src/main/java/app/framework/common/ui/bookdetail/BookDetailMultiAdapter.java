/*
 * Adapts one BooleanCallback to RxJava 2's Consumer, Function and Predicate interfaces, letting a
 * single object serve as a subscriber, a mapper or a filter. The constructor stores the callback
 * and an integer type, and accept, apply and test each switch on that type on their own. accept
 * always forwards the value to the callback and ignores the result. apply casts the result to a
 * Resource, collection, reactive source, Boolean, String or model class chosen by the type, and
 * test unboxes the result as a Boolean. Several branches first read a static field of another
 * screen class, which initialises that class before the callback runs.
 */
package app.framework.common.ui.bookdetail;

import app.framework.common.ui.comment.CommentFragment;
import app.framework.common.ui.discover.DiscoverFragment;
import app.framework.common.ui.download.ChapterDownloadFragment;
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment;
import app.framework.common.ui.exclusive.ExclusiveFragment;
import app.framework.common.ui.feedback.user.UserFeedBackFragment;
import app.framework.common.ui.genre.GenreFragment;
import app.framework.common.ui.home.discount.DiscountFragment;
import app.framework.common.ui.home.tag.TagBookListFragment;
import app.framework.common.ui.library.LibraryFragment;
import app.framework.common.ui.library.dialog.LibraryRecommendDialog;
import app.framework.common.ui.login.email.LoginEmailFragment;
import app.framework.common.ui.main.MainFragment;
import app.framework.common.ui.mine.MineFragment;
import app.framework.common.ui.payment.UpToFragment;
import app.framework.common.ui.payment.dialog.PaymentDialogFragment;
import app.framework.common.ui.reader.IssueReportDialog;
import app.framework.common.ui.reader.ReaderFragment;
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog;

import callback.BooleanCallback;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.domain.model.PurchaseProduct;

import java.util.List;

import kotlin.text.Regex;

import app.model.Book;
import app.model.ChapterDownloadList;
import app.model.ChapterLink;
import app.model.ChapterPrice;
import app.model.Message;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import resource.Resource;

import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;

/**
 * Wraps a single callback as a consumer, a mapper and a predicate; the type selects the call site it was created for.
 */
public final class BookDetailMultiAdapter implements Consumer, Function, Predicate {
   /**
    * Chosen by the creator and never changed. The three switches use it differently: accept has
    * branches for 0 through 28; apply has branches for 0 through 6, 8 through 13 and 16 through
    * 27; and test singles out only 7, 14 and 15. So one type can take a numbered branch in one
    * method and the default in another.
    */
   public final int type;
   /**
    * Shared by all three methods. It is not checked at construction, only at the start of each
    * call.
    */
   public final BooleanCallback callback;

   /**
    * Calls the callback with the item only for its effect, and every branch throws the returned
    * value away.
    */
   @Override
   public void accept(Object value) {
      switch(this.type) {
      case 0: {
         BooleanCallback callback = this.callback;
         // Initialises BookDetailFragment through its Companion field, if that is not yet done,
         // before the callback runs. This read happens ahead of the null check.
         BookDetailFragment.Companion companion = BookDetailFragment.Companion;
         // Throws NullPointerException when the stored callback is null. The incoming value itself
         // is passed on unchecked.
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 1: {
         BooleanCallback callback = this.callback;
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
         // CommentDialogFragment has no import here, so it resolves within this package. Reading
         // its Companion initialises that class first.
         CommentDialogFragment.Companion factory = CommentDialogFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 4: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 5: {
         BooleanCallback callback = this.callback;
         CommentFragment.Companion companion = CommentFragment.Companion;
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
         int defaultIndex = DiscoverFragment.DEFAULT_INDEX;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 8: {
         BooleanCallback callback = this.callback;
         // Reading the Companion forces ChapterDownloadFragment's class initialisation before the
         // value is delivered.
         ChapterDownloadFragment.Companion companion = ChapterDownloadFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 9: {
         BooleanCallback callback = this.callback;
         ChapterDownloadManageFragment.Companion companion = ChapterDownloadManageFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 10: {
         BooleanCallback callback = this.callback;
         ExclusiveFragment.Companion companion = ExclusiveFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 11: {
         BooleanCallback callback = this.callback;
         // The same pattern for UserFeedBackFragment: its class is initialised, then the callback
         // receives the value.
         UserFeedBackFragment.Companion companion = UserFeedBackFragment.Companion;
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
         DiscountFragment.Companion companion = DiscountFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 15: {
         BooleanCallback callback = this.callback;
         TagBookListFragment.Companion companion = TagBookListFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 16: {
         BooleanCallback callback = this.callback;
         // Types 16, 17 and 18 all read LibraryFragment.INITIAL_INDEX and then behave identically.
         int initialIndex = LibraryFragment.INITIAL_INDEX;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 17: {
         BooleanCallback callback = this.callback;
         int initialIndex = LibraryFragment.INITIAL_INDEX;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 18: {
         BooleanCallback callback = this.callback;
         int initialIndex = LibraryFragment.INITIAL_INDEX;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 19: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 20: {
         BooleanCallback callback = this.callback;
         int defaultIndex = LibraryRecommendDialog.DEFAULT_INDEX;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 21: {
         BooleanCallback callback = this.callback;
         int defaultIndex = LoginEmailFragment.DEFAULT_INDEX;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 22: {
         BooleanCallback callback = this.callback;
         int defaultIndex = MainFragment.DEFAULT_INDEX;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 23: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 24: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 25: {
         BooleanCallback callback = this.callback;
         int defaultPosition = MineFragment.DEFAULT_POSITION;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 26: {
         BooleanCallback callback = this.callback;
         // Reading the delegatedProperties array initialises UpToFragment if needed, before the
         // callback runs.
         kotlin.reflect.KProperty<Object>[] delegatedProperties = UpToFragment.delegatedProperties;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      case 27: {
         BooleanCallback callback = this.callback;
         // Initialises PaymentDialogFragment through its Companion before forwarding the value.
         PaymentDialogFragment.Companion companion = PaymentDialogFragment.Companion;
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
      // Handles type 29 and above and every negative type by plain forwarding, with no extra
      // static read.
      default: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         return;
      }
      }
   }

   /**
    * Maps an item by running the callback and casting its result. A result of the wrong class
    * throws ClassCastException. A null result passes the cast, but RxJava 2 operators refuse it
    * with a NullPointerException.
    */
   @Override
   public Object apply(Object value) {
      switch(this.type) {
      case 0: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         // Types 0, 1, 3 to 6, 10, 17 and 18 all expect a Resource from the callback.
         return (Resource)callback.invoke(value);
      }
      case 1: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         return (Resource)callback.invoke(value);
      }
      case 2: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         // Type 2 returns an Iterable, the shape that RxJava's flatMapIterable needs in order to
         // emit each element separately.
         return (Iterable)callback.invoke(value);
      }
      case 3: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         return (Resource)callback.invoke(value);
      }
      case 4: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         return (Resource)callback.invoke(value);
      }
      case 5: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         return (Resource)callback.invoke(value);
      }
      case 6: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         return (Resource)callback.invoke(value);
      }
      case 8: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         // Type 8 returns a List. Type 7 has no case in this switch and falls to the default
         // branch.
         return (List)callback.invoke(value);
      }
      case 9: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         // Types 9, 11 and 27 return a SingleSource, which suits operators that map each item to a
         // Single.
         return (SingleSource)callback.invoke(value);
      }
      case 10: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         return (Resource)callback.invoke(value);
      }
      case 11: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         return (SingleSource)callback.invoke(value);
      }
      case 12: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         // Types 12 and 19 return an ObservableSource, so the mapped item can expand into zero or
         // more emissions.
         return (ObservableSource)callback.invoke(value);
      }
      case 13: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         // Types 13, 20 and 21 return the callback's Boolean as the mapped value. Unlike in test,
         // it is not unboxed here, so a null simply passes the cast.
         return (Boolean)callback.invoke(value);
      }
      case 16: {
         BooleanCallback callback = this.callback;
         // Reading PATTERN initialises CommentsListDialog if needed, and the callback's result
         // must be a String.
         Regex pattern = CommentsListDialog.PATTERN;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         return (String)callback.invoke(value);
      }
      case 17: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         return (Resource)callback.invoke(value);
      }
      case 18: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         return (Resource)callback.invoke(value);
      }
      case 19: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         return (ObservableSource)callback.invoke(value);
      }
      case 20: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         return (Boolean)callback.invoke(value);
      }
      case 21: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         return (Boolean)callback.invoke(value);
      }
      case 22: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         // Types 22 to 26 each cast to one model class: Book, Message, ChapterDownloadList,
         // ChapterPrice and ChapterLink, in that order.
         return (Book)callback.invoke(value);
      }
      case 23: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         return (Message)callback.invoke(value);
      }
      case 24: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         return (ChapterDownloadList)callback.invoke(value);
      }
      case 25: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         return (ChapterPrice)callback.invoke(value);
      }
      case 26: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         return (ChapterLink)callback.invoke(value);
      }
      case 27: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         return (SingleSource)callback.invoke(value);
      }
      // Types 7, 14 and 15, type 28 and above, and all negatives land here and must return a
      // PurchaseProduct. For example, a type-14 adapter whose callback returns a Boolean would
      // throw ClassCastException if it were used as a mapper.
      default: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         return (PurchaseProduct)callback.invoke(value);
      }
      }
   }

   /**
    * Decides by the callback's answer. The result is cast to Boolean and auto-unboxed, so a null
    * result throws NullPointerException and a non-Boolean result throws ClassCastException; in a
    * filter, true keeps the item.
    */
   @Override
   public boolean test(Object value) {
      switch(this.type) {
      case 7: {
         BooleanCallback callback = this.callback;
         // Type 7 reads LibraryFragment.INITIAL_INDEX before calling, and the decision itself
         // comes only from the callback.
         int initialIndex = LibraryFragment.INITIAL_INDEX;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         return (Boolean)callback.invoke(value);
      }
      case 14: {
         BooleanCallback callback = this.callback;
         // Type 14 reads IssueReportDialog.NO_ISSUE_TYPE first, and the returned boolean is the
         // callback's answer unchanged.
         int noIssueType = IssueReportDialog.NO_ISSUE_TYPE;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         return (Boolean)callback.invoke(value);
      }
      case 15: {
         BooleanCallback callback = this.callback;
         // Type 15 initialises ReaderFragment through its Companion before asking the callback.
         ReaderFragment.Companion companion = ReaderFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         return (Boolean)callback.invoke(value);
      }
      // All other types give the same kind of answer as the numbered branches, just without a
      // static read.
      default: {
         BooleanCallback callback = this.callback;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         return (Boolean)callback.invoke(value);
      }
      }
   }

   /**
    * Arguments arrive as callback, then type. Neither is validated, so any int is accepted, and
    * values without a case are routed to each method's default branch.
    */
   public BookDetailMultiAdapter(BooleanCallback callback, int type) {
      this.type = type;
      this.callback = callback;
   }
}
