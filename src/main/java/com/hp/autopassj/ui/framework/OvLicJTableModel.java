package com.hp.autopassj.ui.framework;

import javax.swing.table.AbstractTableModel;

/**
 * The screens' table model. It shows and edits the caller's own data array: the screens read the
 * ticked rows and typed values back from that array. Which cells can be edited depends on the
 * screen id: the check-box column on the install (3), remove (7) and recover (8) screens and on
 * the product profile (21), where the LTU column can be edited too on the rows flagged in
 * ltuEditable; every cell of the product table typed in without an Internet connection (4).
 */
public class OvLicJTableModel extends AbstractTableModel {
	private Object[][] data;
	private String[] columnNames;
	private int intScreenID;
	private boolean[] ltuEditable;

	public OvLicJTableModel(Object[][] data, String[] columnNames, int screenID) {
		this(data, columnNames, screenID, null);
	}

	/**
	 * The colour codes are applied by the screen's own CustomTableCellRenderer.
	 */
	public OvLicJTableModel(Object[][] data, String[] columnNames, int[] colorCodes, int screenID) {
		this(data, columnNames, screenID, null);
	}

	public OvLicJTableModel(Object[][] data, String[] columnNames, int screenID, boolean[] ltuEditable) {
		this.data = data;
		this.columnNames = columnNames;
		this.intScreenID = screenID;
		this.ltuEditable = ltuEditable;
	}

	public int getRowCount() {
		return data == null ? 0 : data.length;
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

	public Object getValueAt(int row, int column) {
		return data[row][column];
	}

	/**
	 * Boolean columns show check boxes. On the product screens (4, 21), where values are typed in,
	 * a column keeps the class of its first value, so an LTU is edited as an Integer; elsewhere
	 * every other column is text, drawn by the screen's String renderer with its row colours.
	 */
	public Class<?> getColumnClass(int column) {
		for (int i = 0; i < getRowCount(); i++) {
			if (data[i][column] != null) {
				Class<?> valueClass = data[i][column].getClass();
				return (valueClass == Boolean.class || intScreenID == 4 || intScreenID == 21) ? valueClass : String.class;
			}
		}
		return String.class;
	}

	public boolean isCellEditable(int row, int column) {
		switch (intScreenID) {
		case 3:
		case 7:
		case 8:
			return column == 0;
		case 4:
			return true;
		case 21:
			return column == 0 || (column == 1 && ltuEditable != null && ltuEditable[row]);
		default:
			return false;
		}
	}

	public void setValueAt(Object value, int row, int column) {
		data[row][column] = value;
		fireTableCellUpdated(row, column);
	}
}
