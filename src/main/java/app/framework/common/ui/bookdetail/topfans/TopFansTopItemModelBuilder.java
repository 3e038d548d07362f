/*
 * Fluent setters for the fan-ranking top block's text id and its list of rewards.
 */
package app.framework.common.ui.bookdetail.topfans;

import app.model.BookReward;

import java.util.List;

public interface TopFansTopItemModelBuilder {
    TopFansTopItemModelBuilder setStringId(CharSequence s);
    TopFansTopItemModelBuilder setTopList(List<BookReward> topList);
}
