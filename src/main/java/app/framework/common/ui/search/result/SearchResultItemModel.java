/*
 * Epoxy model that builds a SearchResultItem view in code and pushes a SearchBook, a list position
 * and two callbacks onto it. Each builder setter calls onMutation before storing its value, and
 * addTo refuses a model whose book was never set. The plain bind copies every value, while the
 * diffing bind rewrites only fields that differ from the previous model. equals and hashCode
 * compare the book and position but only whether each callback is null. unbind clears the
 * callbacks and the view's recycledViews so a recycled view carries nothing from this model.
 */
package app.framework.common.ui.search.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ModelHash;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function2;

import java.util.BitSet;

import kotlin.Unit;

import app.model.SearchBook;

public final class SearchResultItemModel extends EpoxyModel implements GeneratedModel, SearchResultItemModelBuilder {
    public SearchBook book;
    /**
     * Records which attributes were set through the builder; only bit 0, set by book(), is ever
     * read, in addTo.
     */
    public final BitSet assignedFlags = new BitSet(5);
    public int realPos = 0;
    public Function2<? super SearchBook, ? super Integer, Unit> listener = null;
    public Function2<? super String, ? super String, Unit> flItemClick = null;

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void handlePostBind(Object object, int position) {
        SearchResultItem item = (SearchResultItem) object;
        // Throws if the model was mutated after being added to the controller; the view renders
        // the book only after bind has set all of its fields.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        item.bindBook();
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Only the flag is checked, so book(null) still passes while a model that never called
        // book() throws here.
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    @Override
    public View buildView(ViewGroup parent) {
        SearchResultItem result = new SearchResultItem(parent.getContext());
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: each result spans the parent's width and
        // sizes its height to its content.
        result.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return result;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel layout(int arg0) {
        // The view is created in code by buildView, so no layout resource can be supplied.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, Object object) {
        SearchResultItem view = (SearchResultItem) object;
        // The view logs its state before the base class handles the visibility change.
        view.logState();
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        SearchResultItem view = (SearchResultItem) object;
        view.dispatchVisibility(visibilityState);
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void unbind(Object object) {
        SearchResultItem searchResultItem = (SearchResultItem) object;
        super.unbind(searchResultItem);
        // Drops both callbacks, the visibility listener and the recycledViews entries before the
        // view is reused for another model.
        searchResultItem.setListener(null);
        searchResultItem.setFlItemClick(null);
        searchResultItem.setVisibleChangeListener(null);
        searchResultItem.recycledViews.clear();
    }

    @Override
    public void bind(Object object) {
        bind((SearchResultItem) object);
    }

    public void bind(SearchResultItem searchResultItem) {
        super.bind(searchResultItem);
        // The visibility listener is always cleared here, since this model has no attribute to set
        // it.
        searchResultItem.setVisibleChangeListener(null);
        searchResultItem.setFlItemClick(this.flItemClick);
        searchResultItem.book = this.book;
        searchResultItem.setListener(this.listener);
        searchResultItem.position = this.realPos;
    }

    @Override
    public void bind(Object object, EpoxyModel arg1) {
        SearchResultItem viewToBind = (SearchResultItem) object;
        // With no previous model of this type to compare against, a full bind is done instead.
        if (!(arg1 instanceof SearchResultItemModel)) {
            bind(viewToBind);
            return;
        }
        SearchResultItemModel comparison = (SearchResultItemModel) arg1;
        super.bind(viewToBind);
        // Callbacks are compared by presence only: null to non-null sets the new one, while
        // non-null to a different non-null leaves the view's callback as it was.
        if ((this.flItemClick == null) != (comparison.flItemClick == null)) {
            viewToBind.setFlItemClick(this.flItemClick);
        }
        SearchBook book = this.book;
        // Null-safe comparison: the book is reassigned when exactly one side is null, or when
        // equals() reports a difference.
        if (book == null ? comparison.book != null : !book.equals(comparison.book)) {
            viewToBind.book = this.book;
        }
        if ((this.listener == null) != (comparison.listener == null)) {
            viewToBind.setListener(this.listener);
        }
        int i2 = this.realPos;
        // For example, a previous realPos of 3 and a new one of 5 sets the view's position to 5;
        // equal values skip the write.
        if (i2 != comparison.realPos) {
            viewToBind.position = i2;
        }
    }

    @Override
    public EpoxyModel reset() {
        // Clearing the flags means addTo will again demand a call to book() before this model can
        // be added.
        this.assignedFlags.clear();
        this.book = null;
        this.realPos = 0;
        this.listener = null;
        this.flItemClick = null;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public String toString() {
        return new StringBuilder("SearchResultItemModel_{book_SearchBook=").append(this.book)
                .append(", realPos_Int=").append(this.realPos).append("}").append(super.toString()).toString();
    }

    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SearchResultItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        SearchResultItemModel other = (SearchResultItemModel) obj;
        SearchBook book = this.book;
        if (book == null ? other.book != null : !book.equals(other.book)) {
            return false;
        }
        if (this.realPos != other.realPos) {
            return false;
        }
        if ((this.listener == null) != (other.listener == null)) {
            return false;
        }
        return (this.flItemClick == null) == (other.flItemClick == null);
    }

    @Override
    public int hashCode() {
        // The zero terms contribute nothing beyond the base hash; each field is then folded in by
        // multiplying by 31, e.g. with book hash h, realPos 2, listener set and flItemClick null:
        // ((((r + h) * 31 + 2) * 31 + 1) * 31 + 0) * 31 + 0.
        int result = ModelHash.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        SearchBook book = this.book;
        return ((((result + (book != null ? book.hashCode() : 0)) * 31 + this.realPos) * 31 + (this.listener != null ? 1 : 0)) * 31
                + (this.flItemClick == null ? 0 : 1)) * 31 + 0;
    }

    @Override
    public EpoxyModel id(long arg0) {
        super.id(arg0);
        return this;
    }

    @Override
    public SearchResultItemModelBuilder realPos(int arg0) {
        // onMutation runs before the write so Epoxy can reject changes to a model already added to
        // a controller.
        onMutation();
        this.realPos = arg0;
        return this;
    }

    @Override
    public SearchResultItemModelBuilder flItemClick(Function2<? super String, ? super String, Unit> biInvokable) {
        onMutation();
        this.flItemClick = biInvokable;
        return this;
    }

    @Override
    public SearchResultItemModelBuilder listener(Function2<? super SearchBook, ? super Integer, Unit> biInvokable) {
        onMutation();
        this.listener = biInvokable;
        return this;
    }

    @Override
    public SearchResultItemModelBuilder book(SearchBook book) {
        // The flag is set whatever book is passed, including null.
        this.assignedFlags.set(0);
        onMutation();
        this.book = book;
        return this;
    }

    @Override
    public EpoxyModel id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public int getSpanSize(int arg0, int arg1, int arg2) {
        // arg0 is the total span count, so each result fills a whole row when shown in a grid.
        return arg0;
    }

    @Override
    public SearchResultItemModelBuilder withId(CharSequence key) {
        // Builder-typed alias of id(CharSequence) that returns this model for chaining.
        super.id(key);
        return this;
    }
}
