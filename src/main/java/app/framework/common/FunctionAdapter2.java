/*
 * Wraps one callback and exposes it as an RxJava Consumer, Function and Predicate, so the same
 * lambda can be handed to subscribe, map or filter. Each body checks that the callback is
 * non-null, calls it with the incoming value and returns nothing, a cast result or a Boolean. The
 * kind only changes which cast apply puts on the result; accept runs the same call for every kind,
 * and test ignores kind. A second constructor accepts a Kotlin Function1 and routes it through the
 * same callback field, so every path ends in one invoke call.
 */
package app.framework.common;

import app.framework.common.ui.bookdetail.BookDetailFragment;
import app.framework.common.ui.bookdetail.index.BookIndexFragment;
import app.framework.common.ui.bookdetail.topfans.TopFansFragment;
import app.framework.common.ui.comment.CommentFragment;
import app.framework.common.ui.download.ChapterDownloadFragment;
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog;
import app.framework.common.ui.history.HistoryFragment;
import app.framework.common.ui.home.HomeFragment;
import app.framework.common.ui.library.LibraryFragment;
import app.framework.common.ui.library.folder.MoveFolderDialog;
import app.framework.common.ui.login.LoginFragment;
import app.framework.common.ui.main.MainActivity;
import app.framework.common.ui.mine.MineFragment;
import app.framework.common.ui.payment.PaymentFragment;
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.network.model.DedicatedDataModel;

import app.model.Message;

import callback.BooleanCallback;

import data.DataResult;

import java.util.List;

import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import resource.Resource;

/** A wide range of function classes adapter */
public final class FunctionAdapter2
    implements Consumer, Function,
    Predicate {

  // Selects which of the bundled function bodies runs
  public final int kind;
  /**
   * The single callback every interface method forwards to; the value passed to accept, apply or
   * test reaches it unchanged.
   */
  public final BooleanCallback function;

  /**
   * No check here: a null callback fails only at the first call, through the parameter check in
   * each body.
   */
  public FunctionAdapter2(BooleanCallback function, int kind) {
    this.function = function;
    this.kind = kind;
  }

  /**
   * Hands the value to the callback and discards its return value; every kind, numbered or not,
   * makes the same call, so the choice of kind has no effect on what accept does.
   */
  @Override
  public void accept(Object value) {
    switch (kind) {
      case 0:
        {
          int i = MatrixApplication.PLACEHOLDER_INDEX;
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          // The callback sees the raw emitted item with no cast, so its own parameter handling
          // decides what a wrong type does.
          function.invoke(value);
          return;
        }
      case 1:
        {
          BookDetailFragment.Companion companion =
              BookDetailFragment.Companion;
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 2:
        {
          BookDetailFragment.Companion companion =
              BookDetailFragment.Companion;
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 3:
        {
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 4:
        {
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 5:
        {
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 6:
        {
          BookIndexFragment.Companion companion =
              BookIndexFragment.Companion;
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 7:
        {
          TopFansFragment.Companion companion =
              TopFansFragment.Companion;
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 8:
        {
          CommentFragment.Companion companion =
              CommentFragment.Companion;
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 9:
        {
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 10:
        {
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 11:
        {
          ChapterDownloadFragment.Companion companion =
              ChapterDownloadFragment.Companion;
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 12:
        {
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 13:
        {
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 14:
        {
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 15:
        {
          GiftsPackVoteFragmentDialog.Companion companion =
              GiftsPackVoteFragmentDialog.Companion;
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 16:
        {
          HistoryFragment.Companion companion =
              HistoryFragment.Companion;
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 17:
        {
          int i = HomeFragment.DEFAULT_INDEX;
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 18:
        {
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 19:
        {
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 20:
        {
          int i = LibraryFragment.INITIAL_INDEX;
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 21:
        {
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 22:
        {
          int i = MoveFolderDialog.CLASS_INIT;
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 23:
        {
          int i = LoginFragment.NO_FLAG;
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 24:
        {
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 25:
        {
          MainActivity.Companion companion =
              MainActivity.Companion;
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 26:
        {
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 27:
        {
          int i = MineFragment.DEFAULT_POSITION;
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 28:
        {
          int i = MineFragment.DEFAULT_POSITION;
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
      // Catches every kind above 28 and every negative kind, with the same call as the numbered
      // cases.
      default:
        {
          PaymentFragment.Companion companion = PaymentFragment.Companion;
          Intrinsics.checkNotNullParameter(function, "$tmp0");
          function.invoke(value);
          return;
        }
    }
  }

  /**
   * Returns the callback's result cast to the type chosen by kind: Resource for 0, 3 and 7,
   * ObservableSource for 1, SingleSource for 2 and 4, DataResult for 5, List for 8,
   * DedicatedDataModel for 9. A result of another type throws ClassCastException, while null
   * passes through every cast.
   */
  @Override
  public Object apply(Object value) {
    switch (kind) {
      case 0:
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (Resource) function.invoke(value);
      case 1:
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        // For a flatMap-style use the callback must itself return the ObservableSource to
        // subscribe to.
        return (ObservableSource) function.invoke(value);
      case 2:
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (SingleSource) function.invoke(value);
      case 3:
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (Resource) function.invoke(value);
      case 4:
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (SingleSource) function.invoke(value);
      case 5:
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (DataResult) function.invoke(value);
      // Kind 6 and every unlisted kind, for example 10 or -1, share this body and cast the result
      // to Message.
      case 6:
      default:
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (Message) function.invoke(value);
      case 7:
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (Resource) function.invoke(value);
      case 8:
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        // The List cast is raw, so element types are not checked here.
        return (List) function.invoke(value);
      case 9:
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (DedicatedDataModel) function.invoke(value);
    }
  }

  /**
   * Casts the callback result to Boolean and unboxes it, so a null result throws
   * NullPointerException and a non-Boolean throws ClassCastException; kind is not consulted.
   */
  @Override
  public boolean test(Object value) {
    CommentFloatFragment.Companion companion =
        CommentFloatFragment.Companion;
    Intrinsics.checkNotNullParameter(function, "$tmp0");
    return (Boolean) function.invoke(value);
  }

  /** A Kotlin function of a typed argument (ViewClickListener 0's error handler), adapted to the callback. */
  @SuppressWarnings("unchecked")
  public FunctionAdapter2(kotlin.jvm.functions.Function1 function, int kind) {
    // The method reference forwards the value to the Kotlin function's invoke and returns its
    // result, so the callback field always ends up non-null when function is non-null.
    this((BooleanCallback) function::invoke, kind);
  }
}
