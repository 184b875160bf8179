/*
 * Relays a download request's callbacks to the listener held by its task. Once onComplete runs it
 * sets canceled, after which response, error and prepare callbacks are dropped, while start and
 * progress still pass through.
 */
package app.net.queue;

/**
 * A listener for handle download task
 */
public final class DownloadTaskListener extends StatsListener<Void>
{
	public final DownloadManager.DownloadTask task;
	public boolean canceled;
	public DownloadTaskListener(DownloadManager.DownloadTask task)
	{
		this.task = task;
	}

	@Override
	public void onStart()
	{
		DownloadManager.DownloadTask.getListener(task).onStart();
	}

	@Override
	public void onResponse(Response<Void> voidResponse)
	{
		if (!canceled)
			DownloadManager.DownloadTask.getListener(task).onResponse(voidResponse);
	}

	@Override
	public void onError(RequestException error)
	{
		if (!canceled)
			DownloadManager.DownloadTask.getListener(task).onError(error);
	}

	@Override
	public void onProgress(long total, long downloadedSize)
	{
		DownloadManager.DownloadTask.getListener(task).onProgress(total, downloadedSize);
	}

	@Override
	public void onPrepare()
	{
		if (!canceled)
		{
			// Marks the task with state 3 before notifying its listener and then telling the
			// manager that the task has finished.
			DownloadManager.DownloadTask.setState(task, 3);
			DownloadManager.DownloadTask.getListener(task).onPrepare();
			DownloadManager.onTaskFinished(task.getManager(), task);
		}
	}

	@Override
	public void onComplete()
	{
		DownloadManager.DownloadTask.getListener(task).onComplete();
		canceled = true;
	}
}
