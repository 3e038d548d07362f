/*
 * Callback object whose behaviour is picked by the kind given to the constructor, with one shared
 * instance for each kind from 0 to 8. It serves as an Epoxy span-size callback, an event-store
 * cursor function, a Firebase component registrar processor and a JSON reading hook. Both apply
 * and getSpanSize switch on kind to choose their branch. Error kinds turn a Throwable into an
 * error Resource, and the other kinds read one long value from a cursor.
 */
package app.framework.common.ui.feedback.detail;

import android.database.Cursor;
import android.util.JsonReader;

import androidx.emoji2.text.flatbuffer.d_2;
import androidx.fragment.app.l_2;

import app.framework.common.ui.home.HomeController;
import app.framework.common.ui.payment.PaymentController;

import com.airbnb.epoxy.EpoxyModel;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import data.Resource;
import data.ResourceState;

import java.io.IOException;
import java.util.List;

import oc.i_2;

public final class FeedbackDetailMapper implements i_2, EpoxyModel.SpanSizeOverrideCallback, SQLiteEventStore.Function,
        ComponentRegistrarProcessor, n8.a_2.a_3 {
    /**
     * These are shared, reusable instances, one for each kind. Their only field is final, so an
     * instance cannot change after it is built.
     */
    public static final FeedbackDetailMapper ZERO = new FeedbackDetailMapper(0);
    public static final FeedbackDetailMapper ONE = new FeedbackDetailMapper(1);
    public static final FeedbackDetailMapper TWO = new FeedbackDetailMapper(2);
    public static final FeedbackDetailMapper THREE = new FeedbackDetailMapper(3);
    public static final FeedbackDetailMapper FOUR = new FeedbackDetailMapper(4);
    public static final FeedbackDetailMapper FIVE = new FeedbackDetailMapper(5);
    public static final FeedbackDetailMapper SIX = new FeedbackDetailMapper(6);
    public static final FeedbackDetailMapper SEVEN = new FeedbackDetailMapper(7);
    public static final FeedbackDetailMapper EIGHT = new FeedbackDetailMapper(8);

    /**
     * Picks the branch in getSpanSize and apply. It is set once in the constructor.
     */
    public final int kind;

    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        // Only kind 1 uses the home controller's lookup. Every other kind goes to the payment
        // controller's default lookup, including the kinds used for apply.
        switch (this.kind) {
            case 1:
                return HomeController.spanSizeLookup(i, i2, i3);
            default:
                return PaymentController.defaultSpanSizeLookup(i, i2, i3);
        }
    }

    public FeedbackDetailMapper(int i) {
        this.kind = i;
    }

    @Override
    public final List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's component list as it is, with no filtering or reordering.
        return componentRegistrar.getComponents();
    }

    @Override
    public final Object b(JsonReader jsonReader) throws IOException {
        // Hands the whole read to n8.a_2.d. This class adds no state of its own to the parse.
        return n8.a_2.d(jsonReader);
    }

    @Override
    public final Object apply(Object obj) {
        // Kinds 0, 2, 3, 4 and 6 run the same Throwable mapping. Every other kind, for example 1,
        // 5, 7 or 8, takes the cursor branch. The argument must fit the kind, or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                Throwable th = (Throwable) obj;
                // Two helper calls on the same Throwable give an integer code and a description.
                // Both go into an ErrorInfo, which is wrapped as a Resource.
                int i = d_2.a(th, "it", th);
                String e = l_2.e(th, "desc");
                return new Resource<>(new ResourceState.ErrorInfo(i, e));
            }
            case 2: {
                Throwable th = (Throwable) obj;
                int i = d_2.a(th, "it", th);
                String e = l_2.e(th, "desc");
                return new Resource<>(new ResourceState.ErrorInfo(i, e));
            }
            case 3: {
                Throwable th = (Throwable) obj;
                int i = d_2.a(th, "it", th);
                String e = l_2.e(th, "desc");
                return new Resource<>(new ResourceState.ErrorInfo(i, e));
            }
            case 4: {
                Throwable th = (Throwable) obj;
                int i = d_2.a(th, "it", th);
                String e = l_2.e(th, "desc");
                return new Resource<>(new ResourceState.ErrorInfo(i, e));
            }
            case 6: {
                Throwable th = (Throwable) obj;
                int i = d_2.a(th, "it", th);
                String e = l_2.e(th, "desc");
                return new Resource<>(new ResourceState.ErrorInfo(i, e));
            }
            default: {
                Cursor cursor = (Cursor) obj;
                Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                // Reads column 0 of the next row as a long. An empty cursor gives 0L, so the
                // caller never gets null.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            }
        }
    }
}
