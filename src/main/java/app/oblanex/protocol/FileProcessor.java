/*
 * Contract taking a template, input files and an output file, collecting IOExceptions in a list.
 */
package app.oblanex.protocol;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public interface FileProcessor {
    Object[] process(Object template, ArrayList<File> files, File outputFile, ArrayList<IOException> exceptions);
}
