/*
 * Builds path elements by calling a makePathElements method on the given path list object by
 * reflection; which overload is called depends on the constructor used.
 */
package app.oblanex.protocol;

import java.io.File;
import java.util.List;

public final class ReflectivePathElementsProvider implements PathElementsProvider {
    public final int variant;

    public ReflectivePathElementsProvider() {
        variant = 0;
    }

    /**
     * The bytes argument is never read; this constructor only selects variant 1.
     */
    public ReflectivePathElementsProvider(byte[] bytes) {
        variant = 1;
    }

    // Variant 1 calls the overload that also takes a File and a list for suppressed exceptions.
    @Override
    public final Object[] makePathElements(Object pathList, List files, List suppressedExceptions) {
        return (variant != 0
                ? Preconditions2.invokeWithExtraArg(pathList, "makePathElements", Object[].class, List.class, files, File.class, null, List.class, suppressedExceptions)
                : Preconditions2.invokeDirect(pathList, "makePathElements", Object[].class, List.class, files));
    }
}
