/*
 * Wraps one Kotlin function object so RxJava can use it as a Consumer, a Predicate or a Function.
 * Each entry point reads the same final function and kind and switches on kind independently:
 * accept calls the function and ignores the result, test unboxes the result as a boolean, and
 * apply casts it to the type the branch names. Because the three switches have different case
 * sets, the same kind number can pick unrelated branches in each method, and many kinds fall
 * through to a default in test and apply.
 */
package app.framework.common;

import app.framework.common.ui.bookdetail.BookDetailFragment;
import app.framework.common.ui.bookdetail.index.BookIndexFragment;
import app.framework.common.ui.comment.CommentFragment;
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment;
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog;
import app.framework.common.ui.gift.reward.RewardFragment;
import app.framework.common.ui.library.LibraryFragment;
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment;
import app.framework.common.ui.mine.MineFragment;
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog;

import callback.BooleanCallback;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.ObservableSource;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;

import kotlin.text.Regex;

import model.CommentPage;

import resource.Resource;

import app.model.SearchFilter;

/**
 * Adapts a Kotlin function to the consumer, filter and mapping interfaces; {@code kind} tells the call sites apart.
 * The unused static reads in some branches only make sure the owning class is loaded.
 */
public final class LambdaAdapter implements Consumer, Predicate, Function {
   /**
    * Fixed selector: accept names 0 through 28, apply names 1 to 3, 5 to 10 and 12 to 14, and test
    * names only 0 and 4; any other value takes that method's default branch.
    */
   public final int kind;
   /**
    * Not checked at construction; a null function throws NullPointerException at the first accept,
    * test or apply call.
    */
   public final BooleanCallback function;

   /**
    * Both values are stored as given; an unknown kind is not an error, it just reaches each
    * default branch.
    */
   public LambdaAdapter(BooleanCallback function, int kind) {
      this.kind = kind;
      this.function = function;
   }

   /**
    * All branches, default included, null-check the function and call it with value, so every kind
    * behaves the same apart from the static field some branches read first.
    */
   @Override
   public void accept(Object value) {
      BooleanCallback callback = this.function;
      int kind = this.kind;
      switch(kind) {
      case 0:
         // Throws NullPointerException when the wrapped function is null, before anything is
         // invoked.
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         // Whatever the function returns is dropped, as Consumer returns nothing.
         callback.invoke(value);
         break;
      case 1: {
         BookDetailFragment.Companion companion = BookDetailFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      }
      case 2: {
         BookDetailFragment.Companion companion = BookDetailFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      }
      case 3:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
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
      case 7: {
         BookIndexFragment.Companion companion = BookIndexFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      }
      case 8:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      case 9: {
         CommentFragment.Companion companion = CommentFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      }
      case 10:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      case 11:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      case 12:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      case 13:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      case 14: {
         SubmitFeedBackFragment.Companion companion = SubmitFeedBackFragment.companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      }
      case 15:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      case 16: {
         GiftsPackVoteFragmentDialog.Companion companion = GiftsPackVoteFragmentDialog.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      }
      case 17:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      case 18: {
         int defaultIndex = RewardFragment.DEFAULT_INDEX;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      }
      case 19:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      case 20:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      case 21: {
         int initialIndex = LibraryFragment.INITIAL_INDEX;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      }
      case 22: {
         int initialIndex = LibraryFragment.INITIAL_INDEX;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      }
      case 23:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      case 24: {
         LoginEmailVerifyCodeFragment.Companion companion = LoginEmailVerifyCodeFragment.Companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      }
      case 25:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      case 26:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      case 27: {
         int defaultPosition = MineFragment.DEFAULT_POSITION;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      }
      case 28:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
         break;
      // Covers kind 29 upward and negative kinds, which still invoke the function.
      default:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke(value);
      }

   }

   /**
    * Invokes the function once and narrows its return with a checked cast; a null return passes
    * through as null, while an object of another type throws ClassCastException.
    */
   @Override
   public Object apply(Object value) {
      BooleanCallback callback = this.function;
      int kind = this.kind;
      Object mapped;
      // Kind 0 has no case here, unlike in accept and test, so a kind-0 adapter used as a Function
      // must return a Map.
      switch(kind) {
      case 1:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         // Kind 1 is the only branch expecting a List; Resource is expected by kinds 2, 3, 5, 6,
         // 7, 9 and 12.
         mapped = (List)callback.invoke(value);
         break;
      case 2:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         mapped = (Resource)callback.invoke(value);
         break;
      case 3:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         mapped = (Resource)callback.invoke(value);
         break;
      case 5:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         mapped = (Resource)callback.invoke(value);
         break;
      case 6:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         mapped = (Resource)callback.invoke(value);
         break;
      case 7:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         mapped = (Resource)callback.invoke(value);
         break;
      case 8:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         // Kinds 8 and 10 return an ObservableSource rather than a plain value.
         mapped = (ObservableSource)callback.invoke(value);
         break;
      case 9:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         mapped = (Resource)callback.invoke(value);
         break;
      case 10:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         mapped = (ObservableSource)callback.invoke(value);
         break;
      case 12:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         mapped = (Resource)callback.invoke(value);
         break;
      case 13:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         // Kinds 13 and 14 expect a CommentPage and a SearchFilter respectively.
         mapped = (CommentPage)callback.invoke(value);
         break;
      case 14:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         mapped = (SearchFilter)callback.invoke(value);
         break;
      // Reached by kinds 0, 4 and 11, every kind from 15 up and every negative kind, all of which
      // must return a Map.
      default:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         mapped = (Map)callback.invoke(value);
      }

      return mapped;
   }

   /**
    * Casts the function's result to Boolean and unboxes it, so a null result throws
    * NullPointerException and a non-Boolean one throws ClassCastException; the predicate never
    * quietly treats either as false.
    */
   @Override
   public boolean test(Object value) {
      BooleanCallback callback = this.function;
      int kind = this.kind;
      boolean matched;
      switch(kind) {
      case 0:
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         // Kinds 0 and 4 are the only named filters; kind 4 reads a static field first, as the
         // default does.
         matched = (Boolean)callback.invoke(value);
         break;
      case 4: {
         SubmitFeedBackFragment.Companion companion = SubmitFeedBackFragment.companion;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         matched = (Boolean)callback.invoke(value);
         break;
      }
      // Every kind except 0 and 4 ends up here, including kinds 1 to 3 and 5 to 28 that carry
      // their own branches in accept.
      default: {
         Regex pattern = CommentsListDialog.PATTERN;
         Intrinsics.checkNotNullParameter(callback, "$tmp0");
         matched = (Boolean)callback.invoke(value);
      }
      }

      return matched;
   }
}
