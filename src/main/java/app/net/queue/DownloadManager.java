package app.net.queue;

import java.io.File;
import java.util.LinkedList;

/**
 * A download task manager
 */
public final class DownloadManager
{
	public RequestQueue requestQueue;

	/**
	 * Max number of download task running at the same time
	 */
	public int maxConcurrent;

	public LinkedList<DownloadTask> tasks = new LinkedList<DownloadTask>();

	public DownloadManager(RequestQueue requestQueue, int maxRunningCnt)
	{
		this.requestQueue = requestQueue;
		this.maxConcurrent = maxRunningCnt;
	}

	/**
	 * Enqueues a download of the url into the file and starts it when a slot is free
	 */
	public DownloadTask enqueue(File file, String url, ResponseListener<Void> listener)
	{
		DownloadTask task = new DownloadTask(file, url, listener);

		synchronized (this)
		{
			tasks.add(task);
		}

		schedule();
		return task;
	}

	public final class DownloadTask
	{
		public File file;
		public String url;
		public DownloadRequest request;
		public ResponseListener<Void> listener;
		// 0 = waiting, 1 = running, 3 = finished
		public int state;

		public boolean isRunning()
		{
			return state == 1;
		}

		public DownloadTask(File file, String url, ResponseListener<Void> onFinishListener)
		{
			this.file = file;
			this.listener = onFinishListener;
			this.url = url;
		}

		/**
		 * Only a waiting task starts. Running and finished tasks are skipped, so repeated
		 * scheduling never starts a task twice.
		 */
		public boolean tryStart()
		{
			if (state == 0)
			{
				DownloadManager dManager = getManager();
				request = new DownloadRequest(file, url);
				DownloadTaskListener dListener = new DownloadTaskListener(this);
				request.setListener(dListener);
				state = 1;
				getRequestQueue(dManager).add(request);
				return true;
			}

			return false;
		}

		public static int setState(DownloadTask task, int state)
		{
			task.state = state;
			return state;
		}

		public static ResponseListener<Void> getListener(DownloadTask task)
		{
			return task.listener;
		}

		DownloadManager getManager()
		{
			return DownloadManager.this;
		}
	}

	/**
	 * Starts waiting tasks until the running limit is reached
	 */
	public void schedule()
	{
		// This is the same lock as enqueue and onTaskFinished, so counting and starting cannot
		// interleave with list changes.
		synchronized (this)
		{
			int runCnt = 0;
			for (DownloadTask task : tasks)
			{
				if (task.isRunning())
					runCnt++;
			}

			// With maxConcurrent 0 or less, nothing ever starts.
			if (runCnt >= maxConcurrent)
			{
				return;
			}

			// Waiting tasks start in enqueue order. For example, with a limit of 2 and one task
			// running, only the first waiting task starts.
			for (DownloadTask task : tasks)
			{
				if (task.tryStart())
				{
					runCnt++;
					if (runCnt == maxConcurrent)
					{
						break;
					}
				}
			}
		}
	}

	public static void onTaskFinished(DownloadManager manager, DownloadManager.DownloadTask task)
	{
		synchronized (manager)
		{
			// Removing the task before scheduling frees its slot for the next waiting task.
			manager.tasks.remove(task);
		}
		manager.schedule();
	}

	public static RequestQueue getRequestQueue(DownloadManager manager)
	{
		return manager.requestQueue;
	}
}
