package app.net.queue;

import app.util.prefs.Logger2;
import app.http.call.util.HeaderUtils;
import app.net.queue.http.NetworkResponse;

import java.io.UnsupportedEncodingException;

/**
 * A canned request for retrieving the response body at a given URL as a String.
 */
public class StringRequest extends Request2<String>
{
	public static final String TAG = StringRequest.class.getSimpleName();

	public String body;

	/**
	 * Creates a new request with the given method.
	 * @param method 请求方法
	 * @param url 请求URL
	 * @param body 请求体内容
	 * @param listener 结果回调监听器
	 */
	public StringRequest(int method, String url, String body, ResponseListener<String> listener)
	{
		super(method, url, listener);
		this.body = body;
	}

	@Override
	public Response<String> parseNetworkResponse(NetworkResponse response)
	{
		// Decodes with the header charset. Only an unsupported charset fails, giving error code 8,
		// and empty data yields an empty string.
		try
		{
			String receivedData = new String(response.data, HeaderUtils.getCharset(response.headers));
			return Response.success(receivedData, response);
		}
		catch (UnsupportedEncodingException e)
		{
			Logger2.logError(TAG, e.getMessage());
			return Response.error(new RequestException(8, response));
		}
	}

	/**
	 * 返回请求体，null表示没有请求体
	 * @return 请求体
	 */
	@Override
	public byte[] getBodyBytes()
	{
		try
		{
			// A null body means no request body. Every Java platform must support UTF-8, so the
			// catch is not reached in practice.
			return body == null ? null : body.getBytes("utf-8");
		}
		catch (UnsupportedEncodingException uee)
		{

		}
		return null;
	}
}
