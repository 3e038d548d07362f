/*
 * Wraps a view that is itself a FlowLayout, with no children looked up, and exposes it both as
 * rootView and as layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import elritix.io.component.widget.FlowLayout;

public final class FlowBinding implements ViewBinding {
  public final FlowLayout rootView;

  public final FlowLayout layout;

  public FlowBinding(FlowLayout rootView, FlowLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * A null root is rejected up front with the message "rootView"; a root of another class fails at
   * the cast with a ClassCastException.
   */
  public static FlowBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FlowLayout layout = (FlowLayout) rootView;

    return new FlowBinding((FlowLayout) rootView, layout);
  }
}
