/*
 * Binds a list item rooted in a ConstraintLayout that holds an image view and two text views. bind
 * resolves the three child ids in order and throws a NullPointerException naming the first one
 * that is absent. The root itself fills both rootView and layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meetstory.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEventBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView eventCover;

  public final TextView eventDesc;

  public final TextView eventName;

  public final ConstraintLayout layout;

  public ItemEventBinding(ConstraintLayout rootView,
      AppCompatImageView eventCover, TextView eventDesc,
      TextView eventName, ConstraintLayout layout) {
    this.rootView = rootView;
    this.eventCover = eventCover;
    this.eventDesc = eventDesc;
    this.eventName = eventName;
    this.layout = layout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemEventBinding bind(View rootView) {
    // Updated before each lookup so that the failing id is still known once the labeled block is
    // left.
    int id;
    missingId: {
      id = R.id.item_event_cover;
      AppCompatImageView eventCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventCover == null) {
        break missingId;
      }

      id = R.id.item_event_desc;
      TextView eventDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventDesc == null) {
        break missingId;
      }

      id = R.id.item_event_name;
      TextView eventName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      // layout is the root itself, not a looked-up child, so a binding made by bind has rootView
      // and layout on the same ConstraintLayout. A root of another class fails here with a
      // ClassCastException, after all three children are found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new ItemEventBinding((ConstraintLayout) rootView, eventCover, eventDesc, eventName,
          layout);
    }
    // For example, if item_event_desc is absent, id holds R.id.item_event_desc, item_event_name is
    // never searched, and the message carries the desc id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
