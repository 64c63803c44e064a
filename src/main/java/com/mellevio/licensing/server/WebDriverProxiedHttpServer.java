/*
 * Fetches the license check URL with JavaScript run by the WebDriver in its current page, so the
 * request leaves from the browser rather than from this JVM.
 */
package com.mellevio.licensing.server;

import com.mellevio.licensing.errors.ServerNotReachable;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebDriverException;

/**
 * Utilises a provided web driver instance to execute js that can send HTTP requests
 */
public class WebDriverProxiedHttpServer extends HttpServer {

    private final WebDriver webDriver;

    public WebDriverProxiedHttpServer(final HttpServerConfig config, final WebDriver webDriver) {
        super(config);
        this.webDriver = webDriver;
    }

    @Override
    protected String get(final String url) {
        try {
            // The false argument makes the request synchronous, so responseText is ready when the
            // script returns; the driver must implement JavascriptExecutor or the cast fails.
            return (String) ((JavascriptExecutor) webDriver).executeScript("var request = new XMLHttpRequest();" +
                    "request.open('GET', arguments[0], false);" +
                    "request.send(null);" +
                    "return request.responseText;", url);
        } catch (WebDriverException e) {
            throw new ServerNotReachable(e);
        }
    }
}
