package app.net.queue;

import app.net.queue.http.NetworkResponse;

/**
 * Success returns the unparsed NetworkResponse, and failures surface as RequestException.
 */
public interface HttpStack
{

	/**
	 * Performs an HTTP request with the given parameters.
	 * <p/>
	 * 使用给定的参数处理请求
	 */
	NetworkResponse performRequest(Request2<?> request) throws RequestException;

}
