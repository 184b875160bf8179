/*
 * Holds three global on/off flags, all false at start, as mutable static state shared by any code
 * that reads or sets them.
 */
package app.common.core.util.dialog;

public class SwitchFlags {
    public static boolean enabledFlagA = false;
    public static boolean enabledFlagB = false;
    public static boolean enabledFlagC = false;
}
