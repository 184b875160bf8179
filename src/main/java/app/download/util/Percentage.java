/*
 * Converts current out of total into a truncated whole percentage.
 */
package app.download.util;

public final class Percentage {

    public static int percent(long total, long current) {
        // Example: 1 of 3 gives 33; a total of 0 gives 0 when current is 0, otherwise
        // Integer.MAX_VALUE.
        return (int)((double)current * 1.0D / (double)total * 1.0D * 100.0D);
    }
}
