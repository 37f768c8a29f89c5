package com.hp.autopassj.ui.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.DirectAccess;
import com.hp.autopassj.ui.data.HttpProxy;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.util.Constants;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import licenseserver.LicenseServerStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LicenseServerClientTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Configure Proxy: nothing saved reads as null, Save then read gives the same settings, and a
	 * cache file that cannot be read or written is the handler's error.
	 */
	@Test
	public void proxySettingsRoundTrip() throws Exception {
		configure("http://localhost:1/");
		assertNull(proxyRequest(3, null).get("PROXY"));
		proxyRequest(2, new HttpProxy("proxy.local", 3128, "true"));
		HttpProxy proxy = (HttpProxy) proxyRequest(3, null).get("PROXY");
		assertEquals("proxy.local", proxy.getHostName());
		assertEquals(3128, proxy.getPort());
		assertEquals("true", proxy.getProxyReqd());

		File cache = new File(ConfigurationManager.getDataDir(), Constants.HTTPPROXY_PROPERTIES_FILE_NAME);
		cache.delete();
		cache.mkdir();
		assertEquals(5984, errorCode(proxyRequestOf(3, null)));
		assertEquals(2016, errorCode(proxyRequestOf(2, new HttpProxy("h", 1, "false"))));
	}

	/** The stand-in's refusal reaches the order screen as code 30 (invalid order number). */
	@Test
	public void refusalBecomesItsErrorCode() throws Exception {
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
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			closedPort = socket.getLocalPort();
		}
		configure("http://localhost:" + closedPort + "/");
		assertEquals(7994, errorCode(orderRequest()));
		HttpServer proxy = LicenseServerStandIn.start(0);
		try {
			CacheManager.saveProxy(new HttpProxy("localhost", proxy.getAddress().getPort(), "false"));
			assertEquals(30, errorCode(orderRequest()));
			CacheManager.saveProxy(new HttpProxy("localhost", proxy.getAddress().getPort(), "true"));
			assertEquals(7994, errorCode(orderRequest()));
		} finally {
			proxy.stop(0);
		}
	}

	private void configure(String url) throws Exception {
		File dir = tmp.newFolder();
		Files.writeString(new File(dir, "product.properties").toPath(),
				"pdf.id=1\nproduct.version=1.0\nproduct.type=STANDARD\nnode.type=1\nfeature.ids=1\n");
		File conf = new File(dir, "autopassj.properties");
		Files.writeString(conf.toPath(), "product.definition.file=product.properties\nlicense.file=licenses.dat\n"
				+ "data.dir=data\nlicense.server.url=" + url + "\n");
		new AutopassJ(conf.getPath());
	}

	private static Request orderRequest() {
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
		return 0;
	}
}
