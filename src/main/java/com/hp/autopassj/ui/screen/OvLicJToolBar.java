/*
 * Builds the application's menu bar of File, Tools and Help menus from localized labels and
 * handles their clicks. createMenuBar stores the help set, a help broker and the client stub in
 * static fields that the click handlers read later, so it must run before any item is chosen. The
 * File and Tools items and the About item send their clicks to performAction, which compares the
 * item's text with the resource labels to close the application, open the proxy screen or show the
 * about box. Help Topics goes straight to the help broker.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.ui.ClientStub;
import com.hp.autopassj.ui.UIManager;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.WindowConstants;

public class OvLicJToolBar extends JMenuBar {
	/**
	 * Created from the help set in createMenuBar; the Help Topics item displays help through it.
	 */
	public static HelpBroker hb;

	public static JMenu helpMenu;
	
	public static JMenuItem helpTopic;

	public static JMenuItem helpAbout;

	public static URL hsURL;

	public static HelpSet helpset;
	
	/**
	 * Set by createMenuBar from the stub the main application passes in; the proxy request and the
	 * proxy screen both use it, so it is null until that call.
	 */
	static ClientStub clientstub;
    static OvLicJFrame jFrame;

	/**
	 * The same bundle lookups both name the items and recognize them in performAction, so the two
	 * must stay in step.
	 */
	private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getUserLocale());

    /** Builds the application menu bar with File, Tools and Help menus. */
	public static JMenuBar createMenuBar(ClientStub objClientStub, HelpSet hs, boolean OEM_FLAG) {

		JMenuBar objMenuBar = new JMenuBar();

		//Create File menu
		JMenu fileMenu = getFileMenu(OEM_FLAG);
		fileMenu.setMnemonic(KeyEvent.VK_F);

		//Create Tools menu
		JMenu toolMenu = getToolsMenu(OEM_FLAG);
		toolMenu.setMnemonic(KeyEvent.VK_T);

		//Add FileMenu and ToolsMenu to MenuBar.
		objMenuBar.add(fileMenu);
		objMenuBar.add(toolMenu);

		//Set HelpSet and HelpBroker
		helpset = hs;
		// The broker must exist before getHelpBarMenu runs, because the Help Topics listener is
		// built around hb at that moment.
		hb = hs.createHelpBroker();
		//Create Help menu
		getHelpBarMenu();
		//Add Help menu
		objMenuBar.add(helpMenu);

		//Get the reference to ClientStub created in main application.
		clientstub = objClientStub;

		return objMenuBar;
	}

	//Create File menu
	private static JMenu getFileMenu(boolean OEM_FLAG) {
		ArrayList arlFileSubMenu = new ArrayList();
		arlFileSubMenu.add(rb.getString("Close"));

		return createMenu(rb.getString("File"), arlFileSubMenu, OEM_FLAG);
	}

	//Create Tools menu
	private static JMenu getToolsMenu(boolean OEM_FLAG) {
		ArrayList arlToolsSubMenu = new ArrayList();
		arlToolsSubMenu.add(rb.getString("Configure_Proxy"));

		return createMenu(rb.getString("Tools"), arlToolsSubMenu, OEM_FLAG);
	}

	//Create Help menu.
	private static void getHelpBarMenu() {
		helpMenu = new JMenu(rb.getString("Help"));
		helpMenu.setMnemonic(KeyEvent.VK_H);

		helpTopic = new JMenuItem(rb.getString("Help_Topics"));
		helpTopic.setMnemonic(KeyEvent.VK_E);
		helpMenu.add(helpTopic);

		helpAbout = new JMenuItem(rb.getString("About_AutoPassJ"));
		helpAbout.setMnemonic(KeyEvent.VK_A);
		helpMenu.add(helpAbout);
		
		//Add ActionListeners to Help menu SUb-Menu Items
		helpAbout.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				performAction(event);
			}
		});	  

		helpTopic.addActionListener(new CSH.DisplayHelpFromSource(hb));

	}

    //Utility function to create File and Tools Menu.
	private static JMenu createMenu(String strMenuName, ArrayList arlMenuItemNames, boolean OEM_FLAG) {
		JMenu objMenu = new JMenu();
		objMenu.setText(strMenuName);

		String strSubMenuName;

		// create the MenuItems dynamically and add to Menu
		for (int i = 0; i < arlMenuItemNames.size(); i++) {
			JMenuItem objMenuItem = new JMenuItem();
			strSubMenuName = (String) arlMenuItemNames.get(i);
			objMenuItem.setText(strSubMenuName);

			if (strSubMenuName.equals(rb.getString("Configure_Proxy"))) {
				objMenuItem.setMnemonic(KeyEvent.VK_P);
			}

			// Setting Mnemonics for File Menu
			if (strSubMenuName.equals(rb.getString("Close"))) {
				objMenuItem.setMnemonic(KeyEvent.VK_C);
			}

			// In OEM mode the proxy item is still shown but disabled, so it cannot reach
			// ConfigureProxyActionListener.
			if(OEM_FLAG) {
				if (strSubMenuName.equals(rb.getString("Configure_Proxy"))) {
					  objMenuItem.setEnabled(false); 
				}
			}
			//Add a ActionListener for each SubMenu Item in the Menu.
			objMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					performAction(event);
				}
			});

			//Add the MenuItem to the Menu.
			objMenu.add(objMenuItem);
		}

		// The menu itself also forwards its action events to performAction; JMenu extends
		// JMenuItem, so the cast there holds.
		objMenu.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
                performAction(evt);
            }
});


		return objMenu;
	}

	public static void performAction(ActionEvent evt) {
		// The listeners in this class register only JMenuItem and JMenu sources, so the cast holds
		// for the events they forward.
		JMenuItem objMenuItem = (JMenuItem) evt.getSource();

		//Do the corresponding actions.
		if (objMenuItem.getText() == rb.getString("Configure_Proxy")) {
			ConfigureProxyActionListener();
		}

		if (objMenuItem.getText() ==  rb.getString("Close")) {
			CloseActionListener();
		}
		
		if (objMenuItem.getText() ==  rb.getString("About_AutoPassJ")) {
			CallAboutBox();
		}

	}
	
	private static void CallAboutBox() {
	    AboutAutopass aboutautopass = new AboutAutopass();
		
        Dimension screen_resolution = Toolkit.getDefaultToolkit().getScreenSize();
		// Places the window's top-left corner at one third of the screen size, e.g. at (640, 360)
		// on a 1920x1080 screen.
		aboutautopass.setLocation(screen_resolution.width / 3,
				screen_resolution.height / 3);

		// The title-bar close button does nothing on this window.
		aboutautopass.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		aboutautopass.setSize(430, 150);
		aboutautopass.setVisible(true);
	    aboutautopass.setResizable(false);
	}

    //Action Listener for "Configure Proxy" SubMenu.
	public static void ConfigureProxyActionListener() {

		Request objRequest = new Request();
		
		Response res = new Response();
				
		objRequest.setCurrentScrID(ScreenFactory.RET_PROXY_SCREEN);
		// The request carries the proxy screen ID and request ID 3; the stub's reply becomes the
		// data the proxy screen is built with.
		objRequest.setRequestID(3);
		
		// If the stub throws, res keeps the empty Response created above and the proxy screen is
		// still shown with it.
		try {
			res = clientstub.processRequest(objRequest);
		} catch (Exception objExp) {
		}
				
		//Create and show Proxy Screen.	
		ProxyScreen proxyScreen = new ProxyScreen(clientstub, res, helpset);
		Dimension screen_resolution = Toolkit.getDefaultToolkit().getScreenSize();
        
        proxyScreen.setLocation(screen_resolution.width / 3, screen_resolution.height / 3);
        proxyScreen.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	    proxyScreen.setSize(400, 200);
	    proxyScreen.setVisible(true);
	    proxyScreen.setResizable(false);
	}
    
	public static void CloseActionListener() {
	    //Close the Application.
		UIManager uiManager = UIManager.getDisplayFrame();
		// Closing the application is handed to the display frame's cleanUp.
		uiManager.cleanUp();
	}

}
