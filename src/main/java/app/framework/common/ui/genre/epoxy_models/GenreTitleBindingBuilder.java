/*
 * Chainable setter interface for a genre title model. It covers a binder function that takes the
 * group and an Integer, plus the group, id text, marginTop and position.
 */
package app.framework.common.ui.genre.epoxy_models;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.model.NewGenreGroup;

public interface GenreTitleBindingBuilder {
    GenreTitleBindingBuilder setBinder(Function2<? super NewGenreGroup, ? super Integer, Unit> function2);

    GenreTitleBindingBuilder setGroup(NewGenreGroup newGenreGroup);

    GenreTitleBindingBuilder setIdText(CharSequence charSequence);

    GenreTitleBindingBuilder setMarginTop(int i);

    GenreTitleBindingBuilder setPosition(int i);
}
