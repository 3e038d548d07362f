/*
 * Epoxy model that builds a GenreItem view in code and copies three properties into it: a genre
 * group, a marginTop value and a listener. Every setter calls onMutation before it writes. addTo
 * rejects a model whose group was never set. The diff-aware bind writes only the values that
 * changed since the previous model. equals and hashCode check the group, marginTop and whether a
 * listener is present at all. The model always spans the full row, and setting a layout resource
 * throws.
 */
package app.framework.common.ui.genre.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ModelHash;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.model.NewGenreItem;

public final class GenreItemModel extends EpoxyModel implements GeneratedModel, GenreItemModelBuilder {
    public NewGenreItem group;
    /**
     * Bit 0 records that setGroup was called, even with null. addTo checks this bit and reset
     * clears it.
     */
    public final BitSet selectedFlags = new BitSet(3);
    public int marginTop = 0;
    /**
     * equals, hashCode and the diff-aware bind look only at whether this is null or not.
     */
    public Function1<? super NewGenreItem, Unit> listener = null;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs after the model has been added, so a missing group throws only once the
        // controller already holds the model.
        if (!this.selectedFlags.get(0)) {
            throw new IllegalStateException("A value is required for genre");
        }
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final GenreItemModelBuilder setGroup(NewGenreItem genre) {
        // Marks the required value as supplied. Passing null still counts as supplied.
        this.selectedFlags.set(0);
        // Calls onMutation before the write, so Epoxy can catch a change made to a model that is
        // already in a controller.
        onMutation();
        this.group = genre;
        return this;
    }

    @Override
    public final GenreItemModelBuilder setMarginTop(int realPos) {
        onMutation();
        this.marginTop = realPos;
        return this;
    }

    @Override
    public final GenreItemModelBuilder setListener(Function1<? super NewGenreItem, Unit> function1) {
        onMutation();
        this.listener = function1;
        return this;
    }

    @Override
    public final void bind(Object obj) {
        GenreItem genreItem = (GenreItem) obj;
        super.bind(genreItem);
        genreItem.genre = this.group;
        genreItem.setListener(this.listener);
        // The model's marginTop value goes into the view's realPos field.
        genreItem.realPos = this.marginTop;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int realPos) {
        GenreItem genreItem = (GenreItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", realPos);
    }

    @Override
    public final EpoxyModel reset() {
        this.selectedFlags.clear();
        this.group = null;
        this.marginTop = 0;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public final String toString() {
        return new StringBuilder("GenreItemModel_{genre_NewGenreItem=").append(this.group).append(", realPos_Int=")
                .append(this.marginTop).append("}").append(super.toString()).toString();
    }

    @Override
    public final void handlePostBind(Object obj, int realPos) {
        GenreItem genreItem = (GenreItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", realPos);
        // afterPropsSet is called only after the no-change check, once all properties have been
        // written.
        genreItem.afterPropsSet();
    }

    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        GenreItem genreItem = (GenreItem) obj;
        // With no earlier GenreItemModel to compare against, every property is written, as in the
        // plain bind.
        if (!(previousModel instanceof GenreItemModel)) {
            super.bind(genreItem);
            genreItem.genre = this.group;
            genreItem.setListener(this.listener);
            genreItem.realPos = this.marginTop;
            return;
        }
        GenreItemModel that = (GenreItemModel) previousModel;
        super.bind(genreItem);
        NewGenreItem newGenreItem = this.group;
        // The group is written again only if it differs from the previous model's group. equals is
        // used, and null on either side is handled.
        if (newGenreItem != null) {
            if (!newGenreItem.equals(that.group)) {
                genreItem.genre = this.group;
            }
        } else if (that.group != null) {
            genreItem.genre = this.group;
        }
        // The listener is set again only when one model has a listener and the other has none.
        // This matches equals, which compares only presence.
        if ((this.listener == null) != (that.listener == null)) {
            genreItem.setListener(this.listener);
        }
        int realPos = this.marginTop;
        if (realPos != that.marginTop) {
            genreItem.realPos = realPos;
        }
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void unbind(Object object) {
        GenreItem genreItem = (GenreItem) object;
        super.unbind(genreItem);
        // Clears the listener so a recycled view keeps no reference to this model's callback.
        genreItem.setListener(null);
    }

    @Override
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (GenreItem) object);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        super.onVisibilityStateChanged(visibilityState, (GenreItem) object);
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
    public final GenreItemModelBuilder setIdText(CharSequence text) {
        super.id(text);
        return this;
    }

    @Override
    public final GenreItemModelBuilder setSpanOverride(EpoxyModel.SpanSizeOverrideCallback spanOverride) {
        super.spanSizeOverride(spanOverride);
        return this;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always takes the full row. For example, with 3 total spans the item uses all 3.
        return totalSpanCount;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        // Views are built in buildView, so setting a layout resource throws.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        GenreItem genreItem = new GenreItem(parent.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        genreItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return genreItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GenreItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        GenreItemModel that = (GenreItemModel) obj;
        Objects.requireNonNull(that);
        NewGenreItem newGenreItem = this.group;
        if (newGenreItem != null ? !newGenreItem.equals(that.group) : that.group != null) {
            return false;
        }
        if (this.marginTop != that.marginTop) {
            return false;
        }
        // The listener counts only by whether it is present. Two models with different non-null
        // listeners are still equal.
        return (this.listener == null) == (that.listener == null);
    }

    @Override
    public final int hashCode() {
        // Combines the base hash with fixed zero terms, then adds group, marginTop and listener
        // presence in that order. For example, a null group, marginTop 8 and a listener give
        // ((h+0)*31+8)*31+1. Keep this in step with equals.
        int hashCode = ModelHash.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        NewGenreItem newGenreItem = this.group;
        return ((hashCode + (newGenreItem != null ? newGenreItem.hashCode() : 0)) * 31 + this.marginTop) * 31
                + (this.listener != null ? 1 : 0);
    }
}
