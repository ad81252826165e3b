/*
 * Sends one request and stores the server's answer for later parsing. The request's params are
 * wrapped into JSON with org.json, posted as UTF-8 to the request's URL, and the whole reply body
 * is read into a string. That string is handed to the parser with setResponseText; the caller
 * calls parseInto afterwards. The call blocks on the network.
 */
package com.obvadex.union.base;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a request's params as JSON and hands the answer's text to the parser. Blocks, so it runs
 * off the main thread.
 */
public class RequestExecutor {
    /**
     * The 15 s limit applies separately to connecting and to each read.
     */
    private static final int TIMEOUT_MS = 15000;

    public static void execute(BaseRequest request, ResponseParser parser) throws IOException {
        // JSONObject.wrap(null) gives JSONObject.NULL, so null params are posted as the text null.
        byte[] body = String.valueOf(JSONObject.wrap(request.getParams())).getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            // Anything but 200, including other 2xx codes, throws before the body is read, so the
            // parser keeps whatever text it held before.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + request.getUrl());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    text.write(buffer, 0, n);
                }
                // Only stores the text; the caller must call parseInto afterwards.
                parser.setResponseText(text.toString("UTF-8"));
            }
        } finally {
            // Runs on success and on every exception above.
            connection.disconnect();
        }
    }
}
