package com.obvadex.union.inner;

public class ServerUrls {

    /**
     * Every pay-order request posts to BASE_URL built from this host.
     */
    private static final String HOST = "https://sdk.paycenter.example";

    public static final String BASE_URL = HOST + "/";

}
