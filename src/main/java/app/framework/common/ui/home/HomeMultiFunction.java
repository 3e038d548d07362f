/*
 * Combines three roles in one class: an RxJava mapper, a data-transport Transformer, and an Epoxy
 * span-size callback. Six shared instances differ only by kind. Kinds 1 to 4 turn a Throwable into
 * an error Resource that carries the code and description taken from ErrorCodesKt. Every other
 * kind, including DEFAULT (0) and BYTES_MAPPER (5), encodes a messaging client event into a
 * protobuf byte array. The span-size callback ignores kind and defers to HomeController.spanSize
 * for every instance.
 */
package app.framework.common.ui.home;

import com.airbnb.epoxy.EpoxyModel;

import com.google.android.datatransport.Transformer;
import com.google.firebase.messaging.ProtoEncoderDoNotUse;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import io.reactivex.functions.Function;

import resource.Resource;
import resource.ResourceState;

public final class HomeMultiFunction implements EpoxyModel.SpanSizeOverrideCallback, Function, Transformer {
    /**
     * Shared instances hold no mutable state, so any number of streams can reuse them.
     */
    public static final HomeMultiFunction DEFAULT = new HomeMultiFunction(0);
    public static final HomeMultiFunction ERROR_MAPPER_A = new HomeMultiFunction(1);
    public static final HomeMultiFunction ERROR_MAPPER_B = new HomeMultiFunction(2);
    public static final HomeMultiFunction ERROR_MAPPER_C = new HomeMultiFunction(3);
    public static final HomeMultiFunction ERROR_MAPPER_D = new HomeMultiFunction(4);
    public static final HomeMultiFunction BYTES_MAPPER = new HomeMultiFunction(5);

    public final int kind;

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 1:
            case 2:
            case 3:
            case 4:
                {
                    // A non-Throwable input for kinds 1 to 4 fails here with ClassCastException.
                    Throwable error = (Throwable) obj;
                    int code = app.framework.common.ErrorCodesKt.errorCodeOf(error);
                    String desc = app.framework.common.ErrorCodesKt.getDesc(error);
                    return new Resource<>(new ResourceState.Error(code, desc));
                }
            default:
                {
                    // Every kind outside 1 to 4 expects this event type. For example, DEFAULT
                    // passed a Throwable fails here with ClassCastException.
                    MessagingClientEventExtension event = (MessagingClientEventExtension) obj;
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    try {
                        ProtoEncoderDoNotUse.encode(event, stream);
                    } catch (IOException ignored) {
                        // writing to an in-memory stream does not fail
                    }
                    // Returns the bytes that encode wrote to the stream.
                    return stream.toByteArray();
                }
        }
    }

    public HomeMultiFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Span size depends only on the three counts passed in.
        return HomeController.spanSize(totalSpanCount, position, itemCount);
    }
}
