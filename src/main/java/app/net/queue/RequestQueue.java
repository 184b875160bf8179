package app.net.queue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 网络请求队列。
 */
public class RequestQueue
{
	public Set<Request2> currentRequests = new HashSet<Request2>();
	/**
	 * With no core threads and a SynchronousQueue, each request is handed straight to a thread,
	 * creating one if none is idle. Idle threads exit after 60 seconds, so concurrency is
	 * unbounded here.
	 */
	public ExecutorService networkExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
			60L, TimeUnit.SECONDS,
			new SynchronousQueue<Runnable>());
	public AtomicInteger sequenceGenerator = new AtomicInteger();

	public Context context;
	public Network network;

	public RequestQueue(Context context)
	{
		// Keeping the application context avoids holding an Activity alive.
		this.context = context.getApplicationContext();
		// Callbacks are delivered on the main thread.
		network = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
	}

	public static Network getNetwork(RequestQueue requestQueue)
	{
		return requestQueue.network;
	}

	public static Context getContext(RequestQueue requestQueue)
	{
		return requestQueue.context;
	}

	public final void add(final Request2 request)
	{
		// Tag the request as belonging to this queue and add it to the set of current requests.
		request.setRequestQueue(this);
		// The set is guarded by the queue's lock, and a request added twice is stored once.
		synchronized (this)
		{
			currentRequests.add(request);
		}

		// Assign the request a sequence number.
		request.setSequence(sequenceGenerator.incrementAndGet());

		// incrementAndGet above makes the first sequence number 1.
		networkExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				new RequestProcessor(getContext(RequestQueue.this)
						, null, getNetwork(RequestQueue.this)).processRequest(request);
			}
		});
	}

	/**
	 * Removes the given request from the set of current requests.
	 */
	public final void finish(Request2 request)
	{
		synchronized (this)
		{
			currentRequests.remove(request);
		}
	}
}
