package app.framework.common.ui.bookdetail.epoxy_models;

import android.widget.FrameLayout;

import app.framework.common.widgets.swipedismiss.NotifierView;

public final class ActionRunnable implements Runnable {
    public final FrameLayout receiver;

    public final int kind;

    public ActionRunnable(FrameLayout layout, int kind) {
        this.kind = kind;
        this.receiver = layout;
    }

    /**
     * When an object implementing interface {@code Runnable} is used
     * to create a thread, starting the thread causes the object's
     * {@code run} method to be called in that separately executing
     * thread.
     * <p>
     * The general contract of the method {@code run} is that it may
     * take any action whatsoever.
     *
     * @see Thread#run()
     */
    @Override
    public final void run() {
        // Kind 0 needs a DetailBookIntroItem receiver; any other kind needs a NotifierView,
        // otherwise the cast throws.
        switch(kind) {
            case 0:
                ((DetailBookIntroItem) receiver).updateDescArrow();
                break;
            default:
                NotifierView view = (NotifierView) receiver;
                // Shifts the view up by its full measured height; before measurement that height
                // is 0 and the view does not move.
                view.setTranslationY(-(float)view.getMeasuredHeight());
                view.performHapticFeedback(1, 2);
                break;
        }
    }
}
