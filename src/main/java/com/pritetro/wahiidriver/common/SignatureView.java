/*
 * Turns touch gestures into one growing Path, drawn as a black, rounded, 6-pixel stroke, and
 * redraws after each handled event. onTouchEvent feeds the path, onDraw paints it, and getBitmap
 * renders the same drawing onto white.
 */
package com.pritetro.wahiidriver.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pad that draws the finger's strokes. Each finished stroke performs a click, so a click
 * listener learns that something was drawn.
 */
public final class SignatureView extends View {
    /**
     * Keeps every stroke since the view was created; each new touch starts a separate subpath with
     * moveTo, so strokes are not joined to each other.
     */
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(6f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for ACTION_DOWN is what makes Android send the rest of the gesture, its
        // MOVE and UP events, to this view.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                performClick();
                break;
            default:
                // Other actions, such as cancel or extra pointers, are left unconsumed and cause
                // no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    /**
     * The drawing on a white ground, at the size of the pad.
     */
    public Bitmap getBitmap() {
        // createBitmap throws when the view is not yet laid out and its width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        draw(canvas);
        return bitmap;
    }
}
