/*
 * Formats byte counts with 1024-based units, and sums the sizes of the files directly inside a
 * directory.
 */
package app.util;

import java.io.File;
import java.text.DecimalFormat;

public class FileSizeUtil {
	/**
	 * 格式化
	 */
	public static String formatSize(long size) {
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString;
		// Each step divides by 1024 once more, so 1536 gives "1.50KB"; the "#.00" pattern also
		// pads whole numbers, so 500 gives "500.00B".
		if (size == 0) {
			return "0B";
		} else if (size < 1024) {
			fileSizeString = df.format((double) size) + "B";
		} else if (size < 1048576) {
			fileSizeString = df.format((double) size / 1024) + "KB";
		} else if (size < 1073741824) {
			fileSizeString = df.format((double) size / 1048576) + "MB";
		} else {
			fileSizeString = df.format((double) size / 1073741824) + "GB";
		}
		return fileSizeString;
	}
	/**
	 * 计算文件夹下文件的大小(不含子文件夹)
	 */
	public static long getDirSize(String dirPath) {
		File f = new File(dirPath);
		long size = 0;
		try {
			// listFiles gives null for a missing path or a plain file; the resulting exception is
			// swallowed and 0 is returned.
			File flist[] = f.listFiles();
			for (int i = 0; i < flist.length; i++) {
				if (!flist[i].isDirectory()) {
					size = size + flist[i].length();
				}
			}
		} catch (Exception e) {
		}
		return size;
	}
}
