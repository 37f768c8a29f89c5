package com.hp.autopassj.ui.framework;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * The screens' label.
 */
public class OvLicJLabel extends JLabel {

	public OvLicJLabel() {
	}

	public OvLicJLabel(String text) {
		super(text);
	}

	/**
	 * A label of the given preferred width and height.
	 */
	public OvLicJLabel(String text, int width, int height) {
		super(text);
		setPreferredSize(new Dimension(width, height));
	}
}
