/*
 * Binds a view rooted in a ConstraintLayout with a single text view child under
 * store_item_title_name. bind throws a NullPointerException carrying that id's resource name when
 * the child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meetstory.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoreItemTitleBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView titleName;

  public StoreItemTitleBinding(ConstraintLayout rootView, TextView titleName) {
    this.rootView = rootView;
    this.titleName = titleName;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static StoreItemTitleBinding bind(View rootView) {
    // With only one lookup there is no labeled block or id variable; the id constant is reused
    // directly for the message.
    TextView titleName = (TextView) ViewBindings.findChildViewById(rootView, R.id.store_item_title_name);
    if (titleName == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.store_item_title_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the child is found, so a root that is not a ConstraintLayout
    // fails with a ClassCastException instead.
    return new StoreItemTitleBinding((ConstraintLayout) rootView, titleName);
  }
}
