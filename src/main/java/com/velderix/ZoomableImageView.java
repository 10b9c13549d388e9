/*
 * scales the shown image with a two-finger pinch through a ScaleGestureDetector; setBitmap starts
 * every new image at scale 1.
 */
package com.velderix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/*
shows a bitmap that a two-finger pinch zooms
 */
public class ZoomableImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector detector;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // each step multiplies the current scale by the change in finger span, around the
                // point between the fingers, so zoom builds up over the gesture.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setBitmap(Bitmap bitmap) {
        // reset so a new image isn't shown at the previous image's zoom.
        matrix.reset();
        setImageMatrix(matrix);
        setImageBitmap(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // returning true keeps the later pointer events of the gesture coming to this view.
        return true;
    }
}
