package app.framework.common.ui.main;

import app.framework.common.ui.login.LoginActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The visitor warning's positive button: the visitor signs in with an account.
 */
public final class MainActivity$handleVisitorLoginShow$1 implements Function0<Unit> {
    public final MainActivity activity;

    public MainActivity$handleVisitorLoginShow$1(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        LoginActivity.start(activity);
        return Unit.INSTANCE;
    }
}
