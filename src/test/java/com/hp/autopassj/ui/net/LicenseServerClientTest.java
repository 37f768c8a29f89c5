/*
 * Drives DirectAccess.processRequest against a temporary configuration and local HTTP servers. It
 * checks the proxy cache (requests 2 and 3), the order lookup (101) and the retrieve wizard (101
 * to 106), with the error codes they raise. configure writes a product definition and an
 * autopassj.properties into a fresh folder and opens AutopassJ on it. Opening AutopassJ replaces
 * the static configuration, so each test calls configure before it sends any request. errorCode
 * turns a refused request into its code and fails the test when nothing is thrown.
 */
package com.hp.autopassj.ui.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.DirectAccess;
import com.hp.autopassj.ui.data.Customer;
import com.hp.autopassj.ui.data.HttpProxy;
import com.hp.autopassj.ui.data.Machine;
import com.hp.autopassj.ui.data.Product;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.util.Constants;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import licenseserver.LicenseServerStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LicenseServerClientTest {

	/**
	 * Each test gets its own folder, deleted afterwards, so the data folder and licence file made
	 * by configure never carry over between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Configure Proxy: nothing saved reads as null, Save then read gives the same settings, and a
	 * cache file that cannot be read or written is the handler's error.
	 */
	@Test
	public void proxySettingsRoundTrip() throws Exception {
		configure("http://localhost:1/");
		// The data folder is new, so no proxy has been saved and request 3 returns no PROXY entry.
		assertNull(proxyRequest(3, null).get("PROXY"));
		proxyRequest(2, new HttpProxy("proxy.local", 3128, "true"));
		HttpProxy proxy = (HttpProxy) proxyRequest(3, null).get("PROXY");
		assertEquals("proxy.local", proxy.getHostName());
		assertEquals(3128, proxy.getPort());
		assertEquals("true", proxy.getProxyReqd());

		// The file written by the save above is deleted and a folder of the same name put in its
		// place, so reading (3, giving 5984) and saving (2, giving 2016) both fail.
		File cache = new File(ConfigurationManager.getDataDir(), Constants.HTTPPROXY_PROPERTIES_FILE_NAME);
		cache.delete();
		cache.mkdir();
		assertEquals(5984, errorCode(proxyRequestOf(3, null)));
		assertEquals(2016, errorCode(proxyRequestOf(2, new HttpProxy("h", 1, "false"))));
	}

	/** The stand-in's refusal reaches the order screen as code 30 (invalid order number). */
	@Test
	public void refusalBecomesItsErrorCode() throws Exception {
		// Port 0 lets the system choose a free port; the real port is read back from the server's
		// address.
		HttpServer server = LicenseServerStandIn.start(0);
		try {
			configure("http://localhost:" + server.getAddress().getPort() + "/");
			assertEquals(30, errorCode(orderRequest()));
		} finally {
			server.stop(0);
		}
	}

	/**
	 * No server listening is 7994; a saved proxy is used unless its "Disable proxy connection"
	 * flag is "true" (here the stand-in plays the proxy).
	 */
	@Test
	public void unreachableServerIs7994AndProxyFlagIsHonoured() throws Exception {
		int closedPort;
		// Binding an ephemeral loopback port and closing it at once gives a port with nothing
		// listening, so connecting to it is refused.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			closedPort = socket.getLocalPort();
		}
		configure("http://localhost:" + closedPort + "/");
		assertEquals(7994, errorCode(orderRequest()));
		HttpServer proxy = LicenseServerStandIn.start(0);
		try {
			// With the flag "false" the saved proxy is used, and the server there answers with the
			// refusal 30. With "true" the proxy is skipped and the closed port gives 7994 again.
			CacheManager.saveProxy(new HttpProxy("localhost", proxy.getAddress().getPort(), "false"));
			assertEquals(30, errorCode(orderRequest()));
			CacheManager.saveProxy(new HttpProxy("localhost", proxy.getAddress().getPort(), "true"));
			assertEquals(7994, errorCode(orderRequest()));
		} finally {
			proxy.stop(0);
		}
	}

	/**
	 * The retrieve wizard's requests (101, 102, 103, 106) on one client, against a server that
	 * answers with products (one with a fixed LTU), customer fields and a password, which the
	 * decoder refuses: nothing is installed.
	 */
	@Test
	public void wizardCarriesTheOrderToTheServerAndBack() throws Exception {
		// Records each posted body in order, so the last entry is the one request 106 sent.
		ArrayList<String> posted = new ArrayList<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			posted.add(body);
			String reply = "";
			// The reply is chosen by the quoted operation name in the body; any other request gets
			// an empty reply element.
			if (body.contains("\"getProducts\""))
				reply = "<param name=\"SVIOrderFlag\">true</param>"
						+ "<product number=\"P-100\" description=\"One\" ltu=\"2\" fixedLTU=\"true\"/>"
						+ "<product number=\"P-200\" description=\"Two\" ltu=\"5\"/>";
			else if (body.contains("\"getCustomerProfile\""))
				reply = "<param name=\"FirstName\">Ada</param><param name=\"CSCity\">Paris</param>";
			else if (body.contains("\"getPasswords\""))
				reply = "<password>PWD-1</password>";
			byte[] bytes = ("<reply>" + reply + "</reply>").getBytes(StandardCharsets.UTF_8);
			// The exact byte length is sent as the content length before the body is written, and
			// close ends the exchange.
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		try {
			String pd = configure("http://localhost:" + server.getAddress().getPort() + "/");
			DirectAccess client = new DirectAccess();
			Request req = orderRequest();
			// PDFPATH takes the path configure resolved, so the returned machine must be the local
			// machine for that same path.
			req.put("PDFPATH", pd);
			Response res = client.processRequest(req);
			ArrayList<Product> products = (ArrayList<Product>) res.get("ARL_PRODUCTS");
			assertEquals(2, products.get(0).getLTU());
			assertTrue(products.get(0).getFixedLTU());
			assertEquals(5, products.get(1).getLTU());
			assertFalse(products.get(1).getFixedLTU());
			assertEquals("true", res.get("SVIOrderFlag"));
			assertSame(Machine.getLocalMachine(pd), res.get("LIC_SYSTEM"));

			// The product object is shared with res, and next copies res's entries, so this
			// selection travels with request 102 and later.
			products.get(0).setSelected(Boolean.TRUE);
			client.processRequest(next(res, 102));
			Customer login = new Customer();
			login.setEmail("ada@example.com");
			// The Customer sent as USER_INFO is filled in place with the profile fields from the
			// server, so login itself is checked below.
			req = next(res, 103);
			req.put("USER_INFO", login);
			res = client.processRequest(req);
			assertEquals("Ada", login.getFirstName());
			assertEquals("Paris", login.getCSCity());

			res = client.processRequest(next(res, 106));
			// The last posted body must hold the order number, host name, e-mail, city and the
			// first product marked selected="true".
			String order = posted.get(posted.size() - 1);
			assertTrue(order, order.contains("ORDER-1") && order.contains(Machine.getLocalMachine(pd).getHostName())
					&& order.contains("ada@example.com") && order.contains("Paris")
					&& order.contains("number=\"P-100\" description=\"One\" ltu=\"2\" selected=\"true\""));
			// PWD-1 gives no licence: the returned list is empty and the store of the configured
			// licence file stays empty.
			assertEquals(new ArrayList<License>(), res.get("PWD_LIST"));
			assertTrue(ConfigurationManager.getLicenseStore().getLicenses().isEmpty());
		} finally {
			server.stop(0);
		}
	}

	/** The next screen's request: the response's entries with the request ID it sends. */
	private static Request next(Response res, int id) {
		// Copying every entry carries the products, machine and customer of earlier screens
		// forward to the next request.
		Request req = new Request();
		req.putAll(res);
		req.setRequestID(id);
		return req;
	}

	private String configure(String url) throws Exception {
		// The licence file and data folder are relative paths, resolved against this new folder.
		File dir = tmp.newFolder();
		Files.writeString(new File(dir, "product.properties").toPath(),
				"pdf.id=1\nproduct.version=1.0\nproduct.type=STANDARD\nnode.type=1\nfeature.ids=1\n");
		File conf = new File(dir, "autopassj.properties");
		Files.writeString(conf.toPath(), "product.definition.file=product.properties\nlicense.file=licenses.dat\n"
				+ "data.dir=data\nlicense.server.url=" + url + "\n");
		// Loads the configuration and returns the product definition path, normalized and made
		// absolute.
		return new AutopassJ(conf.getPath()).getProductDefinitionPath();
	}

	private static Request orderRequest() {
		// PDF ID 1 and version 1.0 match the product.properties that configure writes.
		Request req = new Request();
		req.setRequestID(101);
		req.put("PDF_ID", "1");
		req.put("ORDER_NUMBER", "ORDER-1");
		req.put("PRODUCT_VERSION", "1.0");
		return req;
	}

	private static Request proxyRequestOf(int id, HttpProxy proxy) {
		Request req = new Request();
		req.setRequestID(id);
		// With no proxy the request gets no PROXY entry at all, rather than a null value.
		if (proxy != null)
			req.put("PROXY", proxy);
		return req;
	}

	private static Response proxyRequest(int id, HttpProxy proxy) throws AutopassJException {
		return new DirectAccess().processRequest(proxyRequestOf(id, proxy));
	}

	private static int errorCode(Request req) {
		try {
			new DirectAccess().processRequest(req);
		} catch (AutopassJException e) {
			return e.getAutopassJErrorDetails().getErrorCode();
		}
		fail("request " + req.getRequestID() + " was not refused");
		// Never reached, because fail throws an AssertionError; the compiler still needs a return
		// here.
		return 0;
	}
}
