package app.framework.common.ui.message;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The delete-confirm of the messages screen: deletes the selected rows.
 */
public final class NotificationFragment$initView$2$1 implements Function0<Unit> {
    private final NotificationFragment fragment;

    public NotificationFragment$initView$2$1(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        fragment.deleteSelected();
        return Unit.INSTANCE;
    }
}
