/*
 * Serves as an RxJava Function that turns a stream error into a Resource value holding
 * ResourceState.ErrorInfo. ERROR_ACTION and ERROR_RESULT are two shared instances, built with
 * kinds 0 and 1.
 */
package app.framework.common.ui.rewards;

import io.reactivex.functions.Function;

import static app.framework.common.ErrorCodesKt.errorCodeOf;
import static app.framework.common.ErrorCodesKt.getDesc;

import resource.Resource;
import resource.ResourceState;

/**
 * Maps a Throwable to an error Resource with its code and description, whatever the kind.
 */
public final class ErrorMapper implements Function<Throwable, Object> {
    public static final ErrorMapper ERROR_ACTION;
    public static final ErrorMapper ERROR_RESULT;

    static {
        ERROR_ACTION = new ErrorMapper(0);
        ERROR_RESULT = new ErrorMapper(1);
    }

    public final int kind;

    public ErrorMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Throwable throwable) {
        // The code and the description are both read from the same throwable and passed in that
        // order to ErrorInfo.
        int code = errorCodeOf(throwable);
        String string = getDesc(throwable);
        return new Resource(new ResourceState.ErrorInfo(code, string));
    }
}
