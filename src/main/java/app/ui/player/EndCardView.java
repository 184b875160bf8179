package app.ui.player;

/**
 * VideoEndCard View抽象
 */
public interface EndCardView {
    /**
     * Controls the end card and its border; the getters report the border's current size, position
     * and corner radius.
     */
    void setCover(boolean value);

    void setVisible(int visibility);

    void setBorderSize(int borderViewWidth, int borderViewHeight);

    boolean isBorderVisible();

    void setBorderRadius(int radius);

    void refreshBorder();

    int getBorderViewHeight();

    int getBorderViewLeft();

    int getBorderViewRadius();

    int getBorderViewTop();

    int getBorderViewWidth();

    String getCurrentProgress();

    void setBorderPosition(int startX, int startY);

    void showBorder();

    void hideBorder();

    void setMiniEndCardState(boolean isMiniEndCard);

    void stopPlayback();

    /** Play state of the video (3 = stopped at its end). */
    void setPlayState(int state);

    /** Sound on (1) or off (2); the second value is the volume, -1 to keep it. */
    void setSound(int sound, int volume);

    void resumeVideo();

    void pauseVideo();

    boolean isCloseShown();

    /** Shows (visible 0) the close button; type 1 skip, 2 close. */
    void setCloseState(int visible, int type);
}
