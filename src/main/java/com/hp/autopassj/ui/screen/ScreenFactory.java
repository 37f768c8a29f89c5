/*
 * Maps integer screen ids to class names in this package and builds the matching panel by
 * reflection. A static initializer fills the id-to-name table once. getScreen first sets the
 * shared client stub, then looks up the name and loads the class. It then calls the class's first
 * public constructor with the Response. Several ids share one class: 1, 2 and 4 map to
 * OrderValidation, and 3 and 101 map to InstallLicenseFromFile.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.ClientStub;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJPanel;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

/*
 * This factory returns a OvLicJPanel object based on the panel ID that you pass to it.
 */

public class ScreenFactory {

  public static final int RET_PROXY_SCREEN               = 11;
  public static final int RET_INSTALL_LICENSE_KEY        = 1;
  public static final int RET_LICENSE_FROM_FILE          = 3;
  public static final int RET_REQUEST_EMAIL              = 4;
  public static final int RET_REPORT_LIC                 = 5;
  public static final int RET_LICENSE_BACKUP             = 6;
  public static final int RET_REMOVE_LIC                 = 7;
  public static final int RET_RECOVER_LIC                = 8 ;
  public static final int RET_INET_ORD_VAL_SCR 			 = 2 ;

  //For Activation Scenario Screens. 

  public static final int RET_PRODUCT_PROFILE_SCR          =21;
  public static final int RET_MEMBER_LOGIN_SCR             =22;
  public static final int RET_LICENSE_REQUESTER_INFO_SCR   =23;
  public static final int RET_LICENSE_OWNER_INFO_SCR       =24;
  public static final int RET_INFORMATION_SUMMARY_SCR       =25;
  public static final int RET_CONFIRMATION_SCR             =26;
  public static final int RET_PASSWORD_CENTER_INFORMATION  =27;
  public static final int RET_OEM_FLAG				 	  =101;

  private static String strPackageName = "com.hp.autopassj.ui.screen." ;
  /**
   * Keyed by Integer id; each value is a simple class name that is appended to strPackageName.
   */
  private static Hashtable hsScreenList;

  static {
 		// Runs when the class loads, so the table is filled before any getScreen call.
 		init();
  }
 
 
  private static void init(){
 	// The null check makes any later call to init do nothing.
 	if(null == hsScreenList) {
 	  hsScreenList  = new Hashtable();
 	  hsScreenList.put(new Integer(RET_PROXY_SCREEN), "ProxyScreen");
 	  hsScreenList.put(new Integer(RET_INSTALL_LICENSE_KEY), "OrderValidation");
 	  hsScreenList.put(new Integer(RET_INET_ORD_VAL_SCR), "OrderValidation");
 	  hsScreenList.put(new Integer(RET_OEM_FLAG), "InstallLicenseFromFile");
 	  hsScreenList.put(new Integer(RET_LICENSE_FROM_FILE), "InstallLicenseFromFile");
 	  hsScreenList.put(new Integer(RET_REQUEST_EMAIL), "OrderValidation");
 	  hsScreenList.put(new Integer(RET_REPORT_LIC), "ReportLicense");
 	  hsScreenList.put(new Integer(RET_LICENSE_BACKUP), "LicenseFileBackup");
 	  hsScreenList.put(new Integer(RET_REMOVE_LIC), "RemoveLicense");
 	  hsScreenList.put(new Integer(RET_RECOVER_LIC), "RecoverLicense");
 	  hsScreenList.put(new Integer(RET_PRODUCT_PROFILE_SCR), "ProductProfile");
 	  hsScreenList.put(new Integer(RET_MEMBER_LOGIN_SCR), "MemberLogin");
 	  hsScreenList.put(new Integer(RET_LICENSE_REQUESTER_INFO_SCR), "RequestorInfo");
 	  hsScreenList.put(new Integer(RET_LICENSE_OWNER_INFO_SCR), "LicenseOwner");
 	  hsScreenList.put(new Integer(RET_INFORMATION_SUMMARY_SCR), "InformationSummary");
 	 hsScreenList.put(new Integer(RET_CONFIRMATION_SCR), "Confirmation");
 	  hsScreenList.put(new Integer(RET_PASSWORD_CENTER_INFORMATION), "PasswordCenterInformation");
 	}
   }
    
   /**
    * Creates the screen registered for the given screen id.
    */
   public static OvLicJPanel getScreen( int intScreenId, ClientStub objClientStub, Response res) throws AutopassJException {
   	
   		try {   	
		   	//specific framework parts to be initialized by calling these setClientStub(objClientStub) method
		   	OvLicJPanel.setClientStub(objClientStub);
		   	Integer objScrID = new Integer(intScreenId);
		   	// The unknown-id exception is thrown inside the try block, so the catch below wraps
		   	// it.
		   	if(!hsScreenList.containsKey(objScrID))
		   	 {
		   		throw new AutopassJException(OvLicErrorMsg.ERR_CRT_SCR, "Screen Id Not Found in ScreenFactory");
		   	 }
		   	

			// Example: id 5 resolves to com.hp.autopassj.ui.screen.ReportLicense.
			String strClassName = strPackageName + (String) hsScreenList.get(objScrID);
			
			Class clsScren = Class.forName(strClassName);
			
			
			Constructor[] cons = clsScren.getConstructors();

			Object[] initargs = new Object[1];
			initargs[0] = res;
			
			// Only the first entry from getConstructors is tried, with one Response argument.
			// Because that method returns constructors in no fixed order, each registered class
			// needs a single public constructor that takes a Response.
			OvLicJPanel objScreen = (OvLicJPanel)cons[0].newInstance(initargs);
			
			// The stub is set again after construction, right before the screen is returned.
			OvLicJPanel.setClientStub(objClientStub);
			return objScreen;
		}
		catch(Exception e) {
			// Any failure, including the unknown-id throw above, is rethrown as a code 5987
			// exception that carries it as the cause, after the trace is printed.
			e.printStackTrace();
			AutopassJException objException = new AutopassJException(OvLicErrorMsg.ERR_CRT_SCR, "Error creating screen " + intScreenId + " in ScreenFactory");
			objException.initCause(e);
			throw objException;
		}
   }
}
