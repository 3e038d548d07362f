package app.framework.common.ui.reader.end.epoxy_model;

import app.model.Book;
import app.model.LastPageBookInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The setters of EndBookStatusItemModel, in the form a model processor would generate. */
public interface EndBookStatusItemModelBuilder {
    EndBookStatusItemModelBuilder lastPageBookInfo(LastPageBookInfo lastPageBookInfo);

    EndBookStatusItemModelBuilder book(Book book);

    EndBookStatusItemModelBuilder listener(Function0<Unit> listener);

    EndBookStatusItemModelBuilder useDefaultId();
}
