/*
 * Moves request callbacks onto the thread of a given Handler: every post method wraps a call on
 * the request in a Runnable and hands it to an Executor that posts to that Handler. Responses and
 * errors share ResponseDeliveryRunnable, which checks cancellation only when it runs, so the
 * outcome is chosen on the delivery thread.
 */
package app.net.queue;

import android.os.Handler;

import java.util.concurrent.Executor;

public class ExecutorDelivery implements Network
{
	/** Used for posting responses, typically to the main thread. */
	public final Executor executor;

	/**
	 * Creates a new response delivery interface.
	 * @param handler {@link Handler} to post responses on
	 */
	public ExecutorDelivery(Handler handler)
	{
		// Make an Executor that just wraps the handler.
		executor = new Executor()
		{
			@Override
			public void execute(Runnable command)
			{
				handler.post(command);
			}
		};
	}

	@Override
	public void postError(Request2<?> request, RequestException error)
	{
		if (executor != null)
		{
			// Errors are wrapped in a Response so they take the same cancel check and finish step
			// as successful results.
			Response<?> response = Response.error(error);
			executor.execute(new ResponseDeliveryRunnable(request, response));
		}
	}

	@Override
	public void postStart(final Request2<?> request)
	{
		if (executor != null)
		{
			executor.execute(new Runnable()
			{
				public void run()
				{
					request.deliverStart();
				}
			});
		}
	}

	@Override
	public void postFinish(final Request2<?> request)
	{
		if (executor != null)
		{
			executor.execute(new Runnable()
			{
				public void run()
				{
					// postFinish delivers through deliverPrepare, while postCanceled and postRetry
					// below deliver through deliverComplete and deliverFinish.
					request.deliverPrepare();
				}
			});
		}
	}

	@Override
	public void postProgress(final Request2<?> request, final long total, final long transferred)
	{
		if (executor != null)
		{
			executor.execute(new Runnable()
			{
				public void run()
				{
					request.deliverProgress(total, transferred);
				}
			});
		}
	}

	@Override
	public void postCanceled(final Request2<?> request)
	{
		if (executor != null)
		{
			executor.execute(new Runnable()
			{
				public void run()
				{
					request.deliverComplete();
				}
			});
		}
	}

	@Override
	public void postRetry(final Request2<?> request)
	{
		if (executor != null)
		{
			executor.execute(new Runnable()
			{
				public void run()
				{
					request.deliverFinish();
				}
			});
		}
	}

	@Override
	public void postResponse(Request2<?> request, Response<?> response)
	{
		if (executor != null)
		{
			executor.execute(new ResponseDeliveryRunnable(request, response));
		}
	}

	/**
	 * A Runnable used for delivering network responses to a listener on the main thread.
	 */
	@SuppressWarnings("rawtypes")
	public final class ResponseDeliveryRunnable implements Runnable
	{
		public final Request2 request;
		public final Response response;

		public ResponseDeliveryRunnable(Request2 request, Response response)
		{
			this.request = request;
			this.response = response;
		}

		@SuppressWarnings("unchecked")
		public void run()
		{
			// A request canceled after its result was posted gets finish("canceled-at-delivery")
			// and deliverComplete instead of its response or error.
			if (request.isCanceled())
			{
				request.finish("canceled-at-delivery");
				request.deliverComplete();
				return;
			}

			// Only the error field picks the path, so Response.success(null, response) from a
			// download still goes to deliverResponse.
			if (response.error == null)
			{
				request.deliverResponse(response);
			}
			else
			{
				request.deliverError(response.error);
			}

			request.finish("done");
			request.deliverStart();
		}
	}
}
