/*
 * Static endpoints that RequestHelper reads. An empty baseHost makes it use fixed gateway URLs.
 */
package core.app.common.config;

public class ApiConfig {
    public static String baseHost = "";
    public static String apiPath = "/app-http/api";
    public static String adEventUrl = "https://ad-service.adhost.example/ad/adEvent";
}
