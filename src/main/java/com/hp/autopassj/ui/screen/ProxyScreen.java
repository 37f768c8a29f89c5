/*
 * A modal dialog for viewing and editing the HTTP proxy host, port and a true/false flag that
 * arrive as an HttpProxy under "PROXY" in a Response. The constructor runs jbInit, which lays out
 * the controls and prefills them from that response, and then attaches context help from the
 * HelpSet. Save builds a new HttpProxy from the fields and sends it to the ClientStub in a Request
 * with request ID 2. Save and Cancel then dispose the dialog without asking, while closing the
 * window asks for confirmation first.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.ClientStub;
import com.hp.autopassj.ui.UIManager;
import com.hp.autopassj.ui.data.HttpProxy;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJTextArea;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ProxyScreen extends JDialog {
	JPanel jPanel1 = new JPanel();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JTextField jTextField1 = new JTextField();
	JTextField jTextField2 = new JTextField();
	OvLicJTextArea jTextArea1 = new OvLicJTextArea();
	JButton jButton1 = new JButton();
	JButton jButton2 = new JButton();
	ClientStub clientstub;
	/**
	 * Must be assigned before jbInit runs, because jbInit reads its "PROXY" entry; the constructor
	 * keeps that order.
	 */
	Response res;
	/**
	 * Holds the loaded proxy while jbInit runs, and later the proxy built by Save, which clears it
	 * again once it is in the request.
	 */
	HttpProxy proxyobj;
	JCheckBox jCheckBox1 = new JCheckBox();
private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getUserLocale());
/**
 * Static, so each new dialog replaces it and it refers to the broker of the most recently built
 * dialog.
 */
