/*
 * Epoxy model that places one EndBookStatusItem view across a full grid row and gives it a book,
 * its last-page info and an optional callback. Callers fill it through the builder setters, which
 * mark book and lastPageBookInfo in requiredFlags, and addTo rejects a model that lacks either. On
 * binding, the plain bind copies every value, while the diffing bind copies only values that
 * differ from the previous model. handlePostBind then asks the view to update its status. unbind
 * drops the listener, and reset clears all state so the model can be filled again.
 */
package app.framework.common.ui.reader.end.epoxy_model;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ModelHash;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.model.Book;
import app.model.LastPageBookInfo;

import java.util.BitSet;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EndBookStatusItemModel extends EpoxyModel implements GeneratedModel, EndBookStatusItemModelBuilder {
    /**
     * Bit 0 records that lastPageBookInfo was set and bit 1 that book was set. A setter marks its
     * bit even when it is passed null, so null still counts as a supplied value.
     */
    public final BitSet requiredFlags = new BitSet(3);
    public LastPageBookInfo lastPageBookInfo;
    public Book book;
    /**
     * Optional, because addTo never checks it, so it may stay null.
     */
    public Function0<Unit> listener = null;

    /**
     * Returns the whole span count, so the item fills its row. With 4 spans per row it takes all
     * 4.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount / 1;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // These checks run after the model has been added. When both values are missing, the book
        // error is the one reported.
        if (!requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for lastPageBookInfo");
        }
    }

    /**
     * Fails if the model was changed after being added to the controller, and runs before any
     * bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, final Object object, int position) {
        EndBookStatusItem endBookStatusItem = (EndBookStatusItem) object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * updateStatus runs only after bind has assigned book, listener and lastPageBookInfo, so it
     * sees this model's values.
     */
    @Override
    public void handlePostBind(Object object, int position) {
        EndBookStatusItem endBookStatusItem = (EndBookStatusItem) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        endBookStatusItem.updateStatus();
    }

    /**
     * This override and the following show, hide, id and spanSizeOverride overrides call the base
     * method and return this model, so builder calls can be chained.
     */
    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key1, CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride
    ) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    public EndBookStatusItemModelBuilder lastPageBookInfo(LastPageBookInfo lastPageBookInfo
    ) {
        // The flag is set and onMutation is called before the field changes, so Epoxy can check
        // the change against a model that is already added.
        requiredFlags.set(0);
        onMutation();
        this.lastPageBookInfo = lastPageBookInfo;
        return this;
    }

    public EndBookStatusItemModelBuilder book(Book book
    ) {
        requiredFlags.set(1);
        onMutation();
        this.book = book;
        return this;
    }

    /**
     * Unlike the two setters above, this one sets no required flag.
     */
    public EndBookStatusItemModelBuilder listener(Function0<Unit> listener
    ) {
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * The view is built in code by buildView, so any request for a layout resource fails.
     */
    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public View buildView(ViewGroup parent) {
        EndBookStatusItem v = new EndBookStatusItem(parent.getContext());
        // The width fills the parent and the height wraps the content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void bind(Object object) {
        EndBookStatusItem endBookStatusItem = (EndBookStatusItem) object;
        super.bind(endBookStatusItem);
        endBookStatusItem.book = book;
        endBookStatusItem.setListener(listener);
        endBookStatusItem.lastPageBookInfo = lastPageBookInfo;
    }

    /**
     * A previous model of another type offers nothing to compare against, so every field is copied
     * as in the plain bind.
     */
    @Override
    public void bind(final Object object, EpoxyModel previousModel) {
        EndBookStatusItem endBookStatusItem = (EndBookStatusItem) object;
        if (!(previousModel instanceof EndBookStatusItemModel)) {
            super.bind(endBookStatusItem);
            endBookStatusItem.book = book;
            endBookStatusItem.setListener(listener);
            endBookStatusItem.lastPageBookInfo = lastPageBookInfo;
            return;
        }
        EndBookStatusItemModel that = (EndBookStatusItemModel) previousModel;
        super.bind(endBookStatusItem);
        // Only fields that differ by equals from the previous model are written, which saves the
        // view work when nothing changed.
        if ((book != null ? !book.equals(that.book) : that.book != null)) {
            endBookStatusItem.book = book;
        }
        // As in equals, the listener is compared only by null or non-null. Replacing one non-null
        // listener with another therefore does not reach the view here.
        if (((listener == null) != (that.listener == null))) {
            endBookStatusItem.setListener(listener);
        }
        if ((lastPageBookInfo != null ? !lastPageBookInfo.equals(that.lastPageBookInfo) : that.lastPageBookInfo != null)) {
            endBookStatusItem.lastPageBookInfo = lastPageBookInfo;
        }
    }

    @Override
    public void unbind(Object object) {
        EndBookStatusItem endBookStatusItem = (EndBookStatusItem) object;
        super.unbind(endBookStatusItem);
        // Clearing the listener keeps a recycled view from holding this model's callback. Book and
        // lastPageBookInfo stay on the view until the next bind.
        endBookStatusItem.setListener(null);
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel reset() {
        // Because the flags are cleared, a reused model must have book and lastPageBookInfo set
        // again before addTo accepts it.
        requiredFlags.clear();
        lastPageBookInfo = null;
        book = null;
        listener = null;
        super.reset();
        return this;
    }

    public EndBookStatusItemModelBuilder useDefaultId() {
        // Every model that uses this gets the same fixed id, so two of them in one controller
        // would share it.
        super.id("endBookStatusItem");
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, Object object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (EndBookStatusItem) object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        super.onVisibilityStateChanged(visibilityState, (EndBookStatusItem) object);
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public String toString() {
        // The listener is left out of the text.
        return "EndBookStatusItemModel_{"
                + "lastPageBookInfo_LastPageBookInfo=" + lastPageBookInfo
                + ", book_Book=" + book
                + "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EndBookStatusItemModel)) {
            return false;
        }
        // The base class comparison must pass before this model's own fields are checked.
        if (!super.equals(o)) {
            return false;
        }
        EndBookStatusItemModel that = (EndBookStatusItemModel) o;
        Objects.requireNonNull(that);
        if ((lastPageBookInfo != null ? !lastPageBookInfo.equals(that.lastPageBookInfo) : that.lastPageBookInfo != null)) {
            return false;
        }
        if ((book != null ? !book.equals(that.book) : that.book != null)) {
            return false;
        }
        // Listeners count as equal when both are null or both are non-null, whatever functions
        // they hold.
        return (listener == null) == (that.listener == null);
    }

    @Override
    public int hashCode() {
        int result = ModelHash.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // Each step adds a field's hash and multiplies by 31. With c as the value from
        // ModelHash.combine and both fields null, this gives 31 * c, then 961 * c, plus 1 if a
        // listener is set.
        result = 31 * (result + (lastPageBookInfo != null ? lastPageBookInfo.hashCode() : 0));
        result = 31 * (result + (book != null ? book.hashCode() : 0));
        result = result + (listener != null ? 1 : 0);
        return result;
    }
}
