package Zenrivan.u4e28u4e28.IL1Iii;

import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

/**
 * TickSeekBar listener under the names the text-size dialog uses: IL1Iii for each change,
 * I1I when a drag starts and ILil when it ends.
 */
public interface I1I extends OnSeekChangeListener {
    void IL1Iii(Iu4e28L seekParams);

    void I1I(TickSeekBar seekBar);

    void ILil(TickSeekBar seekBar);

    @Override
    default void onSeeking(SeekParams seekParams) {
        IL1Iii(new Iu4e28L(seekParams));
    }

    @Override
    default void onStartTrackingTouch(TickSeekBar seekBar) {
        I1I(seekBar);
    }

    @Override
    default void onStopTrackingTouch(TickSeekBar seekBar) {
        ILil(seekBar);
    }
}
