package com.hp.autopassj.ui.framework;

import javax.swing.JCheckBox;

/**
 * The screens' check box.
 */
public class OvLicJCheckBox extends JCheckBox {
}
