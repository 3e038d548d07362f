/*
 * Bundles the bodies of several unrelated listeners and RxJava or Tasks callbacks behind one
 * object: each interface method casts the shared target to the one class it serves and then reads
 * or calls into it. The kind field picks a body only in onItemSelected (1 versus any other value)
 * and onItemClick (3 versus any other value); every other method ignores it. A CallbackAdapter
 * therefore works only for the interface whose cast matches its target. Handing it to a listener
 * of another type fails with a ClassCastException on the first call.
 */
package app.framework.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import app.framework.common.ui.bookdetail.BookDetailActivity;
import app.framework.common.ui.bookdetail.ItemCache;
import app.framework.common.ui.home.epoxy_models.TopTagsItem;
import app.framework.common.ui.ranking.RankingController;
import app.framework.common.ui.ranking.RankingFragment;
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment;
import app.framework.common.ui.search.hint.SearchHintFragment;
import app.framework.common.ui.search.result.SearchFilterLayout;
import app.framework.common.view.actiondialog.viewmodel.ActionTypeSixViewModel;

import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.navigation.NavigationBarView;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.elritix.domain.model.RankingSelect;
import com.elritix.domain.model.RankingTab;

import group.deny.app.analytics.EventLogger;
import group.deny.app.reader.BookPageView2;
import group.deny.app.reader.ChapterItem;

import app.model.BookDetailTopBook;
import app.model.BookDetailViewPagerInfo;
import app.model.Image;
import app.model.RankingTitle;

import callback.BooleanCallback;

import app.model.SearchBook;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;

import kotlin.collections.CollectionsKt;

import elritix.io.component.widget.FlowLayout;

