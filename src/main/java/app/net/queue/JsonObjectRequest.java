/*
 * Parses a response body as a single JSON object, decoding the bytes with the charset found in the
 * response headers. Decoding and parse failures are logged and reported alike, as a
 * RequestException with code 8 holding the raw response, so a body holding a JSON array also ends
 * in this error.
 */
package app.net.queue;

import app.util.prefs.Logger2;
import app.http.call.util.HeaderUtils;
import app.net.queue.http.NetworkResponse;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回JSONObject类型结果的请求
 */
public class JsonObjectRequest extends JsonRequest<JSONObject>
{
	public static final String TAG = JsonObjectRequest.class.getSimpleName();

	public JsonObjectRequest(int method, String url, String body, ResponseListener<JSONObject> listener)
	{
		super(method, url, body, listener);
	}

	public Response<JSONObject> parseNetworkResponse(NetworkResponse response)
	{
		try
		{
			String jsonString = new String(response.data, HeaderUtils.getCharset(response.headers));
			return Response.success(new JSONObject(jsonString), response);
		}
		catch (UnsupportedEncodingException e)
		{
			Logger2.logError(TAG, e.getMessage());
			return Response.error(new RequestException(8, response));
		}
		catch (JSONException e)
		{
			Logger2.logError(TAG, e.getMessage());
			return Response.error(new RequestException(8, response));
		}
	}
}
