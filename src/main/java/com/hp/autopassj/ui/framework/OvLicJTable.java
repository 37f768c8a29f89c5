/*
 * A JTable that is either empty or shows an OvLicJTableModel.
 */
package com.hp.autopassj.ui.framework;

import javax.swing.JTable;

/**
 * The screens' table.
 */
public class OvLicJTable extends JTable {

	public OvLicJTable() {
	}

	public OvLicJTable(OvLicJTableModel model) {
		super(model);
	}
}
