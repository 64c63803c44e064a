/*
 * Sends the license check URL built by HttpServer as a plain GET through Apache HttpClient and
 * returns the response body as text. A new client is built for every call, and any I/O failure,
 * including a timeout, becomes ServerNotReachable.
 */
package com.mellevio.licensing.server;

import com.mellevio.licensing.errors.ServerNotReachable;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;

/**
 * Directly calls the licensing server through apache http components
 */
public class DirectHttpServer extends HttpServer {

    private static final int TIMEOUT_SECS = 10;

    public DirectHttpServer(HttpServerConfig config) {
        super(config);
    }

    @Override
    protected String get(final String url) {
        final HttpGet httpRequest = new HttpGet(url);

        // Both the connection attempt and each wait for data are capped at 5000 ms, so an
        // unresponsive server fails the check instead of blocking it indefinitely.
        final RequestConfig requestConfig = RequestConfig
                .custom()
                .setConnectTimeout(5000)
                .setSocketTimeout(5000)
                .build();
        httpRequest.setConfig(requestConfig);

        final HttpClient httpClient = HttpClientBuilder.create().build();
        try {
            final HttpResponse response = httpClient.execute(httpRequest);
            // The status code is not inspected, so an error page's body is returned like any
            // other.
            return EntityUtils.toString(response.getEntity());
        } catch (IOException e) {
            throw new ServerNotReachable(e);
        }
    }
}
