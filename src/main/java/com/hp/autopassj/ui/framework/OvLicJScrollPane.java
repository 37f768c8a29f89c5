/*
 * A JScrollPane built around one view component, which it scrolls when larger.
 */
package com.hp.autopassj.ui.framework;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * The window's scroll pane.
 */
public class OvLicJScrollPane extends JScrollPane {

	public OvLicJScrollPane(Component view) {
		super(view);
	}
}
