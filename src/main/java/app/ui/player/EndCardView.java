/*
 * Contract for the end-card view. It sets cover and visibility, sizes, positions, rounds and shows
 * or hides a border, reports the border's geometry and current progress text, and toggles a mini
 * end-card state.
 */
package app.ui.player;

/**
 * VideoEndCard View抽象
 */
public interface EndCardView {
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
}
