/*
 * A JComboBox over Object items, built from a fixed item array.
 */
package com.hp.autopassj.ui.framework;

import javax.swing.JComboBox;

/**
 * The screens' combo box.
 */
public class OvLicJComboBox extends JComboBox<Object> {

	public OvLicJComboBox(Object[] items) {
		super(items);
	}
}
