/*
 * Draws a vertical strip of the index letters "#" and A to Z and turns touches on it into letter
 * selections. The touch's Y position picks an index, which is reported to an optional listener,
 * shown in an optional overlay TextView and stored in selectedIndex so onDraw highlights it;
 * lifting the finger clears the selection and hides the overlay.
 */
package com.sky.sea.util.view.sortbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sky.sea.cashzineForVietnam.R;

/**
 * 用于显示A-Z字符的侧边栏
 */
public class SideBar extends View {
    public static String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z"};
    public OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    public Paint paint;
    public int selectedIndex;
    public TextView textView;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float Y = event.getY();
        final int oldSelected = selectedIndex;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // Maps Y linearly onto the 27 letters: on a 540px bar, Y=100 gives (int)(100/540*27)=5,
        // which is "E". Touches above or below the bar give out-of-range indexes that are filtered
        // out below.
        final int c = (int) (Y / getHeight() * letters.length);

        if (action != MotionEvent.ACTION_UP) {
            setBackgroundResource(R.drawable.sidebar_background);
            // Callbacks fire only when the index changes, so a finger resting on one letter
            // reports it once.
            if (oldSelected != c) {
                if (c >= 0 && c < letters.length) {
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters[c]);
                    }
                    if (null != textView) {
                        textView.setText(letters[c]);
                        textView.setVisibility(View.VISIBLE);
                    }

                    selectedIndex = c;
                    invalidate();
                }
            }
        } else {
            // Any action other than ACTION_UP counts as an active touch; on UP the background
            // turns fully transparent and -1 removes the highlight.
            setBackgroundDrawable(new ColorDrawable(0x00000000));
            selectedIndex = -1;
            invalidate();
            if (null != textView) {
                textView.setVisibility(View.INVISIBLE);
            }
        }
        // Always consumes the event so this view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Rows are height/28 high; with height 560 that is 20. In yPos, integer division makes
        // 20/27 zero, so row i is drawn at 20*i+20.
        int singleHeight = height / (letters.length+1);

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.GRAY);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(35);
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#ffffff"));
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            float yPos = (singleHeight / letters.length + singleHeight) * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // Reset so the white bold style of the selected letter does not carry over to the next
            // letter.
            paint.reset();
        }

    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }

}
