// Stand-in for Captcha (com.luozm.captcha), which no registry serves: only what this app calls.
package com.luozm.captcha;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.util.Random;

/**
 * Slide-to-fit check: a square piece is cut out of the picture at a random place, and the user
 * moves it (with the slider in MODE_BAR, or by dragging it in MODE_NONBAR) until it covers the
 * hole. A close enough fit calls onAccess with the time taken; a miss calls onFailed, and the
 * third miss calls onMaxFailed.
 */
public class Captcha extends LinearLayout {
    public static final int MODE_BAR = 1;
    public static final int MODE_NONBAR = 2;

    private final PuzzleView puzzle;
    private final SeekBar seekBar;
    private final Random random = new Random();
    private CaptchaListener listener;
    private Bitmap bitmap;
    private int mode = MODE_BAR;
    /**
     * Fixed at three in this stub, while the library lets the allowed number of misses be set.
     */
    private final int maxFailedCount = 3;
    private int failCount;
    /** Target and piece positions as fractions of the free width / height. */
    private float targetX;
    private float targetY;
    private float pieceX;
    private long startTime;
    private boolean passed;

    public interface CaptchaListener {
        String onAccess(long time);

        String onFailed(int failCount);

        String onMaxFailed();
    }

    public Captcha(Context context) {
        this(context, null);
    }

    /**
     * This stub reads none of the widget's own XML attributes, so an image or mode given in the
     * layout is ignored here, unlike the library. The picture must come from setBitmap, or else a
     * grey background is drawn, and the mode must come from setMode.
     */
    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        puzzle = new PuzzleView(context);
        addView(puzzle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        seekBar.setMax(1000);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    move(progress / 1000f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                startTime = SystemClock.uptimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                check();
            }
        });
        newPuzzle();
    }

    public void setCaptchaListener(CaptchaListener listener) {
        this.listener = listener;
    }

    public void setBitmap(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        newPuzzle();
    }

    public void setMode(int mode) {
        this.mode = mode;
        seekBar.setVisibility(mode == MODE_BAR ? VISIBLE : GONE);
        newPuzzle();
    }

    /** A new hole and the piece back at the start; clearFailed also forgets earlier misses. */
    public void reset(boolean clearFailed) {
        if (clearFailed) {
            failCount = 0;
        }
        newPuzzle();
    }

    private void newPuzzle() {
        passed = false;
        pieceX = 0;
        targetX = 0.3f + random.nextFloat() * 0.7f;
        targetY = random.nextFloat();
        seekBar.setProgress(0);
        puzzle.invalidate();
    }

    private void move(float fraction) {
        if (passed) {
            return;
        }
        pieceX = Math.max(0f, Math.min(1f, fraction));
        puzzle.invalidate();
    }

    /** True for a fit within 3% of the free width. */
    private boolean isFit() {
        return Math.abs(pieceX - targetX) <= 0.03f;
    }

    private void check() {
        if (passed) {
            return;
        }
        if (isFit()) {
            passed = true;
            pieceX = targetX;
            puzzle.invalidate();
            if (listener != null) {
                // This stub discards the string the listener returns, whereas the library shows it
                // as its pass or fail message; the same holds for onMaxFailed and onFailed below.
                listener.onAccess(SystemClock.uptimeMillis() - startTime);
            }
            return;
        }
        failCount++;
        if (listener != null) {
            if (failCount >= maxFailedCount) {
                listener.onMaxFailed();
            } else {
                listener.onFailed(failCount);
            }
        }
    }

    /** The picture with its hole and the movable piece. */
    private final class PuzzleView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        private final Rect src = new Rect();
        private final RectF dst = new RectF();

        PuzzleView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = bitmap != null && bitmap.getWidth() > 0
                    ? width * bitmap.getHeight() / bitmap.getWidth() : width / 2;
            setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        }

        private float block() {
            return Math.min(getWidth(), getHeight()) / 4f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            float block = block();
            if (bitmap != null) {
                dst.set(0, 0, w, h);
                canvas.drawBitmap(bitmap, null, dst, paint);
            } else {
                canvas.drawColor(Color.LTGRAY);
            }
            float holeLeft = targetX * (w - block);
            float top = targetY * (h - block);
            paint.setColor(0x99000000);
            // This stub cuts a plain square hole and piece, while the library's piece is a
            // puzzle-piece shape.
            canvas.drawRect(holeLeft, top, holeLeft + block, top + block, paint);
            float pieceLeft = pieceX * (w - block);
            dst.set(pieceLeft, top, pieceLeft + block, top + block);
            if (bitmap != null && w > 0 && h > 0) {
                float sx = bitmap.getWidth() / w;
                float sy = bitmap.getHeight() / h;
                src.set((int) (holeLeft * sx), (int) (top * sy), (int) ((holeLeft + block) * sx), (int) ((top + block) * sy));
                canvas.drawBitmap(bitmap, src, dst, paint);
            }
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            canvas.drawRect(dst, paint);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mode != MODE_NONBAR || passed) {
                return false;
            }
            float free = Math.max(1f, getWidth() - block());
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startTime = SystemClock.uptimeMillis();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    move((event.getX() - block() / 2) / free);
                    return true;
                case MotionEvent.ACTION_UP:
                    move((event.getX() - block() / 2) / free);
                    check();
                    return true;
                default:
                    return true;
            }
        }
    }
}
