package com.hp.autopassj.ui.screen;

import javax.swing.JFrame;

/**
 *
 * This is an intermediate class which is inherited from the JFrame Class 
 * to get the main application frame.
 */
public class OvLicJFrame extends JFrame
{

}
