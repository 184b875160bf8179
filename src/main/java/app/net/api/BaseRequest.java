/*
 * Abstract request holding a method name, an interface version, a Key, and a UID taken from the
 * construction time in milliseconds; subclasses must supply toString.
 */
package app.net.api;

public abstract class BaseRequest {
    public String Key;
    public String method;
    public String Infversion;
    public String UID;
    public BaseRequest(String method,String version) {
        this.method = method;
        this.Infversion = version;
        this.UID = System.currentTimeMillis()+"";
    }
    @Override
    public abstract String toString();
}
