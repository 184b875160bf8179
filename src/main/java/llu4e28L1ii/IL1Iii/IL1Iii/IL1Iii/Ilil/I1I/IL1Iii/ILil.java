package llu4e28L1ii.IL1Iii.IL1Iii.IL1Iii.Ilil.I1I.IL1Iii;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * A measurable tab title under the names the discussion tabs use: ILil when its page is being
 * left, I丨L when it is being entered, I1I when it becomes the selected page and IL1Iii when it
 * stops being it.
 */
public interface ILil extends IMeasurablePagerTitleView {
    void ILil(int index, int totalCount, float leavePercent, boolean leftToRight);

    void I丨L(int index, int totalCount, float enterPercent, boolean leftToRight);

    void I1I(int index, int totalCount);

    void IL1Iii(int index, int totalCount);

    @Override
    default void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        ILil(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    default void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        I丨L(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    default void onSelected(int index, int totalCount) {
        I1I(index, totalCount);
    }

    @Override
    default void onDeselected(int index, int totalCount) {
        IL1Iii(index, totalCount);
    }
}
