package com.hp.autopassj.ui.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.Test;

public class OvLicJTableModelTest {

	private static final String[] COLUMNS = { "Select", "LTU", "Product_Number", "Description" };

	private static Object[][] rows() {
		return new Object[][] { { Boolean.FALSE, Integer.valueOf(1), "P1", "one" },
				{ Boolean.FALSE, Integer.valueOf(4), "P2", "two" } };
	}

	/**
	 * A box ticked in the remove (7), recover (8) or install (3) table lands in the screen's own
	 * array, where the screen reads the selection; the other columns stay read-only.
	 */
	@Test
	public void tickedBoxIsWrittenIntoTheScreensArray() {
		for (int screenID : new int[] { 3, 7, 8 }) {
			Object[][] data = rows();
			OvLicJTable table = new OvLicJTable(screenID == 3
					? new OvLicJTableModel(data, COLUMNS, new int[2], screenID)
					: new OvLicJTableModel(data, COLUMNS, screenID));
			assertTrue(table.editCellAt(1, 0));
			((JCheckBox) table.getEditorComponent()).setSelected(true);
			table.getCellEditor().stopCellEditing();
			assertSame(Boolean.TRUE, data[1][0]);
			assertSame(Boolean.FALSE, data[0][0]);
			assertFalse(table.editCellAt(1, 2));
		}
	}

	/**
	 * On the product profile (21) the LTU is typed only where ltuEditable allows, and comes back as the
	 * Integer the screen casts it to; the report (5) edits nothing and draws its numbers as text, in
	 * its row colours.
	 */
	@Test
	public void ltuIsEditableOnlyWhereFlaggedEditable() {
		Object[][] data = rows();
		OvLicJTable table = new OvLicJTable(new OvLicJTableModel(data, COLUMNS, 21, new boolean[] { true, false }));
		assertTrue(table.editCellAt(0, 1));
		((JTextField) table.getEditorComponent()).setText("7");
		table.getCellEditor().stopCellEditing();
		assertEquals(Integer.valueOf(7), data[0][1]);
		assertFalse(table.editCellAt(1, 1));
		assertTrue(table.editCellAt(1, 0));
		table.getCellEditor().cancelCellEditing();
		OvLicJTableModel report = new OvLicJTableModel(rows(), COLUMNS, 5);
		assertFalse(report.isCellEditable(0, 0));
		assertEquals(String.class, report.getColumnClass(1));
	}
}
