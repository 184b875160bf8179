// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: only what this app calls.
package com.lidroid.xutils.util;

public class OtherUtils {

    private OtherUtils() {
    }

    /**
     * The stack frame of whoever called the method that calls this one, e.g. for a logger's
     * log(...) it is the frame that called log(...). Null when the stack is that shallow.
     */
    public static StackTraceElement getCallerStackTraceElement() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // [0] Thread.getStackTrace, [1] this method, [2] the logger, [3] the logger's caller
        int index = 0;
        while (index < stack.length && !stack[index].getClassName().equals(OtherUtils.class.getName())) {
            index++;
        }
        index += 2;
        return index < stack.length ? stack[index] : null;
    }
}