public static HelpBroker hb;
private static final String CLASS = ProxyScreen.class.getName();
private static final Logger LOG = Logger.getLogger(CLASS);
private static String strErrorSource = "ErrorSource:- ProxyScreen::";
	public ProxyScreen(ClientStub objClientStub, Response objResponse, HelpSet hs) {
		super(UIManager.getDisplayFrame(),rb.getString("Proxy_Settings"),true);
		clientstub = objClientStub;
		res = objResponse;
		// With no default close action, the window listener alone decides whether the dialog
		// closes, through the confirmation prompt.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
		  public void windowClosing(WindowEvent e) {
		    this_windowClosing(e);
		  }
		});
		// Exceptions from layout or help setup are only printed, so the dialog is still
		// constructed; a null hs fails at createHelpBroker after jbInit has already built the
		// layout.
		try {
			jbInit();
			hb = hs.createHelpBroker();
			hb.enableHelpKey(getRootPane(),"proxy_configuration_help", hs);
			CSH.setHelpIDString(jTextField1, "Textbox_hostname");
			CSH.setHelpIDString(jTextField2, "Textbox_port");
			CSH.setHelpIDString(jCheckBox1, "Checkbox_proxy_setting");
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
  private void this_windowClosing(WindowEvent e) {
	
	// A Yes answer hides and disposes the dialog. No, or dismissing the prompt, runs neither
	// dispose call, so the dialog stays open.
	int ans = JOptionPane.showConfirmDialog(this, rb.getString("Do_you_want_to_close_this_window?"),
		rb.getString("Choose_option"), JOptionPane.YES_NO_OPTION);
	if (ans == JOptionPane.YES_OPTION){
	    setVisible(false);
	    dispose();
	}else if (ans == JOptionPane.NO_OPTION || ans == JOptionPane.CANCEL_OPTION)
	    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

  }
	
	private void jbInit() throws Exception {

		if(jTextField2.getText().trim()== null | jTextField2.getText().trim()== "") {
			jTextField2.setText("0");
		}
		// If the response has no "PROXY" entry, all three strings stay empty, so both fields are
		// blank and the checkbox is unchecked, because "" does not equal "true".
		proxyobj = (HttpProxy)res.get("PROXY");
		String proxyName ="";
		String proxyPort ="";
		String proxyReqd="";
		
		if(proxyobj != null)
		{
			proxyName = proxyobj.getHostName();
			// Converts the int port to text, e.g. 8080 becomes "8080".
			proxyPort = proxyobj.getPort() +"";
			proxyReqd = proxyobj.getProxyReqd() +"";
		}
		jPanel1.setBackground(Color.white);
		// With a null layout every child is placed only by its setBounds rectangle; the later
		// setPreferredSize calls do not move anything.
		jPanel1.setLayout(null);
		jLabel1.setFont(new Font("Dialog", Font.BOLD, 13));
		jLabel1.setText(rb.getString("Proxy_Settings"));
		jLabel1.setBounds(new Rectangle(100, 3, 101, 18));
			
		jCheckBox1.setBackground(Color.white);
		jCheckBox1.setFont(new Font("Dialog", Font.PLAIN, 12));
		jCheckBox1.setText(rb.getString("Disable_proxy_connection"));
		jCheckBox1.setBounds(new Rectangle(13, 21, 195, 25));
			
		jTextArea1.setBackground(Color.white);
		jTextArea1.setTabSize(8);
		jTextArea1.setBounds(new Rectangle(11, 87, 370, 51));
			
		jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
		jLabel2.setBounds(new Rectangle(17, 47, 160, 16));
			
		jLabel3.setFont(new Font("Dialog", Font.PLAIN, 12));
		jLabel3.setBounds(new Rectangle(17, 68, 96, 16));
			
		jButton2.setBounds(new Rectangle(213, 140, 100, 25));
			
		jButton1.setBounds(new Rectangle(83, 140, 90, 25));
			
		jTextField2.setBounds(new Rectangle(206, 66, 159, 21));
			
		jTextField1.setBounds(new Rectangle(206, 44, 160, 21));
			
		jPanel1.add(jLabel1, null);
	
		jLabel2.setText(rb.getString("Host_name_or_IP_Address"));
		jLabel3.setText(rb.getString("Port_Number"));
		jTextField1.setText(proxyName);
		jTextField2.setText(proxyPort);

		// The comparison ignores case, so a stored flag of "TRUE" or "true" both check the box.
		if(proxyReqd.equalsIgnoreCase("true"))
			jCheckBox1.setSelected(true);
		else
			jCheckBox1.setSelected(false);
		// Runs after the checkbox state is loaded, so the enabled state of the fields matches the
		// saved flag from the start.
		disableProxyFileds();
		CheckBoxActionListener(jCheckBox1);				
		jTextArea1.setOpaque(true);
		jTextArea1.setEditable(false);
		// The text area is disabled and read-only, so it only shows the note about caching.
		jTextArea1.setEnabled(false);
		jTextArea1.setPreferredSize(new Dimension(400, 48));
		jTextArea1.setText(rb.getString("This_information_will_be_cached_in_the_system_and_will_be_used_in_any_further_transaction_for_retrieving_licenses_through_web."));
		jTextArea1.setLineWrap(true);

		
		jButton1.setPreferredSize(new Dimension(90, 30));
		jButton1.setText(rb.getString("Save"));
		SaveActionListener(jButton1);
		jButton2.setPreferredSize(new Dimension(90, 30));
		jButton2.setText(rb.getString("Cancel"));
		CancelActionListener(jButton2);
		jPanel1.add(jTextArea1, null);
		jPanel1.add(jCheckBox1, null);
		jPanel1.add(jLabel2, null);
		jPanel1.add(jLabel3, null);
		jPanel1.add(jTextField2, null);
		jPanel1.add(jTextField1, null);
		jPanel1.add(jButton1, null);
		jPanel1.add(jButton2, null);
		getContentPane().add(jPanel1, BorderLayout.CENTER);

		requestFocus();
		jCheckBox1.requestFocus();
	}
	
	public void SaveActionListener(JButton button){

		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				Request objRequest = new Request();
				objRequest.setCurrentScrID(ScreenFactory.RET_PROXY_SCREEN);
				objRequest.setRequestID(2);
				// An unparsable port falls back to 0, e.g. "abc" or an empty field makes parseInt
				// throw NumberFormatException, which is logged, and the port becomes 0.
				String strProxyPort = "0";
				if(jTextField2.getText().trim()== null | jTextField2.getText()== "" | jTextField2.getText()== " ") {
					strProxyPort="0";
					jTextField2.setText("0");
				}
				else {
					strProxyPort = jTextField2.getText().trim();
				}
				// A checked box saves the flag as "true" and an unchecked box as "false"; the host
				// is always the trimmed field text.
				if(jCheckBox1.isSelected()) {
					try {
						proxyobj =new HttpProxy(jTextField1.getText().trim(),Integer.parseInt(strProxyPort),"true" );
					}
					catch(NumberFormatException excep) {
						LOG.debug(strErrorSource, "SaveActionListener() - " +excep.getMessage());
						proxyobj =new HttpProxy(jTextField1.getText().trim(),0,"true" );
						
					}
				}
				else {
					try {
					proxyobj =new HttpProxy(jTextField1.getText().trim(),Integer.parseInt(strProxyPort),"false" );
					}
					catch(NumberFormatException excep) {
						LOG.debug(strErrorSource, "SaveActionListener() - " +excep.getMessage());
						proxyobj =new HttpProxy(jTextField1.getText().trim(),0,"false" );
						
					}
				}
				objRequest.put("PROXY",proxyobj);
				proxyobj = null;
				try {
					// Any exception from the client stub is shown to the user as a permissions
					// error.
					clientstub.processRequest(objRequest);
				}
				catch(Exception excep)
				{
					LOG.debug(strErrorSource, "SaveActionListener() - " +excep.getMessage());
					JOptionPane.showMessageDialog(jButton1,
					rb.getString("Sorry,_you_do_not_have_sufficient_permissions_to_do_this_operation."),
					rb.getString("Error"),
					JOptionPane.ERROR_MESSAGE);
				}
				// Runs after both success and failure, so the dialog closes either way.
				CleanUpDialog();
			}
		});

	}
	
	public void CancelActionListener(JButton button){

			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					CleanUpDialog();
				}
			});
	}
	/**
	 * Keeps the enabled and editable states of both fields in step, off while the box is checked
	 * and on otherwise.
	 */
	private void disableProxyFileds ()
	{
		if(jCheckBox1.isSelected()){
			jTextField1.setEnabled(false);
			jTextField2.setEnabled(false);
		    jTextField1.setEditable(false);
			jTextField2.setEditable(false);
		 }else{
			jTextField1.setEnabled(true);
			jTextField2.setEnabled(true);
		    jTextField1.setEditable(true);
			jTextField2.setEditable(true);
		 }
	}
	/**
	 * Closes without the confirmation prompt that the window close button shows.
	 */
	public void CleanUpDialog()	{
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setVisible(false);
		dispose();
	}
	
	/**
	 * Re-applies the field state on every click, so toggling the box locks or unlocks host and
	 * port at once.
	 */
	public void CheckBoxActionListener(JCheckBox jCheckBox){

			jCheckBox.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					disableProxyFileds();
				}
			});
			
	}
	

}
