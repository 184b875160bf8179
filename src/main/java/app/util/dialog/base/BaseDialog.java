/*
 * Abstract base for dialogs that fill the screen below the status bar with a transparent, dimmed,
 * untitled window and centre a subclass-supplied content view in it. The constructor sets the
 * window features and onCreate wraps createContentView in an outer layout. onAttachedToWindow then
 * calls setupContent, sizes the content from widthRatio and heightRatio and plays the entry
 * animation. While isLocked or isAnimating is set, touches and the back key are swallowed. The
 * generic T lets setters such as setWidthRatio return the subclass type for chaining.
 */
package app.util.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.nineoldandroids.animation.Animator;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    public Context context;
    public AnimationHelper animation;

    public String tag;
    public float widthRatio = 1.0f;
    public float heightRatio;

    public LinearLayout outerLayout;
    public LinearLayout contentLayout;
    public DisplayMetrics displayMetrics;
    public float availableHeight;
    public boolean isLocked;
    public boolean cancelableOnTouchOutside;
    public boolean isAnimating;

    /**
     * Subclasses supply dismissal; the outer-layout click calls this, while dismissNow goes
     * straight to Dialog.dismiss.
     */
    @Override
    public abstract void dismiss();

    public BaseDialog(Context context){
        super(context);
        // initWindow runs in the constructor because requestWindowFeature must be called before
        // any content view is set.
        initWindow();
        this.context = context;
        tag = this.getClass().getSimpleName();
        Log.d(tag, "constructor");
    }

    public static boolean setAnimating(BaseDialog dialog, boolean animating) {
        dialog.isAnimating = animating;
        return animating;
    }

    /**
     * Rounds by adding 0.5 before truncating: at density 2.0, 10.25dp gives 20.5 + 0.5 = 21.
     */
    public int dpToPx(float dp){
        return (int)(dp *  context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public final void initWindow(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true while locked or animating consumes the event without dispatching it, so
        // no child view sees those taps.
        return isLocked || isAnimating || super.dispatchTouchEvent(event);
    }

    public abstract View createContentView();

    public abstract void setupContent();


    @SuppressWarnings("unchecked")
    public T setWidthRatio(float widthRatio)
    {
        this.widthRatio = widthRatio;
        return (T) this;
    }

    public void dismissNow()
    {
        super.dismiss();
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        Log.d(tag, "onAttachedToWindow");

        setupContent();

        // A ratio of 0 means wrap content; otherwise, e.g., widthRatio 0.8 on a 1080px-wide screen
        // gives 864px.
        int width = widthRatio == 0.0f ? ViewGroup.LayoutParams.WRAP_CONTENT : (int)(displayMetrics.widthPixels *  widthRatio);
        // heightRatio 0 wraps, which is the default, 1 matches the parent, and other values scale
        // availableHeight, e.g. 0.5 of (1920 - 72) = 924px.
        int height = heightRatio ==  0.0f ? ViewGroup.LayoutParams.WRAP_CONTENT : heightRatio ==  1.0f ? ViewGroup.LayoutParams.MATCH_PARENT :(int)(availableHeight *  heightRatio);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        if(animation != null)
        {
            // The listener keeps isAnimating in step with the animation; clearing it on cancel as
            // well as on end keeps input from staying blocked.
            animation.setListener(new AnimationHelper.AnimationListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    isAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    isAnimating = false;
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    isAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animation.play(contentLayout);
        }
        else
        {
            // With no custom animation set, AnimationHelper's default is applied to the content.
            AnimationHelper.applyDefault(contentLayout);
        }
    }

    @Override
    public void onBackPressed() {
        if(isLocked || isAnimating) return;
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(tag, "onCreate");

        // Screen metrics used for sizing the dialog
        displayMetrics = context.getResources().getDisplayMetrics();

        // Set up outer layout
        outerLayout = new LinearLayout(context);
        outerLayout.setGravity(Gravity.CENTER);

        // Set up content layout
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(createContentView());

        // Add to root view
        outerLayout.addView(contentLayout);

        // Screen height minus the status bar height sizes the outer layout and is also the base
        // that heightRatio scales.
        availableHeight = displayMetrics.heightPixels - StatusBarUtil.getStatusBarHeight(context);

        // Set default as content view
        setContentView(outerLayout, new ViewGroup.LayoutParams(displayMetrics.widthPixels, (int) availableHeight));

        // This runs when the dialog is created, so a setCanceledOnTouchOutside value set before
        // the first show is replaced by true.
        setCanceledOnTouchOutside(true);

        // Add outer click listener
        outerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the full-screen outer layout call the subclass dismiss only while
                // outside cancelling is on.
                if(cancelableOnTouchOutside)
                {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(tag, "onDetachedFromWindow");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(tag, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(tag, "onStop");
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel)
    {
        // The flag is kept here because the outer layout covers the whole window and reads it to
        // decide on dismissal.
        cancelableOnTouchOutside = cancel;
        // pass it to super implementation anyway
        super.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public void show() {
        Log.d(tag, "show");
        super.show();
    }
}
