package com.hp.autopassj.ui.net;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.data.HttpProxy;
import com.hp.autopassj.ui.util.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Keeps the proxy settings in HttpProxy.properties in the data folder.
 */
public class CacheManager {

	private static final String HOST = "host";
	private static final String PORT = "port";
	private static final String PROXY_REQD = "proxyReqd";

	private static File getCacheFile() {
		return new File(ConfigurationManager.getDataDir(), Constants.HTTPPROXY_PROPERTIES_FILE_NAME);
	}

	/**
	 * Writes the host, port and "Disable proxy connection" flag of the proxy.
	 * @throws AutopassJException when the file cannot be written
	 */
	public static void saveProxy(HttpProxy proxy) throws AutopassJException {
		Properties props = new Properties();
		props.setProperty(HOST, proxy.getHostName());
		props.setProperty(PORT, Integer.toString(proxy.getPort()));
		props.setProperty(PROXY_REQD, proxy.getProxyReqd());
		File file = getCacheFile();
		try (OutputStream out = new FileOutputStream(file)) {
			props.store(out, "Proxy settings");
		} catch (IOException e) {
			throw new AutopassJException("Cannot write " + file + ": " + e.getMessage());
		}
	}

	/**
	 * Reads the saved proxy.
	 * @return the proxy, or null when none has been saved yet
	 * @throws AutopassJException when the file cannot be read
	 */
	public static HttpProxy readProxy() throws AutopassJException {
		File file = getCacheFile();
		if (!file.exists()) {
			return null;
		}
		Properties props = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			props.load(in);
			return new HttpProxy(props.getProperty(HOST, ""), Integer.parseInt(props.getProperty(PORT, "0")),
					props.getProperty(PROXY_REQD, "false"));
		} catch (IOException | NumberFormatException e) {
			throw new AutopassJException("Cannot read " + file + ": " + e.getMessage());
		}
	}
}
