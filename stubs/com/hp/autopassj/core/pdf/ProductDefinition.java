/*
 * Stand-in for the core licensing library's ProductDefinition: a small working replacement written
 * from its callers.
 */
package com.hp.autopassj.core.pdf;

import com.hp.autopassj.exception.AutopassJException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * A product definition (PD) file: a properties file with pdf.id, product.version, node.type and
 * feature.ids (comma lists), and product.type (optional; OEM selects OEM mode).
 */
public class ProductDefinition {

	private final int m_pdfId;

	private final String m_productVersion;

	private final String m_productType;

	private final List<String> m_nodeType;

	private final List<Integer> m_featureIDs = new ArrayList<Integer>();

	/**
	 * Reads the PD file.
	 * 
	 * @throws AutopassJException
	 *             5996 when the file cannot be read or holds a wrong number, 5995 when a key is
	 *             missing
	 */
	ProductDefinition(String argPath) throws AutopassJException {
		Properties pd = new Properties();
		try (Reader in = new InputStreamReader(new FileInputStream(argPath), StandardCharsets.UTF_8)) {
			pd.load(in);
		} catch (IOException e) {
			throw new AutopassJException(5996, "Cannot read the product definition file " + argPath + ": " + e.getMessage());
		}
		m_productVersion = getValue(pd, "product.version", argPath);
		m_productType = pd.getProperty("product.type", "").trim();
		m_nodeType = split(getValue(pd, "node.type", argPath));
		try {
			m_pdfId = Integer.parseInt(getValue(pd, "pdf.id", argPath));
			for (String featureID : split(getValue(pd, "feature.ids", argPath))) {
				m_featureIDs.add(Integer.valueOf(featureID));
			}
		} catch (NumberFormatException e) {
			throw new AutopassJException(5996, "Wrong number in the product definition file " + argPath + ": " + e.getMessage());
		}
	}

	private static String getValue(Properties argPd, String argKey, String argPath) throws AutopassJException {
		String value = argPd.getProperty(argKey);
		if (value == null) {
			throw new AutopassJException(5995, argKey + " is missing in the product definition file " + argPath);
		}
		return value.trim();
	}

	private static List<String> split(String argList) {
		List<String> items = new ArrayList<String>();
		for (String item : argList.split(",")) {
			if (item.trim().length() > 0) {
				items.add(item.trim());
			}
		}
		return items;
	}

	public int getPdfId() {
		return m_pdfId;
	}

	public String getProductVersion() {
		return m_productVersion;
	}

	public boolean isProductTypeOEM() {
		return "OEM".equalsIgnoreCase(m_productType);
	}

	/**
	 * The node types; "4" first means device-ID locking.
	 */
	public List<String> getNodeType() {
		return m_nodeType;
	}

	public List<Integer> getFeatureIDs() {
		return m_featureIDs;
	}
}
