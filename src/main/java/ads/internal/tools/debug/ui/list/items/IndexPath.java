package ads.internal.tools.debug.ui.list.items;

/**
 * Utility to specify a specific section and row index in a list.
 */
public class IndexPath
{
    /**
     * Both indexes start at zero. The adapter returns row -1 when the position is the section
     * header itself, because rows start one after the header.
     */
    public final int section;
    public final int row;

    /**
     * Creates a new index path object with the given section and row index. Sections and rows start at zero, not
     * one, for the purposes of this index path.
     *
     * @param section Section index for this index path.
     * @param row Row index for this index path.
     */
    public IndexPath(int section, int row)
    {
        this.section = section;
        this.row     = row;
    }

    /**
     * Section in this index path instance.
     *
     * @return Section index.
     */
    public int getSection()
    {
        return section;
    }

    /**
     * Row in this index path instance.
     *
     * @return Row index.
     */
    public int getRow()
    {
        return row;
    }
}
