/*
 * Binds the views of a screen rooted in a CoordinatorLayout: a ScrollChildSwipeRefreshLayout, a
 * RecyclerView, a StatusLayout, a FrameLayout, an image view, a text view and a Toolbar. bind
 * resolves each id in order, and at the first absent view it breaks out of its labeled block and
 * throws a NullPointerException naming that id. Otherwise it constructs the binding from the found
 * views. The public fields then act as direct handles to those views, and getRoot returns the root
 * that was bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.meetstory.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftListBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final ScrollChildSwipeRefreshLayout giftListRefresh;

  public final RecyclerView giftList;

  public final StatusLayout state;

  public final FrameLayout successFrame;

  public final AppCompatImageView successImage;

  public final AppCompatTextView sendGift;

  public final Toolbar toolbar;

  /**
   * Stores each argument as given without checks; only bind verifies that the views exist and have
   * the expected classes.
   */
  public GiftListBinding(CoordinatorLayout rootView,
      ScrollChildSwipeRefreshLayout giftListRefresh, RecyclerView giftList,
      StatusLayout state, FrameLayout successFrame,
      AppCompatImageView successImage, AppCompatTextView sendGift,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.giftListRefresh = giftListRefresh;
    this.giftList = giftList;
    this.state = state;
    this.successFrame = successFrame;
    this.successImage = successImage;
    this.sendGift = sendGift;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * All eight ids must resolve. topPanel must be an AppBarLayout under R.id.topPanel
   * even though no field keeps it. When several are missing, the first one in this order is
   * reported.
   */
  public static GiftListBinding bind(View rootView) {
    // Assigned before every lookup so that, once a lookup breaks out of the block, it still names
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.gift_list_refresh;
      // A found view of a different class ends bind with a ClassCastException here, not with the
      // missing-id message.
      ScrollChildSwipeRefreshLayout giftListRefresh =
          (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftListRefresh == null) {
        break missingId;
      }

      id = R.id.gift_list_rv;
      RecyclerView giftList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.gift_list_state;
      StatusLayout state = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.gift_success_frame;
      FrameLayout successFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (successFrame == null) {
        break missingId;
      }

      id = R.id.gift_success_image;
      AppCompatImageView successImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      id = R.id.send_gift;
      AppCompatTextView sendGift = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (sendGift == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A view under this id that is not an AppBarLayout also ends bind with a ClassCastException
      // rather than the missing-id report.
      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a root that is not a
      // CoordinatorLayout is detected last, as a ClassCastException.
      return new GiftListBinding((CoordinatorLayout) rootView, giftListRefresh, giftList, state,
          successFrame, successImage, sendGift, toolbar);
    }
    // For example, if gift_list_state is absent, the lookups for gift_success_frame and every
    // later id never run. id still holds R.id.gift_list_state, and its full resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
