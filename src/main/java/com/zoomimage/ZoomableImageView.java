/*
 * Zooms by scaling the whole view around the pinch focus, not by changing the image matrix, and
 * keeps the running factor in one field between gestures.
 */
package com.zoomimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that the user can pinch to zoom, between its fitted size and four times that.
 */
public class ZoomableImageView extends ImageView {

	private float scale = 1f;

	private final ScaleGestureDetector detector;

	public ZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector d) {
						// Multiplies the running scale by this gesture step and clamps it to 1 to
						// 4; for example 3.5 times a 1.5 step gives 5.25, which is held at 4.
						scale = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
						setPivotX(d.getFocusX());
						setPivotY(d.getFocusY());
						setScaleX(scale);
						setScaleY(scale);
						return true;
					}
				});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
		// super.onTouchEvent is never called, so touches never reach ImageView's own click and
		// long-click handling; returning true keeps the whole gesture coming here.
		return true;
	}

}
