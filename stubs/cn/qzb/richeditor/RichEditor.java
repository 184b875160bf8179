// Stand-in for RichEditor (cn.qzb.richeditor), which no registry serves: only what this app calls.
package cn.qzb.richeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A multi-line editor for text with pictures. Its content is HTML: text paragraphs and
 * {@code <img src="...">} for the inserted pictures, which are shown inline once loaded.
 */
public class RichEditor extends AppCompatEditText {
    private OnTextChangeListener textChangeListener;

    /** Told the editor's HTML after every change. */
    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.TOP | Gravity.START);
        setBackground(null);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChange(getHtml());
                }
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

    public void setPlaceholder(String placeholder) {
        setHint(placeholder);
    }

    public String getHtml() {
        Editable text = getText();
        if (text == null || text.length() == 0) {
            return "";
        }
        return Html.toHtml(text, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE).trim();
    }

    public void setHtml(String html) {
        if (html == null || html.isEmpty()) {
            setText("");
            return;
        }
        Spannable spanned = new SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY,
                new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        return placeholder(getResources().getDisplayMetrics().widthPixels / 2);
                    }
                }, null));
        setText(spanned);
        for (ImageSpan span : spanned.getSpans(0, spanned.length(), ImageSpan.class)) {
            load(span.getSource(), getResources().getDisplayMetrics().widthPixels / 2);
        }
    }

    /** Inserts a picture at the cursor, width in dp; it is written as an img tag of that src. */
    public void insertImage(String url, String alt, int width) {
        int px = (int) (width * getResources().getDisplayMetrics().density);
        Editable text = getText();
        if (text == null) {
            return;
        }
        int at = Math.max(0, getSelectionStart());
        SpannableStringBuilder image = new SpannableStringBuilder("\uFFFC");
        image.setSpan(new ImageSpan(placeholder(px), url), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.insert(at, image);
        text.insert(at + 1, "\n");
        load(url, px);
    }

    private Drawable placeholder(int width) {
        Drawable drawable = new ColorDrawable(Color.LTGRAY);
        drawable.setBounds(0, 0, width, width * 3 / 4);
        return drawable;
    }

    /** Replaces the placeholder of every picture with this src once the picture has loaded. */
    private void load(final String url, final int width) {
        try {
            Glide.with(getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    Editable text = getText();
                    if (text == null) {
                        return;
                    }
                    for (ImageSpan old : text.getSpans(0, text.length(), ImageSpan.class)) {
                        if (url.equals(old.getSource())) {
                            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                            int height = bitmap.getWidth() == 0 ? width : width * bitmap.getHeight() / bitmap.getWidth();
                            drawable.setBounds(0, 0, width, height);
                            int start = text.getSpanStart(old);
                            int end = text.getSpanEnd(old);
                            text.removeSpan(old);
                            text.setSpan(new ImageSpan(drawable, url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } catch (IllegalArgumentException e) {
            // The host activity is already destroyed: the placeholder stays.
        }
    }

    public void focusEditor() {
        requestFocus();
        Editable text = getText();
        setSelection(text == null ? 0 : text.length());
    }

    /** Takes the focus off the editor and closes the keyboard. */
    public void clearFocusEditor() {
        clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
