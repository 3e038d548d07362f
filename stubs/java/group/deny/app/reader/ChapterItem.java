// Stand-in for the reader library's chapter model (not served by any registry), written from the members
// the app calls: a chapter's text laid out into pages by paint, page size and line spacing, with the page
// shown, the reading position and the bookmarks on it.
package group.deny.app.reader;

import android.text.TextPaint;

import group.deny.reader.model.Page;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChapterItem {
    /** Hears that the cover's bitmap has loaded. */
    public interface OnCoverLoadedListener {
        void onCoverLoaded(android.graphics.Bitmap bitmap);
    }

    public final int chapterId;
    public final String title;
    public final CharSequence content;
    /** Not unlocked: laid out as one locked page. */
    public boolean locked;
    public boolean isLoading;
    /** The book's first chapter shows the cover page before its text. */
    public boolean cover;
    public List<Page> pages = new ArrayList<>();
    public int pageIndex;
    /** The character offset that the shown page starts at; kept when the pages are laid out again. */
    public int position;
    /** The character offsets of the chapter's bookmarks, and those of them on the shown page. */
    public List<Integer> bookmarks = new ArrayList<>();
    public Set<Integer> bookmarkPositions = new HashSet<>();

    public ChapterItem(int chapterId, String title, CharSequence content, boolean locked) {
        this.chapterId = chapterId;
        this.title = title;
        this.content = content;
        this.locked = locked;
    }

    public boolean isReady() {
        return !isLoading && !pages.isEmpty();
    }

    public boolean isLocked() {
        return locked;
    }

    public int pageCount() {
        return pages.size();
    }

    /** Moves to the page at progress percent of the chapter (0 the first page, 100 the last). */
    public void moveToProgress(int progress) {
        int last = Math.max(0, pages.size() - 1);
        pageIndex = Math.max(0, Math.min(last, Math.round(progress * last / 100f)));
    }

    /** Takes the reading position and the bookmarks on the page from the page index; kept while nothing is laid out. */
    public void updatePages() {
        if (pageIndex >= 0 && pageIndex < pages.size() && pages.get(pageIndex) instanceof Page.TextPage) {
            position = ((Page.TextPage) pages.get(pageIndex)).offset;
        } else if (pageIndex == 0 && !pages.isEmpty()) {
            position = 0;
        }
        bookmarkPositions = new HashSet<>();
        int end = pageIndex + 1 < pages.size() && pages.get(pageIndex + 1) instanceof Page.TextPage
            ? ((Page.TextPage) pages.get(pageIndex + 1)).offset : content.length() + 1;
        if (pageIndex < pages.size() && pages.get(pageIndex) instanceof Page.TextPage) {
            for (int mark : bookmarks) {
                if (mark >= position && mark < end) bookmarkPositions.add(mark);
            }
        }
    }

    /** Shows the page that holds the character offset. */
    public void moveToPosition(int offset) {
        pageIndex = 0;
        for (int i = 0; i < pages.size(); i++) {
            Page page = pages.get(i);
            if (page instanceof Page.TextPage && ((Page.TextPage) page).offset <= offset) pageIndex = i;
        }
        updatePages();
    }

    public void setBookmarks(List<Integer> marks) {
        bookmarks = new ArrayList<>(marks);
        updatePages();
    }

    /**
     * Splits the text into pages: each paragraph into lines as wide as the page that the content paint
     * fits, the lines into pages as high as the page at the paint's line height times the spacing. The
     * first text page leaves room for the title. The page that holds the reading position is shown.
     */
    public void layoutPages(TextPaint contentPaint, TextPaint titlePaint, int pageWidth, int pageHeight, float lineSpacing) {
        List<Page> laid = new ArrayList<>();
        if (cover) laid.add(new Page.CoverPage());
        if (locked) {
            laid.add(new Page.LockedPage());
        } else if (pageWidth > 0 && pageHeight > 0) {
            float lineHeight = contentPaint.getFontSpacing() * lineSpacing;
            float y = titlePaint.getFontSpacing() * 2;
            List<Page.Line> lines = new ArrayList<>();
            int length = content.length();
            int start = 0;
            while (start < length) {
                int end = start;
                while (end < length && content.charAt(end) != '\n') end++;
                int lineStart = start;
                while (lineStart < end) {
                    int count = Math.max(1, contentPaint.breakText(content, lineStart, end, true, pageWidth, null));
                    if (y + lineHeight > pageHeight && !lines.isEmpty()) {
                        laid.add(new Page.TextPage(lines.get(0).start, lines));
                        lines = new ArrayList<>();
                        y = 0;
                    }
                    List<Page.Segment> segments = new ArrayList<>();
                    segments.add(new Page.Segment(count));
                    lines.add(new Page.Line(lineStart, segments));
                    y += lineHeight;
                    lineStart += count;
                }
                start = end + 1;
            }
            if (!lines.isEmpty()) laid.add(new Page.TextPage(lines.get(0).start, lines));
        }
        pages = laid;
        moveToPosition(position);
        if (cover && position == 0) {
            pageIndex = 0;
            updatePages();
        }
    }
}
