/*
 * Task failure for asset pack downloads whose message pairs the numeric code with its
 * ErrorMessages text; a code of 0 is refused.
 */
package app.assetpack.internal;

import app.play.core.assetpacks.impl.internal.errors.ErrorMessages;
import app.tasks.TaskException;

public class AssetPackDownloadException extends TaskException {

    public AssetPackDownloadException(int errorCode) {
        super(String.format("Asset Pack Download Error(%d): %s", errorCode, ErrorMessages.forCode(errorCode)));
        // The super call must come first, so a code of 0 is refused only after its message has
        // been built.
        if (errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }
}
