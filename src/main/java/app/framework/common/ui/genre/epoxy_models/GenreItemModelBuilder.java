/*
 * Fluent builder interface for the genre item model, implemented by GenreItemModel. Each setter
 * returns the builder, so calls can be chained.
 */
package app.framework.common.ui.genre.epoxy_models;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.model.NewGenreItem;

public interface GenreItemModelBuilder {
    GenreItemModelBuilder setIdText(CharSequence charSequence);

    GenreItemModelBuilder setSpanOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

    GenreItemModelBuilder setListener(Function1<? super NewGenreItem, Unit> function1);

    GenreItemModelBuilder setMarginTop(int i);

    GenreItemModelBuilder setGroup(NewGenreItem newGenreItem);
}
