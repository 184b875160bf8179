/*
 * Immutable pair of an integer code and a message string.
 */
package app.assetpack.internal;

public class PackFileInfo {
    public final int code;
    public final String message;
    public PackFileInfo(int i, String str) {
        this.code = i;
        this.message = str;
    }
}
