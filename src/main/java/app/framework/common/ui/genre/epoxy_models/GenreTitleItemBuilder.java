/*
 * Chainable setters for the genre title model: group, id text, marginTop and span override.
 * GenreTitleItem_ implements this interface.
 */
package app.framework.common.ui.genre.epoxy_models;

import com.airbnb.epoxy.EpoxyModel;

import app.model.NewGenreGroup;

public interface GenreTitleItemBuilder {
    GenreTitleItemBuilder setGroup(NewGenreGroup newGenreGroup);

    GenreTitleItemBuilder setIdText(CharSequence charSequence);

    GenreTitleItemBuilder setMarginTop(int i);

    GenreTitleItemBuilder setSpanOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
