/*
 * Runs as an RxJava Action that emits TRUE on the history view model's result subject.
 */
package app.framework.common.ui.history;

public final class HistoryFlagPublisher implements io.reactivex.functions.Action {
    public final HistoryViewModel viewModel;

    @Override
    public final void run() {
        viewModel.getResultSubject().onNext(Boolean.TRUE);
    }

    public HistoryFlagPublisher(HistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
