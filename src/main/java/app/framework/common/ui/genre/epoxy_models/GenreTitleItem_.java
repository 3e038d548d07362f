/*
 * Epoxy model built on GenreTitleItem that inflates R.layout.item_genre_title. It adds chainable
 * setters for the group and marginTop fields it inherits. Each setter calls onMutation before it
 * writes. The pre-bind and post-bind hooks only check that the model was not changed. reset puts
 * both fields back to null and 0. The many id, show, hide and layout overrides call the base
 * method and return this, so they chain with the builder type.
 */
package app.framework.common.ui.genre.epoxy_models;

import androidx.appcompat.widget.ModelHash;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.meetstory.app.R;

import java.util.Objects;

import app.model.NewGenreGroup;

public class GenreTitleItem_ extends GenreTitleItem implements GeneratedModel<ViewBindingHolder>, GenreTitleItemBuilder {

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // Adds the model and then runs addWithDebugValidation. Unlike GenreItemModel, no field is
        // required, so a null group is accepted.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final int getDefaultLayout() {
        // This model is inflated from a layout resource, so the layout override below accepts a
        // value instead of throwing.
        return R.layout.item_genre_title;
    }

    @Override
    public final GenreTitleItemBuilder setGroup(NewGenreGroup newGenreGroup) {
        // Calls onMutation before the write, so Epoxy can catch a change made to a model that is
        // already in a controller.
        onMutation();
        this.group = newGenreGroup;
        return this;
    }

    @Override
    public final GenreTitleItemBuilder setMarginTop(int i) {
        onMutation();
        this.marginTop = i;
        return this;
    }

    @Override
    public final GenreTitleItemBuilder setIdText(CharSequence charSequence) {
        // Uses the CharSequence id overload, so the model id comes from the text.
        super.id(charSequence);
        return this;
    }

    @Override
    public final GenreTitleItemBuilder setSpanOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public final void handlePostBind(ViewBindingHolder obj, int i) {
        // Only the change check runs after bind, with no afterPropsSet-style call on the holder.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final EpoxyModel reset() {
        // Clears both fields before the base reset, leaving a null group and a marginTop of 0.
        this.group = null;
        this.marginTop = 0;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final String toString() {
        return new StringBuilder("GenreTitleItem_{group=").append(this.group).append(", marginTop=").append(this.marginTop)
                .append("}").append(super.toString()).toString();
    }

    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel layout(int i) {
        // Accepted here, unlike in GenreItemModel, because this model is based on a layout
        // resource.
        super.layout(i);
        return this;
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, ViewBindingHolder holder) {
        super.onVisibilityChanged(f, f2, i, i2, holder);
    }

    @Override
    public final void onVisibilityStateChanged(int i, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(i, holder);
    }

    @Override
    public final int hashCode() {
        // Combines the base hash with fixed zero terms, then adds the group hash and marginTop.
        // For example, a null group and marginTop 12 give (h+0)*31+12.
        int hashCode = ModelHash.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        NewGenreGroup newGenreGroup = this.group;
        return ((hashCode + (newGenreGroup != null ? newGenreGroup.hashCode() : 0)) * 31) + this.marginTop;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GenreTitleItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        GenreTitleItem_ genreTitleItem_ = (GenreTitleItem_) obj;
        Objects.requireNonNull(genreTitleItem_);
        NewGenreGroup newGenreGroup = this.group;
        // A null group equals only a null group, and a non-null group is compared with equals.
        // marginTop must also match.
        if (newGenreGroup == null ? genreTitleItem_.group == null : newGenreGroup.equals(genreTitleItem_.group)) {
            return this.marginTop == genreTitleItem_.marginTop;
        }
        return false;
    }
}
