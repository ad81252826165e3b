package com.obvadex.union.inner;

public class ServerUrls {

    /**
     * Every pay-order request posts to BASE_URL built from this host.
     */
    private static final String HOST = "https://sdk.paycenter.example";

    public static final String BASE_URL = HOST + "/";

    /**
     * The setting that points the SDK at another pay center host (e.g. "http://127.0.0.1:8080").
     */
    public static final String HOST_PROPERTY = "union.paycenter.host";

    /**
     * Read each time a URL is formed: the host the setting names, else BASE_URL.
     */
    public static String getBaseUrl() {
        String host = System.getProperty(HOST_PROPERTY);
        return host == null || host.isEmpty() ? BASE_URL : host + "/";
    }

}
