import com.mellevio.licensing.LicenseKey;
import com.mellevio.licensing.errors.ServerNotReachable;
import com.mellevio.licensing.server.DirectHttpServer;
import com.mellevio.licensing.server.HttpServerConfig;
import com.mellevio.util.SystemInfo;

/**
 * Checks a licence key with the licensing server at the given URL and prints its answer.
 *
 * Usage: CheckLicense <server-url> <email> <key> [node-locked: true|false]
 */
public class CheckLicense {
    public static void main(final String[] args) {
        // Node-locked only when a fourth argument reads "true" in any case; if it is absent or
        // holds other text, the key is not node-locked.
        final LicenseKey licenseKey = new LicenseKey(args[1], args[2], args.length > 3 && Boolean.parseBoolean(args[3]));
        final DirectHttpServer server = new DirectHttpServer(new HttpServerConfig(args[0]));
        try {
            System.out.println(server.licenseKeyIsValid(licenseKey, new SystemInfo()));
        } catch (ServerNotReachable e) {
            System.err.println("Error: licensing server not reachable: " + e.getCause());
            // A nonzero exit lets scripts tell an unreachable server from an answer.
            System.exit(1);
        }
    }
}
