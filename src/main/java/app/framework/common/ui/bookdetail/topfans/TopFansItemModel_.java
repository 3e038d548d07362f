/*
 * Epoxy model for one fan-ranking row bound to a BookReward and drawn with the item_fan_ranks
 * layout. The reward is the only state added here. Its setter calls onMutation before writing so
 * that Epoxy's debug validation can catch changes made after the model was added to a controller,
 * and the pre- and post-bind hooks check the same thing around binding. Equality and hash combine
 * the superclass state with the reward, which is how Epoxy's diffing tells rows apart. The id,
 * layout, show and span overrides only forward to the superclass and return this for chaining.
 */
package app.framework.common.ui.bookdetail.topfans;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import app.model.BookReward;

import com.meetstory.app.R;

public class TopFansItemModel_ extends TopFansItemModel implements com.airbnb.epoxy.GeneratedModel<ViewBindingHolder>, TopFansItemModelBuilder {

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_fan_ranks;
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
        // Adds the model through the superclass first, then registers it for debug validation so
        // that later mutations can be detected.
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TopFansItemModel_)) return false;
        // The superclass comparison must pass before the rewards are compared; two null rewards
        // count as equal.
        if (!super.equals(o)) return false;
        TopFansItemModel_ that = (TopFansItemModel_) o;
        BookReward bookReward = this.bookReward;
        BookReward that_bookReward = that.bookReward;
        return bookReward != null ? bookReward.equals(that_bookReward) : that_bookReward == null;
    }

    @Override
    public final int hashCode() {
        // The four +0 terms fold in no fields, so this is super.hashCode() times 31 to the fifth
        // power, wrapping on int overflow; for a super hash of 1 the value before the reward is
        // 28629151.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        // A null reward adds 0.
        result = result + (bookReward != null ? bookReward.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "TopFansItemModel_{" +
                "bookReward=" + bookReward +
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
    public final TopFansItemModelBuilder setBookReward(BookReward bookReward) {
        // Runs before the write so that debug validation can report a change made after the model
        // was added.
        onMutation();
        this.bookReward = bookReward;
        return this;
    }

    @Override
    public final TopFansItemModelBuilder setStringId(CharSequence s) {
        // Sets the Epoxy id from the text key and returns the builder type so that chained calls
        // stay on the builder.
        super.id(s);
        return this;
    }

    @Override
    public final void handlePostBind(ViewBindingHolder holder, int position) {
        // Checks after binding that the bind code itself did not change the model.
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
        // Clears the reward before the superclass reset so that a reused model starts with no
        // reward.
        bookReward = null;
        super.reset();
        return this;
    }
}
