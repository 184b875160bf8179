package ads.internal.tools.debug.ui.list.items;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannedString;
import android.text.TextUtils;

import com.applovin.sdk.R;

import ads.sdk.impl.core.utils.ColorCompat;

/**
 * Row model for SectionedListAdapter. An image ID of 0 means no image, since the view holder shows
 * an image only for IDs above 0. Text and detail text may be null.
 */
public class ListItem
{
    public                 int imageResId        = 0;
    public                 int detailImageResId  = 0;
    public                 int textColor         = Color.BLACK;
    public                 int detailTextColor   = Color.BLACK;
    public                 int imageTint         = 0;
    public                 int detailImageTint   = 0;
    public                 SpannedString text;
    public                 SpannedString detailText;
    public                 String identifier;
    public                 String summary;
    public                 boolean detailBold;
    /**
     * Stays false unless set, so an item built without setEnabled(true) is shown disabled and
     * cannot be selected in the adapter.
     */
    public                 boolean enabled;

    /**
     * Type of item in the list.
     */
    public ItemType type;

    /**
     * Constructs a new list item.
     *
     * @param type type of item in list.
     */
    public ListItem(ItemType type)
    {
        // All other fields keep their defaults here: no images, black text, and enabled false.
        this.type = type;
    }

    /**
     * Constructs a new item from the given builder.
     *
     * @param builder Builder defining this list item.
     */
    public ListItem(Builder builder)
    {
        type = builder.type;
        text = builder.text;
        detailText = builder.detailText;
        identifier = builder.identifier;
        enabled = builder.enabled;
        summary = builder.summary;
        imageResId = builder.imageResId;
        detailImageResId = builder.detailImageResId;
        textColor = builder.textColor;
        detailTextColor = builder.detailTextColor;
        imageTint = builder.imageTint;
        detailImageTint = builder.detailImageTint;
        detailBold = builder.detailBold;
    }

    /**
     * Creates a new builder for this item.
     *
     * @param type type of item.
     *
     * @return a new builder for this item.
     */
    public static Builder create(ItemType type)
    {
        return new Builder(type);
    }

    public static Builder createRightDetail()
    {
        return create(ItemType.RIGHT_DETAIL);
    }

    public static int getItemTypeCount()
    {
        // COUNT marks the end of the list and is not a real row type. Its value is the number of
        // types before it, and the adapter reports it as its view type count.
        return  ItemType.COUNT.getValue();
    }

    public int getDetailTextColor()
    {
        return detailTextColor;
    }

