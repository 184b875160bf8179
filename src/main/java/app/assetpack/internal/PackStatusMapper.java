/*
 * Maps a pack's status to an error code for that pack.
 */
package app.assetpack.internal;

public interface PackStatusMapper {

    int getErrorCode(int status, String packName);
}
