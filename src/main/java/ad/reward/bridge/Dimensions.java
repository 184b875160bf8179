package ad.reward.bridge;

/**
 * Represents a width and a height.
 */
public class Dimensions {
    /**
     * Both fields are public and never set here, so they stay 0 until assigned.
     */
    public int height;
    public int width;

    /**
     * Returns the width.
     *
     * @return the width
     */
    public int getWidth() {
        return this.width;
    }

    /**
     * Returns the height.
     *
     * @return the height
     */
    public int getHeight() {
        return this.height;
    }
}
