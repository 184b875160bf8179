package com.sky.sea.net;

/**
 * Posted when the reader picks a font size: "1" (small) to "4" (extra large).
 */
public class TextSize {
    private final String textSize;

    public TextSize(String textSize) {
        this.textSize = textSize;
    }

    public String getTextSize() {
        return textSize;
    }
}
