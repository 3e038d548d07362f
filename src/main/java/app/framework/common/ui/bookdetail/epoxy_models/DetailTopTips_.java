/*
 * Epoxy model for the top tips row of book detail, built through DetailTopTipsBuilder: each
 * builder setter returns the model for chaining, the listener setter marks a mutation before
 * storing the callback, and the listener then takes part in equals, hashCode and reset. Binding
 * and visibility callbacks pass to DetailTopTips, and pre- and post-bind checks catch changes made
 * after the model was added to a controller.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.annotation.SuppressLint;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.meetstory.app.R;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@SuppressLint("NonConstantResourceId")
public class DetailTopTips_ extends DetailTopTips implements GeneratedModel<ViewBindingHolder>, DetailTopTipsBuilder {
  public DetailTopTips_(boolean isPortrait) {
    super(isPortrait);
  }

  @Override
  public final void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Must follow super.addTo so the state saved for the bind checks is the state at add time.
    addWithDebugValidation(modelCollector);
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.book_detail_item_top_content_tips;
  }

  @Override
  public final void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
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

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DetailTopTips_)) return false;
    if (!super.equals(o)) return false;
    DetailTopTips that = (DetailTopTips_) o;
    // Listeners compare by equals, so two models holding the same lambda instance are equal; both
    // null also counts as equal.
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Super hash times 31 to the fifth, plus the listener's hash or 0 when it is null; int
    // overflow wraps.
    int result = ((((super.hashCode() * 31) * 31) * 31) * 31) * 31;
    return result + (listener != null ? listener.hashCode() : 0);
  }

  @Override
  public final String toString() {
    return "DetailTopTips_{"
        + "}"
        + super.toString();
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    // Checks that the state, now including the listener, still matches the one saved at add time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public final EpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public final EpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public final EpoxyModel reset() {
    // Clears the listener before the superclass resets the rest, so a reused model starts without
    // a callback.
    listener = null;
    super.reset();
    return this;
  }

  public final DetailTopTipsBuilder idDetailTopTips() {
    // Fixed string id, so every model built this way gets the same id within a controller.
    super.id("detailTopTips");
    return this;
  }

  public final DetailTopTipsBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    // Builder-typed wrapper over spanSizeOverride so the chain keeps DetailTopTipsBuilder methods.
    super.spanSizeOverride(callback);
    return this;
  }

  public final DetailTopTipsBuilder listener(Function0<Unit> listener) {
    // Called before the field changes so the base model can flag a change to a model already
    // added.
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public final EpoxyModel layout(int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public final EpoxyModel id(Number[] ids) {
    super.id(ids);
    return this;
  }

  @Override
  public final EpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
