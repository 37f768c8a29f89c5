/*
 * Stand-in for the vendor's licence (password) server that CommunicationManager posts to: a small
 * HTTP server that answers every request with a refusal carrying error code 30 (invalid order
 * number, OvLicErrorMsg.INVALID_HPORDER_ERRNUM). It issues nothing, ever.
 */
package licenseserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LicenseServerStandIn {

	/** The one reply, in the format XMLParser reads. */
	static final String REFUSAL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<reply><error code=\"30\">Invalid order number.</error></reply>";

	/**
	 * Starts the stand-in on the loopback address.
	 * @param port the port, 0 for any free one
	 */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			try (InputStream in = exchange.getRequestBody()) {
				in.readAllBytes();
			}
			byte[] body = REFUSAL.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	/**
	 * Usage: LicenseServerStandIn &lt;port&gt;
	 */
	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("Licence-server stand-in on http://localhost:" + server.getAddress().getPort()
				+ "/ refusing every request with error 30.");
	}
}
