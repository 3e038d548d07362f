/*
 * Compares an old and a new list of reading-history entries so that DiffUtil can work out minimal
 * RecyclerView updates. Rows are matched by book id, and a matched row counts as unchanged only
 * when every field that is shown also matches. Both lists are held by reference, so they must not
 * change while DiffUtil is computing the diff.
 */
package app.framework.common.ui.history;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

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
        // Identity is the book id alone, so one book that appears again with a new chapter is
        // treated as the same row whose contents changed.
        return this.oldItems.get(i).getBookId() == this.newItems.get(i2).getBookId();
    }

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        ReadLogItem readLogItem = this.oldItems.get(i);
        ReadLogItem readLogItem2 = this.newItems.get(i2);
        // The non-short-circuit & evaluates all seven comparisons. Objects.equals treats two nulls
        // as equal, so an entry whose cover is null in both lists still counts as unchanged.
        return (readLogItem.getBookId() == readLogItem2.getBookId()) & Objects.equals(readLogItem.getBookName(), readLogItem2.getBookName()) & Objects.equals(readLogItem.getChapterTitle(), readLogItem2.getChapterTitle()) & Objects.equals(readLogItem.getChapterId(), readLogItem2.getChapterId()) & Objects.equals(readLogItem.getPosition(), readLogItem2.getPosition()) & Objects.equals(readLogItem.getReadTime(), readLogItem2.getReadTime()) & Objects.equals(readLogItem.getBookCover(), readLogItem2.getBookCover());
    }

    @Override
    public final Object getChangePayload(int i, int i2) {
        // Returning null gives no partial payload, so a changed row is rebound in full.
        return null;
    }
}
