/*
 * Draws one dot per page and fills the current one, keeping in step with a ViewPager by
 * registering itself as its page listener. Size and positions all derive from the radius: each dot
 * is 2r wide and the gap between dots is r. onPageSelected updates the filled dot and then
 * forwards the event, so a screen that also needs page events sets them through
 * setOnPageChangeListener instead of on the pager.
 */
package com.weltavia.hindinews.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot filled.
 * <p>
 * setViewPager registers the indicator on the pager (replacing its registration on any pager it
 * followed before, so a recycled row does not stack listeners), and every page event is passed on
 * to the listener given to setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Every dot is first filled with this page colour.
     */
    private final Paint pageFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This is an optional outline drawn over each dot, only when its stroke width is above zero.
     */
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This paint fills the dot of the current page, drawn last so it covers the others.
     */
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int pageCount;
    private int currentPage;
    private float radius;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageFillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        // The default radius is 3dp converted to pixels, for example 9px at a density of 3.
        radius = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setPageColor(int color) {
        pageFillPaint.setColor(color);
        invalidate();
    }

    /**
     * The radius is given in dp (the callers divide their dimension by the density).
     */
    public void setRadius(float radiusDp) {
        // The radius is kept in pixels; on a density of 2, setRadius(4) stores 8px. The width and
        // height depend on it, so the view is laid out again.
        radius = radiusDp * getResources().getDisplayMetrics().density;
        requestLayout();
        invalidate();
    }

    /** Stroke width in pixels. */
    public void setStrokeWidth(float strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    /**
     * Follows the given pager and shows count dots.
     */
    public void setViewPager(int count, ViewPager pager) {
        // Leaving the old pager first stops page events from a pager this view no longer follows.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pageCount = count;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            // Starting from the pager's current item means the right dot is filled before any page
            // event arrives.
            currentPage = pager.getCurrentItem();
        }
        // The measured width depends on the page count, so a new count needs a new layout pass.
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The filled dot moves before the listener runs, so the new state is drawn even if the
        // listener does more work.
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is 2r per dot plus r per gap plus 1px to cover truncation. With 3 pages and r
        // = 6px this gives 36 + 12 + 1 = 49px plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + pageCount * 2 * radius + Math.max(0, pageCount - 1) * radius + 1);
        // The stroke width is added so the outline is not cut off at the top and bottom.
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + strokePaint.getStrokeWidth() + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount <= 0) {
            return;
        }
        // A step of 3r is one dot diameter plus one radius of gap, from one centre to the next.
        float step = 3 * radius;
        float rowWidth = pageCount * 2 * radius + (pageCount - 1) * radius;
        // left is the centre of the first dot, placed so the row is centred within the padded
        // width.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < pageCount; i++) {
            float cx = left + i * step;
            canvas.drawCircle(cx, cy, radius, pageFillPaint);
            if (strokePaint.getStrokeWidth() > 0) {
                // The outline is drawn inset by half its width, so a 2px stroke sits at r - 1 and
                // stays inside the dot's edge.
                canvas.drawCircle(cx, cy, radius - strokePaint.getStrokeWidth() / 2f, strokePaint);
            }
        }
        // The index is clamped to the last dot; currentPage 5 with a count of 3 fills dot 2
        // instead of drawing past the row.
        canvas.drawCircle(left + Math.min(currentPage, pageCount - 1) * step, cy, radius, fillPaint);
    }
}
