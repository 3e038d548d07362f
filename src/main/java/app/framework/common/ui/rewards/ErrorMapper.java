package app.framework.common.ui.rewards;

import oc.i_2;

import resource.Resource;
import resource.ResourceState;

/**
 * Maps a Throwable to a result. ERROR_ACTION delegates to mapError, and any other kind wraps a
 * code and description in an error Resource.
 */
public final class ErrorMapper implements i_2 {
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
    public final Object apply(Object object) {
        switch (this.kind) {
            case 0: {
                return MissionViewModel$addMissionAction$disposable$1.mapError((Throwable)object);
            }
        }
        // The input must be a Throwable; any other object fails this cast.
        Throwable throwable = (Throwable)object;
        int code = androidx.emoji2.text.flatbuffer.d_2.a(throwable, "it", throwable);
        String string = androidx.fragment.app.l_2.e(throwable, "desc");
        return new Resource(new ResourceState.ErrorInfo(code, string));
    }
}
