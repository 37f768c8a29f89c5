/*
 * A Swing screen that loads license strings from a user-chosen file, shows them in a checkbox
 * table and sends the checked ones to the client stub for installation. Browse or the text field
 * sets the static filePath. View reads the file's lines, drops duplicate and undecryptable ones,
 * and sends request 110. Install sends request 111 with the checked rows. paintData rebuilds the
 * table from the current response, and after an install it colors rows through
 * verifyImportLicense. Rows are matched by index across the static data, arlStrLics and
 * isInstalled fields, and these values persist across instances of the panel.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.core.license.LicenseUtility;
import com.hp.autopassj.exception.license.InvalidLicenseException;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJButton;
import com.hp.autopassj.ui.framework.OvLicJLabel;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.framework.OvLicJTable;
import com.hp.autopassj.ui.framework.OvLicJTableModel;
import com.hp.autopassj.ui.framework.OvLicJTextArea;
import com.hp.autopassj.ui.framework.OvLicJTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.ResourceBundle;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableCellRenderer;

public class InstallLicenseFromFile extends OvLicJPanel
{
   OvLicJLabel jlblHeading= new OvLicJLabel();
   OvLicJTextArea jLblDescription= new OvLicJTextArea();
   JPanel jPanel1= new JPanel();
   OvLicJLabel jLblInformation=new OvLicJLabel();
   OvLicJLabel jLblColorRed=new OvLicJLabel();
   OvLicJLabel jLblColorGreen =new OvLicJLabel();
   Border border1;
   Border border2;
   JScrollPane jScrollPane=new JScrollPane();
   private OvLicJTable jTableImport;
   /**
    * Replaced with a new model on every paintData call, so it only reflects the most recent paint.
    */
   private static OvLicJTableModel objTablModel;
   OvLicJLabel jLblUPwds =new OvLicJLabel();
   OvLicJLabel jLblIPwds=new OvLicJLabel();
   OvLicJButton jbtnInstall =new OvLicJButton();
   JPanel jPanel3 = new JPanel();
   OvLicJLabel jLabelFilePath= new OvLicJLabel();
   TitledBorder titledBorder1;
   OvLicJTextField jTxtPath=new OvLicJTextField();
   OvLicJButton jbtnBrowse =new OvLicJButton();
   Border border3;
   OvLicJButton jbtnView=new OvLicJButton();
   /**
    * Absolute path of the license file; it is sent as IMPORT_FILE_PATH and reused as the chooser's
    * starting location.
    */
   private static String filePath;
   /**
    * Table rows with six cells each, where cell 0 is a Boolean checkbox and the rest are display
    * strings; row i describes element i of arlStrLics.
    */
   private static Object[][] data;
   /**
    * Holds raw file lines while reading, then whatever the response returns under PWD_LIST;
    * paintData and verifyImportLicense treat its elements as License objects.
    */
   private static ArrayList arlStrLics;
   private JFileChooser chooser;
   /**
    * One installed flag per row. A null value means the flags must be rebuilt on the next Install;
    * View sets it to null.
    */
   private static boolean[] isInstalled;
   private OvLicFileFilter datFilter;
   Response response;  
   /**
    * Loaded once for the whole class using the user's configured locale; every visible label and
    * column header comes from it.
    */
   private static ResourceBundle rb=ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getUserLocale());   
   
   /**
    * Six headers, in the same order as the cells that paintData fills; arrNoColumns must match
    * this length.
    */
   private String columnNames[]={rb.getString("Select"),rb.getString("Product_Number"),rb.getString("LTU"),rb.getString("Capacity"),rb.getString("Password_Type"),rb.getString("Annotation")};
   /**
    * Only a starting value; paintData recomputes it from the size of the license list.
    */
   private int arrNoRows = 10;
   private int arrNoColumns = 6;   
   
   /**
    * Any failure while building the UI is printed rather than thrown, so the panel is still
    * constructed, possibly incomplete.
    */
   public InstallLicenseFromFile(Response res)
   {
      super(res);
      try {
         // Initialize the component of the UI
         jbInit();
         
        // Links these components to javax.help context-sensitive help topics by ID.
        CSH.setHelpIDString(jTableImport, "Table_install_license");
       
        CSH.setHelpIDString(jTxtPath, "Text_install_license_from_file");
              
      }
      catch(Exception ex)
      {
         ex.printStackTrace();
      }
   }      
   /**
    * Uses absolute positioning (null layout), so every component needs explicit bounds to appear.
    */
   void jbInit() throws Exception
   {
      border1 = new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(178, 178, 178));
      border2 = BorderFactory.createEtchedBorder(Color.white,new Color(178, 178, 178));
      titledBorder1=new TitledBorder("");
      border3=BorderFactory.createEmptyBorder();
      
      
      jlblHeading.setFont(new java.awt.Font("SansSerif", Font.BOLD, 12));
      jlblHeading.setText(rb.getString("Install/Restore_License_Key_from_file"));
      jlblHeading.setBounds(new Rectangle(24, 18, 400, 18));
      this.setBackground(Color.white);
      this.setMaximumSize(new Dimension(416, 480));
      this.setMinimumSize(new Dimension(416, 480));
      this.setPreferredSize(new Dimension(416, 480));
      this.setLayout(null);
     
      jLblDescription.setText(rb.getString("Enter_the_file_name_containing_licenses_to_install_in_this_system"));
      jLblDescription.setBounds(new Rectangle(24, 45, 350, 45));
      
      jLblInformation.setText(rb.getString("Please_check_the_licenses_to_be_installed"));
      jLblInformation.setBounds(new Rectangle(24, 195, 350, 20));
     
      jLblColorRed.setBackground(Color.red);
      jLblColorRed.setForeground(Color.red);
      jLblColorRed.setAlignmentX(0.5f);
      jLblColorRed.setOpaque(true);
      jLblColorRed.setText("");
      jLblColorRed.setBounds(new Rectangle(25, 373, 15, 15));  
      
      jLblColorGreen.setBackground(Color.green.brighter().darker());
      jLblColorGreen.setForeground(Color.green.brighter().darker());
      jLblColorGreen.setAlignmentX(0.5f);
      jLblColorGreen.setOpaque(true);
      jLblColorGreen.setText("");
      jLblColorGreen.setBounds(new Rectangle(25, 396, 15, 15));
      
      
      jPanel1.setLayout(null);
      jPanel1.setBackground(Color.white);
      jPanel1.setBorder(BorderFactory.createEtchedBorder());
      jPanel1.setBounds(new Rectangle(24, 90, 360, 50));
      
      jLblIPwds.setRequestFocusEnabled(true);
      jLblIPwds .setText(rb.getString("Installed_licenses"));
      jLblIPwds .setBounds(new Rectangle(50, 394, 250, 17));
     
      jbtnInstall.setText(rb.getString("Install"));
      // Install first asks the server whether the license file is writable and proceeds only on a
      // true answer.
      jbtnInstall.addActionListener(new ActionListener()
                                      {
                                         public void actionPerformed(ActionEvent ae)
                                         {
                                            if (isLicFileWritable())
                                                processAction(false);
                                         }         	
                                      });
                                      
    
      jPanel3.setToolTipText("");
      jPanel3.setBounds(new Rectangle(2, 416, 411, 40));
      jPanel3.setPreferredSize(new Dimension(410, 30));
      jPanel3.setMinimumSize(new Dimension(410, 30));
      jPanel3.setMaximumSize(new Dimension(410, 30));
      jPanel3.setBackground(Color.white);
      
      jLabelFilePath.setText(rb.getString("File_path"));
      jLabelFilePath.setBounds(new Rectangle(6, 13, 88, 25));
      
      jTxtPath.setBounds(new Rectangle(100, 15, 160, 22));
      jTxtPath.requestFocus();
      
      jbtnBrowse.setText(rb.getString("Browse"));
      jbtnBrowse.setBounds(new Rectangle(268, 15, 77, 22));
      jbtnBrowse.requestFocus();
      jbtnBrowse.addActionListener(new ActionListener()
                                     {
                                        public void actionPerformed(ActionEvent ae)
                                        {
                                           browseAction();
                                        }
                                     });  
      
      jbtnView.setBounds(new Rectangle(24,162,151,22));
      jbtnView.setText(rb.getString("View_file_contents"));
      jbtnView.addActionListener(new ActionListener()
                                 {
                                    public void actionPerformed(ActionEvent ae)
                                    {
                                       readFromFile();
                                    }        
                                      });     
       
      this.add(jlblHeading,null);
      this.add(jLblDescription, null);
      this.add(jPanel3, null);
      jPanel3.add(jbtnInstall, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      this.add(jPanel1, null);
    
      jPanel1.add(jLabelFilePath, null);
      jPanel1.add(jTxtPath, null);
      jPanel1.add(jbtnBrowse, null);
      add(jbtnView, null);
      add(jLblUPwds, null);
      add(jLblColorGreen, null);
      add(jLblIPwds, null);
      add(jScrollPane, null);
      add(jLblInformation, null);
      // paintData creates jTableImport, so it must run before setViewportView; otherwise the
      // viewport would get no table.
      paintData();
      jScrollPane.setBounds(new Rectangle(22, 220, 360, 135));
      jScrollPane.getViewport().setBackground(Color.white);
      jScrollPane.setBorder(BorderFactory.createEtchedBorder());
      jScrollPane.setViewportView(jTableImport);
      add(jScrollPane, null);
   }   
   /**
    * Adds another listener to each button on top of those from jbInit, so one click then runs
    * every registered listener. This Install listener skips the writability check.
    */
   public void process()
   {
      jbtnBrowse.addActionListener(new ActionListener()
                                     {
                                        public void actionPerformed(ActionEvent ae)
                                        {
                                           browseAction();
                                        }
                                     });
      jbtnView.addActionListener(new ActionListener()
                                {
                                   public void actionPerformed(ActionEvent ae)
                                   {
                                      readFromFile();
                                   }        
                                      });
      jbtnInstall.addActionListener(new ActionListener()
                                      {
                                         public void actionPerformed(ActionEvent ae)
                                         {
                                            processAction(false);
                                         }         	
                                      });
      
                                 
   }
   /**
    * Opens a file-only chooser with a dat filter, starting at the last chosen path, and copies the
    * selection into the text field.
    */
   public void browseAction()
   {
      chooser=new JFileChooser();
      chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      String m_strDatExtension = "dat";
      String m_strDatExtensionDesc = "All Dat Files";
      datFilter=new OvLicFileFilter(m_strDatExtension,m_strDatExtensionDesc);
      chooser.addChoosableFileFilter(datFilter);
      if (filePath != null)
      {
         File fPath =new File(filePath);
         // JFileChooser uses the parent directory when given a file, so the dialog opens beside
         // the previously chosen file.
         chooser.setCurrentDirectory(fPath);
      }
      int intOption = chooser.showDialog(this,"Open");
      File f = chooser.getSelectedFile();
      if ((f != null) && (chooser != null)) 
      {
         if (intOption != JFileChooser.CANCEL_OPTION) 
         {
            filePath = chooser.getSelectedFile().getAbsolutePath();
            // Extension is the text after the last dot, trimmed; for example "keys.DAT" gives
            // "DAT". A path with no dot yields the whole path, since lastIndexOf returns -1.
            String strExtn = filePath.substring(filePath.lastIndexOf(".")+1);
            strExtn=strExtn.trim();
            // jar, exe and dll files are refused before the text field is updated.
            if(strExtn.equalsIgnoreCase("jar") || strExtn.equalsIgnoreCase("exe") || strExtn.equalsIgnoreCase("dll"))
            {
            	JOptionPane.showMessageDialog(this,rb.getString("Sorry,_you_cannot_select_this_file"),rb.getString("Error"),JOptionPane.ERROR_MESSAGE);
                jbtnBrowse.requestFocus();
                return;
            }
         }
      }    
      // On cancel filePath is left unchanged, so the field shows the previous path again.
      jTxtPath.setText(filePath);
      jbtnBrowse.requestFocus();
   }
   /**
    * Uses the text field rather than the last browsed path, so a typed path is honored; request
    * 110 is sent whether or not reading succeeded.
    */
   public void readFromFile()
   { 
      filePath = jTxtPath.getText();
      try
      {
         arlStrLics.clear();
         FileReader fRead=new FileReader(filePath);
         
         BufferedReader fBuffRead=new BufferedReader(fRead);
         
         int index=0;
         arlStrLics=new ArrayList();
         // Reset so that the next Install builds fresh flags sized to the newly read list.
         isInstalled = null; //When view button is hit, the isInstalled array must be reset.
         String licText;
         while((licText=fBuffRead.readLine())!=null)
         {
            arlStrLics.add(index++,licText);
         }
         // Result follows HashSet iteration order, not file order, and excludes lines that fail to
         // decrypt.
         arlStrLics = checkForDuplicates(arlStrLics);
         fBuffRead.close();
         fRead.close();
      }
      catch(FileNotFoundException fe)
      {
      }
      catch(IOException ie)
      {
      }
      // Runs even after a read failure, sending whatever list is currently held.
      processAction(true);
   }
   /**
    * Builds one request for both actions: isInitial true sends request 110 with the raw lines,
    * false sends request 111 with the checked rows. The response is returned, and on any exception
    * an empty Response is returned.
    */
   public Response processAction(boolean isInitial)
   {
      // Create a new request
      Response res;
      Request objRequest= new Request();
      ArrayList selectedData=new ArrayList();
      objRequest.setCurrentScrID(ScreenFactory.RET_LICENSE_FROM_FILE);
      String strPDFPath = getClientStub().getPDFilePath();
      objRequest.put("PDFPATH", strPDFPath);
      objRequest.put("IMPORT_FILE_PATH", filePath);
      if(isInitial)
      {
         objRequest.setRequestID(110);
         objRequest.setNextScrID(ScreenFactory.RET_LICENSE_FROM_FILE);
         objRequest.put("STR_LICS",arlStrLics);
      }
      else
      {
         int i,index=0;
         // Created lazily and all false, one flag per list element, so verifyImportLicense can
         // index it by row.
         if (isInstalled == null){
             isInstalled = new boolean[arlStrLics.size()];
             for (i = 0; i < arlStrLics.size(); i++){
                 isInstalled[i] = false;
             }
         }
         objRequest.put("INSTALLED_PWDS_FLAGS", isInstalled);
         // Collects entries whose checkbox is ticked, relying on row i matching list element i;
         // for example, ticking rows 0 and 2 gives [lic0, lic2].
         for(i=0;i<arlStrLics.size();i++)
         {
            Boolean rowSelected=(Boolean)data[i][0];
            if(rowSelected.booleanValue())
            {
               selectedData.add(index++,arlStrLics.get(i));
            }
         }
         objRequest.setRequestID(111);
         objRequest.setNextScrID(ScreenFactory.RET_LICENSE_FROM_FILE);
         objRequest.put("IMPORT_LICS",selectedData);
         // SHOW_IMPORTED_LICS set to "true" makes paintData take its coloring branch when this
         // response is shown.
         objRequest.put("OLD_PWD_LIST",arlStrLics);
         objRequest.put("SHOW_IMPORTED_LICS","true");
         
      }
      try
      {
         res= getClientStub().processRequest(objRequest);
         if (isInitial)
         {
            // After a view, the server's PWD_LIST replaces the raw lines; an empty list triggers
            // the no-licenses dialog.
            arlStrLics = (ArrayList)res.get("PWD_LIST");
            if (arlStrLics.size() == 0)
                JOptionPane.showMessageDialog(this, rb.getString("No_licenses_found"),
                                              rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
         }
         
         return res;
      }
      catch (Exception ovlicex)
      {
         // Errors are ignored; an empty response is returned
      }
      return new Response();
   }

   /**
    * Works in two modes chosen by the response. With SHOW_IMPORTED_LICS it keeps the existing list
    * and rows and computes colors. Otherwise it loads PWD_LIST, drops invalid licenses and
    * allocates fresh rows.
    */
   public void paintData()
   {
      // Width of the annotation column: at least 200, raised to the longest annotation length; a
      // 250-character annotation makes it 250.
      int intMaxLenDesc=200;
      int intlenDescription=0;   
      // Ten zeroed codes remain in use when neither branch below replaces them.
      int[] arrColorCodes = new int[10];
      Response res=getResponse();
      if(res.get("SHOW_IMPORTED_LICS")!=null)
      {
         String strTemp=(String)res.get("SHOW_IMPORTED_LICS");
         // Any value other than "true" leaves the default color codes.
         if(strTemp.equalsIgnoreCase("true"))
             arrColorCodes = verifyImportLicense();
      }        
      else
      {
         if(res.get("PWD_LIST")!=null)
         {
            arlStrLics=(ArrayList)res.get("PWD_LIST");
	        // Sized before invalid entries are removed, so it can be longer than the final row
	        // count.
	        arrColorCodes = new int[arlStrLics.size()];
         }
         else
         {
            arlStrLics=new ArrayList();
         }
		arrNoRows = arlStrLics.size();
		// Removing at i shifts later elements left, so i-- rechecks the same index. For example,
		// with [A, B(invalid), C], B is removed at i=1, i returns to 0, and the next pass checks C
		// at index 1.
		for(int i=0; i<arlStrLics.size(); i++)
		{
			License objLicense = (License)arlStrLics.get(i);
                    if ( !objLicense.isValid())
                    {
				arlStrLics.remove(i);
				i--;
				arrNoRows--;
                    }
		}
                data=new Object[arrNoRows][arrNoColumns];
      }
      // The field shows the remembered path only when the response carries an import path;
      // otherwise it is cleared.
      if(res.get("IMPORT_FILE_PATH")!=null)
      {
         jTxtPath.setText(filePath);
      }
      else
      {
         jTxtPath.setText("");
      }
         
      for(int i=0;i<arlStrLics.size();i++)
      {
         License objLicense=(License)arlStrLics.get(i);
         data[i][0]= "";
         data[i][1]= "";
         data[i][2]= "";
         data[i][3]= "";
         data[i][4]= "";
         data[i][5]= "";
         
         // Every paint unticks all rows; in install mode verifyImportLicense has already read the
         // ticks before this reset.
         data[i][0]=new Boolean(false);
         // Falls back to the feature ID when the product number is null or empty.
         if( (objLicense.getProductNumber() == null) || (objLicense.getProductNumber().length() == 0))
            data[i][1]= ""+objLicense.getFeatureID();
         else
            data[i][1]= objLicense.getProductNumber();
         // A value of -1 marks an absent field, so the cell stays empty.
         if (objLicense.getLTU() != -1)
            data[i][2]= ""+objLicense.getLTU();
         if (objLicense.getCapacity() != -1)
            data[i][3]= ""+objLicense.getCapacity();
         if(objLicense.getPasswordType()!=-1)
            data[i][4]=""+printPwdType(objLicense.getPasswordType());          
         if (objLicense.getAnnotation() != null)
         {
            data[i][5]=objLicense.getAnnotation();
            intlenDescription = objLicense.getAnnotation().length();
            if (intlenDescription > intMaxLenDesc)
               intMaxLenDesc = intlenDescription;
         }
         else
            data[i][5]="";
      }
         
      
      int screenID=ScreenFactory.RET_LICENSE_FROM_FILE;
      // A new model and table are built on each paint, carrying the color codes.
      objTablModel=new OvLicJTableModel(data,columnNames,arrColorCodes, screenID);
      jTableImport=new OvLicJTable(objTablModel);
      if(res.get("SHOW_IMPORTED_LICS")!=null)
      {
         // The custom renderer is used only after an install and applies to String cells, so the
         // Boolean checkbox column keeps its default rendering.
         TableCellRenderer tblCellRdr = new CustomTableCellRenderer(arrColorCodes);
         try{
            jTableImport.setDefaultRenderer(Class.forName("java.lang.String"),tblCellRdr);
         }
         catch(ClassNotFoundException cf)
         {
            cf.printStackTrace();
         }
      }
      
      // Fixed widths for columns 0 to 4; column 5 uses the computed annotation width.
      jTableImport.getColumnModel().getColumn(0).setPreferredWidth(50);
      jTableImport.getColumnModel().getColumn(1).setPreferredWidth(100);
      jTableImport.getColumnModel().getColumn(2).setPreferredWidth(50);
      jTableImport.getColumnModel().getColumn(3).setPreferredWidth(100);
      jTableImport.getColumnModel().getColumn(4).setPreferredWidth(100);
      jTableImport.getColumnModel().getColumn(5).setPreferredWidth(intMaxLenDesc);
}
   
   /**
    * Maps numeric password types to fixed English labels, not resource strings; for example 21
    * gives "Permanent". Unlisted codes give an empty string.
    */
   public String printPwdType(int pwdType)
	{
		String pwd="";
      if(pwdType==0)
         pwd="Instant On";
		if(pwdType==1 || pwdType==20 || pwdType==21 || pwdType==22 || pwdType==40)
			pwd="Permanent";
		if(pwdType==2)
			pwd="Temporary";
		if(pwdType==3 || pwdType==30 || pwdType==31 || pwdType==32)
			pwd="Evaluation";
		return pwd;
	}  
	/**
	 * For each row: an already-installed row keeps the installed color; a ticked row is installed
	 * if any entry in the response's PWD_LIST equals it; an unticked row gets the non-selected
	 * color.
	 */
	public int[] verifyImportLicense()
	{
		int[] arrColorCodes = new int[arlStrLics.size()];
		Response res = getResponse();
                ArrayList arlNewLics;
		if(res.get("PWD_LIST") != null)
			arlNewLics = (ArrayList)res.get("PWD_LIST");
                else
                    arlNewLics = new ArrayList();
		for(int i=0; i<data.length; i++)
		{
			Boolean rowSelected = (Boolean)data[i][0];
                        if(isInstalled[i])
                        {
				arrColorCodes[i] =  CustomTableCellRenderer.SEL_INSTALLED_PWDS;
                        }
			else if(rowSelected.booleanValue())
			{
				// Each mismatch marks the row non-installed until a match sets it installed and
				// breaks. A match at j=2 overwrites the results of j=0 and j=1. An empty response
				// list leaves code 0 and the flag unchanged.
				for(int j=0; j<arlNewLics.size(); j++)
				{
                                    if(arlStrLics.get(i).equals( arlNewLics.get(j)))
				   {
                                      isInstalled[i] = true;
                                      arrColorCodes[i] = CustomTableCellRenderer.SEL_INSTALLED_PWDS;       
                                      break;
				   }
					else
					{
                                            isInstalled[i] = false;
                                            arrColorCodes[i] = CustomTableCellRenderer.SEL_NON_INSTALLED_PWDS;
					}
				}
			}
			else
			{
                    arrColorCodes[i] = CustomTableCellRenderer.NON_SELECTED_PWDS;
			}			
		}
		return arrColorCodes;
	}

   /**
    * Sends request 113 with the configured license file path and returns true only when
    * LIC_WRITABLE reads "true", ignoring case. A negative answer shows an error dialog. Any
    * exception, including a missing key, returns false without a dialog.
    */
   public boolean isLicFileWritable()
   {
      Request objRequest = new Request();
      objRequest.setCurrentScrID(ScreenFactory.RET_LICENSE_FROM_FILE);
      objRequest.setRequestID(113);
      objRequest.put("LIC_FILE_PATH", ConfigurationManager.getLicenseFile());
      objRequest.setNextScrID(0);
      try
      {
         Response res = getClientStub().processRequest(objRequest);         
         String option = res.get("LIC_WRITABLE").toString();
         if (option.equalsIgnoreCase("true"))
            return true;
         else
         {
            JOptionPane.showMessageDialog(this, rb.getString("Sorry,_you_do_not_have_sufficient_permissions_to_do_this_operation."), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
            return false;
         }
      }
      catch (Exception ovlicex)
      {
         return false;
      }
      
   }

   /**
    * A HashSet first removes exact string duplicates and loses the original order. Each remaining
    * string is decrypted, and those throwing InvalidLicenseException are skipped. LicenseUtility
    * then checks each string against those already kept before adding it.
    */
   public static ArrayList<String> checkForDuplicates(ArrayList<String> arlStrings)
   {
       HashSet hashStrings = new HashSet(arlStrings);
       String licString[] = (String[])hashStrings.toArray(new String[0]);
       ArrayList<String> lics = new ArrayList();
       License license;
       for (String licstr : licString)
       {
           boolean isDuplicate = false;
           license = new License(licstr);
           try
           {
               license.decrypt();
               isDuplicate = LicenseUtility.doesListContainsLicense(lics, licstr);
               if (!isDuplicate)
                  lics.add(licstr);
           }
           catch(InvalidLicenseException lcx)
           {
               // Invalid licenses are skipped.
           }
       }
       return lics;
   }
}
