package com.hp.autopassj.ui.net.xml;

import com.hp.autopassj.ui.data.Product;

/**
 * Builds the XML request sent to the licence server:
 * <pre>
 * &lt;request call="getProducts"&gt;
 *   &lt;param name="orderNumber"&gt;ORDER-1&lt;/param&gt;
 *   &lt;product number="P1" description="..." ltu="1" selected="true"/&gt;
 * &lt;/request&gt;
 * </pre>
 */
public class XMLCreator {

	private final StringBuilder sbXML = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");

	public XMLCreator(String strCall) {
		sbXML.append("<request call=\"").append(escape(strCall)).append("\">");
	}

	/**
	 * Adds a named value; a null value is left out.
	 */
	public void addParam(String strName, String strValue) {
		if (strValue != null)
			sbXML.append("<param name=\"").append(escape(strName)).append("\">").append(escape(strValue))
					.append("</param>");
	}

	public void addProduct(Product product) {
		sbXML.append("<product number=\"").append(escape(product.getProductNumber()))
				.append("\" description=\"").append(escape(product.getProductDescription()))
				.append("\" ltu=\"").append(product.getLTU())
				.append("\" selected=\"").append(product.getSelected()).append("\"/>");
	}

	public String toXML() {
		return sbXML + "</request>";
	}

	private static String escape(String strValue) {
		if (strValue == null)
			return "";
		StringBuilder sb = new StringBuilder();
		for (char c : strValue.toCharArray()) {
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
