package com.hp.autopassj.ui.screen;

import com.hp.autopassj.common.util.StringUtils;
import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.UIManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class AboutAutopass extends JDialog 
{
	    public JPanel panel1 = new JPanel();
	    public JButton jButton_ok = new JButton();
	    public JPanel jPanel1 = new JPanel();
	    public GridLayout gridlayout;

		private static final long serialVersionUID = 1L;

		private static final String CLASS = AboutAutopass.class.getName(); 
		/**
		 * Logger reference
		 */
		private static final Logger LOG = Logger.getLogger(CLASS);

		/**
		 * Error Source String
		 */
		private static String strErrorSource = "ErrorSource:- AboutAutopass::";

		final static char m_charCopyrightSign = 0x00A9;

		/**
		 * Loaded once, at class initialization, with the user locale current at that moment; a key
		 * missing from the bundle makes getString throw MissingResourceException.
		 */
		private static ResourceBundle rb =  ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getUserLocale());
	    /**
	     * Method to update the application frame when user clicks on Close Button
	     */
	    private void this_windowClosing(WindowEvent e) 
	    {
			// Needed because the default close operation is DO_NOTHING_ON_CLOSE, so without this
			// handler the window's close control would have no effect.
			setVisible(false);
			dispose();
	    }

		/**
		 * Method to create the Dialog for the Application
		 */
	    public AboutAutopass() 
	    {
	        // Modal, so a caller's setVisible(true) blocks until one of the close paths hides the
	        // dialog.
	        super(UIManager.getDisplayFrame(), rb.getString("About_AutoPassJ"), true);
	        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
	        addWindowListener(new WindowAdapter() 
	        { 
        	public void windowClosing(WindowEvent e) { this_windowClosing(e); } 
        	});
	        try    
	       {
	          jbInit();
	          pack();
	        }
	      catch(Exception ex) 
	      { 
	          // If jbInit throws, pack is skipped and the error is only logged, so the dialog
	          // still exists but may be partly built and unsized.
	          LOG.error(strErrorSource, "AboutAutoPass :: AboutAutopass() :: Exception Caught: " + ex.getMessage());
	      }
	    }
	    
	    /**
		 * Method to update the components that will go into the dialog box
		 */
	    private void jbInit() throws Exception
	    {
	    	gridlayout = new GridLayout(4, 2);
	        // With null layouts every component must get explicit bounds, which is why each one
	        // below calls setBounds.
	        panel1.setLayout(null);
	        getContentPane().setLayout(null);
	        panel1.setBackground(Color.white);
	        panel1.setBounds(new Rectangle(2, 1, 500, 250));
	        // Starts empty so that every failure path ends in the whitespace check further down
	        // and falls back to the placeholder text.
	        String autopassJVersion = ""; 
	     
	        try 
	        {
	            final String classpath = System.getProperty("java.class.path");
	            // Splits on the platform path separator, for example ':' on Unix-like systems or
	            // ';' on Windows.
	            final StringTokenizer st = new StringTokenizer(classpath, System.getProperty("path.separator"));

	            String token = "";

	            // Stops at the first entry containing "autopassj-ui". If none matches, no jar is
	            // opened and the version is shown as not found.
	            while (st.hasMoreElements()) 
	            {
	                token = st.nextToken();
	                if (token.indexOf("autopassj-ui") != -1)
	                    break;
	            }
	            // Required because the loop leaves token at the last entry when nothing matches;
	            // for the class path "a.jar:b.jar" token ends as "b.jar", and for an empty class
	            // path it stays "", so both cases throw here.
	            if (token.indexOf("autopassj-ui") == -1)
	                throw new FileNotFoundException("No autopassj-ui jar on the class path");

	            /*
	             * Open the autopassj-ui jar found on the class path
	             */
	            final JarFile autopassjUI = new JarFile(token.trim());
	            // The finally block closes the jar even when reading the manifest fails;
	            // getManifest returns null for a jar without a manifest, and the resulting
	            // NullPointerException reaches the outer catch.
	            try
	            {
	            /*
	             * Get the manifest object
	             */
	            final Manifest manifestObject = autopassjUI.getManifest();

	            /*
	             * Read the implementation version from the manifest
	             */
	            autopassJVersion = manifestObject.getMainAttributes().getValue(Attributes.Name.IMPLEMENTATION_VERSION);
	            }
	            finally
	            {
	                autopassjUI.close();
	            }
	        } 
	        catch (Exception e) 
	        {
	            e.printStackTrace();
	            LOG.debug(strErrorSource, "AboutAutoPass :: jbInit() :: Exception Caught: " + e.getMessage());
	            LOG.debug(strErrorSource, "AboutAutoPass :: jbInit() :: Failed to get the version from Manifest file");
	            LOG.debug(strErrorSource, "AboutAutoPass :: jbInit() :: Showing the version as an empty string!");
	        }

	        // Catches both the untouched empty value and the null that getValue returns when the
	        // manifest lacks the attribute.
	        if (StringUtils.isNullOrWhitespace(autopassJVersion))
	        {
	            autopassJVersion = "version details not found !!!!";
	        }

	        // For a manifest version "5.1" the heading reads as the fixed product prefix followed
	        // by "5.1".
	        final String autopassj_version = "HP AutopassJ " + autopassJVersion;
	        final JLabel jLabel_heading_autopass = new JLabel(autopassj_version, SwingConstants.CENTER);
	        jLabel_heading_autopass.setAlignmentY(0.5F);
	        jLabel_heading_autopass.setBorder(null);
	        jLabel_heading_autopass.setMaximumSize(new Dimension(81, 15));
	        jLabel_heading_autopass.setBounds(new Rectangle(75, 13, 250, 26));
	        final String copyRight = m_charCopyrightSign + rb.getString("Copyright_Hewlett-Packard_Development_Company,_L.P.");	       
	        final JLabel jLabel_copyright = new JLabel();
	        jLabel_copyright.setAlignmentY(0.5F);
	        jLabel_copyright.setBorder(null);
	        jLabel_copyright.setMaximumSize(new Dimension(81, 15));
	        jLabel_copyright.setBounds(new Rectangle(40, 43, 450, 26));
	        jLabel_copyright.setText(copyRight);
	        jButton_ok.setBounds(new Rectangle(160, 80, 70, 25));
	        jButton_ok.setText(rb.getString("OK"));
	        ButtonActionListener(jButton_ok);
	        jPanel1.setBorder(BorderFactory.createEtchedBorder());
	        jPanel1.setBounds(new Rectangle(27, 48, 500, 250));
	        jPanel1.setBackground(Color.white);
	        getContentPane().setBackground(Color.white);
	        // Only panel1 is placed in the content pane; the labels and button go into panel1, and
	        // their bounds are relative to it.
	        getContentPane().add(panel1, null);
	        panel1.add(jLabel_heading_autopass, null);
	        panel1.add(jLabel_copyright, null);
	        panel1.add(jButton_ok, null);
	  }

	    /**
		 * Method to close the About dialog box
		 */
	    public void CleanUpDialog()
	    {
	        // Same hide-then-dispose sequence as the window and OK handlers, offered for callers
	        // outside the dialog.
	        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
	        setVisible(false);
	        dispose();
	    }
	    
	    /**
		 * Method to close the About dialog box when OK button is triggered.
		 */
	    public void ButtonActionListener(JButton button)
	    {
	    	// The listener hides and disposes the enclosing dialog, so the button only needs to be
	    	// wired once in jbInit.
	    	button.addActionListener(
	 				new ActionListener() 
	 				{
	 					public void actionPerformed(ActionEvent e) 
	 					{
	 						setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
	 						setVisible(false);
	 						dispose();
	 					}
	 				});
	    }
}
