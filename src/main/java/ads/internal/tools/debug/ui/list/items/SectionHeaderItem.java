/*
 * A list row of type SECTION whose text is the given title; toString prints that text.
 */
package ads.internal.tools.debug.ui.list.items;

import android.text.SpannedString;

public class SectionHeaderItem extends ListItem
{
    /**
     * The adapter appends one header with an empty title after all sections.
     */
    public SectionHeaderItem(final String title)
    {
        super(ItemType.SECTION);
        text = new SpannedString(title);
    }

    @Override
    public String toString()
    {
        return "SectionListItemViewModel{" +
                "text=" + text +
                '}';
    }
}
