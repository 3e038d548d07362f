/*
 * Maps a Throwable to an error value for reactive streams, reads a JSON report object, and gives
 * span sizes for a grid; the kind field chooses a branch only in apply, while parse and
 * getSpanSize behave the same for every kind.
 */
package app.framework.common.ui.bookdetail;

import android.util.JsonReader;

import app.model.Message;
import prefs.GlobalPrefs;
import io.reactivex.functions.Function;
import resource.Resource;
import resource.ResourceState;
import serialization.ReportJsonTransform;

public final class ErrorResultMapper implements com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback, Function, ReportJsonTransform.ObjectParser {
    /**
     * Shared instances, one per kind 0 to 5; only kind 2 changes what apply returns.
     */
    public static final ErrorResultMapper RESULT_MAPPER_ALPHA = new ErrorResultMapper(0);
    public static final ErrorResultMapper RESULT_MAPPER_BETA = new ErrorResultMapper(1);
    public static final ErrorResultMapper RESULT_MAPPER_GAMMA = new ErrorResultMapper(2);
    public static final ErrorResultMapper RESULT_MAPPER_DELTA = new ErrorResultMapper(3);
    public static final ErrorResultMapper RESULT_MAPPER_EPSILON = new ErrorResultMapper(4);
    public static final ErrorResultMapper RESULT_MAPPER_ZETA = new ErrorResultMapper(5);

    public final int kind;

    public ErrorResultMapper(int kind) {
        this.kind = kind;
    }

    /**
     * Applies this function to the given argument.
     *
     * @param t the function argument
     * @return the function result
     */
    @Override
    public final Object apply(Object t) {
        switch (kind) {
            case 2:
                Throwable error = (Throwable) t;
                // Kind 2 wraps the parsed error's code and description in a Message.
                return new Message(GlobalPrefs.parseError(error).getCode(), GlobalPrefs.parseError(error).getDesc());
            default:
                Throwable it = (Throwable) t;
                // Error code and description resolved from the throwable
                int throwCode = app.framework.common.ErrorCodesKt.errorCodeOf(it);
                String desc = app.framework.common.ErrorCodesKt.getDesc(it);
                // Every other kind returns a Resource holding ErrorInfo, so the error travels
                // downstream as a value.
                return new Resource<>(new ResourceState.ErrorInfo(throwCode, desc));
        }
    }

    @Override
    public final Object parse(JsonReader reader) {
        // Same for every kind: reading is left to ReportJsonTransform.
        return ReportJsonTransform.readObject(reader);
    }

    @Override
    public final int getSpanSize(int spanCount, int position, int itemCount) {
        // Span size comes from DetailController for every kind.
        return DetailController.spanSize3Resolver(spanCount, position, itemCount);
    }
}
