// Stand-in for TickSeekBar (com.warkiz.tickseekbar), which no registry serves: only what this app calls.
package com.warkiz.tickseekbar;

/** One change of a TickSeekBar. */
public class SeekParams {
    public TickSeekBar seekBar;
    public float progressFloat;
    public int progress;
    public boolean fromUser;
    /** Index of the tick the thumb is on (0 when the bar has no ticks). */
    public int thumbPosition;

    SeekParams(TickSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
