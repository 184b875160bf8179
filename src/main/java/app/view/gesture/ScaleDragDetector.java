/*
 * Turns raw touch events into scale, drag and fling callbacks on one TransformListener.
 * onTouchEvent is the entry point: it feeds the platform scale detector only while two or more
 * pointers are down, then always runs processTouchEvent. That method tracks one active pointer,
 * reports drags once the movement passes the touch slop, and reports a fling on release from a
 * VelocityTracker. The tracker is created on each down and recycled on up or cancel.
 */
package app.view.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Detector for common scale, drag, and fling gestures.
 */
public class ScaleDragDetector {
	
	/**
	 * Static accessor that the anonymous scale listener uses to reach the outer instance's
	 * listener.
	 */
	public static TransformListener getListener(ScaleDragDetector scaleDragDetector) {
		return scaleDragDetector.listener;
	}

	public final ScaleGestureDetector scaleDetector;

	/**
	 * Id of the pointer being followed; -1 means none, between an up or cancel and the next down.
	 */
	public int activePointerId = -1;
	/**
	 * Index of the active pointer in the latest event, recomputed after every event; it can be -1
	 * when the id is not found.
	 */
	public int activePointerIndex = 0;
	
	public VelocityTracker velocityTracker;
	public boolean dragging;
	
	public float lastX;
	public float lastY;
	
	public final float touchSlop;
	public final float minFlingVelocity;

	public TransformListener listener;

	public ScaleDragDetector( Context context, TransformListener listener ) {
        final ViewConfiguration configuration = ViewConfiguration.get( context );
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
		this.listener = listener;
		
		ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
			@Override
			public boolean onScale( ScaleGestureDetector detector ) {
				float scaleFactor = detector.getScaleFactor();
				// Returning false for a NaN or infinite factor leaves the event unhandled, so the
				// detector keeps accumulating instead of resetting its reference span.
				if ( Float.isNaN( scaleFactor ) || Float.isInfinite( scaleFactor ) ) return false;
				
				if ( scaleFactor >= 0 ) {
					getListener( ScaleDragDetector.this ).onScale( scaleFactor, detector.getFocusX(), detector.getFocusY() );
				}
				return true;
			}
			
			@Override
			public boolean onScaleBegin( ScaleGestureDetector detector ) {
				return true;
			}
			
			@Override
			public void onScaleEnd( ScaleGestureDetector detector ) {
				
			}
		};
		scaleDetector = new ScaleGestureDetector( context, mScaleListener );
	}
	
	public final float getActivePointerY( MotionEvent ev ) {
		try {
			// An invalid index, such as -1, makes getY throw; the catch falls back to the first
			// pointer.
			return ev.getY( activePointerIndex );
		} catch ( Exception e ) {
			return ev.getY();
		}
	}
	
	public final float getActivePointerX( MotionEvent ev ) {
		try {
			return ev.getX( activePointerIndex );
		} catch ( Exception e ) {
			return ev.getX();
		}
	}
	
	public boolean isScaling() {
		return scaleDetector.isInProgress();
	}
	
	public boolean isDragging() {
		return dragging;
	}
	
	public final boolean processTouchEvent( MotionEvent ev ) {
		final int action = ev.getAction();
		switch ( action & MotionEvent.ACTION_MASK ) {
			case MotionEvent.ACTION_DOWN: {
				// A new gesture starts here: follow the first pointer and reset the drag state.
				activePointerId = ev.getPointerId( 0 );
				
				velocityTracker = VelocityTracker.obtain();
				if ( null != velocityTracker ) {
					velocityTracker.addMovement( ev );
				}
				
				lastX = getActivePointerX( ev );
				lastY = getActivePointerY( ev );
				
				dragging = false;
				break;
			}
				
			case MotionEvent.ACTION_MOVE: {
				final float x = getActivePointerX( ev );
				final float y = getActivePointerY( ev );
				// lastX and lastY only advance while dragging, so before the slop is crossed dx
				// and dy measure from the down point. With a slop of 8, a move of (3,4) gives 5
				// and no drag, while a later (6,8) gives 10 and reports onDrag(6,8).
				final float dx = x - lastX;
				final float dy = y - lastY;
				
				if ( !dragging ) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
					dragging = Math.sqrt( ( dx * dx ) + ( dy * dy ) ) >= touchSlop;
				}

                if ( dragging ) {
                    listener.onDrag( dx, dy );
					lastX = x;
					lastY = y;
					
					// While dragging, the tracker only gets moves past the slop.
					if ( velocityTracker != null ) {
						velocityTracker.addMovement( ev );
					}
				}
				break;
			}
				
			case MotionEvent.ACTION_POINTER_UP:
				final int pointerIndex = WeakManagerCallbacks.getPointerIndex( ev.getAction() );
				final int pointerId = ev.getPointerId( pointerIndex );
				if ( pointerId == activePointerId ) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
					final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
					activePointerId = ev.getPointerId( newPointerIndex );
					lastX = ev.getX( newPointerIndex );
					lastY = ev.getY( newPointerIndex );
				}
				break;
				
			case MotionEvent.ACTION_UP: {
				activePointerId = -1;
				if ( dragging ) {
					if ( null != velocityTracker ) {
						lastX = getActivePointerX( ev );
						lastY = getActivePointerY( ev );
						
						// Compute velocity in pixels per second
						velocityTracker.addMovement( ev );
						// 1000 makes the velocities pixels per second, to match the scaled minimum
						// fling velocity.
						velocityTracker.computeCurrentVelocity( 1000 );
						
						final float vX = velocityTracker.getXVelocity();
						final float vY = velocityTracker.getYVelocity();
						
						// If the velocity is at least the minimum fling
						// velocity, report a fling
						if ( ( Math.max( Math.abs( vX ), Math.abs( vY ) ) >= minFlingVelocity ) ) {
                            // A fling needs an active drag and either axis speed at or above the
                            // minimum; the velocities are passed negated.
                            listener.onTransform(lastX, lastY, -vX, -vY);
						}
					}
				}
				
				if ( velocityTracker != null ) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			}
				
			case MotionEvent.ACTION_CANCEL:
				activePointerId = -1;
				if ( velocityTracker != null ) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
		}
		
		// With no active pointer this looks up pointer 0, which keeps later reads valid or lets
		// them fall back.
		activePointerIndex = ev.findPointerIndex( activePointerId != -1 ? activePointerId : 0 );
		return true;
	}
	
	public boolean onTouchEvent( MotionEvent ev ) {
		try {
			// Single-finger events skip the scale detector.
			if ( ev.getPointerCount() > 1 ) {
				scaleDetector.onTouchEvent( ev );
			}
			
			return processTouchEvent( ev );
		} catch ( IllegalArgumentException e ) {
			// IllegalArgumentException from a bad pointer index is swallowed and the event still
			// counts as handled.
			return true;
		}
	}
}
