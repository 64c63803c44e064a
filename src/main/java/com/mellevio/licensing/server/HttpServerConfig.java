package com.mellevio.licensing.server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Where the licensing server is, and how a request's params are put on its URL.
 */
public class HttpServerConfig {

    private final String url;

    public HttpServerConfig(final String url) {
        this.url = url;
    }

    /**
     * The server's URL with the params appended as a query string, each value URL-encoded.
     */
    public String getUrlForParams(final Map<String, String> params) {
        // Keys go in unencoded and a null value throws. Empty params still add "?". Example:
        // {email=a+b} gives url?email=a%2Bb.
        return url + "?" + params.entrySet().stream()
                .map(param -> param.getKey() + "=" + URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
    }
}
