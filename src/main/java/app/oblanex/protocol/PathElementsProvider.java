/*
 * Builds path element arrays from a path list object and files, collecting IOExceptions.
 */
package app.oblanex.protocol;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface PathElementsProvider {
   Object[] makePathElements(Object pathList, List<File> files, List<IOException> suppressedExceptions);
}
