package com.hp.autopassj.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hp.autopassj.ui.DirectAccess;
import com.hp.autopassj.ui.data.Customer;
import com.hp.autopassj.ui.data.Machine;
import com.hp.autopassj.ui.data.OvLicList;
import com.hp.autopassj.ui.data.Product;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJPanel;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.help.CSH;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ScreensTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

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

	/**
	 * Offline, the order screen's reply carries the machine but no products: the product profile
	 * offers ten rows to type them in. A reply without the order number builds the screen too.
	 */
	@Test
	public void productProfileIsBuiltOfflineAndWithoutOrderNumber() throws Exception {
		File pd = tmp.newFile("product.properties");
		Files.writeString(pd.toPath(), "pdf.id=1\nproduct.version=1.0\nproduct.type=STANDARD\nnode.type=1\nfeature.ids=1\n");
		DirectAccess stub = new DirectAccess();
		stub.setPDFilePath(pd.getPath());
		OvLicJPanel.setClientStub(stub);
		Response res = new Response();
		res.put("LIC_SYSTEM", Machine.getLocalMachine(pd.getPath()));
		res.put("ORDER_NUMBER", "ORD1");
		res.put("NO_INTERNET_CONNECTION", "true");
		new ProductProfile(res);
		assertEquals(10, ProductProfile.jTable1.getRowCount());
		assertEquals("Table_no_internet", CSH.getHelpIDString(ProductProfile.jTable1));

		res.remove("ORDER_NUMBER");
		res.remove("NO_INTERNET_CONNECTION");
		res.put("ARL_PRODUCTS", new ArrayList<Product>());
		new ProductProfile(res);
		assertEquals("Table_product_profile", CSH.getHelpIDString(ProductProfile.jTable1));
	}

	/**
	 * The saved page holds the order, the machine, the selected products only and both contacts;
	 * one Save click saves it once, however often the screen was opened.
	 */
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

		new PasswordCenterInformation(res);
		PasswordCenterInformation screen = new PasswordCenterInformation(res);
		assertEquals(1, PasswordCenterInformation.jButton6.getActionListeners().length);
		screen.filePath = tmp.newFile("request.html").getPath();
		screen.backupLicFile();
		String html = Files.readString(new File(screen.filePath).toPath());
		assertTrue(html, html.contains("ORD&lt;1&gt;") && html.contains(mach.getHostName())
				&& html.contains("PN-1") && !html.contains("PN-2") && html.contains("Ann")
				&& html.contains("Bob") && html.contains(OvLicList.getCountryName("FR")));
	}
}
