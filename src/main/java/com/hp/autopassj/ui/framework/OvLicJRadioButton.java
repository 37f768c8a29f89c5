package com.hp.autopassj.ui.framework;

import javax.swing.JRadioButton;

/**
 * The screens' radio button.
 */
public class OvLicJRadioButton extends JRadioButton {
}
