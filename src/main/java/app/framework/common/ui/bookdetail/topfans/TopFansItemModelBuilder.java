/*
 * Fluent setters for a fan-ranking row model's text id and reward data.
 */
package app.framework.common.ui.bookdetail.topfans;

import app.model.BookReward;

public interface TopFansItemModelBuilder {
    TopFansItemModelBuilder setStringId(CharSequence s);
    TopFansItemModelBuilder setBookReward(BookReward bookReward);
}
