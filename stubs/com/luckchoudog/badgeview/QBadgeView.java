// Stand-in for the luckchoudog widget library (com.luckchoudog), which no registry serves: only what this app calls.
package com.luckchoudog.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Red badge drawn in the target view's overlay, so it moves and hides with the target. A
 * positive number is written in the badge ("99+" above 99), a negative one gives a small dot,
 * and 0 hides it.
 */
public class QBadgeView extends View implements Badge {
    private View target;
    private int badgeNumber;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BadgeDrawable drawable = new BadgeDrawable();
    private final View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            drawable.setBounds(0, 0, right - left, bottom - top);
        }
    };

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(10));
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * This stub paints the badge in the target's overlay and leaves the view tree as it is, so
     * this QBadgeView is never added to any layout itself. The library instead takes the target
     * out of its parent and puts the target and the badge into a new container in its place.
     */
    @Override
    public Badge bindTarget(View targetView) {
        if (target != null) {
            target.getOverlay().remove(drawable);
            target.removeOnLayoutChangeListener(layoutListener);
        }
        target = targetView;
        if (targetView != null) {
            drawable.setBounds(0, 0, targetView.getWidth(), targetView.getHeight());
            targetView.getOverlay().add(drawable);
            targetView.addOnLayoutChangeListener(layoutListener);
        }
        return this;
    }

    public View getTargetView() {
        return target;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        drawable.invalidateSelf();
        if (target != null) {
            target.invalidate();
        }
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return badgeNumber;
    }

    /** The text the badge shows: null when hidden, "" for a dot. */
    public String getBadgeText() {
        if (badgeNumber == 0) {
            return null;
        }
        if (badgeNumber < 0) {
            return "";
        }
        return badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.badgeGravity = gravity;
        drawable.invalidateSelf();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        drawable.invalidateSelf();
        return this;
    }

    private final class BadgeDrawable extends Drawable {
        private final RectF badge = new RectF();

        @Override
        public void draw(@NonNull Canvas canvas) {
            String text = getBadgeText();
            if (text == null) {
                return;
            }
            Rect bounds = getBounds();
            float height = text.isEmpty() ? dp(8) : dp(16);
            float width = text.isEmpty() ? height : Math.max(height, textPaint.measureText(text) + dp(8));
            float left;
            switch (Gravity.getAbsoluteGravity(badgeGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    left = bounds.left + offsetX;
                    break;
                case Gravity.CENTER_HORIZONTAL:
                    left = bounds.centerX() - width / 2;
                    break;
                default:
                    left = bounds.right - offsetX - width;
                    break;
            }
            float top;
            switch (badgeGravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.BOTTOM:
                    top = bounds.bottom - offsetY - height;
                    break;
                case Gravity.CENTER_VERTICAL:
                    top = bounds.centerY() - height / 2;
                    break;
                default:
                    top = bounds.top + offsetY;
                    break;
            }
            badge.set(left, top, left + width, top + height);
            canvas.drawRoundRect(badge, height / 2, height / 2, backgroundPaint);
            if (!text.isEmpty()) {
                Paint.FontMetrics metrics = textPaint.getFontMetrics();
                canvas.drawText(text, badge.centerX(), badge.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            backgroundPaint.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            backgroundPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
