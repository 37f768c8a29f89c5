/*
 * Maps the tree's localized node labels to screen IDs and attaches a selection listener that
 * paints the matching screen in the main display frame. The static block fills the label-to-ID
 * table once; AddSelectionListener, called with a built tree, also stores a new DirectAccess stub
 * in a static field. On each selection the listener skips the root and the Install License Key
 * group node, looks up the screen ID and asks UIManager to paint it, showing an error dialog if
 * painting fails.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.ui.ClientStub;
import com.hp.autopassj.ui.DirectAccess;
import com.hp.autopassj.ui.UIManager;
import com.hp.autopassj.ui.data.Response;

import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class OvLicJTreeActionListener {

    /**
     * Keys are localized labels, so a lookup matches only when the tree shows text from the same
     * bundle and locale.
     */
    private static Hashtable hsScreenIDs;
    
    public static  ClientStub objClientStub;
    
    public static  UIManager uiManager;
    
    private static ResourceBundle rb;

    static {
        // init runs before rb is assigned here, so it loads its own local bundle.
        init();
        rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getUserLocale());
    }
    
    private static void init()
    {
        // The null check makes repeated calls leave the existing table untouched.
        if (hsScreenIDs == null)
        {
        	ResourceBundle rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getUserLocale());
          
            hsScreenIDs = new Hashtable();  
            
            hsScreenIDs.put(rb.getString("Retrieve/Install_License_Key"), new Integer(ScreenFactory.RET_INET_ORD_VAL_SCR));
            hsScreenIDs.put(rb.getString("Install/Restore_License_Key_from_file"), new Integer(ScreenFactory.RET_LICENSE_FROM_FILE));
            hsScreenIDs.put(rb.getString("Request_License_Key_through_Email/Fax"), new Integer(ScreenFactory.RET_REQUEST_EMAIL));
            hsScreenIDs.put(rb.getString("Recover_License_Key"), new Integer(ScreenFactory.RET_RECOVER_LIC));
            hsScreenIDs.put(rb.getString("Report_License_Key"), new Integer(ScreenFactory.RET_REPORT_LIC));
            hsScreenIDs.put(rb.getString("Backup_License_File"), new Integer(ScreenFactory.RET_LICENSE_BACKUP));
            hsScreenIDs.put(rb.getString("Remove_License_Key"), new Integer(ScreenFactory.RET_REMOVE_LIC));  
        }
    }
    
    
    public OvLicJTreeActionListener() {
    	
    }
    
    public static  void AddSelectionListener(final OvLicJTree tree) {
		
		// Each call replaces the shared stub with a new DirectAccess.
		objClientStub = new DirectAccess();
		
		tree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
		        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
		        // Clearing the selection fires the listener with no selected node; it returns
		        // without painting.
		        if (node == null) return;
		        String screenName = "";
		        Integer scrID = new Integer(0);
		        Response res = new Response();
		        // Every screen painted from the tree gets PAINT_DIRECT set to true in its
		        // response.
		        res.put("PAINT_DIRECT","true");

		        screenName = (node.getUserObject()).toString();
		        // The root and Install License Key nodes only group other nodes and open no
		        // screen.
		        if (!(screenName.equals(rb.getString("License_Management"))) && !(screenName.equals(rb.getString("Install_License_Key")))) {
		        	    //Determine the screen id corresponding to current screen name.
		        	    scrID = ((Integer) hsScreenIDs.get(screenName));
		        	    // The email/fax request screen is also told that there is no internet
		        	    // connection.
		        	    if (scrID.intValue() == ScreenFactory.RET_REQUEST_EMAIL) {
		        	   		res.put("NO_INTERNET_CONNECTION","true");
		        	   	}

                    //Paint the current screen.
                    uiManager = UIManager.getDisplayFrame();
                    try {
                        uiManager.paintScreen(scrID, res);
                    } catch (Exception ovlic) {
                        // A paint failure shows the screen-creation error over the display frame
                        // instead of escaping the listener.
                        JOptionPane.showMessageDialog(uiManager, OvLicErrorMsg.getMessage(OvLicErrorMsg.ERR_CRT_SCR), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
                    }
		        }

		    }
		});
	}

}
