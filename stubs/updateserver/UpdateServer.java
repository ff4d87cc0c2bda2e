/*
 * Stand-in for the update server (it cannot be had): a local HTTP server on this machine that
 * answers the program's update check (UpdateChecker.queryServer) from the release it is
 * configured with. The program asks for <base URL><platform><product><version><type><lang><site>,
 * each part after a parameter name that its code keeps hidden, its version being its four numbers
 * written one after the other. The server finds that version after the product in the request and
 * compares it with its release:
 * - when the program's version is older, the reply carries the header named by the product and the
 *   platform (spaces dropped) with the release's numbers, written as the program writes its own.
 *   The program reads the download address and the release notes from headers named by the
 *   product and a hidden suffix; those names cannot be formed, so they are not sent;
 * - the licence proof (an encrypted token header) is never given: every answer is
 *   401 Unauthorized, so the registration is always refused.
 */
package updateserver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class UpdateServer {

    private final HttpServer server;
    private final String product;
    private final String platform;
    private final int[] release;

    /**
     * Starts the server on a free port of this machine.
     *
     * @param product  the product name the program sends (its "version" argument)
     * @param platform the platform name the program sends
     * @param release  the release on offer: major, minor, release and a fourth number
     */
    public UpdateServer(String product, String platform, int... release) throws IOException {
        this(0, product, platform, release);
    }

    private UpdateServer(int port, String product, String platform, int... release) throws IOException {
        this.product = product;
        this.platform = platform;
        this.release = release.clone();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /**
     * Starts the server for the program (product {@link seldanor.Settings#NODE}; its platform name
     * is hidden, so ""): the release on offer as its numbers with dots (2.0.0.0), then optionally the
     * port, by default the one of the program's default update address.
     */
    public static void main(String[] args) throws IOException {
        String[] parts = args[0].split("\\.");
        int[] release = new int[parts.length];
        for (int i = 0; i < parts.length; i++)
            release[i] = Integer.parseInt(parts[i]);
        URL url = new URL(seldanor.Settings.DEFAULT_BASE_URL);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
        UpdateServer server = new UpdateServer(port, seldanor.Settings.NODE, "", release);
        System.out.println("Update server at " + server.getBaseUrl() + ", offering " + args[0]);
    }

    /** The address to give the program as its base URL. */
    public String getBaseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String request = URLDecoder.decode(exchange.getRequestURI().getRawPath()
                + (exchange.getRequestURI().getRawQuery() != null ? "?" + exchange.getRequestURI().getRawQuery() : ""),
                StandardCharsets.UTF_8);
        String sent = versionAfterProduct(request);
        if (sent != null && isOlder(sent, numbers(release)))
            exchange.getResponseHeaders().add((product + platform).replace(" ", ""), numbers(release));
        exchange.sendResponseHeaders(401, -1);
        exchange.close();
    }

    /** The first run of digits after the product name in the request, or null. */
    private String versionAfterProduct(String request) {
        int at = request.indexOf(product);
        if (at < 0)
            return null;
        int start = at + product.length();
        while (start < request.length() && !Character.isDigit(request.charAt(start)))
            start++;
        int end = start;
        while (end < request.length() && Character.isDigit(request.charAt(end)))
            end++;
        return end > start ? request.substring(start, end) : null;
    }

    /** The numbers one after the other, as the program writes its version. */
    private static String numbers(int[] numbers) {
        StringBuilder text = new StringBuilder();
        for (int number : numbers)
            text.append(number);
        return text.toString();
    }

    /** Whether the version written as digits comes before the release written the same way. */
    private static boolean isOlder(String version, String release) {
        int length = Math.max(version.length(), release.length());
        StringBuilder a = new StringBuilder(version), b = new StringBuilder(release);
        while (a.length() < length)
            a.append('0');
        while (b.length() < length)
            b.append('0');
        return a.toString().compareTo(b.toString()) < 0;
    }
}
