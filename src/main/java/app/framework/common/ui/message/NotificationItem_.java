/*
 * Epoxy model for one row of the notification list. It holds the message, the text-format
 * listener, the item click callback, the selection-change callback, the selected flag and the
 * edit-mode flag. Each setter calls onMutation before it writes, so Epoxy can detect changes made
 * after the model was added. equals and hashCode cover all six fields, and Epoxy uses them to
 * decide whether a row must rebind. The bind hooks check that the model did not change between
 * being added to the controller and being bound. Every id, show and layout override calls the base
 * method and returns this, so calls can be chained.
 */
package app.framework.common.ui.message;


import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import app.model.NewMessage;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.meetstory.app.R;

import group.deny.app.util.HtmlTextFormatter;

import kotlin.Unit;

import java.util.Objects;

/**
 * Inflates R.layout.notification_list_item by default and binds through a ViewBindingHolder.
 */
public class NotificationItem_ extends NotificationItem implements GeneratedModel<ViewBindingHolder>, NotificationItemModelBuilder {

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    /**
     * Returns every field to its empty state before the base reset: callbacks become null and both
     * flags become false.
     */
    @Override
    public final EpoxyModel reset() {
        this.message = null;
        this.listener = null;
        this.onItemClick = null;
        this.onSelectedChange = null;
        this.selected = false;
        this.editMode = false;
        super.reset();
        return this;
    }

    /**
     * onMutation runs before the write, so a change made after the model was added to a controller
     * is caught by Epoxy's validation.
     */
    public final NotificationItemModelBuilder setEditMode(boolean editMode) {
        onMutation();
        this.editMode = editMode;
        return this;
    }

    public final NotificationItemModelBuilder setListener(HtmlTextFormatter.Listener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public final NotificationItemModelBuilder setMessage(NewMessage newMessage) {
        onMutation();
        this.message = newMessage;
        return this;
    }

    public final NotificationItemModelBuilder setOnItemClick(Function1<? super Integer, Unit> booleanCallback) {
        onMutation();
        this.onItemClick = booleanCallback;
        return this;
    }

    public final NotificationItemModelBuilder setOnSelectedChange(Function2<? super Integer, ? super Boolean, Unit> biInvokable) {
        onMutation();
        this.onSelectedChange = biInvokable;
        return this;
    }

    public final NotificationItemModelBuilder setSelected(boolean selected) {
        onMutation();
        this.selected = selected;
        return this;
    }

    /**
     * addWithDebugValidation records the model's state when it is added, and the pre-bind and
     * post-bind checks compare against that state.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.notification_list_item;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel layout(int i) {
        super.layout(i);
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Sets a string id but returns the builder type, so chained setter calls stay typed as
     * NotificationItemModelBuilder.
     */
    public final NotificationItemModelBuilder setStringId(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }


    /**
     * Only the message, listener and the two flags are printed; the click and selection callbacks
     * are left out.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("NotificationItem_{message=");
        builder.append(this.message);
        builder.append(", listener=");
        builder.append(this.listener);
        builder.append(", selected=");
        builder.append(this.selected);
        builder.append(", editMode=");
        builder.append(this.editMode);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    /**
     * Callbacks are compared with equals, so swapping in a different function object makes two
     * models unequal and causes Epoxy to rebind the row.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NotificationItem_) || !super.equals(obj)) {
            return false;
        }
        // The cast cannot fail, because the instanceof test above already returned false for
        // anything else.
        NotificationItem notificationItem = (NotificationItem_) obj;
        Objects.requireNonNull(notificationItem);
        NewMessage newMessage = this.message;
        if (newMessage == null ? notificationItem.message != null : !newMessage.equals(notificationItem.message)) {
            return false;
        }
        HtmlTextFormatter.Listener listener = this.listener;
        if (listener == null ? notificationItem.listener != null : !listener.equals(notificationItem.listener)) {
            return false;
        }
        Function1<? super Integer, Unit> booleanCallback = this.onItemClick;
        if (booleanCallback == null ? notificationItem.onItemClick != null : !booleanCallback.equals(notificationItem.onItemClick)) {
            return false;
        }
        Function2<? super Integer, ? super Boolean, Unit> biInvokable = this.onSelectedChange;
        return (biInvokable == null ? notificationItem.onSelectedChange == null : biInvokable.equals(notificationItem.onSelectedChange)) && this.selected == notificationItem.selected && this.editMode == notificationItem.editMode;
    }

    @Override
    public final int hashCode() {
        int hashCode = super.hashCode();
        int i = 0;
        // The base hash is multiplied by 31 five times with nothing added in between; each field
        // after that is folded in as h = h * 31 + fieldHash, with 0 for a null field.
        int base = ((((hashCode * 31) * 31) * 31) * 31) * 31;
        NewMessage newMessage = this.message;
        int hashCode2 = (base + (newMessage != null ? newMessage.hashCode() : 0)) * 31;
        HtmlTextFormatter.Listener listener = this.listener;
        int hashCode3 = (hashCode2 + (listener != null ? listener.hashCode() : 0)) * 31;
        Function1<? super Integer, Unit> booleanCallback = this.onItemClick;
        int hashCode4 = (hashCode3 + (booleanCallback != null ? booleanCallback.hashCode() : 0)) * 31;
        Function2<? super Integer, ? super Boolean, Unit> biInvokable = this.onSelectedChange;
        if (biInvokable != null) {
            i = biInvokable.hashCode();
        }
        // The booleans add 1 for true and 0 for false, so toggling selected alone changes the
        // hash.
        return ((((hashCode4 + i) * 31) + (this.selected ? 1 : 0)) * 31) + (this.editMode ? 1 : 0);
    }

    @Override
    public final void handlePostBind(ViewBindingHolder viewBindingHolder, int i) {
        // Throws if the model was changed during the bind call itself.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder viewBindingHolder, int i) {
        // Throws if the model changed between being added to the controller and being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, ViewBindingHolder holder) {
        super.onVisibilityChanged(f, f2, i, i2, holder);
    }

    @Override
    public final void onVisibilityStateChanged(int i, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(i, holder);
    }


}
