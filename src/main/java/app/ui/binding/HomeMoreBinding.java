/*
 * Binds a screen rooted in a CoordinatorLayout that holds an EpoxyRecyclerView, a
 * SwipeRefreshLayout, a StatusLayout and a Toolbar. It also requires an AppBarLayout under
 * topPanel, which it does not keep. bind checks the five ids in order and throws a
 * NullPointerException naming the first one absent. The constructor keeps the found views and
 * stores the single StatusLayout under two field names.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.meetstory.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeMoreBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final EpoxyRecyclerView list;

  public final SwipeRefreshLayout refresh;

  public final StatusLayout state;

  /** The state view under the name epoxy_models/DispatchingClickListener 3 reads. */
  public final StatusLayout statusLayout;

  public final Toolbar toolbar;

  /**
   * Takes one StatusLayout parameter and fills both state and statusLayout from it.
   */
  public HomeMoreBinding(CoordinatorLayout rootView, EpoxyRecyclerView list,
      SwipeRefreshLayout refresh, StatusLayout state, Toolbar toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.refresh = refresh;
    this.state = state;
    // Both names refer to the same StatusLayout, so any change made through either acts on one
    // view.
    this.statusLayout = state;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static HomeMoreBinding bind(View rootView) {
    // Holds the id being looked up, so that after a break the message names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.home_more_list;
      EpoxyRecyclerView list = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.home_more_refresh;
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.home_more_state;
      StatusLayout state = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only the presence and class of topPanel are checked; no field keeps it, but its absence
      // still makes bind throw.
      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a root of another class fails here
      // with ClassCastException.
      return new HomeMoreBinding((CoordinatorLayout) rootView, list, refresh, state, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
