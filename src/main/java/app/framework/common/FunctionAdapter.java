/*
 * Wraps one Kotlin function object so it can be passed to RxJava as either a Consumer or a
 * Function. Both entry points read the same two final fields and switch on kind. accept always
 * invokes the function and drops its return value, while apply invokes it and casts the result to
 * the type that kind's call site expects. The two switches are independent, so a given kind number
 * may select a cast in apply that has nothing to do with the branch it selects in accept.
 */
package app.framework.common;

import app.framework.common.ui.bookdetail.BookDetailFragment;
import app.framework.common.ui.discover.DiscoverFragment;
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment;
import app.framework.common.ui.feedback.detail.FeedBackDetailFragment;
import app.framework.common.ui.genre.more.GenreMoreFragment;
import app.framework.common.ui.gift.giftwall.GiftWallFragment;
import app.framework.common.ui.library.LibraryFragment;
import app.framework.common.ui.mine.MineFragment;
import app.framework.common.ui.profile.nickname.NickNameFragment;
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog;
import app.framework.common.ui.reader.end.EndFragment;

import callback.BooleanCallback;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.common.transform.ExceptionTransform;
import com.elritix.data.network.model.LastPageBookInfoModel;

import io.reactivex.CompletableSource;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.text.Regex;

import resource.Resource;

import result.MappedResult;

/**
 * Adapts a Kotlin function to the consumer and mapping interfaces; {@code kind} tells the call sites apart.
 * The unused static reads in some branches only make sure the owning class is loaded.
 */
public final class FunctionAdapter implements Consumer, Function {
   /**
    * Selector fixed at construction: accept names 0 through 28 and sends any other value, negative
    * included, to its default branch, while apply names only 0 through 10 and sends everything
    * else to the MappedResult cast.
    */
   public final int kind;
   /**
    * The wrapped function; nothing checks it here, so a null one is only detected when accept or
    * apply runs.
    */
   public final BooleanCallback function;

   /**
    * Stores both arguments without checks; a null function fails only on the first accept or apply
    * call, and an unrecognised kind simply falls into each switch's default branch.
    */
   public FunctionAdapter(BooleanCallback function, int kind) {
      this.kind = kind;
      this.function = function;
   }

   /**
    * Every branch, default included, does the same thing: it null-checks the function and calls it
    * with value, discarding the result. Branches differ only in which class's static field, if
    * any, they read first.
    */
   @Override
   public void accept(Object value) {
      BooleanCallback callback = this.function;
      int kind = this.kind;
      switch(kind) {
      case 0: {
         int defaultIndex = ActionDialogDelegateFragment.DEFAULT_INDEX;
         // Throws NullPointerException if the wrapped function is null; in accept this is the only
         // check before the function runs.
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         // The function's result, whatever its type, is dropped because Consumer returns nothing.
         callback.invoke(value);
         break;
      }
      case 1:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      case 2: {
         BookDetailFragment.Companion companion = BookDetailFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      }
      case 3: {
         BookDetailFragment.Companion companion = BookDetailFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      }
      case 4:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      case 5:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      case 6:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      case 7:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      case 8: {
         int defaultIndex = DiscoverFragment.DEFAULT_INDEX;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      }
      case 9:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      case 10: {
         ChapterDownloadManageFragment.Companion companion = ChapterDownloadManageFragment.companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      }
      case 11: {
         FeedBackDetailFragment.Companion companion = FeedBackDetailFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      }
      case 12: {
         GenreMoreFragment.Companion companion = GenreMoreFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      }
      case 13:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      case 14: {
         GiftWallFragment.Companion companion = GiftWallFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      }
      case 15:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      case 16: {
         int initialIndex = LibraryFragment.INITIAL_INDEX;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      }
      case 17: {
         int initialIndex = LibraryFragment.INITIAL_INDEX;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      }
      case 18:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      case 19:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      case 20:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      case 21:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      case 22: {
         int defaultPosition = MineFragment.DEFAULT_POSITION;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      }
      case 23: {
         int defaultPosition = MineFragment.DEFAULT_POSITION;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      }
      case 24: {
         int defaultIndex = NickNameFragment.DEFAULT_INDEX;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      }
      case 25:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      case 26: {
         Regex pattern = CommentsListDialog.PATTERN;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      }
      case 27: {
         Regex pattern = CommentsListDialog.PATTERN;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      }
      case 28:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      // Reached for kind 29 and above as well as any negative kind, so an unlisted kind still
      // invokes the function rather than being ignored.
      default: {
         EndFragment.Companion companion = EndFragment.companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
      }
      }

   }

   /**
    * Invokes the function once and casts its return to the type the selected branch names; a null
    * return passes every cast unchanged, and a value of another type throws ClassCastException
    * before anything is returned.
    */
   @Override
   public Object apply(Object value) {
      BooleanCallback callback = this.function;
      int kind = this.kind;
      // Assigned in every branch, so no path reaches the return without invoking the function.
      Object mapped;
      switch(kind) {
      case 0:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         // Kinds 0, 6 and 8 expect an ObservableSource; kinds 1 to 5 and 7 expect a Resource.
         mapped = (ObservableSource)callback.invoke(value);
         break;
      case 1:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         mapped = (Resource)callback.invoke(value);
         break;
      case 2:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         mapped = (Resource)callback.invoke(value);
         break;
      case 3:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         mapped = (Resource)callback.invoke(value);
         break;
      case 4:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         mapped = (Resource)callback.invoke(value);
         break;
      case 5:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         mapped = (Resource)callback.invoke(value);
         break;
      case 6:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         mapped = (ObservableSource)callback.invoke(value);
         break;
      case 7:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         mapped = (Resource)callback.invoke(value);
         break;
      case 8:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         mapped = (ObservableSource)callback.invoke(value);
         break;
      case 9:
         ExceptionTransform transform = ExceptionTransform.instance;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         // Kind 9 is the only branch expecting a CompletableSource, and the only one in apply that
         // reads a static field before invoking.
         mapped = (CompletableSource)callback.invoke(value);
         break;
      case 10:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         // Kind 10 alone expects a LastPageBookInfoModel.
         mapped = (LastPageBookInfoModel)callback.invoke(value);
         break;
      // Every kind above 10 and every negative kind lands here, so kinds 11 to 28, which have
      // their own branches in accept, are all treated as MappedResult mappers.
      default:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         mapped = (MappedResult)callback.invoke(value);
      }

      return mapped;
   }
}
