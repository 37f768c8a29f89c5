package com.hp.autopassj.ui;

import com.hp.autopassj.core.LicenseHandler;
import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.framework.OvLicJScrollPane;
import com.hp.autopassj.ui.screen.Confirmation;
import com.hp.autopassj.ui.screen.InformationSummary;
import com.hp.autopassj.ui.screen.LicenseOwner;
import com.hp.autopassj.ui.screen.MemberLogin;
import com.hp.autopassj.ui.screen.OvLicJToolBar;
import com.hp.autopassj.ui.screen.OvLicJTree;
import com.hp.autopassj.ui.screen.PasswordCenterInformation;
import com.hp.autopassj.ui.screen.ProductProfile;
import com.hp.autopassj.ui.screen.RequestorInfo;
import com.hp.autopassj.ui.screen.ScreenFactory;
import com.hp.autopassj.ui.util.Constants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Single top-level license-management frame. The live instance is kept in objUIManager, and the
 * menu id, node option, client stub and right-hand panel are static. The class name hides
 * javax.swing.UIManager, so that one must be written fully qualified.
 */
public class UIManager extends JFrame {

    public static HelpSet hs;

    private static HelpBroker hb;

    private static UIManager objUIManager;

    private static ClientStub objClientStub;

    private static int intMenuID;

    private static boolean disableNodesOption;

    private static OvLicJPanel rtPanel;

    private static boolean uiCloseOption = false;

    /** Logger */
    private static final Package PACKAGE = UIManager.class.getPackage();
    private static final String CLASS = UIManager.class.getName();
    private static final Logger LOG = Logger.getLogger(CLASS);

