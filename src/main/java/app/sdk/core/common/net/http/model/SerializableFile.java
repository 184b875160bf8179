/*
 * Serializable holder for one File, set through its public field and read through getFile.
 */
package app.sdk.core.common.net.http.model;

import java.io.File;
import java.io.Serializable;

public final class SerializableFile implements Serializable {
    public File file;

    public final File getFile() {
        return this.file;
    }
}