    /**
     * Resource ID for the layout to use when setting up a view.
     *
     * @return Layout resource ID.
     */
    public int getLayoutResId()
    {
        return type.getLayoutResId();
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public String getSummary()
    {
        return summary;
    }

    public boolean isDetailBold()
    {
        return detailBold;
    }

    public SpannedString getDetailText()
    {
        return detailText;
    }

    public int getDetailImageTint()
    {
        return detailImageTint;
    }

    public int getTextColor()
    {
        return textColor;
    }

    public int getImageTint()
    {
        return imageTint;
    }

    /**
     * Returns the text to show for this item.
     *
     * @return Item text
     */
    public SpannedString getText()
    {
        return text;
    }

    public int getDetailImageResId()
    {
        return detailImageResId;
    }

    /**
     * Gets the ID for this item.
     *
     * @return ID for this item.
     */
    public String getIdentifier()
    {
        return identifier;
    }

    /**
     * Provides the resource ID for an image that should show for this item, 0 if no image.
     *
     * @return Image resource ID.
     */
    public int getImageResId()
    {
        return imageResId;
    }

    /**
     * Used as the ListView view type, so it must lie between 0 and COUNT-1. Each type must also
     * map to exactly one layout, or recycled rows could be bound into the wrong layout.
     */
    public int getViewType()
    {
        return type.getValue();
    }

    /**
     * Enum of different types of items.
     */
    public enum ItemType
    {
        /**
         * These values are also the ListView view types. Keep them consecutive from 0, with COUNT
         * last. A new type needs COUNT and getLayoutResId updated.
         */
        SECTION( 0 ),
        SECTION_CENTERED( 1 ),
        SIMPLE( 2 ),
        DETAIL( 3 ),
        RIGHT_DETAIL( 4 ),
        COUNT( 5 );

        public final int val;

        ItemType(int i)
        {
            val = i;
        }

        public int getValue()
        {
            return val;
        }

        public int getLayoutResId()
        {
            // Any type not matched above, COUNT included, falls through to the right-detail
            // layout. Every layout must contain android.R.id.text1, because the view holder sets
            // its text without a null check.
            return
                    this == ItemType.SECTION ?
                    R.layout.list_section :
                    this == ItemType.SECTION_CENTERED ?
                    R.layout.list_section_centered :
                    this == ItemType.SIMPLE   ?
                    android.R.layout.simple_list_item_1 :
                    this == ItemType.DETAIL   ?
                    R.layout.list_item_detail :
                    R.layout.list_item_right_detail;
        }
    }

    /**
     * Builder class for piecing together a list item.
     */
    public static class Builder
    {
        public final ItemType type;
        public       SpannedString text;
        public       SpannedString detailText;
        public       String identifier;
        public       boolean enabled;
        public       String summary;
        public       int imageTint        = 0;
        public       int detailImageTint  = 0;
        public       int detailImageResId = 0;
        public       int textColor        = Color.BLACK;
        public       int detailTextColor  = Color.BLACK;
        public       int imageResId       = 0;
        public       boolean detailBold;

        public Builder(ItemType type)
        {
            this.type = type;
        }

        public Builder setText(SpannedString text)
        {
            this.text = text;
            return this;
        }

        public Builder setDetailImageResId(int detailImageResId)
        {
            this.detailImageResId = detailImageResId;
            return this;
        }

        public Builder setDetailImageTint(int detailImageTint)
        {
            this.detailImageTint = detailImageTint;
            return this;
        }

        /**
         * Sets both the detail image and its tint. A later setDetailImageResId or
         * setDetailImageTint call overrides the matching value.
         */
        public Builder setDisclosureArrow(Context context)
        {
            detailImageResId   = R.drawable.applovin_ic_disclosure_arrow;
            detailImageTint    = ColorCompat.getColor(R.color.applovin_sdk_disclosureButtonColor, context);

            return this;
        }

        public Builder setEnabled(boolean enabled)
        {
            this.enabled = enabled;
            return this;
        }

        public Builder setTextString(String text)
        {
            // A null or empty string leaves the text null rather than an empty span.
            return setText(!TextUtils.isEmpty(text) ? new SpannedString(text) : null);
        }

        public Builder setDetailText(SpannedString detailText)
        {
            this.detailText = detailText;
            return this;
        }

        public Builder setIdentifier(String identifier)
        {
            this.identifier = identifier;
            return this;
        }

        public Builder setDetailTextString(String detailText)
        {
            // A null or empty string gives null detail text, which hides the detail view when the
            // item is bound.
            return setDetailText(!TextUtils.isEmpty(detailText) ? new SpannedString(detailText) : null);
        }

        public Builder setDetailTextColor(int detailTextColor)
        {
            this.detailTextColor = detailTextColor;
            return this;
        }

        public Builder setSummary(String summary)
        {
            this.summary = summary;
            return this;
        }

        /**
         * Constructs a new list item from this builder.
         *
         * @return New list item built from this builder.
         */
        public ListItem build()
        {
            // Every field is copied, so later setter calls on this builder do not change items
            // already built.
            return new ListItem(this);
        }

        public Builder setDetailBold(boolean detailBold)
        {
            this.detailBold = detailBold;
            return this;
        }
    }
}
