package com.hp.autopassj.ui.screen;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colours the text of each table row by the code given for that row: on the install screen green
 * for licences installed and red for selected ones that were not; on the report red for invalid
 * (expired) licences. Other codes, and 0, keep the table's own colour.
 */
public class CustomTableCellRenderer extends DefaultTableCellRenderer {
	public static final int SEL_INSTALLED_PWDS = 1;
	public static final int SEL_NON_INSTALLED_PWDS = 2;
	public static final int NON_SELECTED_PWDS = 3;
	public static final int EXPIRED_PWDS = 4;
	public static final int NON_EXPIRED_PWDS = 5;

	/** One code per table row. */
	private int[] arrColourCodes;

	public CustomTableCellRenderer(int[] argColourCodes) {
		arrColourCodes = argColourCodes;
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// Clears the colour of the row painted before, so the table's own colour applies.
		setForeground(null);
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		int intCode = arrColourCodes[row];
		if (intCode == SEL_INSTALLED_PWDS)
			// The green of the install screen's legend.
			setForeground(Color.green.brighter().darker());
		else if (intCode == SEL_NON_INSTALLED_PWDS || intCode == EXPIRED_PWDS)
			setForeground(Color.red);
		return this;
	}
}
