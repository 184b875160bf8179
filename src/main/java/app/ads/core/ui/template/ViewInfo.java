package app.ads.core.ui.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.sdk.base.model.AdItem;

import app.ads.core.ui.template.listener.BindListener;

import java.util.List;
import java.util.Map;

/**
 * What a template layout is rendered with: the context, the layout's name and type, its size and
 * orientation, and the ads it shows.
 */
public final class ViewInfo {
    public final Context context;
    public final String layoutName;
    public final int layoutType;
    public final float width;
    public final float height;
    public final int orientation;
    public final List<AdItem> adItems;

    private ViewInfo(ViewOptionsBuilder b) {
        context = b.context;
        layoutName = b.layoutName;
        layoutType = b.layoutType;
        width = b.width;
        height = b.height;
        orientation = b.orientation;
        adItems = b.adItems;
    }

    public Context getContext() {
        return context;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getOrientation() {
        return orientation;
    }

    public List<AdItem> getAdItems() {
        return adItems;
    }

    public static final class ViewOptionsBuilder {
        private Context context;
        private String layoutName;
        private int layoutType;
        private float width;
        private float height;
        private int orientation;
        private List<AdItem> adItems;

        public ViewOptionsBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public ViewOptionsBuilder setLayoutName(String layoutName) {
            this.layoutName = layoutName;
            return this;
        }

        public ViewOptionsBuilder setLayoutType(int layoutType) {
            this.layoutType = layoutType;
            return this;
        }

        public ViewOptionsBuilder setWidth(float width) {
            this.width = width;
            return this;
        }

        public ViewOptionsBuilder setHeight(float height) {
            this.height = height;
            return this;
        }

        public ViewOptionsBuilder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public ViewOptionsBuilder setAdItems(List<AdItem> adItems) {
            this.adItems = adItems;
            return this;
        }

        public ViewInfo build() {
            return new ViewInfo(this);
        }
    }

    /**
     * Fills an inflated template: a view tagged with a key of the map shows that entry (a text in
     * a TextView, a bitmap in an ImageView).
     */
    public static final class ViewRenderer {
        private static final ViewRenderer INSTANCE = new ViewRenderer();

        public static ViewRenderer getInstance() {
            return INSTANCE;
        }

        public void render(View view, ViewInfo viewInfo, Map<String, Object> values) {
            if (view == null || values == null) return;
            Object value = view.getTag() instanceof String ? values.get(view.getTag()) : null;
            if (view instanceof TextView && value instanceof CharSequence) {
                ((TextView) view).setText((CharSequence) value);
            } else if (view instanceof ImageView && value instanceof Bitmap) {
                ((ImageView) view).setImageBitmap((Bitmap) value);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    render(group.getChildAt(i), viewInfo, values);
                }
            }
        }
    }

    /** Binds the click listeners of the map to the views tagged with their keys. */
    public static final class EventBinder {
        private static final EventBinder INSTANCE = new EventBinder();

        public static EventBinder getInstance() {
            return INSTANCE;
        }

        public void bindEvents(View view, ViewInfo viewInfo, Map<String, Object> values, BindListener listener) {
            bind(view, values);
            if (listener != null) listener.onSuccess();
        }

        private static void bind(View view, Map<String, Object> values) {
            if (view == null || values == null) return;
            Object value = view.getTag() instanceof String ? values.get(view.getTag()) : null;
            if (value instanceof View.OnClickListener) {
                view.setOnClickListener((View.OnClickListener) value);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    bind(group.getChildAt(i), values);
                }
            }
        }
    }
}
