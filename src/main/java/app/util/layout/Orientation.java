package app.util.layout;

/**
 * This enum holds the 3 possible states the phone can be in terms of
 * landscape and portrait.
 */
public enum Orientation {
    PORTRAIT(1),
    LANDSCAPE(0),
    NONE(-1);

    /**
     * A fixed code per constant (1, 0, -1), independent of declaration order.
     */
    public final int value;

    Orientation(int value){
        this.value = value;
    }

    public int getValue(){
        return this.value;
    }
}
