/*
 * Concrete request whose body is a String and whose execute() returns itself.
 */
package app.sdk.core;

import java.net.MalformedURLException;

public class StringHttpRequest extends HttpRequest2<StringHttpRequest, String> {

    public StringHttpRequest(String url) throws MalformedURLException {
        super(url);
    }
}
