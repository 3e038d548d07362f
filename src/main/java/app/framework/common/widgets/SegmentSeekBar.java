/*
 * Draws a horizontal bar split into progressMax equal segments and keeps a 1-based progress value.
 * Touches go through segmentAt, which turns the x position into a segment, and then into
 * setProgress. setProgress clamps the value, redraws and calls onSegmentChanged only when the
 * value moves. Lifting the finger also reports onSegmentSelected. onDraw paints the segments up to
 * progress in the active colour, then a two-layer thumb centred on the current segment.
 */
package app.framework.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of progressMax segments, 1 to progressMax: a tap or drag picks a segment. The listener hears
 * each change, and the segment picked when the finger lifts.
 */
public class SegmentSeekBar extends View {

    public abstract static class OnSegmentChangeListener {
        public abstract void onSegmentChanged(int i);

        public abstract void onSegmentSelected(int i);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSegmentChangeListener listener;
    private int progressMax = 7;
    private int progress = 1;
    private int activeColor = 0x8022162E;
    private int inactiveColor = 0x1A22162E;
    private int thumbColor = 0xFFFFFFFF;

    public SegmentSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public int getProgressMax() {
        return progressMax;
    }

    public void setProgress(int value) {
        // Values below 1 become 1 and values above the maximum become the maximum, so 9 gives 7
        // with the default of 7 segments. An equal value returns early, so listeners hear only
        // real changes.
        int segment = Math.max(1, Math.min(progressMax, value));
        if (segment == progress) return;
        progress = segment;
        invalidate();
        if (listener != null) listener.onSegmentChanged(segment);
    }

    public void setOnSeekListener(OnSegmentChangeListener listener) {
        this.listener = listener;
    }

    public void setColors(int active, int inactive, int thumb) {
        activeColor = active;
        inactiveColor = inactive;
        thumbColor = thumb;
        invalidate();
    }

    private int segmentAt(float x) {
        // Takes x as a fraction of the width, times progressMax, plus 1. With width 700 and 7
        // segments, x=250 gives 1+2=3. Math.max(1, width) avoids dividing by zero before layout,
        // and x past either edge is clamped.
        return Math.max(1, Math.min(progressMax, 1 + (int) (x / Math.max(1, getWidth()) * progressMax)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            setProgress(segmentAt(event.getX()));
        } else if (action == MotionEvent.ACTION_UP) {
            setProgress(segmentAt(event.getX()));
            // This fires on every lift, even when setProgress returned early because the segment
            // did not change.
            if (listener != null) listener.onSegmentSelected(progress);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) progressMax;
        float y = getHeight() / 2f;
        for (int i = 1; i <= progressMax; i++) {
            paint.setColor(i <= progress ? activeColor : inactiveColor);
            canvas.drawRect((i - 1) * step + 2, y - 3, i * step - 2, y + 3, paint);
        }
        paint.setColor(activeColor);
        canvas.drawCircle((progress - 0.5f) * step, y, getHeight() / 3f, paint);
        paint.setColor(thumbColor);
        canvas.drawCircle((progress - 0.5f) * step, y, getHeight() / 4f, paint);
    }
}
