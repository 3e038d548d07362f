/*
 * Binds the views of the mine_frag layout, whose root is a CoordinatorLayout. inflate builds that
 * layout and passes the result to bind. bind resolves thirty-one child ids in a fixed order, wraps
 * the header_view subtree in a HeaderBinding, and throws a NullPointerException naming the first
 * absent id. Nineteen of the found views become fields, and the other twelve are required only for
 * the check. getRoot returns the root view that was bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.meetstory.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import elritix.io.component.widget.BannerView;

public final class MineFragmentBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final ShapeableImageView activeCenterRedDot;

  public final ConstraintLayout activity;

  public final LinearLayoutCompat clickRechargeHistory;

  public final LinearLayoutCompat clickUnlocked;

  public final LinearLayoutCompat clickVouchers;

  public final ConstraintLayout earnRewards;

  public final ShapeableImageView earnRewardsRedDot;

  public final HeaderBinding headerView;

  public final ConstraintLayout helpCenter;

  public final TextView helpCenterText;

  public final AppCompatImageView message;

  public final TextView messageText;

  public final BannerView recommendBanner;

  public final CardView recommendBannerWrap;

  public final RecyclerView motionMenuDown;

  public final RecyclerView motionMenuUp;

  public final ConstraintLayout rating;

  public final ConstraintLayout setting;

  public final ConstraintLayout share;

  /**
   * Stores each argument as given, including the nested HeaderBinding; only bind verifies that the
   * views exist.
   */
  public MineFragmentBinding(CoordinatorLayout rootView,
      ShapeableImageView activeCenterRedDot, ConstraintLayout activity,
      LinearLayoutCompat clickRechargeHistory,
      LinearLayoutCompat clickUnlocked, LinearLayoutCompat clickVouchers,
      ConstraintLayout earnRewards, ShapeableImageView earnRewardsRedDot,
      HeaderBinding headerView, ConstraintLayout helpCenter,
      TextView helpCenterText, AppCompatImageView message,
      TextView messageText, BannerView recommendBanner,
      CardView recommendBannerWrap, RecyclerView motionMenuDown,
      RecyclerView motionMenuUp, ConstraintLayout rating,
      ConstraintLayout setting, ConstraintLayout share) {
    this.rootView = rootView;
    this.activeCenterRedDot = activeCenterRedDot;
    this.activity = activity;
    this.clickRechargeHistory = clickRechargeHistory;
    this.clickUnlocked = clickUnlocked;
    this.clickVouchers = clickVouchers;
    this.earnRewards = earnRewards;
    this.earnRewardsRedDot = earnRewardsRedDot;
    this.headerView = headerView;
    this.helpCenter = helpCenter;
    this.helpCenterText = helpCenterText;
    this.message = message;
    this.messageText = messageText;
    this.recommendBanner = recommendBanner;
    this.recommendBannerWrap = recommendBannerWrap;
    this.motionMenuDown = motionMenuDown;
    this.motionMenuUp = motionMenuUp;
    this.rating = rating;
    this.setting = setting;
    this.share = share;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates, optionally attaches, then binds. The view is attached before bind runs, so if a
   * required view is missing, the root has already been added to parent when the exception is
   * thrown.
   */
  public static MineFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater always gets false, so it returns the inflated root itself; with true it would
    // return the parent, and bind would then treat the parent as the root.
    View root = inflater.inflate(R.layout.mine_frag, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MineFragmentBinding bind(View rootView) {
    // Assigned before each lookup so that, after a break, it names the view that was not found;
    // the message after the block depends on this.
    int id;
    missingId: {
      id = R.id.active_center_red_dot;
      ShapeableImageView activeCenterRedDot = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (activeCenterRedDot == null) {
        break missingId;
      }

      id = R.id.activity;
      ConstraintLayout activity = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (activity == null) {
        break missingId;
      }

      // Like earn_rewards_icon, earn_rewards_text, help_center_icon, nRechargeValue,
      // nVouchersValue, rating_icon, root, setting_icon, share_icon, topPanel and unlockedValue,
      // this view must exist but gets no field.
      id = R.id.activity_icon;
      AppCompatImageView activityIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (activityIcon == null) {
        break missingId;
      }

      id = R.id.clickRechargeHistory;
      LinearLayoutCompat clickRechargeHistory = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (clickRechargeHistory == null) {
        break missingId;
      }

      id = R.id.clickUnlocked;
      LinearLayoutCompat clickUnlocked = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (clickUnlocked == null) {
        break missingId;
      }

      id = R.id.clickVouchers;
      LinearLayoutCompat clickVouchers = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (clickVouchers == null) {
        break missingId;
      }

      id = R.id.earn_rewards;
      ConstraintLayout earnRewards = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (earnRewards == null) {
        break missingId;
      }

      id = R.id.earn_rewards_icon;
      AppCompatImageView earnRewardsIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (earnRewardsIcon == null) {
        break missingId;
      }

      id = R.id.earn_rewards_red_dot;
      ShapeableImageView earnRewardsRedDot = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (earnRewardsRedDot == null) {
        break missingId;
      }

      id = R.id.earn_rewards_text;
      TextView earnRewardsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (earnRewardsText == null) {
        break missingId;
      }

      id = R.id.header_view;
      // Fetched as a plain View with no cast, because it is only handed to HeaderBinding.bind
      // below.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Nothing here catches exceptions from HeaderBinding.bind, so any exception it throws leaves
      // this method directly and bypasses the missing-id message built after the block. The
      // lookups from help_center on never run in that case.
      HeaderBinding binding_headerView = HeaderBinding.bind(headerView);

      id = R.id.help_center;
      ConstraintLayout helpCenter = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (helpCenter == null) {
        break missingId;
      }

      id = R.id.help_center_icon;
      AppCompatImageView helpCenterIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (helpCenterIcon == null) {
        break missingId;
      }

      id = R.id.help_center_text;
      TextView helpCenterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpCenterText == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatImageView message = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.mine_recommend_banner;
      BannerView recommendBanner = (BannerView) ViewBindings.findChildViewById(rootView, id);
      if (recommendBanner == null) {
        break missingId;
      }

      id = R.id.mine_recommend_banner_wrap;
      CardView recommendBannerWrap = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (recommendBannerWrap == null) {
        break missingId;
      }

      id = R.id.motion_menu_down;
      RecyclerView motionMenuDown = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (motionMenuDown == null) {
        break missingId;
      }

      id = R.id.motion_menu_up;
      RecyclerView motionMenuUp = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (motionMenuUp == null) {
        break missingId;
      }

      id = R.id.nRechargeValue;
      TextView nRechargeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nRechargeValue == null) {
        break missingId;
      }

      id = R.id.nVouchersValue;
      TextView nVouchersValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nVouchersValue == null) {
        break missingId;
      }

      id = R.id.rating;
      ConstraintLayout rating = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rating_icon;
      AppCompatImageView ratingIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ratingIcon == null) {
        break missingId;
      }

      // The view under this id must be a LinearLayout, while the bound root must be a
      // CoordinatorLayout; the local root is only checked and never kept.
      id = R.id.root;
      LinearLayout root = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.setting;
      ConstraintLayout setting = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.setting_icon;
      AppCompatImageView settingIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.share;
      ConstraintLayout share = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_icon;
      AppCompatImageView shareIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // Here the view under topPanel must be a ConstraintLayout, unlike the AppBarLayout that
      // GiftListBinding and HomeMoreBinding expect under the same id.
      id = R.id.topPanel;
      ConstraintLayout topPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.unlockedValue;
      TextView unlockedValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unlockedValue == null) {
        break missingId;
      }

      // The root is cast only after all thirty-one lookups succeed. Arguments must follow the
      // constructor's parameter order. Several parameters share a type, such as the six
      // ConstraintLayouts activity, earnRewards, helpCenter, rating, setting and share, so a swap
      // would still compile and silently bind the wrong views.
      return new MineFragmentBinding((CoordinatorLayout) rootView, activeCenterRedDot, activity,
          clickRechargeHistory, clickUnlocked, clickVouchers, earnRewards, earnRewardsRedDot,
          binding_headerView, helpCenter, helpCenterText, message, messageText, recommendBanner,
          recommendBannerWrap, motionMenuDown, motionMenuUp, rating, setting, share);
    }
    // For example, if nVouchersValue is absent, the first twenty-one lookups pass and id holds
    // R.id.nVouchersValue. rating and every later id are never searched, and the message names the
    // nVouchersValue resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
