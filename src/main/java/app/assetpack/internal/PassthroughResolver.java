/*
 * Status mapper that returns error codes unchanged; its two shared instances differ only in the
 * kind value their constructors set.
 */
package app.assetpack.internal;

public final class PassthroughResolver implements PackStatusMapper {
    public static final PackStatusMapper ALTERNATE_INSTANCE = new PassthroughResolver(null);
    public static final PackStatusMapper INSTANCE = new PassthroughResolver();

    public final int kind;

    public PassthroughResolver() {
        kind = 0;
    }

    public PassthroughResolver(byte[] marker) {
        kind = 1;
    }

    /** Returns the given error code unchanged. */
    @Override
    public final int getErrorCode(int errorCode, String resolvedPackName) {
        // resolvedPackName is ignored, so (5, "x") yields 5.
        return errorCode;
    }
}
