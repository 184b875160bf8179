/*
 * Downloads a URL's body into a temporary file beside the target, then moves it into place.
 * parseBody empties the temp file and streams the content into it, unzipping it when the headers
 * say gzip, and posts progress and checks for cancellation after each chunk. parseNetworkResponse
 * accepts only a readable, non-empty temp file and renames it onto the target, so the temp file
 * must be complete before that step.
 */
package app.net.queue;

import app.util.prefs.Logger2;
import app.http.call.util.HeaderUtils;
import app.net.queue.http.HttpResult;
import app.net.queue.http.NetworkResponse;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.zip.GZIPInputStream;

public class DownloadRequest extends Request2<Void>
{
	public static final String TAG = DownloadRequest.class.getSimpleName();

	public File targetFile;
	public File tmpFile;

	public DownloadRequest(File file, String url)
	{
		super(0, url);
		this.targetFile = file;
		// The temp path is the target path plus ".tmp", so "a.apk" becomes "a.apk.tmp".
		this.tmpFile = new File(file + ".tmp");
	}

	@Override
	public Response<Void> parseNetworkResponse(NetworkResponse response)
	{
		if (isCanceled())
		{
			return Response.error(new RequestException(-2, response));
		}

		if (!tmpFile.canRead() || tmpFile.length() <= 0)
		{
			return Response.error(new RequestException(4, response));
		}

		return tmpFile.renameTo(targetFile) ? Response.success(null, response)
				: Response.error(new RequestException(4, response));
	}

	@Override
	public byte[] parseBody(HttpResult httpResult, Network network) throws IOException
	{
		String contentLength = HeaderUtils.getHeaderValue(httpResult.getHeaders(), "Content-Length");
		// A missing or empty header gives 0, so progress is later posted with a total of 0; a
		// non-numeric value throws NumberFormatException.
		long totalSize = TextUtils.isEmpty(contentLength) ? 0 : Long.valueOf(contentLength);
		if (totalSize <= 0)
		{
			Logger2.logWarning(TAG, "Response doesn't present Content-Length!");
		}

		long downloadedSize = 0;
		// An already complete target file is moved back to the temp name so that it is finalized as usual
		if (totalSize > 0 && targetFile.length() == totalSize)
		{
			targetFile.renameTo(tmpFile);
			network.postProgress(this, totalSize, totalSize);
			return null;
		}

		RandomAccessFile randomTempFile = new RandomAccessFile(tmpFile.getAbsolutePath(), "rw");
		// Make TempFile into an empty file
		randomTempFile.setLength(0);
		InputStream instream = null;
		try
		{
			instream = httpResult.getContent();
			if (HeaderUtils.isGzipped(httpResult.getHeaders()) && !(instream instanceof GZIPInputStream))
			{
				instream = new GZIPInputStream(instream);
			}
			// download the file
			int count = -1;
			// Each read fills at most 6144 bytes; after the first full chunk of a 20000-byte body,
			// progress is posted as (20000, 6144).
			byte[] tmp = new byte[6 * 1024];
			while ((count = instream.read(tmp)) != -1)
			{
				randomTempFile.write(tmp, 0, count);
				downloadedSize += count;
				network.postProgress(this, totalSize, downloadedSize);
				// Cancellation stops the loop only between chunks, leaving a partial temp file
				// behind.
				if (isCanceled())
				{
					network.postCanceled(this);
					break;
				}
			}
		}
		finally
		{
			if (instream != null)
			{
				try
				{
					instream.close();
				}
				catch (Exception e)
				{
					Logger2.logError(TAG, e.getMessage());
				}
			}
			randomTempFile.close();
		}
		return null;
	}

	@Override
	public int getPriority()
	{
		return 1;
	}
}
