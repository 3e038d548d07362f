/*
 * Lays out, in code, a cover of fixed size above a name of at most two lines. Callers set book,
 * recommend and sensorData directly and the listeners through the setters. updateView then shows
 * the book. Clicks on the whole view go to BookDetailClickListener with kind 8, which is given
 * this view.
 */
package app.framework.common.ui.library;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.meetstory.app.R;

import app.framework.common.ui.bookdetail.BookDetailClickListener;
import app.framework.common.ui.home.ItemSensorData;
import app.model.Book;
import app.model.Recommend;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** One book of the empty shelf's recommend strip, built in code: its cover over its name; a tap reports the book. */
public final class LibraryRecommendItem extends LinearLayout {
    /**
     * Public fields, written by callers; of these, updateView reads only book.
     */
    public Book book;
    public Recommend recommend;
    public ItemSensorData sensorData;
    public Function2<? super Book, ? super Recommend, Unit> bookClickListener;
    public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener;
    public Function3<? super Boolean, ? super String, ? super String, Unit> fullVisibleChangeListener;
    private final ImageView cover;
    private final TextView name;

    public LibraryRecommendItem(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Sizes are in dp. At density 2, the cover's 90 by 120 becomes 180 by 240 pixels, and the
        // cast drops any fraction.
        float density = getResources().getDisplayMetrics().density;
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams((int) (90 * density), (int) (120 * density)));
        name = new TextView(context);
        name.setMaxLines(2);
        name.setTextColor(ContextCompat.getColor(context, R.color.library_text));
        // The name takes the cover's width, so long titles wrap under it.
        addView(name, new LayoutParams((int) (90 * density), LayoutParams.WRAP_CONTENT));
        setOnClickListener(new BookDetailClickListener(this, 8));
    }

    public Book getBook() {
        return book;
    }

    public Recommend getRecommend() {
        return recommend;
    }

    public ItemSensorData getSensorData() {
        return sensorData;
    }

    public void setListener(Function2<? super Book, ? super Recommend, Unit> listener) {
        this.bookClickListener = listener;
    }

    public void setVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> listener) {
        this.visibleChangeListener = listener;
    }

    public void setFullVisibleChangeListener(Function3<? super Boolean, ? super String, ? super String, Unit> listener) {
        this.fullVisibleChangeListener = listener;
    }

    /** Shows the bound book. */
    public void updateView() {
        // book must be set before this call, or it throws. A book with no cover object passes null
        // to Glide instead of failing.
        name.setText(book.getName());
        Glide.with(this).load(book.getCover() != null ? book.getCover().getVert() : null)
                .placeholder(R.drawable.book_cover_placeholder).into(cover);
    }

    // The class's flag, as BookDetailClickListener 8 reads it.
    public static final int DEFAULT_VALUE = 0;
}
