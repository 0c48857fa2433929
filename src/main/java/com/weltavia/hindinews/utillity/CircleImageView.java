/*
 * Draws the normal image into an offscreen layer, then erases everything outside a centred circle
 * with a DST_OUT paint, so the image is clipped to a circle. The mask path and paint are created
 * once and reused on every draw. The layer must be restored after the mask is applied, or the
 * erase would reach whatever the canvas already held.
 */
package com.weltavia.hindinews.utillity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows its image (bitmap or any drawable, after its scale type) inside the
 * largest circle centred in the view; the corners stay transparent. Used for the user's picture.
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * The paint's colour is never set; with DST_OUT only the paint's coverage matters, and that
     * coverage removes the destination pixels.
     */
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // DST_OUT keeps destination pixels only where the source does not cover them, so drawing
        // the mask path erases what it covers.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // A view not yet laid out would give a zero-sized layer and circle, so nothing is drawn.
        if (width == 0 || height == 0) {
            return;
        }
        // The image is drawn into its own layer, then everything outside the circle is cut away.
        int saved = canvas.saveLayer(0, 0, width, height, null);
        super.onDraw(canvas);
        maskPath.reset();
        // The radius comes from the shorter side, so in a 200x120 view the circle is centred at
        // (100, 60) with radius 60 and touches the top and bottom edges.
        maskPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        // Inverse fill makes the path cover everything outside the circle, and that outside area
        // is what the DST_OUT paint erases.
        maskPath.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(maskPath, maskPaint);
        // Restoring to the saved count composites the clipped layer back onto the view's canvas.
        canvas.restoreToCount(saved);
    }
}
