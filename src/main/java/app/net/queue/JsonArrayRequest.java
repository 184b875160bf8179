/*
 * Parses a response body as a JSON array: the bytes are decoded with the charset taken from the
 * response headers and handed to JSONArray. An unsupported charset and malformed JSON are both
 * logged and turned into a RequestException with code 8 that carries the raw response.
 */
package app.net.queue;

import app.util.prefs.Logger2;
import app.http.call.util.HeaderUtils;
import app.net.queue.http.NetworkResponse;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayRequest extends JsonRequest<JSONArray>
{
	public static final String TAG = JsonArrayRequest.class.getSimpleName();

	public JsonArrayRequest(int method, String url, String requestBody, ResponseListener<JSONArray> listener)
	{
		super(method, url, requestBody, listener);
	}

	public Response<JSONArray> parseNetworkResponse(NetworkResponse response)
	{
		try
		{
			String jsonString = new String(response.data, HeaderUtils.getCharset(response.headers));
			return Response.success(new JSONArray(jsonString), response);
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
