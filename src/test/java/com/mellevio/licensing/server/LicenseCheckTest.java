/*
 * Starts one local LicenseServer for the whole class and checks what DirectHttpServer and
 * WebDriverProxiedHttpServer send to it. That server refuses every key and echoes the email, the
 * key and the Base64-decoded p1..p7 back, one per line, so each test checks for whole
 * "\nname=value\n" lines in the answer. The HttpServerConfig pointing at it is shared by all
 * tests.
 */
package com.mellevio.licensing.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mellevio.licensing.LicenseKey;
import com.mellevio.licensing.errors.ServerNotReachable;
import com.mellevio.util.SystemInfo;

import java.io.IOException;
import java.net.ServerSocket;

import licenseserver.LicenseServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openqa.selenium.htmlunit.HtmlUnitDriver;

public class LicenseCheckTest {

    private static com.sun.net.httpserver.HttpServer licenseServer;
    private static HttpServerConfig config;

    private final SystemInfo systemInfo = new SystemInfo();
    /**
     * The plus sign and ampersand in the email would read as a space and as a parameter separator
     * if sent unencoded, so the email line matches only if it survives the query string intact.
     */
    private final LicenseKey nodeLocked = new LicenseKey("a+b&c@example.com", "CODE-1", true);

    @BeforeClass
    public static void startLicenseServer() throws IOException {
        // Port 0 lets the OS choose a free port; the port actually bound is read back from the
        // server's address on the next line.
        licenseServer = LicenseServer.start(0);
        config = new HttpServerConfig("http://127.0.0.1:" + licenseServer.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopLicenseServer() {
        // A delay of 0 stops the server without waiting for open exchanges to finish.
        licenseServer.stop(0);
    }

    @Test
    public void directSendsKeyAndSystemDetails() {
        final String answer = new DirectHttpServer(config).licenseKeyIsValid(nodeLocked, systemInfo);

        assertTrue(answer, answer.startsWith("License refused"));
        assertTrue(answer, answer.contains("\nemail=a+b&c@example.com\n"));
        // For a node-locked key the sent key is the code directly followed by this machine's
        // unique identifier.
        assertTrue(answer, answer.contains("\nkey=CODE-1" + systemInfo.getUniqueIdentifier() + "\n"));
        // The order here fixes the numbering: the OS name must arrive as p1 and the user name as
        // p7. Because the server Base64-decodes each p value, these match only if the client sent
        // them encoded.
        final String[] details = {systemInfo.getOsName(), systemInfo.getOsVersion(), systemInfo.getHdSize(),
                systemInfo.getMacAddress(), systemInfo.getNetworkName(), systemInfo.getProcessorType(),
                systemInfo.getUserName()};
        for (int i = 0; i < details.length; i++) {
            assertTrue(answer, answer.contains("\np" + (i + 1) + "=" + details[i] + "\n"));
        }
    }

    @Test
    public void keyThatIsNotNodeLockedIsSentAlone() {
        final String answer = new DirectHttpServer(config)
                .licenseKeyIsValid(new LicenseKey("a@example.com", "CODE-2", false), systemInfo);

        // When the key is not node-locked, the key is the bare code with no identifier appended.
        assertTrue(answer, answer.contains("\nkey=CODE-2\n"));
    }

    @Test
    public void directWithNothingListeningIsNotReachable() throws IOException {
        // Binding port 0 and closing the socket at once yields a port with nothing listening, so
        // the connection attempt fails.
        final int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        try {
            new DirectHttpServer(new HttpServerConfig("http://127.0.0.1:" + port + "/"))
                    .licenseKeyIsValid(nodeLocked, systemInfo);
            fail();
        } catch (ServerNotReachable e) {
            // The connection failure must be wrapped, with the IOException kept as the cause.
            assertTrue(e.getCause() instanceof IOException);
        }
    }

    @Test
    public void webDriverRouteGivesTheSameAnswerAndFailsAfterQuit() {
        // The argument true turns JavaScript on in the driver.
        final HtmlUnitDriver webDriver = new HtmlUnitDriver(true);
        final WebDriverProxiedHttpServer server = new WebDriverProxiedHttpServer(config, webDriver);

        assertEquals(new DirectHttpServer(config).licenseKeyIsValid(nodeLocked, systemInfo),
                server.licenseKeyIsValid(nodeLocked, systemInfo));

        // Once the driver has quit, the proxied route must report ServerNotReachable rather than
        // let another exception escape.
        webDriver.quit();
        try {
            server.licenseKeyIsValid(nodeLocked, systemInfo);
            fail();
        } catch (ServerNotReachable expected) {
        }
    }
}
