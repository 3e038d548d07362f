package app.framework.common.ui.history;

import androidx.recyclerview.widget.DiffUtil;

import com.facebook.appevents.codeless.internal.b_2;

import app.model.ReadLogItem;

import java.util.List;

public final class HistoryDiffCallback extends DiffUtil.Callback {
    public List<ReadLogItem> oldItems;
    public List<ReadLogItem> newItems;

    public HistoryDiffCallback(List<ReadLogItem> list, List<ReadLogItem> list2) {
        this.oldItems = list;
        this.newItems = list2;
    }

    @Override
    public final int getOldListSize() {
        return this.oldItems.size();
    }

    @Override
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        // Identity is the book id alone, so an edited entry for the same book is updated in place,
        // not removed and reinserted.
        return this.oldItems.get(i).bookId == this.newItems.get(i2).bookId;
    }

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        ReadLogItem readLogItem = this.oldItems.get(i);
        ReadLogItem readLogItem2 = this.newItems.get(i2);
        // The non-short-circuit & evaluates every field check. Contents match only when the ids
        // match and all listed fields pass.
        return (readLogItem.bookId == readLogItem2.bookId) & b_2.b(readLogItem.bookName, readLogItem2.bookName) & b_2.b(readLogItem.chapterTitle, readLogItem2.chapterTitle) & b_2.b(readLogItem.chapterId, readLogItem2.chapterId) & b_2.b(readLogItem.position, readLogItem2.position) & b_2.b(readLogItem.readTime, readLogItem2.readTime) & b_2.b(readLogItem.bookCover, readLogItem2.bookCover);
    }

    @Override
    public final Object getChangePayload(int i, int i2) {
        // Returning no payload makes a changed row rebind in full.
        return null;
    }
}
