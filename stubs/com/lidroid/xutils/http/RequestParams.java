// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: only what this app calls.
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Headers, query parameters and the body of a request. The body is, in this order of precedence:
 * the entity given to setBodyEntity; a multipart form when a file was added; a url-encoded form
 * of the body parameters; nothing.
 */
public class RequestParams {

    private final String charset;
    private final List<NameValuePair> headers = new ArrayList<>();
    private final List<NameValuePair> queryStringParams = new ArrayList<>();
    private final List<NameValuePair> bodyParams = new ArrayList<>();
    private final Map<String, File> fileParams = new LinkedHashMap<>();
    private HttpEntity bodyEntity;

    public RequestParams() {
        this("UTF-8");
    }

    public RequestParams(String charset) {
        this.charset = charset;
    }

    public String getCharset() {
        return charset;
    }

    public void addHeader(String name, String value) {
        headers.add(new BasicNameValuePair(name, value));
    }

    public void addQueryStringParameter(String name, String value) {
        queryStringParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, File file) {
        fileParams.put(name, file);
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public List<NameValuePair> getHeaders() {
        return headers;
    }

    public List<NameValuePair> getQueryStringParams() {
        return queryStringParams;
    }

    /** The body to send, or null for none. */
    public HttpEntity getEntity() {
        if (bodyEntity != null) {
            return bodyEntity;
        }
        if (!fileParams.isEmpty()) {
            return new MultipartEntity(charset, bodyParams, fileParams);
        }
        if (!bodyParams.isEmpty()) {
            try {
                return new UrlEncodedFormEntity(bodyParams, charset);
            } catch (UnsupportedEncodingException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return null;
    }

    /** multipart/form-data: the text fields, then each file as application/octet-stream. */
    private static final class MultipartEntity extends AbstractHttpEntity {
        private final String charset;
        private final String boundary = "----xutils" + UUID.randomUUID().toString().replace("-", "");
        private final List<NameValuePair> fields;
        private final Map<String, File> files;

        MultipartEntity(String charset, List<NameValuePair> fields, Map<String, File> files) {
            this.charset = charset;
            this.fields = new ArrayList<>(fields);
            this.files = new LinkedHashMap<>(files);
            setContentType("multipart/form-data; boundary=" + boundary);
        }

        private byte[] fieldPart(NameValuePair field) throws UnsupportedEncodingException {
            return ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getName()
                    + "\"\r\nContent-Type: text/plain; charset=" + charset + "\r\n\r\n" + field.getValue() + "\r\n")
                    .getBytes(charset);
        }

        private byte[] fileHead(String name, File file) throws UnsupportedEncodingException {
            return ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(charset);
        }

        private byte[] tail() throws UnsupportedEncodingException {
            return ("--" + boundary + "--\r\n").getBytes(charset);
        }

        @Override
        public boolean isRepeatable() {
            return true;
        }

        @Override
        public long getContentLength() {
            try {
                long length = tail().length;
                for (NameValuePair field : fields) {
                    length += fieldPart(field).length;
                }
                for (Map.Entry<String, File> entry : files.entrySet()) {
                    length += fileHead(entry.getKey(), entry.getValue()).length + entry.getValue().length() + 2;
                }
                return length;
            } catch (UnsupportedEncodingException e) {
                return -1;
            }
        }

        @Override
        public InputStream getContent() {
            throw new UnsupportedOperationException("multipart body is written with writeTo");
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            for (NameValuePair field : fields) {
                out.write(fieldPart(field));
            }
            byte[] buffer = new byte[8192];
            for (Map.Entry<String, File> entry : files.entrySet()) {
                out.write(fileHead(entry.getKey(), entry.getValue()));
                try (InputStream in = new FileInputStream(entry.getValue())) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                out.write("\r\n".getBytes(charset));
            }
            out.write(tail());
            out.flush();
        }

        @Override
        public boolean isStreaming() {
            return false;
        }
    }
}
