package ads.internal.tools.debug.ui.list.items;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Rows are recycled, so bind must reset every property it can change. Detail and image views may
 * be null when a layout lacks them, but textView may not.
 */
public class ListItemViewHolder
{
    /**
     * The adapter sets this before each bind, and onClick maps it back to an index path.
     */
    public  int         position;
    public  ListItem    item;

    public  TextView    textView;
    public  TextView    detailTextView;
    public  ImageView   imageView;
    public  ImageView   detailImageView;

    /**
     * Provide the current list item to this view holder and show its contents in the views.
     *
     * @param newItem Item to show.
     */
    public void bind(ListItem newItem)
    {
        item = newItem;

        textView.setText(item.getText());
        textView.setTextColor(item.getTextColor());

        if ( detailTextView != null )
        {
            if ( !TextUtils.isEmpty(item.getDetailText()) )
            {
                // Reset to normal first, so bold text from the previously bound item does not
                // carry over to a recycled view.
                detailTextView.setTypeface(null, Typeface.NORMAL);
                detailTextView.setVisibility(View.VISIBLE);
                detailTextView.setText(item.getDetailText());
                detailTextView.setTextColor(item.getDetailTextColor());

                if ( item.isDetailBold())
                {
                    detailTextView.setTypeface(null, Typeface.BOLD);
                }
            }
            else
            {
                detailTextView.setVisibility(View.GONE);
            }
        }

        if ( imageView != null )
        {
            // 0 means no image. Hiding the view here also hides any image left over from a
            // recycled row.
            if ( item.getImageResId() > 0 )
            {
                imageView.setImageResource(item.getImageResId());
                imageView.setColorFilter(item.getImageTint());
                imageView.setVisibility(View.VISIBLE);
            }
            else
            {
                imageView.setVisibility(View.GONE);
            }
        }

        if ( detailImageView != null )
        {
            if ( item.getDetailImageResId() > 0 )
            {
                detailImageView.setImageResource(item.getDetailImageResId());
                detailImageView.setColorFilter(item.getDetailImageTint());
                detailImageView.setVisibility(View.VISIBLE);
            }
            else
            {
                detailImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Position of this view holder instance in the ListView.
     *
     * @return List view position.
     */
    public int getPosition()
    {
        return position;
    }

    /**
     * Sets the position of this view holder. This reference is updated directly by the adapter as it displays a
     * specific position on the list.
     *
     * @param position Position of this view holder in the list view.
     */
    public void setPosition(int position)
    {
        this.position = position;
    }

    /**
     * Gets the current list item for this view holder.
     *
     * @return Current list item.
     */
    public ListItem getItem()
    {
        return item;
    }
}
