package app.net.request3;

import app.net.request3.http.NetworkResponse;

public final class RequestException extends Exception {
    public int errorCode;

    public RequestException(int errorCode, NetworkResponse response) {
        this.errorCode = errorCode;
    }

}
