/*
 * Builds a bottom sheet dialog entirely in code: a vertical white layout holds a hidden title, a
 * list of the items and a cancel row. show() then stretches the window to full width at the bottom
 * over a transparent background. Item taps pass through the list's own listener to whatever item
 * listener is set at that moment, so setOnItemClickListener may be called before or after show.
 * setItemTextSize swaps in a new adapter so the rows are redrawn at the new size.
 */
package lib.app.common.util.dialog.sheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A sheet at the bottom of the screen: an optional title, one row per item and a cancel row.
 * Tapping an item reports it to the item listener (which usually dismisses the sheet).
 */
public class ActionSheetDialog extends Dialog {

    private final String[] items;
    private final TextView titleView;
    private final ListView listView;
    private float itemTextSizeSp = 16f;
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * anchor is unused; the sheet always sits at the bottom.
     */
    public ActionSheetDialog(Context context, String[] items, View anchor) {
        super(context);
        // A null array becomes an empty one, so bindItems always hands the adapter a non-null
        // array and the list simply shows no rows.
        this.items = items == null ? new String[0] : items;
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.GRAY);
        titleView.setPadding(0, dp(12), 0, dp(12));
        // Stays hidden until setTitle gets non-empty text.
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        listView = new ListView(context);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Reads the field at tap time, so a listener set or replaced after construction still
        // receives taps; with none set, taps do nothing.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(parent, view, position, id);
            }
        });

        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, dp(14), 0, dp(14));
        // Cancel only dismisses; the item listener is not called.
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setCanceledOnTouchOutside(true);
        bindItems();
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setItemTextSize(float sizeSp) {
        this.itemTextSizeSp = sizeSp;
        bindItems();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        // The window can be null, and then the sheet keeps the default dialog placement and width.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // MATCH_PARENT makes the sheet span the full screen width rather than the dialog's own
            // width.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    private void bindItems() {
        // getView reads itemTextSizeSp when each row is drawn, centering every new or recycled
        // row; installing a fresh adapter forces rows already on screen to be rebuilt with the
        // current size.
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setGravity(Gravity.CENTER);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSizeSp);
                return row;
            }
        });
    }

    private int dp(int value) {
        // Scales by the screen density and truncates: at a density of 2.625, dp(12) is 31.5, which
        // becomes 31 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
