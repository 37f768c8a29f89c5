/*
 * Parses the licence server's reply stream into a DOM once, in the constructor, and throws there
 * if the reply is unreadable or carries an error element. After that, each getter scans the same
 * root for one element name and returns a fresh collection. getElementsByTagName searches every
 * descendant, not only direct children, in document order.
 */
package com.hp.autopassj.ui.net.xml;

import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.data.Product;
import com.hp.autopassj.ui.screen.OvLicErrorMsg;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads the licence server's XML reply:
 * <pre>
 * &lt;reply&gt;
 *   &lt;param name="SVIOrderFlag"&gt;true&lt;/param&gt;
 *   &lt;product number="P1" description="..." ltu="1" fixedLTU="false"/&gt;
 *   &lt;password&gt;...&lt;/password&gt;
 * &lt;/reply&gt;
 * </pre>
 * or a refusal: <code>&lt;reply&gt;&lt;error code="30"&gt;message&lt;/error&gt;&lt;/reply&gt;</code>.
 */
public class XMLParser {

	/**
	 * Document element of the parsed reply, set once in the constructor; every getter reads from
	 * it.
	 */
	private final Element root;

	/**
	 * Parses the reply.
	 * @throws IOException when the reply cannot be read
	 * @throws AutopassJException with the reply's error code when it carries one, 5989 when it is
	 *             not well-formed
	 */
	public XMLParser(InputStream in) throws IOException, AutopassJException {
		try {
			// An IOException from reading the stream is not caught here and reaches the caller as
			// is.
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		} catch (SAXException | ParserConfigurationException e) {
			throw new AutopassJException(OvLicErrorMsg.ERR_XML_RESPONSE, "Unreadable reply: " + e.getMessage());
		}
		// Only the first error element anywhere in the tree counts, so a refusal never yields a
		// parser object.
		NodeList errors = root.getElementsByTagName("error");
		if (errors.getLength() > 0) {
			Element error = (Element) errors.item(0);
			int code;
			try {
				// Trimming lets a code written as " 30 " parse; a missing attribute gives "",
				// which fails to parse and is reported as an unreadable reply.
				code = Integer.parseInt(error.getAttribute("code").trim());
			} catch (NumberFormatException e) {
				throw new AutopassJException(OvLicErrorMsg.ERR_XML_RESPONSE, "Unreadable error code: " + error.getAttribute("code"));
			}
			throw new AutopassJException(code, error.getTextContent());
		}
	}

	/**
	 * The named values of the reply, in order.
	 */
	public Map<String, String> getParams() {
		// LinkedHashMap keeps document order; with a repeated name the later value wins but keeps
		// the first one's position, and a param without a name is stored under "".
		Map<String, String> params = new LinkedHashMap<String, String>();
		NodeList nodes = root.getElementsByTagName("param");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element param = (Element) nodes.item(i);
			params.put(param.getAttribute("name"), param.getTextContent());
		}
		return params;
	}

	public ArrayList<Product> getProducts() throws AutopassJException {
		ArrayList<Product> products = new ArrayList<Product>();
		NodeList nodes = root.getElementsByTagName("product");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element element = (Element) nodes.item(i);
			Product product = new Product();
			product.setProductNumber(element.getAttribute("number"));
			product.setProductDescription(element.getAttribute("description"));
			// parseBoolean gives true only for "true" in any case, so a missing or odd attribute
			// means false.
			product.setFixedLTU(Boolean.parseBoolean(element.getAttribute("fixedLTU")));
			try {
				// A missing or non-numeric ltu throws and abandons the whole list, not just this
				// product.
				product.setLTU(Integer.parseInt(element.getAttribute("ltu")));
			} catch (NumberFormatException e) {
				throw new AutopassJException(OvLicErrorMsg.ERR_XML_RESPONSE, "Unreadable LTU: " + element.getAttribute("ltu"));
			}
			products.add(product);
		}
		return products;
	}

	public ArrayList<String> getPasswords() {
		ArrayList<String> passwords = new ArrayList<String>();
		NodeList nodes = root.getElementsByTagName("password");
		for (int i = 0; i < nodes.getLength(); i++)
			passwords.add(nodes.item(i).getTextContent());
		return passwords;
	}
}
