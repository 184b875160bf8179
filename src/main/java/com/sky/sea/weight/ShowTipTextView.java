/*
 * Shows a text bubble with four corner pointer images. Each show method makes exactly one pointer
 * visible and hides the other three. If any of the four image lookups failed, a show method
 * returns and changes nothing. The constructor calls initView, so the fields are filled before any
 * show or setText call.
 */
package com.sky.sea.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sky.sea.cashzineForVietnam.R;

public class ShowTipTextView extends RelativeLayout {
    public TextView wordsText;
    public ImageView upLeftImage;
    public ImageView upRightImage;
    public ImageView downLeftImage;
    public ImageView downRightImage;



    public ShowTipTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void showUpLeft() {
        // Both guards check all four images, so visibility is never left half-updated.
        if (downLeftImage == null || downRightImage == null) {
            return;
        }
        if (upLeftImage == null || upRightImage == null) {
            return;
        }

        upLeftImage.setVisibility(View.VISIBLE);
        upRightImage.setVisibility(View.GONE);
        downLeftImage.setVisibility(View.GONE);
        downRightImage.setVisibility(View.GONE);
    }

    /**
     * Inflates into this view with attachToRoot true, so findViewById searches the inflated
     * children.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_text_tip_layout, this, true);
        wordsText = findViewById(R.id.tv_words_view);
        upLeftImage = findViewById(R.id.iv_up_left);
        upRightImage = findViewById(R.id.iv_up_right);
        downLeftImage = findViewById(R.id.iv_down_left);
        downRightImage = findViewById(R.id.iv_down_right);
    }

    public void showDownLeft() {
        if (downLeftImage == null || downRightImage == null) {
            return;
        }
        if (upLeftImage == null || upRightImage == null) {
            return;
        }
        upLeftImage.setVisibility(View.GONE);
        upRightImage.setVisibility(View.GONE);
        downLeftImage.setVisibility(View.VISIBLE);
        downRightImage.setVisibility(View.GONE);
    }

    public void showUpRight() {
        if (downLeftImage == null || downRightImage == null) {
            return;
        }
        if (upLeftImage == null || upRightImage == null) {
            return;
        }
        upLeftImage.setVisibility(View.GONE);
        upRightImage.setVisibility(View.VISIBLE);
        downLeftImage.setVisibility(View.GONE);
        downRightImage.setVisibility(View.GONE);
    }

    public void showDownRight() {
        if (downLeftImage == null || downRightImage == null) {
            return;
        }
        if (upLeftImage == null || upRightImage == null) {
            return;
        }
        upLeftImage.setVisibility(View.GONE);
        upRightImage.setVisibility(View.GONE);
        downLeftImage.setVisibility(View.GONE);
        downRightImage.setVisibility(View.VISIBLE);
    }

    /**
     * Null content is ignored, and the previous text stays.
     */
    public void setText(String content) {
        if (wordsText != null && content != null) {
            wordsText.setText(content);
        }
    }


}
