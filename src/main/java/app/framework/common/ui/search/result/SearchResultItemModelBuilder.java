package app.framework.common.ui.search.result;

import app.model.SearchBook;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The setters of SearchResultItemModel, in the form a model processor would generate. */
public interface SearchResultItemModelBuilder {
    SearchResultItemModelBuilder realPos(int realPos);

    SearchResultItemModelBuilder flItemClick(Function2<? super String, ? super String, Unit> flItemClick);

    SearchResultItemModelBuilder listener(Function2<? super SearchBook, ? super Integer, Unit> listener);

    SearchResultItemModelBuilder book(SearchBook book);

    SearchResultItemModelBuilder withId(CharSequence key);
}