    /**
     * Loaded once when the class is initialised, in the user locale from ConfigurationManager. It
     * supplies the frame title and the close-confirmation texts.
     */
    private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource",
                                                        ConfigurationManager.getUserLocale());

    /**
* Capturing the close button event of the UI, closing the
* UI and synchronizing the licensestore.
* @param e This is the parameter passed based on the action that
*          has triggered this method.
* @see java.util.ResourceBundle
* @return Nothing.
*/
    private void this_windowClosing(WindowEvent e) {
        LOG.debug("UIManager :: this_windowClosing ", "Enter");

        // Keeps Swing from closing the frame on its own, so a "No" answer leaves the window open.
        // Closing happens only through the explicit dispose() below.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        int ans = JOptionPane.showConfirmDialog(this,
        rb.getString("Do_you_want_to_close_this_window?"),
        rb.getString("Choose_option"), JOptionPane.YES_NO_OPTION);
        if (ans == JOptionPane.YES_OPTION) {
            dispose();

            // Clearing the singleton makes the next getDisplayFrame call with arguments build a
            // fresh frame instead of returning this disposed one.
            objUIManager = null;

            setBoolenClose();
            //Synchronize operation should be done before terminating Autpassj
            try {
                // The store is synchronized after the window is gone. A failure is only logged and
                // does not reopen the frame.
                ConfigurationManager.getLicenseStore().synchronize();
            } catch (Exception exc) {
                LOG.error("synchronizeStore",
                          "Exception while synchrozie");
            }

        }
        LOG.debug("UIManager :: this_windowClosing ", "Exit");
    }

    /**
* Before the UI is invoked, this method initializes the HelpBroker
* content. if the data is retrieved then the help content is shown
* not otherwise. This method is important when multi locale is supported
* @param intMenuID, This is the menuId indicating from whcih source has
* the UI been invoked. it indicates if the request has been executed by a
* plugin or a service or any other application such as license management.
* @param disableNodesOption, This is a boolean value indicating when the
* nodes have been collapsed/expanded, the UI will be different.
* @see java.util.ResourceBundle
* @return Nothing.
*/
    private void InvokeHelpMenu(int intMenuID,
                                boolean disableNodesOption) {
        // Each (menu id, node option) pair selects one help set and one help key. RET_OEM_FLAG/false
        // is the OEM full install, RET_INET_ORD_VAL_SCR/false the full install,
        // RET_LICENSE_FROM_FILE/true and RET_OEM_FLAG/true import, RET_LICENSE_BACKUP/true backup,
        // RET_REPORT_LIC/true report, and RET_INET_ORD_VAL_SCR/true the GUI set. Any other pair
        // leaves hs and hb as they were. hs is static and is passed to the menu bar in
        // getDisplayFrame, so this method must run first.
        LOG.debug("UIManager :: InvokeHelpMenu ",
                  "Entered");
        // The help folder follows the JVM default locale, not the bundle's user locale. With
        // language "fr" the first path tried is "helpfr/HelpSet_Full_install_OEM.hs".
        Locale locale_dflt = Locale.getDefault();
        String strhsfilepath = null;
        // English fallback folder, tried when anything in the localized lookup throws.
        String strhsfilepath_dafault = "helpen/";
        if (intMenuID == ScreenFactory.RET_OEM_FLAG && (!disableNodesOption)) {
            try {
                strhsfilepath = new StringBuilder().append("help").append(locale_dflt.getLanguage()).append("/")
                        .append("HelpSet_Full_install_OEM.hs").toString();
                //different loc for diff lang
                URL hsURL = HelpSet.findHelpSet(null, strhsfilepath);
                hs = new HelpSet(null, hsURL);
            } catch (Exception ee) {
                try {
                        strhsfilepath =
                                strhsfilepath_dafault + "HelpSet_Full_install_OEM.hs";
                        //different loc for diff lang
                        URL hsURL =
                        HelpSet.findHelpSet(null, strhsfilepath);
                        hs =
                                new HelpSet(null, hsURL);
                    } catch (Exception excep) {
                        LOG.debug("UIManager :: InvokeHelpMenu",
                                  "HelpSet Path",
                                  strhsfilepath);
    
                        System.out.println("HelpSet not found");
                        excep.printStackTrace();
                    }
                   
            }//end of catch
            hb = hs.createHelpBroker();
            // Binds the help key on the root pane to the given topic id of the loaded set.
            hb.enableHelpKey(getRootPane(),
                             "license_management_help", hs);
        }//end of if
        if (intMenuID == ScreenFactory.RET_INET_ORD_VAL_SCR && (!disableNodesOption)) {
           try {
                strhsfilepath = new StringBuilder().append("help").append(locale_dflt.getLanguage()).append("/")
                        .append("HelpSet_Full_install.hs").toString();
                //different loc for diff lang
                URL hsURL = HelpSet.findHelpSet(null, strhsfilepath);
                hs = new HelpSet(null, hsURL);
            } catch (Exception ee) {
                try {
                        strhsfilepath =
                                strhsfilepath_dafault + "HelpSet_Full_install.hs";
                        //different loc for diff lang
                        URL hsURL =
                        HelpSet.findHelpSet(null, strhsfilepath);
                        hs =
                                new HelpSet(null, hsURL);
                    } catch (Exception excep) {
                        LOG.debug("UIManager :: InvokeHelpMenu",
                                  "HelpSet Path",
                                  strhsfilepath);
    
                        System.out.println("HelpSet not found");
                        excep.printStackTrace();
                    }
                   
           }//end of catch
            
            hb = hs.createHelpBroker();
            hb.enableHelpKey(getRootPane(),
                             "license_management_help", hs);
        }//end of if
        // From here on the node option must be true. The same menu id with false is handled by the
        // blocks above.
        if (intMenuID == ScreenFactory.RET_LICENSE_FROM_FILE && (disableNodesOption)) {
           try {
                strhsfilepath = new StringBuilder().append("help").append(locale_dflt.getLanguage()).append("/")
                        .append("HelpSet_Import.hs").toString();
                //different loc for diff lang
                URL hsURL = HelpSet.findHelpSet(null, strhsfilepath);
                hs = new HelpSet(null, hsURL);
            } catch (Exception ee) {
                try {
                        strhsfilepath = strhsfilepath_dafault +
                                        "HelpSet_Import.hs";
                        URL hsURL =
                        HelpSet.findHelpSet(null, strhsfilepath);
                        hs =
                                new HelpSet(null, hsURL);
                    } catch (Exception excep) {
                        LOG.debug("UIManager :: InvokeHelpMenu",
                                  "HelpSet Path",
                                  strhsfilepath);
    
                        System.out.println("HelpSet not found");
                        excep.printStackTrace();
                    }
                   
           }//end of catch
            
            hb = hs.createHelpBroker();
            hb.enableHelpKey(getRootPane(), "importing_a_password",
                             hs);
        }//end of if
        if (intMenuID == ScreenFactory.RET_LICENSE_BACKUP && (disableNodesOption)) {
           try {
                strhsfilepath = new StringBuilder().append("help").append(locale_dflt.getLanguage()).append("/")
                       .append("HelpSet_Backup.hs").toString();
                //different loc for diff lang
                URL hsURL = HelpSet.findHelpSet(null, strhsfilepath);
                hs = new HelpSet(null, hsURL);
            } catch (Exception ee) {
                try {
                        strhsfilepath =
                                strhsfilepath_dafault + "HelpSet_Backup.hs";
                        //different loc for diff lang
                        URL hsURL =
                        HelpSet.findHelpSet(null, strhsfilepath);
                        hs =
                                new HelpSet(null, hsURL);
                    } catch (Exception excep) {
                        System.out.println("HelpSet not found");
                        excep.printStackTrace();
                    }
                   
           }//end of catch
           
            hb = hs.createHelpBroker();
            hb.enableHelpKey(getRootPane(),
                             "backup_license_file_help", hs);
        }//end of if
        if (intMenuID == ScreenFactory.RET_REPORT_LIC && (disableNodesOption)) {
        try {
                strhsfilepath = new StringBuilder().append("help").append(locale_dflt.getLanguage()).append("/")
                       .append("HelpSet_Report.hs").toString();
                //different loc for diff lang
                URL hsURL = HelpSet.findHelpSet(null, strhsfilepath);
                hs = new HelpSet(null, hsURL);
            } catch (Exception ee) {
                try {
                    strhsfilepath =
                            strhsfilepath_dafault + "HelpSet_Report.hs";
                    //different loc for diff lang
                    URL hsURL = HelpSet.findHelpSet(null, strhsfilepath);
                    hs = new HelpSet(null, hsURL);
                } catch (Exception excep) {
                    LOG.debug("UIManager :: InvokeHelpMenu",
                                  "HelpSet Path",
                                  strhsfilepath);
                    System.out.println("HelpSet not found");
                    excep.printStackTrace();
                }
                   
           }//end of catch
        
            hb = hs.createHelpBroker();
            hb.enableHelpKey(getRootPane(),
                             "reporting_passwords", hs);
        }//end of if
        if (intMenuID == ScreenFactory.RET_OEM_FLAG && (disableNodesOption)) {
           try {
                strhsfilepath = new StringBuilder().append("help").append(locale_dflt.getLanguage()).append("/")
                       .append("HelpSet_Import.hs").toString();
                //different loc for diff lang
                URL hsURL = HelpSet.findHelpSet(null, strhsfilepath);
                hs = new HelpSet(null, hsURL);
            } catch (Exception ee) {
                try {
                    strhsfilepath =
                            strhsfilepath_dafault + "HelpSet_Import.hs";
                    //different loc for diff lang
                    URL hsURL = HelpSet.findHelpSet(null, strhsfilepath);
                    hs = new HelpSet(null, hsURL);
                } catch (Exception excep) {
                    LOG.debug("UIManager :: InvokeHelpMenu",
                                  "HelpSet Path",
                                  strhsfilepath);
                    System.out.println("HelpSet not found");
                    excep.printStackTrace();
                }
                   
           }//end of catch
            hb = hs.createHelpBroker();
            hb.enableHelpKey(getRootPane(),
                             "importing_a_password", hs);
        }//end of if
        if (intMenuID == ScreenFactory.RET_INET_ORD_VAL_SCR && (disableNodesOption)) {
           try {
                strhsfilepath = new StringBuilder().append("help").append(locale_dflt.getLanguage()).append("/")
                       .append("HelpSet_GUI.hs").toString();
                //different loc for diff lang
                URL hsURL = HelpSet.findHelpSet(null, strhsfilepath);
                hs = new HelpSet(null, hsURL);
            } catch (Exception ee) {
                try {
                        strhsfilepath =
                                strhsfilepath_dafault + "HelpSet_GUI.hs";
                            //different loc for diff lang
                        URL hsURL =
                        HelpSet.findHelpSet(null, strhsfilepath);
                        hs =
                                new HelpSet(null, hsURL);
                    } catch (Exception excep) {
                        LOG.debug("UIManager :: InvokeHelpMenu",
                                  "HelpSet Path",
                                  strhsfilepath);
    
                        System.out.println("HelpSet not found");
                        excep.printStackTrace();
                    }
                   
           }//end of catch
            hb = hs.createHelpBroker();
            hb.enableHelpKey(getRootPane(),
                             "install_license_key_help", hs);
        }//end of if
    }

    /**
* This is the constructor method. Called when this class is instantiated.
* It initializes the help content and the look and feel of the UI.
* @param objClientStub, This is the object of the ClientStub Class.
* @param intMenuID, This is the menuId indicating from whcih source has
* the UI been invoked. it indicates if the request has been executed by a
* plugin or a service or any other application such as license management.
* @param disableNodesOption, This is a boolean value indicating when the
* nodes have been collapsed, the UI will be different.
* @see java.util.ResourceBundle
*/
    private UIManager(ClientStub objClientStub, int intMenuID,
                      boolean disableNodesOption) {
        // The frame title comes from the resource bundle, so the bundle must hold this key.
        super(rb.getString("AutoPassJ_License_Management"));
        LOG.info("UIManager :: Constructor(ClientStub,int,boolean)",
                 "Entered");
        try {
            // Set before the look and feel is installed below. A failure is only logged.
            System.setProperty("swing.useSystemFontSettings", "false");
        } catch (Exception e) {
            LOG.debug("UIManager :: Constructor(ClientStub,int,boolean)", "Exception in setting swing.useSystemFontSettings value to System Property.", e.toString());
        }
        // These writes go to static fields, so they are shared with every other use of the class.
        this.objClientStub = objClientStub;
        this.intMenuID = intMenuID;
        this.disableNodesOption = disableNodesOption;

        //Have to pass the MenuID
        InvokeHelpMenu(intMenuID, disableNodesOption);
        try {
            String strOS = System.getProperty("os.name");
            String strLFName;
            // Windows gets the Windows look and feel and every other OS the second class name. If
            // setting it throws, the current look and feel stays and only a debug line is logged.
            if (strOS.trim().startsWith("Windows"))
                strLFName =
                        "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
            else
                strLFName =
                        "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
            javax.swing.UIManager.setLookAndFeel(strLFName);
        } catch (Exception e) {
            LOG.debug("UIManager :: Constructor(ClientStub,int,boolean)",
                      "Exception");
        }
        // add a window listener
        this.addWindowListener(new WindowAdapter() {
                                   public void windowClosing(WindowEvent e) {
                                       this_windowClosing(e);
                                   }
                               });

        LOG.debug("UIManager :: Constructor(ClientStub,int,boolean) :: Exit ",
                  "MenuID:" + intMenuID, "Option:" + disableNodesOption);
    }

    /**
* Removal of the window from the Autopassj.
* @see java.util.ResourceBundle
* @return Nothing.
*/
    public void cleanUp() {
        LOG.info("UIManager :: cleanUp ::",
                 " Entered");

        // Same confirmation as the close button. This path also resets the menu id to -1.
        int ans = JOptionPane.showConfirmDialog(this,
         rb.getString("Do_you_want_to_close_this_window?"),
         rb.getString("Choose_option"), JOptionPane.YES_NO_OPTION);
        if (ans == JOptionPane.YES_OPTION) {

            setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
            dispose();
            this.intMenuID = -1;
            objUIManager = null;
            setBoolenClose();
            //Synchronize operation should be done before terminating Autpassj
            try {
                ConfigurationManager.getLicenseStore().synchronize();
            } catch (Exception exc) {
                LOG.error("UIManager :: cleanUp",
                          "Exception while Synchronizing");
            }

        } else if ((ans == JOptionPane.NO_OPTION) ||
                   (ans == JOptionPane.CANCEL_OPTION))
            setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        LOG.debug("UIManager :: cleanUp ::",
                  "Exit");
    }

    /**
* This method is used to return the current Autopassj UI, if any.
* @see java.util.ResourceBundle
* @return objUIManager.
*/
    public static UIManager getDisplayFrame() {
        // Never creates a frame. It returns null when none exists. Otherwise it calls the overload
        // with the stored values, which returns the existing instance unchanged.
        if (objUIManager != null)
            objUIManager = getDisplayFrame(objClientStub, intMenuID,
                                           disableNodesOption);
        return objUIManager;
    }

    /**
* Returns the Autopassj UI frame, creating it when it does not exist yet.
* OEM specific menu bar is used when the OEM flag is set.
* @param objClientStub, This is the object of the ClientStub Class.
* @param intMenuID, This is the menuId indicating from whcih source has
* the UI been invoked. it indicates if the request has been executed by a
* plugin or a service or any other application such as license management.
* @param disableNodesOption, This is a boolean value indicating when the
* nodes have been collapsed, the UI will be different.
* @see java.util.ResourceBundle
* @return objUIManager.
*/
    public static UIManager getDisplayFrame(ClientStub objClientStub,
                                            int intMenuID,
                                            boolean disableNodesOption) {
        LOG.debug("UIManager :: getDisplayFrame(ClientStub,int,boolean)",
                  "Entered");
        // The statics are overwritten on every call, even when a frame already exists. An existing
        // frame keeps the tree and help it was built with, while later readers see the new values.
        UIManager.intMenuID =
                intMenuID;
        UIManager.disableNodesOption =
                disableNodesOption;
        if (objUIManager == null) {
            objUIManager = new UIManager(objClientStub, intMenuID,
                                         disableNodesOption);
            // The OEM flag only changes the boolean passed to the menu bar builder.
            if (GUIDelegator.OEM_FLAG) {
                objUIManager.setJMenuBar(OvLicJToolBar.createMenuBar(objClientStub,
                                                                     hs,
                                                        true));
            } else {
                objUIManager.setJMenuBar(OvLicJToolBar.createMenuBar(objClientStub,
                                                                     hs,
                                                        false));
            }
            Container cp = objUIManager.getContentPane();
            // If the tree cannot be built, the exception is swallowed and the WEST area stays
            // empty.
            try {
                OvLicJScrollPane scrollpane =
                    new OvLicJScrollPane(OvLicJTree.createTree(intMenuID,
                                                               disableNodesOption));

                scrollpane.setPreferredSize(new Dimension(200, 450));
                scrollpane.setBackground(Color.white);
                scrollpane.setOpaque(true);
                scrollpane.setVisible(true);

                cp.add(scrollpane, BorderLayout.WEST);
            } catch (Exception e) {
            }
            objUIManager.setContentPane(cp);
            //retriving the metrices 
            Dimension screen_resolution =
            Toolkit.getDefaultToolkit().getScreenSize();
            //this is the place where we assign the lcation of the UI
            objUIManager.setLocation(screen_resolution.width / 5,
                                     screen_resolution.height / 5);

            objUIManager.setIconImage(getImage(Constants.BULLET_FILE_PATH + Constants.BULLET_FILE_NAME));
            LOG.debug("UIManager :: getDisplayFrame(ClientStub,int,boolean) :: Exit",
                      "MenuID:" + intMenuID,
                      "Option:" + disableNodesOption);
        }

        return objUIManager;
    }

    /**
* This method is used to return the Image.
* @param argImageLocation the location of the Image to be retrieved.
* @return Image the The new Image.
*/
    private static Image getImage(String argImageLocation) {
        // The path is resolved against this class, so a leading "/" means the classpath root.
        return new ImageIcon(UIManager.class.getResource(argImageLocation)).getImage();
    }

    /**
* This method is used to paint the response.
* @param intScrID, integer value to identify the screen.
* @param response object of Response.
* @see java.util.ResourceBundle
* @throws AutopassJException
* @return Nothing.
*/
    public void paintScreen(int intScrID,
                            Response response) throws AutopassJException {
        // Replaces the right-hand panel with the screen built for intScrID. The previous panel is
        // removed first so the EAST region holds only one screen.
        LOG.debug("UIManager :: paintScreen ::",
                  "Entered");
        Container cp = this.getContentPane();
        // rtPanel is static and null until the first call.
        if (rtPanel != null)
            cp.remove(rtPanel);
        rtPanel =
                ScreenFactory.getScreen(intScrID, objClientStub, response);
        //Add the Panel to a particular location in Container
        cp.add(rtPanel, BorderLayout.EAST);
        //Add the Container to the Frame
        this.setContentPane(cp);
        // Fixed size of 620x500 and not resizable. The 200-pixel tree on the WEST side leaves the
        // rest for the screen panel.
        this.setSize(620, 500);
        // The first call is what shows the frame. Focus requests below only work once the frame is
        // showing, so they come after this.
        this.setVisible(true);
        setResizable(false);
        // focus gaining part
        if (intScrID == ScreenFactory.RET_INET_ORD_VAL_SCR || intScrID == ScreenFactory.RET_LICENSE_FROM_FILE ||
            intScrID == ScreenFactory.RET_REQUEST_EMAIL || intScrID == ScreenFactory.RET_REPORT_LIC ||
            intScrID == ScreenFactory.RET_LICENSE_BACKUP || intScrID == ScreenFactory.RET_REMOVE_LIC ||
            intScrID == ScreenFactory.RET_RECOVER_LIC) {
            LOG.debug("UIManager :: paintScreen :: if :: ",
                      "ScreenID:" + intScrID);
            rtPanel.requestFocus();
        } else if (intScrID == ScreenFactory.RET_PRODUCT_PROFILE_SCR)
            ProductProfile.setfocusElem();
        if (intScrID == ScreenFactory.RET_MEMBER_LOGIN_SCR)
            MemberLogin.setfocusElem();
        if (intScrID == ScreenFactory.RET_LICENSE_REQUESTER_INFO_SCR)
            RequestorInfo.setfocusElem();
        if (intScrID == ScreenFactory.RET_LICENSE_OWNER_INFO_SCR)
            LicenseOwner.setfocusElem();
        if (intScrID == ScreenFactory.RET_INFORMATION_SUMMARY_SCR)
            InformationSummary.setfocusElem();
        if (intScrID == ScreenFactory.RET_CONFIRMATION_SCR)
            Confirmation.setfocusElem();
        if (intScrID == ScreenFactory.RET_PASSWORD_CENTER_INFORMATION)
            PasswordCenterInformation.setfocusElem();

        LOG.info("UIManager :: paintScreen :: Exit response",
                 "ScrID" + intScrID);
    }

    /**
* This method is used to reset the boolean value close
* when a LicenseHandler instance exists.
* @see java.util.ResourceBundle
* @return Nothing.
*/
    public static void setBoolenClose() {
        // Resets the close flag only when a LicenseHandler instance is returned. If getInstance
        // gives null, the flag keeps its value.
        LicenseHandler licensehandler =
            LicenseHandler.getInstance();
        if (licensehandler != null)
            uiCloseOption =
                    false;
    }


}
