/*
 * Integer helpers built on Math.random.
 */
package app.util;

public class RandomUtil {

    /**
     * [min, max)
     */
    public static int randomInRange(int min, int max) {
        int randomNum = (int) (Math.random() * (max - min)) + min;
        return randomNum;
    }

    /**
     * For example, (3,5) scales by 3 and adds 3, giving 3, 4 or 5.
     */
    public static int randomInclusive(int min, int max) {
        if (min == max) {
            return max;
        }
        int randomNum = (int) (Math.random() * (max + 1 - min)) + min;
        return randomNum;
    }
}
