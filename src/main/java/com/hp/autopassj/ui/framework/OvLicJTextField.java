package com.hp.autopassj.ui.framework;

import java.awt.Dimension;

import javax.swing.JTextField;

/**
 * The screens' text field.
 */
public class OvLicJTextField extends JTextField {

	public OvLicJTextField() {
	}

	/**
	 * A text field of the given width and height, kept when its layout runs short of room.
	 */
	public OvLicJTextField(int width, int height) {
		setPreferredSize(new Dimension(width, height));
		setMinimumSize(new Dimension(width, height));
	}
}
