/*
 * Base for requests that send a JSON string as the body: the string is encoded as UTF-8 bytes, and
 * a null string means the request has no body.
 */
package app.net.queue;

import java.io.UnsupportedEncodingException;

/**
 * 所有返回json和需传入json的请求的基类
 */
public abstract class JsonRequest<T> extends Request2<T>
{
	//Json请求体内容
	public final String requestBody;

	public JsonRequest(int method, String url, String requestBody, ResponseListener<T> listener)
	{
		super(method, url, listener);
		this.requestBody = requestBody;
	}

	/**
	 * 返回请求体，null表示没有请求体
	 */
	@Override
	public byte[] getBodyBytes()
	{
		try
		{
			return requestBody == null ? null : requestBody.getBytes("utf-8");
		}
		catch (UnsupportedEncodingException uee)
		{

		}
		return null;

	}
}
