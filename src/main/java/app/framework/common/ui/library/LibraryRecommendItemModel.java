/*
 * An Epoxy model for one recommended-book card in the library list; it applies its data and
 * callbacks to a LibraryRecommendItem view built in code. Callers set book, recommend and
 * sensorData through the chaining setters, and each setter marks a bit in setFlags; addTo throws
 * unless all three bits are set. The full bind copies every value onto the view. The diffing bind
 * only rewrites data that changed by equals, and it compares listeners only by whether they are
 * null. Epoxy's visibility-state callbacks are turned into calls on the view's visible and
 * fully-visible listeners.
 */
package app.framework.common.ui.library;

import android.view.View;
import android.view.ViewGroup;

import app.framework.common.ui.home.ItemSensorData;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.model.Book;
import app.model.Recommend;

public final class LibraryRecommendItemModel extends EpoxyModel implements GeneratedModel, LibraryRecommendItemModelBuilder {
    /**
     * The card's click callback. equals and hashCode only look at whether it is null, so replacing
     * one non-null lambda with another does not count as a change.
     */
    public Function2<? super Book, ? super Recommend, Unit> listener = null;
    public Book book_Book;
    public Function3<? super Boolean, ? super String, ? super String, Unit> fullVisibleChangeListener = null;
    public Recommend recommend_Recommend;
    /**
     * Bits 0, 1 and 2 record that book, recommend and sensorData have been set. Only those three
     * of the seven bits are used.
     */
    public final BitSet setFlags = new BitSet(7);
    public ItemSensorData sensorData_ItemSensorData;
    public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener = null;

    /**
     * Rejects null, so once bit 0 is set the model always holds a book.
     */
    public LibraryRecommendItemModelBuilder book(Book book) {
        if (book != null) {
            this.setFlags.set(0);
            // onMutation runs before the assignment so that Epoxy can reject changes to a model
            // that has already been added to a controller.
            onMutation();
            this.book_Book = book;
            return this;
        }
        throw new IllegalArgumentException("book cannot be null");
    }

    /**
     * Unlike book, this setter accepts null; setting the flag alone satisfies the check in addTo.
     */
    public LibraryRecommendItemModelBuilder recommend(Recommend recommend) {
        this.setFlags.set(1);
        onMutation();
        this.recommend_Recommend = recommend;
        return this;
    }

    public LibraryRecommendItemModelBuilder sensorData(ItemSensorData itemSensorData) {
        this.setFlags.set(2);
        onMutation();
        this.sensorData_ItemSensorData = itemSensorData;
        return this;
    }

    /**
     * The optional callbacks have no flag bit, so leaving them unset never makes addTo fail.
     */
    public LibraryRecommendItemModelBuilder listener(Function2 function2) {
        onMutation();
        this.listener = function2;
        return this;
    }

    public LibraryRecommendItemModelBuilder visibleChangeListener(Function2 function2) {
        onMutation();
        this.visibleChangeListener = function2;
        return this;
    }

