package com.hp.autopassj.ui.framework;

import javax.swing.JPasswordField;

/**
 * The screens' password field.
 */
public class OvLicJPasswordField extends JPasswordField {
}
