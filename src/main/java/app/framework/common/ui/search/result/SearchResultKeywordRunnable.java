/*
 * Records a searched keyword, trimmed of leading and trailing whitespace, through the search view
 * model's repository; for example "  cat " is stored as "cat".
 */
package app.framework.common.ui.search.result;

import io.reactivex.functions.Action;

import kotlin.text.StringsKt;

public final class SearchResultKeywordRunnable implements Action {
    public final SearchViewModel viewModel;

    public final String keyword;

    @Override
    public void run() {
        this.viewModel.repository.recordKeyword(StringsKt.trim((CharSequence) this.keyword).toString());
    }

    public SearchResultKeywordRunnable(SearchViewModel searchViewModel, String str) {
        this.viewModel = searchViewModel;
        this.keyword = str;
    }
}
