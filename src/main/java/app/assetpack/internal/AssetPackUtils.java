/*
 * Static helpers for asset pack handling. They sort integer status codes into terminal,
 * transferring and active groups, test whether a move between two statuses is disallowed, hash a
 * list of files with SHA-256, and read little-endian unsigned values from byte arrays.
 * getComponent lazily builds one shared ExtractionServiceListener; it is synchronized so
 * concurrent first calls create a single instance, which is kept in the public component field.
 */
package app.assetpack.internal;

import android.content.Context;
import android.util.Base64;

import app.oblanex.protocol.Store;
import app.lib.core.assetpack.impl.util.ContextUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public final class AssetPackUtils {

    public static ExtractionServiceListener component;

    public static boolean isTerminalStatus(int i) {
        return i == 5 || i == 6 || i == 4;
    }

    public static boolean isTransferring(int i) {
        return i == 2 || i == 7 || i == 3;
    }

    public static boolean isActiveStatus(int i) {
        return i == 1 || i == 7 || i == 2 || i == 3;
    }


    public static String computeSha256(List<File> files) throws NoSuchAlgorithmException, IOException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA256");
        byte[] bArr = new byte[8192];
        for (File file : files) {
            InputStream inputStream = new FileInputStream(file);
            try {
                // Reads in 8 KB chunks until read returns -1 at end of stream; a zero-length read
                // just loops again.
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read > 0) {
                        messageDigest.update(bArr, 0, read);
                    }
                    if (read == -1) {
                        break;
                    }
                }
            } catch (Throwable th) {
                try {
                    inputStream.close();
                } catch (Throwable th2) {
                    Store.addSuppressed(th, th2);
                }
                throw th;
            }
            inputStream.close();
        }
        // Flag 11 is URL_SAFE (8) + NO_WRAP (2) + NO_PADDING (1), so the digest comes out
        // URL-safe, on one line and without trailing '='.
        return Base64.encodeToString(messageDigest.digest(), 11);
    }

    public static int readUnsignedShort(byte[] bArr, int i) {
        // Little-endian: the bytes {0x34, 0x12} at i give 0x1234.
        return (bArr[i] & 255) | ((bArr[i + 1] & 255) << 8);
    }

    public static long readUnsignedInt(byte[] bArr, int i) {
        // The int OR goes negative when the top bit of the high half is set and would sign-extend
        // when widened to long; the mask keeps the result within 0 to 2^32-1.
        return (readUnsignedShort(bArr, i) | (readUnsignedShort(bArr, i + 2) << 16)) & 4294967295L;
    }

    public static synchronized ExtractionServiceListener getComponent(Context context) {
        if (component == null) {
            ReferenceHolder builder = new ReferenceHolder(null);
            builder.setReference(new TestingDirReader(ContextUtil.getApplicationContext(context)));
            component = builder.asSource();
        }
        return component;
    }

    /**
     * True when moving from status i to i2 is not allowed: 5 may only stay 5, 6 may only go to 6
     * or 5, 4 may only stay 4, 3 may not go to 2, 7, 1 or 8, and 2 may not go to 1 or 8; every
     * other pair is allowed.
     */
    public static boolean isInvalidTransition(int i, int i2) {
        if (i == 5) {
            if (i2 == 5) {
                i = 5;
            } else {
                return true;
            }
        }
        if (i == 6 && i2 != 6 && i2 != 5) {
            return true;
        }
        if (i == 4 && i2 != 4) {
            return true;
        }
        if (i != 3 || (i2 != 2 && i2 != 7 && i2 != 1 && i2 != 8)) {
            return i == 2 && (i2 == 1 || i2 == 8);
        }
        return true;
    }



}
