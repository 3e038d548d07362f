/*
 * Epoxy model for the top block of the fan ranking, holding a list of BookReward entries and drawn
 * with the item_top_fans_top_layout layout. The list is the only state added here. Its setter
 * calls onMutation before writing so that Epoxy's debug validation can catch changes made after
 * the model was added, and the bind hooks check the same thing around binding. Equality and hash
 * combine the superclass state with the list, so Epoxy's diff sees a changed row whenever the list
 * contents differ. The remaining overrides forward to the superclass and return this for chaining.
 */
package app.framework.common.ui.bookdetail.topfans;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import app.model.BookReward;

import com.meetstory.app.R;

import java.util.List;

public class TopFansTopItemModel_ extends TopFansTopItemModel implements com.airbnb.epoxy.GeneratedModel<ViewBindingHolder>, TopFansTopItemModelBuilder {

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_top_fans_top_layout;
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
        // Adds through the superclass, then registers the model so that debug validation can catch
        // later mutations.
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TopFansTopItemModel_)) return false;
        if (!super.equals(o)) return false;
        TopFansTopItemModel_ that = (TopFansTopItemModel_) o;
        List<BookReward> topList = this.topList;
        List<BookReward> that_topList = that.topList;
        // Lists compare element by element through List.equals, so two lists with equal rewards in
        // the same order match; a null list equals only another null list.
        return topList != null ? topList.equals(that_topList) : that_topList == null;
    }

    @Override
    public final int hashCode() {
        // With no extra fields folded in, this is super.hashCode() times 31 to the fifth power,
        // wrapping on overflow; for a super hash of 2 it is 57258302 before the list is added.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        result = result + (topList != null ? topList.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "TopFansTopItemModel_{" +
                "topList=" + topList +
                "}" + super.toString();
    }

    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(CharSequence key, long id2) {
        super.id(key, id2);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final TopFansTopItemModelBuilder setTopList(List<BookReward> topList) {
        onMutation();
        // The list is stored as given, not copied, so any later change the caller makes to it also
        // changes this model's equality and hash.
        this.topList = topList;
        return this;
    }

    @Override
    public final TopFansTopItemModelBuilder setStringId(CharSequence s) {
        super.id(s);
        return this;
    }

    @Override
    public final void handlePostBind(ViewBindingHolder holder, int position) {
        // Checks after binding that the bind code did not change the model.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, ViewBindingHolder holder, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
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
        // Clears the list before the superclass reset so that a reused model starts with no list.
        topList = null;
        super.reset();
        return this;
    }
}
