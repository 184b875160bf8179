package ads.internal.tools.debug.ui.list.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.applovin.sdk.AppLovinSdkUtils;
import com.applovin.sdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Flattens the sections into one list: for each non-empty section, its header followed by its
 * rows, then one trailing empty header. getRowCount(i) must equal getRowItems(i).size(), or
 * offsets and index paths drift.
 */
public abstract class SectionedListAdapter extends BaseAdapter implements View.OnClickListener
{
    public    final Context context;
    public    final LayoutInflater inflater;
    public          OnItemClickListener listener;
    public List<ListItem> items = new ArrayList<ListItem>();
    /**
     * Maps a section index to the flat position of its header. Empty sections have no entry.
     */
    public Map<Integer, Integer> sectionOffsets = new HashMap<Integer, Integer>();

    public SectionedListAdapter(Context context)
    {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public interface OnItemClickListener
    {
        void onItemClick(IndexPath indexPath, ListItem item);
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public boolean areAllItemsEnabled()
    {
        // Headers and disabled items cannot be selected, so ListView must ask isEnabled for each
        // position.
        return false;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position)
    {
        // IDs are just positions, so they change every time the sections are rebuilt.
        return position;
    }

    public abstract int getRowCount(int section);

    /**
     * Provides the items to show for a particular section.
     *
     * @param section Section to get row items for.
     * @return List of row items for the given section.
     */
    public abstract List<ListItem> getRowItems(int section);

    /**
     * Returns the section header row item for a given section. Leverages the model as a row item to make population
     * easy.
     *
     * @param section Section to get header for.
     * @return Section header row item.
     */
    public abstract ListItem getSectionHeader(int section);

    /**
     * Gets the new number of sections.
     *
     * @return Number of section in the current set.
     */
    public abstract int getSectionCount();

    /**
     * Provide the type of view to show at a particular position for dynamic row view based on position. Useful when
     * there are different types of rows in the list view.
     *
     * @param position Position of the list item to provide a view type for.
     * @return Indexed view type corresponding to view types managed by the adapter.
     */
    @Override
    public int getItemViewType(int position)
    {
        return getItemAt(position).getViewType();
    }

    /**
     * Creates or reuses the row view for a position and binds the item at that position to it.
     *
     * @param convertView View that may contain a view holder, or null to create a new view.
     * @return Row view for the position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup)
    {
        final ListItem item = getItemAt(position);
        final ListItemViewHolder viewHolder;

        if ( convertView == null )
        {
            // The layout is chosen by the item's type. Reusing views below is valid only because
            // ListView passes back views of the same view type.
            convertView = inflater.inflate(item.getLayoutResId(), viewGroup, false);

            viewHolder             = new ListItemViewHolder();
            viewHolder.textView    = (TextView) convertView.findViewById(android.R.id.text1);
            viewHolder.detailTextView = (TextView) convertView.findViewById(android.R.id.text2);
            viewHolder.imageView   = (ImageView) convertView.findViewById(R.id.imageView);
            viewHolder.detailImageView = (ImageView) convertView.findViewById(R.id.detailImageView);

            // Tag the view with the view holder so we can retrieve the view holder from each view in our list.
            convertView.setTag(viewHolder);
            // Clicks arrive through this listener, not the ListView item click. The holder's
            // current position is read when the click happens.
            convertView.setOnClickListener(this);
        }
        else
        {
            viewHolder = (ListItemViewHolder) convertView.getTag();
        }

        viewHolder.setPosition(position);
        viewHolder.bind(item);

        // A disabled view does not deliver clicks, so disabled items never reach onClick.
        convertView.setEnabled(item.isEnabled());

        return convertView;
    }

    /**
     * Defines how many view types this adapter needs to handle. Defined by the number of view type indices managed by
     * the view model.
     *
     * @return Number of view types that may need to be created at various points in the lifecycle of this list
     *         adapter.
     */
    @Override
    public int getViewTypeCount()
    {
        return ListItem.getItemTypeCount();
    }

    /**
     * Gets the row item at a flat index.
     *
     * @param position Flat position in adapter.
     * @return Item at a particular position in the flat list.
     */
    public ListItem getItemAt(int position)
    {
        return items.get(position);
    }

    @Override
    public boolean isEnabled(int position)
    {
        return getItemAt(position).isEnabled();
    }

    /**
     * Given a flattened position, returns an index path which denotes an offset in a section and row.
     *
     * @param position Flat position in the list.
     * @return IndexPath with the corresponding position in an array of sections and rows.
     */
    public final IndexPath getIndexPath(int position)
    {
        for ( int i = 0; i < getSectionCount(); i++ )
        {
            // Grab the offset of the section header. It is the flat position at which the section starts.
            Integer sectionOffset = sectionOffsets.get(i);

            // Null offsets happen since there are empty sections in between populated sections in our adapter.
            // Exclude those from the conditional.
            if ( sectionOffset != null )
            {
                // Offsets rise with the section index, so the first section whose last row is at
                // or past the position holds it. For example, sections of 2, 0 and 3 rows put
                // headers at 0 and 3, and position 5 gives section 2, row 1.
                if ( position <= sectionOffset + getRowCount(i) )
                {
                    // The flattened position falls within this section. The offset from the section header is the
                    // row index we need to return in the index path.
                    return new IndexPath(i, position - (sectionOffset + 1));
                }
            }
        }

        return null;
    }

    @Override
    public void notifyDataSetChanged()
    {
        items = new ArrayList<ListItem>();

        int sectionCount = getSectionCount();
        sectionOffsets = new HashMap<Integer, Integer>(sectionCount);
        // Flat position of the next header. Each non-empty section takes rowCount + 1 slots.
        Integer offsetAccumulator = 0;

        for ( int i = 0; i < sectionCount; i++)
        {
            int rowCount = getRowCount(i);

            // Don't bother putting empty sections in the row items.
            if ( rowCount == 0 ) continue;

            // Add the header for the section, then add each of the rows.
            items.add(getSectionHeader(i));
            items.addAll(getRowItems(i));

            // Keep a reference to the offset for this section for the adapter.
            sectionOffsets.put(i, offsetAccumulator);

            // Calculate the offset increase from this round. Number of rows plus one is the offset.
            offsetAccumulator += rowCount + 1;
        }

        // Add an empty section row at the end of the list.
        items.add(new SectionHeaderItem(""));
        super.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view)
    {
        final ListItemViewHolder viewHolder = (ListItemViewHolder) view.getTag();
        ListItem item = viewHolder.getItem();
        IndexPath indexPath = getIndexPath(viewHolder.getPosition());

        // The trailing header and positions outside every section give a null path and are
        // ignored.
        if ( listener != null && indexPath != null )
        {
            listener.onItemClick(indexPath, item);
        }
    }

    /**
     * Draws every item, not just the visible rows, stacked at the list's width. A row measuring
     * zero width or height makes Bitmap.createBitmap throw. All row bitmaps are held at once: a
     * 1080 by 150 row takes 648,000 bytes in ARGB_8888.
     */
    public Bitmap renderToBitmap(ListView listView)
    {
        Bitmap bitmap;
        final int itemCount = getCount();

        final Paint paint   = new Paint();
        int x = 0, y = 0;

        // Exact width of the list, unconstrained height
        final int listWidth  = listView.getWidth();
        final int widthMeasureSpec  = View.MeasureSpec.makeMeasureSpec(listWidth, View.MeasureSpec.EXACTLY);
        final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        final List<Bitmap> entryBitmaps = new ArrayList<Bitmap>(itemCount);
        int bitmapsHeight = 0;

        for ( int position = 0; position < itemCount; position++ )
        {
            // Passing null forces a fresh view, so rows currently on screen are not rebound.
            final View entryView = getView(position, null, listView);

            entryView.measure(widthMeasureSpec, heightMeasureSpec);
            entryView.layout(0, 0, entryView.getMeasuredWidth(), entryView.getMeasuredHeight());

            bitmap = Bitmap.createBitmap(entryView.getMeasuredWidth(), entryView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

            entryView.draw(new Canvas(bitmap));

            entryBitmaps.add(bitmap);

            bitmapsHeight += entryView.getMeasuredHeight();
        }

        bitmap = Bitmap.createBitmap(listView.getMeasuredWidth(), bitmapsHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        for ( final Bitmap entryBitmap : entryBitmaps )
        {
            canvas.drawBitmap(entryBitmap, x, y, paint);

            y += entryBitmap.getHeight();

            // Each bitmap is recycled only after it has been drawn onto the combined canvas.
            entryBitmap.recycle();
        }

        return bitmap;
    }

    public void notifyDataSetChangedOnUiThread()
    {
        AppLovinSdkUtils.runOnUiThread( new Runnable()
        {
            @Override
            public void run()
            {
                // Rebuilding replaces the items, which ListView reads on the UI thread, so the
                // rebuild runs there too.
                notifyDataSetChanged();
            }
        });
    }
}