/** A wide range of callback classes adapter */
public final class CallbackAdapter
    implements DeepLinkListener,
        FlowLayout.OnItemSelectedListener,
        NavigationBarView.OnItemReselectedListener,
        OnItemClickListener,
        OnItemChildClickListener,
        SingleOnSubscribe,
        Continuation,
        ChapterItem.OnCoverLoadedListener {

  // Selects which of the bundled callback bodies runs
  public final int kind;
  /**
   * Object the callbacks act on; each method casts it to the class it expects (for example a
   * ActionTypeSixViewModel in subscribe, a BookPageView2 in onCoverLoaded), so its runtime class
   * must match the callback it is used for.
   */
  public final Object target;

  /**
   * Stores both values unchecked; a wrong target or kind surfaces only when a callback fires.
   */
  public CallbackAdapter(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  /**
   * Emits the view model's current state value once as the Single's success, read at subscription
   * time rather than at construction.
   */
  @Override
  public final void subscribe(SingleEmitter it) {
    ActionTypeSixViewModel this$0 = (ActionTypeSixViewModel) target;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    it.onSuccess(this$0.state.value);
  }

  /**
   * Kind 1 routes the flow-layout selection to the TopTagsItem target; any other kind delegates to
   * SearchFilterLayout, which gets the tapped child view but not the position.
   */
  @Override
  public final void onItemSelected(View parent, View child, int position) {
    switch (kind) {
      case 1:
        int i = TopTagsItem.CLASS_INIT;
        Intrinsics.checkNotNullParameter((TopTagsItem) target, "this$0");
        BooleanCallback listener = ((TopTagsItem) target).onTagClick;
        // With no tag listener set the selection is dropped; otherwise the tag name at the
        // selected position is passed on, and a position beyond the recommend tags list throws.
        if (listener != null) {
          listener.invoke(
              ((TopTagsItem) target).getRecommend().tags.get(position).getTagName());
          return;
        }
        return;
      default:
        SearchFilterLayout.handleItemClick((SearchFilterLayout) target, child);
    }
  }

  /**
   * Handles an AppsFlyer deep-link result; a result without a deep link does nothing, and every
   * missing field is replaced with an empty string or false before use.
   */
  @Override
  public final void onDeepLinking(DeepLinkResult it)
      {
    int i = MatrixApplication.PLACEHOLDER_INDEX;
    MatrixApplication this$0 = (MatrixApplication) target;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter(it, "it");
    DeepLink dl = it.getDeepLink();
    if (dl != null) {
      String afDdl = dl.getStringValue("af_ddl");
      if (afDdl == null) {
        afDdl = "";
      }

      Boolean isDeferred = dl.isDeferred();
      if (isDeferred == null) {
        isDeferred = Boolean.FALSE;
      }
      Intrinsics.checkNotNullExpressionValue(isDeferred, "isDeferred ?: false");

      String deepLinkValue = dl.getDeepLinkValue();
      if (deepLinkValue == null) {
        deepLinkValue = "";
      }

      String mediaSource = dl.getMediaSource();
      if (mediaSource == null) {
        mediaSource = "";
      }
      dl.getMediaSource();

      // A non-empty deep link value wins and is passed as is with its deferred flag; only when it
      // is empty is af_ddl used, and then only for a deferred link, URL-decoded as UTF-8 and
      // always passed as deferred. Example: value "", af_ddl "a%20b", deferred true gives
      // handleOneLinkUri("a b", source, true); the same af_ddl with deferred false does nothing.
      if (deepLinkValue.length() > 0
          ? true
          : false) {
        this$0.handleOneLinkUri(deepLinkValue, mediaSource, isDeferred);
      } else {
        if (afDdl.length() > 0
            ? true
            : false) {
          if (isDeferred) {
            String decode = URLDecoder.decode(afDdl, java.nio.charset.StandardCharsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(decode, "decode(afDdl, \"UTF-8\")");
            this$0.handleOneLinkUri(decode, mediaSource, true);
          }
        }
      }
    }
  }

  /**
   * Kind 3 handles a tap on a ranking tab; any other kind treats the tap as a book picked in the
   * search hint list.
   */
  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    switch (kind) {
      case 3:
        RankingFragment.Companion rankingCompanion =
            RankingFragment.Companion;
        Intrinsics.checkNotNullParameter((RankingFragment) target, "this$0");
        Collection data = ((RankingFragment) target).getMRankingTabAdapter().getData();
        Intrinsics.checkNotNullExpressionValue(data, "mRankingTabAdapter.data");
        if (!data.isEmpty()) {
          List<RankingTab> tabs = ((RankingFragment) target).getMRankingTabAdapter().getData();
          // Tapping the tab that is already selected does nothing; a new tab moves the highlight,
          // redraws the whole adapter and resets the sub-selection to 0 before the title is built.
          if (((RankingFragment) target).getMRankingTabAdapter().selectedPosition != position) {
            ((RankingFragment) target).getMRankingTabAdapter().selectedPosition = position;
            ((RankingFragment) target).getMRankingTabAdapter().notifyDataSetChanged();
            ((RankingFragment) target).tabPosition = position;
            ((RankingFragment) target).selectPosition = 0;
            List<RankingSelect> selectList = tabs.get(position).getRankingSelectList();
            // The select list is cached only the first time a tab position is seen; later taps
            // keep the first list stored for that position.
            if (((RankingFragment) target).getSelectCache().get(
                ((RankingFragment) target).tabPosition) == null) {
              ((RankingFragment) target).getSelectCache()
                  .put(((RankingFragment) target).tabPosition, selectList);
            }

            // An unset controller throws here, after the tab state above has already changed.
            RankingController rankingController = ((RankingFragment) target).mController;
            if (rankingController == null) {
              Intrinsics.throwUninitializedPropertyAccessException("mController");
              throw null;
            }
            RankingTab rankingTab = tabs.get(((RankingFragment) target).tabPosition);
            String rankTypeTitle = rankingTab != null ? rankingTab.getRankTypeTitle() : null;
            if (rankTypeTitle == null) {
              rankTypeTitle = "";
            }
            RankingTab countTab = tabs.get(((RankingFragment) target).tabPosition);
            String rightTitle = null;
            int total = 0;
            if (countTab != null) {
              List<RankingSelect> rankingSelectCount = countTab.getRankingSelectList();
              if (rankingSelectCount != null) {
                total = rankingSelectCount.size();
              }
            }
            // The right title is shown only when the tab has two or more select options, and since
            // selectPosition was just reset it is the first option's rank title. Example: options
            // [A, B, C] give A's title; one or zero options give "".
            if (total > 1) {
              RankingTab titleTab = data2OrNull(tabs, ((RankingFragment) target).tabPosition);
              if (titleTab != null) {
                List<RankingSelect> rankingSelectList = titleTab.getRankingSelectList();
                if (rankingSelectList != null) {
                  RankingSelect rankingSelect = rankingSelectList.get(
                      ((RankingFragment) target).selectPosition);
                  if (rankingSelect != null) {
                    rightTitle = rankingSelect.getRankTitle();
                  }
                }
              }
            } else {
              rightTitle = "";
            }
            if (rightTitle == null) {
              rightTitle = "";
            }
            // Pushes the combined title to the controller, then calls loadRanking with 1 for the
            // newly chosen tab.
            rankingController.setRightTitleView(new RankingTitle(rankTypeTitle, rightTitle, false));
            ((RankingFragment) target).loadRanking(1);
          }
        }
        return;
      default:
        SearchHintFragment.Companion searchHintCompanion =
            SearchHintFragment.Companion;
        Intrinsics.checkNotNullParameter((SearchHintFragment) target, "this$0");
        BaseQuickAdapter quickAdapter =
            ((SearchHintFragment) target).adapter;
        if (quickAdapter == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
          throw null;
        }
        // The tapped book is read by position from the same adapter data that is copied below.
        SearchBook book = (SearchBook) quickAdapter.getData().get(position);
        String bookId = String.valueOf(book.getId());
        BaseQuickAdapter dataAdapter =
            ((SearchHintFragment) target).adapter;
        if (dataAdapter != null) {
          Iterable books = dataAdapter.getData();
          Intrinsics.checkNotNullExpressionValue(books, "mAdapter.data");

          // Every book in the hint list becomes a top-book entry in list order, with its vertical
          // cover URL or "" and the remaining fields zero or "0".
          ArrayList topBooks = new ArrayList(
              CollectionsKt.collectionSizeOrDefault(books, 10));
          Iterator it = books.iterator();
          while (it.hasNext()) {
            SearchBook item = (SearchBook) it.next();
            String vert = "";
            Image image = item.getCover();
            if (image != null) {
              String imageVert = image.getVert();
              if (imageVert != null) {
                vert = imageVert;
              }
            }
            int id = item.getId();
            topBooks.add(new BookDetailTopBook(vert, id, 0f, "0", 0));
          }

          BookDetailViewPagerInfo value =
              new BookDetailViewPagerInfo(bookId, "", new ArrayList(), new ArrayList(), topBooks);
          // The pager info is cached under the fragment's pageKey before the activity starts, and
          // the same key is handed to the activity parsed as an int, so a non-numeric pageKey
          // throws NumberFormatException after caching.
          ItemCache.INSTANCE.putItem(
              ((SearchHintFragment) target).pageKey,
              value);
          BookDetailActivity.Companion detailCompanion = BookDetailActivity.Companion;
          Context requireContext = ((SearchHintFragment) target).requireContext();
          Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
          BookDetailActivity.Companion.start(
              requireContext, String.valueOf(book.getId()), "search_explore",
              Integer.parseInt(((SearchHintFragment) target).pageKey),
              "");
          // The click position is logged in both position arguments.
          EventLogger.logBookClick(position, position, ((SearchHintFragment) target).pageKey,
              "search_explore", String.valueOf(book.getId()));
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
          throw null;
        }
    }
  }

  /**
   * A plain List.get: an index outside the list throws IndexOutOfBoundsException, and null comes
   * back only when the stored element is null.
   */
  private static RankingTab data2OrNull(List<RankingTab> tabs, int index) {
    return tabs.get(index);
  }

  /**
   * Continuation over a Crashlytics report task: returns Boolean true when the task succeeded,
   * after trying to delete the report file, and false when it failed.
   */
  @Override
  public final Object then(Task task) {
    Objects.requireNonNull((SessionReportingCoordinator) target);
    boolean successful = false;
    if (task.isSuccessful()) {
      CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) task.getResult();
      report.getSessionId();
      File file = report.getReportFile();
      // Whether the delete succeeds does not change the returned value.
      if (file.delete()) {
        file.getPath();
      } else {
        file.getPath();
      }
      successful = true;
    } else {
      task.getException();
    }
    return successful;
  }

  /**
   * Once the chapter cover bitmap is ready, draws it onto the view's page with the view's own
   * bounds and paint.
   */
  @Override
  public final void onCoverLoaded(Bitmap bitmap) {
    BookPageView2 this$0 = (BookPageView2) target;

    this$0.drawer.draw(this$0.page, bitmap, this$0.bounds, this$0.paint);
  }

  /**
   * Passes every argument unchanged to the comment fragment's handler.
   */
  @Override
  public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    CommentFloatFragment.handleItemChildClick(
        (CommentFloatFragment) target, adapter, view, position);
  }

  /** No case of this class handles a reselected navigation item: nothing happens. */
  @Override
  public final void onNavigationItemReselected(android.view.MenuItem item) {
  }
}
