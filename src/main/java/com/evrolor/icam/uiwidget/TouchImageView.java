/*
 * Zooms and pans by changing matrix in place and copying it into the view. scale tracks the zoom
 * relative to the fitted picture, and fitToView resets both on a new drawable or size. A pinch
 * multiplies scale within its limits and a one-finger drag translates; after either, applyMatrix
 * corrects the translation. The gesture detector has a no-op listener, so only a double-tap
 * listener set later reacts.
 */
package com.evrolor.icam.uiwidget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with two fingers and pans with one. {@link #matrix} maps the picture
 * to the view, so a tap can be traced back to picture coordinates; taps go to the listener set
 * with {@link #setOnDoubleTapListener}.
 */
public class TouchImageView extends ImageView {
    static final float MIN_SCALE = 1f;
    static final float MAX_SCALE = 4f;

    public Matrix matrix = new Matrix();
    /**
     * Zoom relative to the fitted picture, not the matrix's own scale; 1 means fitted.
     */
    private float scale = 1f;
    private final PointF last = new PointF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so scale stays in 1..4: at 3.5 with a step of 1.5, the factor
                // becomes 4/3.5, about 1.14.
                float factor = Math.max(MIN_SCALE / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                scale *= factor;
                // Scaling about the focus point keeps the spot under the fingers in place.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        gestureDetector.setOnDoubleTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // There is no panning during a pinch or with several fingers; last is still
                // updated, so a later drag starts from the current position.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    applyMatrix();
                }
                last.set(event.getX(), event.getY());
                break;
            default:
                break;
        }
        // Returning true keeps the later events of the gesture coming to this view.
        return true;
    }

    /** Shows the whole picture centred in the view. */
    private void fitToView() {
        Drawable d = getDrawable();
        // matrix is null when the ImageView constructor sets a drawable before this class's fields
        // are set; at zero size, onSizeChanged calls again later.
        if (matrix == null || d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // Example: a 1920x1080 picture in a 1080x1920 view gives fit 0.5625, so it is shown
        // 1080x607.5 and moved down by 656.25.
        float fit = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        matrix.setScale(fit, fit);
        matrix.postTranslate((getWidth() - fit * d.getIntrinsicWidth()) / 2f, (getHeight() - fit * d.getIntrinsicHeight()) / 2f);
        scale = 1f;
        setImageMatrix(matrix);
    }

    /** Keeps the picture from leaving the view: centred while smaller, edges at the view's when larger. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            float[] v = new float[9];
            matrix.getValues(v);
            matrix.postTranslate(
                    bound(v[Matrix.MTRANS_X], v[Matrix.MSCALE_X] * d.getIntrinsicWidth(), getWidth()),
                    bound(v[Matrix.MTRANS_Y], v[Matrix.MSCALE_Y] * d.getIntrinsicHeight(), getHeight()));
        }
        setImageMatrix(matrix);
    }

    /**
     * Returns the shift to add to trans: it centres a smaller picture, and otherwise pulls an edge
     * back to the view's. With view 1000, content 1500 and trans -600, the right edge is at 900,
     * so it returns 100.
     */
    private static float bound(float trans, float content, float view) {
        if (content <= view) {
            return (view - content) / 2f - trans;
        }
        if (trans > 0) {
            return -trans;
        }
        return trans + content < view ? view - content - trans : 0;
    }
}
