/*
 * Epoxy model for the comment-entrance row of book detail: it fixes the row's layout, passes
 * binding and visibility callbacks to DetailCommentEntrance, and, when Epoxy's debug validation is
 * on, checks that the model is not changed between being added to a controller and the end of its
 * bind. It adds no fields, so equality and hashing come from the superclass.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.meetstory.app.R;

public class DetailCommentEntrance_ extends DetailCommentEntrance
    implements com.airbnb.epoxy.GeneratedModel<ViewBindingHolder> {
  @Override
  public final void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Runs after super.addTo so the model is registered with the controller before its state is
    // recorded for the later checks.
    addWithDebugValidation(modelCollector);
  }

  @Override
  public final int getDefaultLayout() {
    // Layout used when no other layout is set through layout(int).
    return R.layout.book_detail_item_comment_entrance;
  }

  @Override
  public final void unbind(ViewBindingHolder holder) {
    super.unbind((ViewBindingHolder) holder);
  }

  @Override
  public final void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight,
      int visibleWidth, ViewBindingHolder holder) {
    super.onVisibilityChanged(visibleHeightPercent, visibleWidthPercent, visibleHeight, visibleWidth,
        (ViewBindingHolder) holder);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, (ViewBindingHolder) holder);
  }

  /**
   * Returns this as EpoxyModel so calls can chain; the other overrides returning EpoxyModel do the same.
   */
  @Override
  public final com.airbnb.epoxy.EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    // No fields of its own: equality needs the same generated class and equal superclass state.
    if (!(o instanceof DetailCommentEntrance_)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Each added term is 0, so the result is super.hashCode() times 31 to the fifth, wrapping on
    // int overflow; e.g. a super hash of 1 gives 28629151.
    return ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0;
  }

  @Override
  public final String toString() {
    return "DetailCommentEntrance_{"
        + "}"
        + super.toString();
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    // Compares current state with the state saved at addTo; a mismatch is reported with this
    // message and the given position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(ViewBindingHolder object, int position) {
    // Same check after binding, catching changes made inside bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final com.airbnb.epoxy.EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public final com.airbnb.epoxy.EpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public final com.airbnb.epoxy.EpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public final com.airbnb.epoxy.EpoxyModel reset() {
    // Nothing to clear here, since this class keeps no fields.
    super.reset();
    return this;
  }

  @Override
  public final com.airbnb.epoxy.EpoxyModel layout(int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public final com.airbnb.epoxy.EpoxyModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public final com.airbnb.epoxy.EpoxyModel id(Number[] ids) {
    super.id(ids);
    return this;
  }

  @Override
  public final com.airbnb.epoxy.EpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public final com.airbnb.epoxy.EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final com.airbnb.epoxy.EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public final com.airbnb.epoxy.EpoxyModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
