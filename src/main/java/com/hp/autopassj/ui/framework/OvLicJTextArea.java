package com.hp.autopassj.ui.framework;

import java.awt.Dimension;

import javax.swing.JTextArea;

/**
 * The screens' text area.
 */
public class OvLicJTextArea extends JTextArea {

	public OvLicJTextArea() {
	}

	/**
	 * A text area of the given preferred width and height.
	 */
	public OvLicJTextArea(String text, int width, int height) {
		super(text);
		setPreferredSize(new Dimension(width, height));
	}
}
