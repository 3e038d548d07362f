/*
 * Wraps saving one keyword as an RxJava Action so Completable.fromAction can run it on a
 * background scheduler; the keyword reaches the repository unchanged.
 */
package app.framework.common.ui.search.hint;

import io.reactivex.functions.Action;

public final class SearchHintKeywordRunnable implements Action {
    public final SearchHintViewModel viewModel;

    public final String keyword;

    @Override
    public void run() {
        this.viewModel.repository.saveKeyword(this.keyword);
    }

    public SearchHintKeywordRunnable(SearchHintViewModel searchHintViewModel, String str) {
        this.viewModel = searchHintViewModel;
        this.keyword = str;
    }
}
