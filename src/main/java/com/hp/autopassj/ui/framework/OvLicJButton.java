package com.hp.autopassj.ui.framework;

import javax.swing.JButton;

/**
 * The screens' button.
 */
public class OvLicJButton extends JButton {
}