    public LibraryRecommendItemModelBuilder fullVisibleChangeListener(Function3 function3) {
        onMutation();
        this.fullVisibleChangeListener = function3;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for book");
        } else if (!this.setFlags.get(2)) {
            throw new IllegalStateException("A value is required for sensorData");
        } else if (!this.setFlags.get(1)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    /**
     * Full bind, used for a fresh view or when the previous model was of another class. It assigns
     * every property without comparing.
     */
    public void bind(LibraryRecommendItem libraryRecommendItem) {
        super.bind(libraryRecommendItem);
        libraryRecommendItem.setVisibleChangeListener(this.visibleChangeListener);
        libraryRecommendItem.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        libraryRecommendItem.book = this.book_Book;
        libraryRecommendItem.sensorData = this.sensorData_ItemSensorData;
        libraryRecommendItem.setListener(this.listener);
        libraryRecommendItem.recommend = this.recommend_Recommend;
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        // Throws if any builder method ran after the model was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePostBind(Object obj, int position) {
        LibraryRecommendItem libraryRecommendItem = (LibraryRecommendItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // updateView is called only after every property has been assigned and validation has
        // passed, so the view redraws once from complete state.
        libraryRecommendItem.updateView();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(Object obj, EpoxyModel previouslyBoundModel) {
        LibraryRecommendItem libraryRecommendItem = (LibraryRecommendItem) obj;
        boolean z = previouslyBoundModel instanceof LibraryRecommendItemModel;
        if (!z) {
            bind(libraryRecommendItem);
            return;
        }
        LibraryRecommendItemModel libraryRecommendItemModel = (LibraryRecommendItemModel) previouslyBoundModel;
        super.bind(libraryRecommendItem);
        // A listener is reassigned only when it changes between null and non-null, which matches
        // how equals compares listeners.
        if ((this.visibleChangeListener == null) != (libraryRecommendItemModel.visibleChangeListener == null)) {
            libraryRecommendItem.setVisibleChangeListener(this.visibleChangeListener);
        }
        if ((this.fullVisibleChangeListener == null) != (libraryRecommendItemModel.fullVisibleChangeListener == null)) {
            libraryRecommendItem.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        }
        // book is reassigned when it differs by equals, including the case where this model's book
        // is null and the previous one is not. Two equal Book objects skip the assignment.
        Book book = this.book_Book;
        if (book != null) {
            if (!book.equals(libraryRecommendItemModel.book_Book)) {
                libraryRecommendItem.book = this.book_Book;
            }
        } else if (libraryRecommendItemModel.book_Book != null) {
            libraryRecommendItem.book = this.book_Book;
        }
        ItemSensorData itemSensorData = this.sensorData_ItemSensorData;
        if (itemSensorData != null) {
            if (!itemSensorData.equals(libraryRecommendItemModel.sensorData_ItemSensorData)) {
                libraryRecommendItem.sensorData = this.sensorData_ItemSensorData;
            }
        } else if (libraryRecommendItemModel.sensorData_ItemSensorData != null) {
            libraryRecommendItem.sensorData = this.sensorData_ItemSensorData;
        }
        if ((this.listener == null) != (libraryRecommendItemModel.listener == null)) {
            libraryRecommendItem.setListener(this.listener);
        }
        Recommend recommend = this.recommend_Recommend;
        if (recommend != null) {
            if (!recommend.equals(libraryRecommendItemModel.recommend_Recommend)) {
                libraryRecommendItem.recommend = this.recommend_Recommend;
            }
        } else if (libraryRecommendItemModel.recommend_Recommend != null) {
            libraryRecommendItem.recommend = this.recommend_Recommend;
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void unbind(Object obj) {
        LibraryRecommendItem libraryRecommendItem = (LibraryRecommendItem) obj;
        super.unbind(libraryRecommendItem);
        libraryRecommendItem.setListener(null);
        libraryRecommendItem.setVisibleChangeListener(null);
        libraryRecommendItem.setFullVisibleChangeListener(null);
    }

    public LibraryRecommendItemModelBuilder idText(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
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
    public EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    /**
     * Returns the full span count, so each card fills a whole row in a grid; with 3 spans, for
     * example, it returns 3.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Clears the flags as well as the values, so after a reset book, recommend and sensorData must
     * all be set again before addTo passes.
     */
    @Override
    public EpoxyModel reset() {
        this.setFlags.clear();
        this.book_Book = null;
        this.recommend_Recommend = null;
        this.sensorData_ItemSensorData = null;
        this.listener = null;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
        super.reset();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public View buildView(ViewGroup viewGroup) {
        LibraryRecommendItem libraryRecommendItem = new LibraryRecommendItem(viewGroup.getContext());
        // -2 is WRAP_CONTENT for both width and height.
        libraryRecommendItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return libraryRecommendItem;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(Object obj) {
        bind((LibraryRecommendItem) obj);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        LibraryRecommendItem libraryRecommendItem = (LibraryRecommendItem) obj;
        String bookName = libraryRecommendItem.getBook().getName();
        int identityHashCode = System.identityHashCode(libraryRecommendItem);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, libraryRecommendItem);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object obj) {
        LibraryRecommendItem libraryRecommendItem = (LibraryRecommendItem) obj;
        Objects.requireNonNull(libraryRecommendItem);
        if (visibilityState == 0) {
            String bookName = libraryRecommendItem.getBook().getName();
        } else if (visibilityState == 1) {
            String bookName2 = libraryRecommendItem.getBook().getName();
        } else if (visibilityState == 2) {
            String bookName3 = libraryRecommendItem.getBook().getName();
        } else if (visibilityState == 3) {
            Function3 fullListener = libraryRecommendItem.fullVisibleChangeListener;
            if (fullListener != null) {
                // The ids are sent as strings, for example book id 123 becomes "123". This call
                // requires the view's recommend to be non-null.
                fullListener.invoke(Boolean.FALSE, String.valueOf(libraryRecommendItem.getBook().getId()), String.valueOf(libraryRecommendItem.getRecommend().getId()));
            }
            String bookName4 = libraryRecommendItem.getBook().getName();
        } else if (visibilityState == 4) {
            Function3 fullListener2 = libraryRecommendItem.fullVisibleChangeListener;
            if (fullListener2 != null) {
                fullListener2.invoke(Boolean.TRUE, String.valueOf(libraryRecommendItem.getBook().getId()), String.valueOf(libraryRecommendItem.getRecommend().getId()));
            }
            String bookName5 = libraryRecommendItem.getBook().getName();
        } else if (visibilityState == 5) {
            Function2 visibleListener = libraryRecommendItem.visibleChangeListener;
            if (visibleListener != null) {
                visibleListener.invoke(Boolean.TRUE, libraryRecommendItem.getSensorData());
            }
            String bookName6 = libraryRecommendItem.getBook().getName();
            int bookId = libraryRecommendItem.getBook().getId();
        } else if (visibilityState == 6) {
            Function2 visibleListener2 = libraryRecommendItem.visibleChangeListener;
            if (visibleListener2 != null) {
                visibleListener2.invoke(Boolean.FALSE, libraryRecommendItem.getSensorData());
            }
            String bookName7 = libraryRecommendItem.getBook().getName();
        }
        super.onVisibilityStateChanged(visibilityState, libraryRecommendItem);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryRecommendItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        LibraryRecommendItemModel libraryRecommendItemModel = (LibraryRecommendItemModel) obj;
        Objects.requireNonNull(libraryRecommendItemModel);
        Book book = this.book_Book;
        if (book == null ? libraryRecommendItemModel.book_Book != null : !book.equals(libraryRecommendItemModel.book_Book)) {
            return false;
        }
        Recommend recommend = this.recommend_Recommend;
        if (recommend == null ? libraryRecommendItemModel.recommend_Recommend != null : !recommend.equals(libraryRecommendItemModel.recommend_Recommend)) {
            return false;
        }
        ItemSensorData itemSensorData = this.sensorData_ItemSensorData;
        if (itemSensorData == null ? libraryRecommendItemModel.sensorData_ItemSensorData != null : !itemSensorData.equals(libraryRecommendItemModel.sensorData_ItemSensorData)) {
            return false;
        }
        if ((this.listener == null) != (libraryRecommendItemModel.listener == null)) {
            return false;
        }
        if ((this.visibleChangeListener == null) != (libraryRecommendItemModel.visibleChangeListener == null)) {
            return false;
        }
        if ((this.fullVisibleChangeListener == null) != (libraryRecommendItemModel.fullVisibleChangeListener == null)) {
            return false;
        }
        return true;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int hashCode() {
        // The literal zero terms contribute nothing beyond multiplying by 31 at each step. The
        // result depends only on super.hashCode, the three data values and whether each of the
        // three listeners is set.
        int hashCode = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        Book book = this.book_Book;
        int bookHash = (hashCode + (book != null ? book.hashCode() : 0)) * 31;
        Recommend recommend = this.recommend_Recommend;
        int recommendHash = (bookHash + (recommend != null ? recommend.hashCode() : 0)) * 31;
        ItemSensorData itemSensorData = this.sensorData_ItemSensorData;
        return ((((((((recommendHash + (itemSensorData != null ? itemSensorData.hashCode() : 0)) * 31) + 0) * 31) + (this.listener != null ? 1 : 0)) * 31) + (this.visibleChangeListener != null ? 1 : 0)) * 31) + (this.fullVisibleChangeListener != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public String toString() {
        StringBuilder builder = new StringBuilder("LibraryRecommendItemModel_{book_Book=");
        builder.append(this.book_Book);
        builder.append(", recommend_Recommend=");
        builder.append(this.recommend_Recommend);
        builder.append(", sensorData_ItemSensorData=");
        builder.append(this.sensorData_ItemSensorData);
        // realPos_Int is always printed as 0.
        builder.append(", realPos_Int=");
        builder.append(0);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }
}
