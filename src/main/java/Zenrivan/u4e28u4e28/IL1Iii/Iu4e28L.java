package Zenrivan.u4e28u4e28.IL1Iii;

import com.warkiz.tickseekbar.SeekParams;

/** One TickSeekBar change as the text-size dialog reads it: I丨L is the tick index. */
public class Iu4e28L {
    public final int I丨L;

    public Iu4e28L(SeekParams params) {
        this.I丨L = params.thumbPosition;
    }
}
