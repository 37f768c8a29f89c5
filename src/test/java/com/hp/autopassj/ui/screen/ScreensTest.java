package com.hp.autopassj.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hp.autopassj.ui.data.Customer;
import com.hp.autopassj.ui.data.Machine;
import com.hp.autopassj.ui.data.OvLicList;
import com.hp.autopassj.ui.data.Product;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.util.OvLicHTMLGenerator;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

public class ScreensTest {

	/** Order numbers, e-mail addresses and passwords must be printable ASCII; empty passes. */
	@Test
	public void englishOnlyRule() {
		assertTrue(InputCheck.englishCharCheck("ABC-123 x_y@mail.com!~"));
		assertTrue(InputCheck.englishCharCheck(""));
		assertFalse(InputCheck.englishCharCheck("caf\u00e9"));
		assertFalse(InputCheck.englishCharCheck("\u6ce8\u6587"));
		assertFalse(InputCheck.englishCharCheck("a\tb"));
	}

	/** Each row gets its code's colour; a row after a coloured one gets the table's own again. */
	@Test
	public void rendererColoursEachRowByItsCode() {
		int[] codes = {0, CustomTableCellRenderer.SEL_INSTALLED_PWDS,
				CustomTableCellRenderer.SEL_NON_INSTALLED_PWDS,
				CustomTableCellRenderer.NON_SELECTED_PWDS, CustomTableCellRenderer.EXPIRED_PWDS,
				CustomTableCellRenderer.NON_EXPIRED_PWDS};
		JTable table = new JTable(codes.length, 1);
		Color normal = table.getForeground();
		Color[] expected = {normal, Color.green.brighter().darker(), Color.red, normal, Color.red,
				normal};
		CustomTableCellRenderer renderer = new CustomTableCellRenderer(codes);
		for (int i = 0; i < codes.length; i++)
			assertEquals("row " + i, expected[i], renderer.getTableCellRendererComponent(table,
					"x", false, false, i, 0).getForeground());
	}

	/**
	 * What is typed on the requestor and owner pages travels, with the rest of the map, to the
	 * summary, which shows it; Back names the page before.
	 */
	@Test
	public void requestorAndOwnerReachTheSummary() {
		OvLicJPanel.setClientStub(null);
		Response res = new Response();
		res.put("USER_INFO", new Customer());
		res.put("NO_INTERNET_CONNECTION", "true");
		res.put("ORDER_NUMBER", "ORD1");
		RequestorInfo requestor = new RequestorInfo(res);
		requestor.jTextFields[0].setText("Ann");
		requestor.jComboCountry.setSelectedItem("FR");
		requestor.storeRequestInfo();
		assertEquals(24, requestor.requestObj.getNextScrID());

		// As processRequestAtClient hands it on.
		Response res24 = new Response();
		res24.putAll(requestor.requestObj);
		LicenseOwner owner = new LicenseOwner(res24);
		assertEquals("", owner.jTextFields[0].getText());
		owner.jTextFields[0].setText("Bob");
		owner.jTextFields[13].setText("75001");
		owner.storeRequestInfo();
		assertEquals(25, owner.requestObj.getNextScrID());

		Response res25 = new Response();
		res25.putAll(owner.requestObj);
		assertEquals("ORD1", res25.get("ORDER_NUMBER"));
		ArrayList<String> shown = new ArrayList<String>();
		for (Component c : new InformationSummary(res25).labelPanel.getComponents())
			shown.add(((JLabel) c).getText());
		assertTrue(shown.toString(), shown.contains("Ann") && shown.contains("Bob")
				&& shown.contains("75001") && shown.contains(OvLicList.getCountryName("FR")));

		// With no client stub the page is not painted; the request still names it.
		owner.processRequestBack();
		assertEquals(23, owner.requestObj.getNextScrID());
		requestor.processRequestBack();
		assertEquals(21, requestor.requestObj.getNextScrID());
		res.remove("NO_INTERNET_CONNECTION");
		RequestorInfo online = new RequestorInfo(res);
		assertEquals("Ann", online.jTextFields[0].getText());
		online.processRequestBack();
		assertEquals(22, online.requestObj.getNextScrID());
	}

	/** The saved page holds the order, the machine, the selected products only and both contacts. */
	@Test
	public void htmlHoldsTheRequest() throws Exception {
		Product chosen = new Product();
		chosen.setSelected(Boolean.TRUE);
		chosen.setProductNumber("PN-1");
		Product other = new Product();
		other.setSelected(Boolean.FALSE);
		other.setProductNumber("PN-2");
		ArrayList<Product> products = new ArrayList<Product>();
		products.add(chosen);
		products.add(other);
		Customer cust = new Customer();
		cust.setFirstName("Ann");
		cust.setCSFirstName("Bob");
		cust.setCSCountryCode("FR");
		Machine mach = Machine.getLocalMachine(null);
		Response res = new Response();
		res.put("ORDER_NUMBER", "ORD<1>");
		res.put("LIC_SYSTEM", mach);
		res.put("ARL_PRODUCTS", products);
		res.put("USER_INFO", cust);

		String html = OvLicHTMLGenerator.generateHTML(res).toString();
		assertTrue(html, html.contains("ORD&lt;1&gt;") && html.contains(mach.getHostName())
				&& html.contains("PN-1") && !html.contains("PN-2") && html.contains("Ann")
				&& html.contains("Bob") && html.contains(OvLicList.getCountryName("FR")));
	}
}
