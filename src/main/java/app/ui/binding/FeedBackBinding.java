/*
 * Holds typed references to the views of a feedback screen whose root is a CoordinatorLayout. bind
 * looks up each required child by id in a fixed order and stops at the first one that is absent.
 * It reports that id by its resource name in a NullPointerException. Only when every lookup
 * succeeds does it build the binding, and getRoot then hands back the root it was made from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.meetstory.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedBackBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final TextView editCount;

  public final AppCompatEditText editInput;

  public final TextView submit;

  public final RecyclerView imgGrid;

  public final TextView imgGridCount;

  public final Toolbar toolbar;

  public final RecyclerView typeGridGroup;

  public final TextView typeTitle;

  /**
   * Stores every argument as given with no checks; only bind verifies that the views exist.
   */
  public FeedBackBinding(CoordinatorLayout rootView, TextView editCount,
      AppCompatEditText editInput, TextView submit,
      RecyclerView imgGrid, TextView imgGridCount, Toolbar toolbar,
      RecyclerView typeGridGroup, TextView typeTitle) {
    this.rootView = rootView;
    this.editCount = editCount;
    this.editInput = editInput;
    this.submit = submit;
    this.imgGrid = imgGrid;
    this.imgGridCount = imgGridCount;
    this.toolbar = toolbar;
    this.typeGridGroup = typeGridGroup;
    this.typeTitle = typeTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FeedBackBinding bind(View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that failed; the code
    // after the labeled block reads it to build the message.
    int id;
    missingId: {
      // The add-image title must be present even though no field keeps it, so a layout without it
      // makes bind throw.
      id = R.id.feed_back_addimage_title;
      TextView addimageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addimageTitle == null) {
        break missingId;
      }

      id = R.id.feed_back_edit_count;
      // Each cast applies to a view that was found, so a view of the wrong class throws
      // ClassCastException instead of reaching the missing-id report.
      TextView editCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editCount == null) {
        break missingId;
      }

      id = R.id.feed_back_edit_input;
      AppCompatEditText editInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.feed_back_submit;
      TextView submit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.img_grid;
      RecyclerView imgGrid = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (imgGrid == null) {
        break missingId;
      }

      id = R.id.img_grid_count;
      TextView imgGridCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imgGridCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type_grid_group;
      RecyclerView typeGridGroup = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (typeGridGroup == null) {
        break missingId;
      }

      id = R.id.type_title;
      TextView typeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups pass, so a root that is not a
      // CoordinatorLayout fails with a ClassCastException rather than the missing-id message.
      return new FeedBackBinding((CoordinatorLayout) rootView, editCount, editInput, submit,
          imgGrid, imgGridCount, toolbar, typeGridGroup, typeTitle);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if the edit
    // count view is absent, id still holds R.id.feed_back_edit_count here, and the lookups after
    // it were never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
