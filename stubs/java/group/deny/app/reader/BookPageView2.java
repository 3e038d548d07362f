// Stand-in for the reader library's page view (not served by any registry), written from the members the
// app calls. It lays the chapter out into pages (ChapterItem) and draws the shown page plainly: the header
// (chapter title, battery, time), the page's lines, the cover page, the locked page and the page number.
// The library's four page-turn animations are a renderer of their own that would outgrow its callers: here
// a turn shows the next page at once, and the chosen animation is only kept.
package group.deny.app.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.model.Book;
import group.deny.reader.model.Page;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BookPageView2 extends View {

    public interface PageChangeListener {
        void onPageChanged(int pageIndex, int pageCount, int chapterId);
    }

    /** Taps: the middle of the page, and turns past the chapter's first or last page. */
    public interface TurnListener {
        void onMenuTap();

        void onChapterEnd(boolean next);
    }

    /** An item that shows a selected state, which the merged comment handler sets. */
    public interface SelectableItem {
        void setSelectedState(boolean selected);
    }

    /** A long press on a line of text: the paragraph it is in (counted from 0 by the line breaks before it). */
    public interface ParagraphListener {
        void onParagraphLongPress(int paragraphIndex);
    }

    public ParagraphListener paragraphListener;
    public final TextPaint contentPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public final TextPaint titlePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final TextPaint headerPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public int pageWidth;
    public int pageHeight;
    public float lineSpacing = 1.4f;
    public ChapterItem chapter;
    public PageChangeListener pageChangeListener = (index, count, id) -> { };
    public TurnListener turnListener;
    private int battery = 100;
    private Book coverItem;
    private Bitmap coverBitmap;
    private int animation;
    private final int padding;
    private final int header;

    public BookPageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        padding = (int) (16 * density);
        header = (int) (32 * density);
        contentPaint.setTextSize(18 * density);
        titlePaint.setTextSize(22 * density);
        titlePaint.setFakeBoldText(true);
        headerPaint.setTextSize(12 * density);
        setColors(Color.parseColor("#F1E8D7"), Color.parseColor("#22162E"));
    }

    public ChapterItem getCurrentChapter() {
        return chapter;
    }

    public long getCurrentPosition() {
        return chapter == null ? 0 : chapter.position;
    }

    public void setBattery(int level) {
        battery = level;
        invalidate();
    }

    /** Redraws; relayout lays the pages out again first (after a font, size or spacing change). */
    public void refresh(boolean relayout, boolean keepPosition, boolean notify) {
        if (relayout) layoutChapter();
        invalidate();
    }

    public void setCoverItem(Book book) {
        coverItem = book;
    }

    public void setCoverBitmap(Bitmap bitmap) {
        coverBitmap = bitmap;
        invalidate();
    }

    /** The cover page's drawer, its page, bounds and paint, as a cover-loaded callback redraws them. */
    public final CoverDrawer drawer = new CoverDrawer();
    public Page page;
    public final android.graphics.Rect bounds = new android.graphics.Rect();
    public final android.graphics.Paint paint = new android.graphics.Paint();

    public class CoverDrawer {
        /** Draws the cover page again with the loaded bitmap. */
        public void draw(Page page, Bitmap bitmap, android.graphics.Rect bounds, android.graphics.Paint paint) {
            setCoverBitmap(bitmap);
        }
    }

    /** Shows the chapter at the character offset. */
    public void setChapter(ChapterItem item, int position) {
        chapter = item;
        item.position = position;
        layoutChapter();
        invalidate();
    }

    public void setTextSize(float px) {
        contentPaint.setTextSize(px);
        refresh(true, true, true);
    }

    public void setLineSpacing(float spacing) {
        lineSpacing = spacing;
        refresh(true, true, true);
    }

    public void setTypeface(Typeface typeface) {
        contentPaint.setTypeface(typeface);
        refresh(true, true, true);
    }

    public void setColors(int background, int text) {
        setBackgroundColor(background);
        contentPaint.setColor(text);
        titlePaint.setColor(text);
        headerPaint.setColor(text);
        headerPaint.setAlpha(0x99);
        invalidate();
    }

    public void setPageAnimation(int animation) {
        this.animation = animation;
    }

    public int getPageAnimation() {
        return animation;
    }

    public boolean nextPage() {
        if (chapter == null) return false;
        if (chapter.pageIndex + 1 >= chapter.pageCount()) {
            if (turnListener != null) turnListener.onChapterEnd(true);
            return false;
        }
        chapter.pageIndex++;
        pageTurned();
        return true;
    }

    public boolean previousPage() {
        if (chapter == null) return false;
        if (chapter.pageIndex == 0) {
            if (turnListener != null) turnListener.onChapterEnd(false);
            return false;
        }
        chapter.pageIndex--;
        pageTurned();
        return true;
    }

    private void pageTurned() {
        chapter.updatePages();
        pageChangeListener.onPageChanged(chapter.pageIndex, chapter.pageCount(), chapter.chapterId);
        invalidate();
    }

    private void layoutChapter() {
        if (chapter == null) return;
        chapter.layoutPages(contentPaint, titlePaint, pageWidth, pageHeight, lineSpacing);
        pageChangeListener.onPageChanged(chapter.pageIndex, chapter.pageCount(), chapter.chapterId);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pageWidth = w - 2 * padding;
        pageHeight = h - 2 * header;
        layoutChapter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        float x = event.getX();
        int paragraph = event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout() ? paragraphAt(event.getY()) : -1;
        if (paragraph >= 0 && paragraphListener != null) {
            paragraphListener.onParagraphLongPress(paragraph);
        } else if (x < getWidth() / 3f) {
            previousPage();
        } else if (x > getWidth() * 2 / 3f) {
            nextPage();
        } else if (turnListener != null) {
            turnListener.onMenuTap();
        }
        return true;
    }

    /** The paragraph of the text line drawn at y on the page shown, -1 where no line is. */
    public int paragraphAt(float y) {
        if (chapter == null || chapter.pages.isEmpty()) return -1;
        Page page = chapter.pages.get(chapter.pageIndex);
        if (!(page instanceof Page.TextPage)) return -1;
        float bottom = header;
        if (chapter.pageIndex == 0 || chapter.cover && chapter.pageIndex == 1) bottom += titlePaint.getFontSpacing() * 2;
        float lineHeight = contentPaint.getFontSpacing() * lineSpacing;
        for (Page.Line line : ((Page.TextPage) page).lines) {
            bottom += lineHeight;
            if (y > bottom - lineHeight && y <= bottom) {
                int paragraph = 0;
                for (int i = 0; i < line.start; i++) if (chapter.content.charAt(i) == '\n') paragraph++;
                return paragraph;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float headerBase = header * 0.65f;
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        canvas.drawText(battery + "%  " + time, padding, getHeight() - header * 0.35f, headerPaint);
        if (chapter == null || chapter.pages.isEmpty()) return;
        canvas.drawText(chapter.title, padding, headerBase, headerPaint);
        String number = (chapter.pageIndex + 1) + "/" + chapter.pageCount();
        canvas.drawText(number, getWidth() - padding - headerPaint.measureText(number), getHeight() - header * 0.35f, headerPaint);
        Page page = chapter.pages.get(chapter.pageIndex);
        float y = header;
        if (page instanceof Page.CoverPage) {
            String name = coverItem == null ? "" : coverItem.getName();
            String author = coverItem == null ? "" : coverItem.getAuthorName();
            if (coverBitmap != null) canvas.drawBitmap(coverBitmap, (getWidth() - coverBitmap.getWidth()) / 2f, header * 2, null);
            canvas.drawText(name, padding, getHeight() / 2f, titlePaint);
            canvas.drawText(author, padding, getHeight() / 2f + titlePaint.getFontSpacing(), contentPaint);
            return;
        }
        if (page instanceof Page.LockedPage || chapter.pageIndex == 0 || chapter.cover && chapter.pageIndex == 1) {
            canvas.drawText(chapter.title, padding, y + titlePaint.getFontSpacing(), titlePaint);
            y += titlePaint.getFontSpacing() * 2;
        }
        if (!(page instanceof Page.TextPage)) return;
        float lineHeight = contentPaint.getFontSpacing() * lineSpacing;
        for (Page.Line line : ((Page.TextPage) page).lines) {
            int length = 0;
            for (Page.Segment segment : line.segments) length += segment.length;
            y += lineHeight;
            canvas.drawText(chapter.content, line.start, line.start + length, padding, y, contentPaint);
        }
    }
}
