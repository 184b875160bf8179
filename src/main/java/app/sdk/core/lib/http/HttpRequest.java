/*
 * Describes one request as a method, a url, header pairs and an optional body. It is assembled
 * through Builder and read field by field by Call.execute. The header lists are copied on build,
 * so reusing the builder later does not change requests that were already built.
 */
package app.sdk.core.lib.http;

import java.util.ArrayList;
import java.util.List;

/** An HTTP request: method, url, headers and body. */
public final class HttpRequest {
    final String method;
    final String url;
    final List<String> headerNames;
    final List<String> headerValues;
    final RequestBody body;

    HttpRequest(Builder builder) {
        this.method = builder.method;
        this.url = builder.url;
        this.headerNames = new ArrayList<>(builder.headerNames);
        this.headerValues = new ArrayList<>(builder.headerValues);
        this.body = builder.body;
    }

    public static final class Builder {
        /**
         * Without a method call the request is a GET with no body.
         */
        String method = "GET";
        String url;
        final List<String> headerNames = new ArrayList<>();
        final List<String> headerValues = new ArrayList<>();
        RequestBody body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Names and values go into parallel lists in call order. A duplicate name is kept as a
         * second pair and does not replace the first.
         */
        public Builder addHeader(String name, String value) {
            headerNames.add(name);
            headerValues.add(value);
            return this;
        }

        public Builder get() {
            // The bodyless shortcuts clear any body that was set earlier, because method assigns
            // the method and the body together.
            return method("GET", null);
        }

        public Builder head() {
            return method("HEAD", null);
        }

        public Builder delete() {
            return method("DELETE", null);
        }

        public Builder post(RequestBody body) {
            return method("POST", body);
        }

        public Builder put(RequestBody body) {
            return method("PUT", body);
        }

        public Builder patch(RequestBody body) {
            return method("PATCH", body);
        }

        /**
         * The method string is not checked here; it is passed to HttpURLConnection unchanged when
         * the call runs.
         */
        public Builder method(String method, RequestBody body) {
            this.method = method;
            this.body = body;
            return this;
        }

        public HttpRequest build() {
            // The url is the only required field, so a missing url fails at build instead of at
            // execute.
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new HttpRequest(this);
        }
    }
}
