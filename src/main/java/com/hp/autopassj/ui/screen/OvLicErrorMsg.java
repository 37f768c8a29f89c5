/*
 * Maps numeric error codes to the text shown in error dialogs; most texts come from the locale
 * bundle and some are fixed English strings. The static block fills the shared table once when the
 * class loads. The static getMessage then serves screens such as OrderValidation. Instances bundle
 * a code with an extra message and a source label, and toString formats them using the same table.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;

import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * This is class declares error numbers and error messages that will be displayed for generating specific
 errors that can arise during any process.
*/
public class OvLicErrorMsg
{
    /**
     * Keyed by Integer code; it is filled by loadErrorsTable during class initialization and read
     * by getMessage and toString.
     */
    private static Hashtable hashErrorList;
    private Integer intErrCode;
    private String strErrSorce, strAuxMessage;

    /**
     * Must stay above the static block, because static initializers run in textual order and
     * loadErrorsTable reads rb.
     */
    private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getUserLocale());

    /**
     * Codes 7989 to 7999 describe general, encryption, URL and communication failures;
     * PDS_COMM_EXCEPTION (7994) is the code OrderValidation handles specially.
     */
    public static final int INVALID_EXCEPTION  =7999;
    public static final int UNKNOWN_EXCEPTION = 7998;
    public static final int ENCR_DECR_KEY_EXCEPTION = 7997;
    public static final int ENCR_STRING_EXCEPTION = 7996 ;
    public static final int DECR_STRING_EXCEPTION = 7995  ;
    public static final int PDS_COMM_EXCEPTION = 7994;
    public static final int CLASSPATH_NOTFOUND_EXCEPTION = 7993;
    public static final int INIT_FAILED_EXCEPTION = 7992;
    public static final int URL_FILE_NOT_FOUND = 7991;
    public static final int URL_FILE_READING_EXCEPTION = 7990;
    public static final int URL_NOT_FOUND_EXCEPTION = 7989;
    
    /**
     * Code 5000 and codes 5979 to 5999 cover URL, license file, PD file, locking, key and XML
     * problems.
     */
    public static final int WRONG_URL_SPECIFIED = 5000;
    public static final int INVALID_KEY_EXCEPTION = 5999;
    public static final int LOCK_PARAM_NOT_SET =5998;    
    public static final int NO_LICS_FOUND_EXCEPTION=5997;
 
    public static final int PDF_INIT_EXCEPTION=5996;
    public static final int PDF_KEY_NOT_FOUND_EXCEPTION =5995;
    public static final int LICFILE_NOT_FOUND_EXCEPTION=5994;
    public static final int LICFILE_PERMISSIONS_EXCEPTION =5993;
    public static final int INVALID_VALUE_IN_LOCK_PARAM=5992;   
    public static final int NOT_ENGH_DATA_XML=5991;   
    public static final int ERR_GETTING_LOCAL_HOST=5990;
    public static final int ERR_XML_RESPONSE=5989;
    public static final int ERR_COM_MAN_NOT_CRTD=5988;
    public static final int ERR_CRT_SCR=5987;
    public static final int ERR_PDFILE_CRT=5986;
    public static final int ERR_INVALID_REQ=5985; 
    public static final int CACHE_READING_ERROR=5984;
	public static final int BACKUP_FILE_ERROR=5983;
    public static final int ERR_SECRET_KEY_WRITING=5982;
    public static final int ERR_SECRET_KEY_READING=5981;
    public static final int ERR_LIC_DECRYPT_FAILED=5980;
    public static final int ERR_LIC_FIELDS_INCORRECT=5979;

    /**
     * Multiples of ten from 20 to 130 are order, member, survey and LTU errors.
     * INVALID_HPORDER_ERRNUM (30) is what the order screen shows when the request cannot be built.
     */
    public static final int NO_PRODUCTS = 20;
    public static final int INVALID_HPORDER_ERRNUM = 30;
    public static final int INVALID_MEMBERID_ERRNUM = 40;
    public static final int EXISTING_MEMBERID_ERRNUM = 50; 
    public static final int ERROR_CREATING_MEMBER = 60;
    public static final int ERROR_GENERATING_LICENSES = 70;
    public static final int ERROR_MAILING_PASSWORD = 80;
    public static final int NO_SURVEY_QUESTIONS = 90;
    public static final int ERROR_RETRIEVING_QUESTIONS = 100;
    public static final int ERROR_STORING_SURVEYINFO = 110;
    public static final int ERROR_LTU_EXCEEDED = 120;
    public static final int ERROR_LTU_EXCEEDED1 = 130;
    public static final int INVALID_EMAIL_LENGTH = 999;

    static 
    {
        // Runs once per class load, after rb is ready. A key missing from Locale_resource makes
        // getString throw MissingResourceException here, so the class fails to initialize.
        loadErrorsTable();
    }

    public OvLicErrorMsg(int intErrCode,String strAuxMessage,String strErrSorce)
    {
        // Boxed so that toString can use it directly as a table key.
        this.intErrCode = new Integer(intErrCode);
        this.strAuxMessage = strAuxMessage;
        this.strErrSorce = strErrSorce;
    }

    /**
     * Returns null for a code with no table entry. Among the declared constants, 7995, 7989 and
     * 5985 are never loaded, so they yield null.
     */
    public static String getMessage(int intErrorCode)
    {
        String strTempMesg =null;
        try
        {
            // Integer keys compare by value, so a freshly boxed code finds the entry stored under
            // the same number.
            strTempMesg  =(String) hashErrorList.get(new Integer(intErrorCode));
        }
        catch(Exception e)
        {
        }

        return strTempMesg;
    }


    private static void loadErrorsTable()
    {
        // Keeps an existing table. In the shown code this method is reached only from the static
        // block, so a new table is created here.
        if(hashErrorList == null)
        {
            hashErrorList = new Hashtable();
        }
        // Each put replaces any earlier entry with the same code, so when a code appears twice the
        // later line wins.
        hashErrorList.put(new Integer(UNKNOWN_EXCEPTION),rb.getString("Unexpected_error"));
        hashErrorList.put(new Integer(INVALID_EXCEPTION),"The Error code is invalid");
        hashErrorList.put(new Integer(INVALID_KEY_EXCEPTION),"Invalid key in the map.");
        hashErrorList.put(new Integer(LOCK_PARAM_NOT_SET),"Locking parameter is not set");
        hashErrorList.put(new Integer(NO_LICS_FOUND_EXCEPTION),rb.getString("No_licenses_found"));        
        hashErrorList.put(new Integer(PDF_INIT_EXCEPTION),rb.getString("Failed_to_initialize_the_PD_File."));
        hashErrorList.put(new Integer(LICFILE_NOT_FOUND_EXCEPTION),rb.getString("License_file_not_found"));
        hashErrorList.put(new Integer(LICFILE_PERMISSIONS_EXCEPTION),rb.getString("You_do_not_have_sufficient_permissions_to_read/write_License_File.")); 
        hashErrorList.put(new Integer(PDF_KEY_NOT_FOUND_EXCEPTION),"Missing keys in PD File.");  
        hashErrorList.put(new Integer(INVALID_VALUE_IN_LOCK_PARAM),rb.getString("Value_set_in_locking_parameter_is_not_allowed."));  
        hashErrorList.put(new Integer(NO_PRODUCTS),rb.getString("No_product_found_for_HP_Order_Number."));  
        hashErrorList.put(new Integer(INVALID_HPORDER_ERRNUM),rb.getString("Invalid_HP_Order_Number."));  
        hashErrorList.put(new Integer(INVALID_MEMBERID_ERRNUM),rb.getString("You_have_entered_a_wrong_member_ID_or_password"));
        hashErrorList.put(new Integer(EXISTING_MEMBERID_ERRNUM),rb.getString("This_member_id_exists,_please_choose_another_member_id."));
        hashErrorList.put(new Integer(ERROR_CREATING_MEMBER),rb.getString("Error_in_creating_the_member_ID"));
        hashErrorList.put(new Integer(ERROR_GENERATING_LICENSES),rb.getString("Error_in_generating_the_licenses"));
        hashErrorList.put(new Integer(ERROR_MAILING_PASSWORD),rb.getString("Error_in_mailing_the_password"));
        hashErrorList.put(new Integer(NO_SURVEY_QUESTIONS),"No survey questions");
        hashErrorList.put(new Integer(ERROR_RETRIEVING_QUESTIONS),"Error retrieving questions");
        hashErrorList.put(new Integer(ERROR_STORING_SURVEYINFO),"Error storing survey information");           
        hashErrorList.put(new Integer(ERROR_LTU_EXCEEDED),rb.getString("LTU_value_has_exceeded_the_available_quantity"));             
        hashErrorList.put(new Integer(ERROR_LTU_EXCEEDED1),"LTU value has exceeded the available quantity");           
        hashErrorList.put(new Integer(PDS_COMM_EXCEPTION),rb.getString("Error_in_communicating_with_the_backend"));
        hashErrorList.put(new Integer(ENCR_DECR_KEY_EXCEPTION),"Error decryption key error");
        hashErrorList.put(new Integer(ENCR_STRING_EXCEPTION),"Error encryption string");
        hashErrorList.put(new Integer(NOT_ENGH_DATA_XML),rb.getString("Entered_data_is_not_in_English"));
        hashErrorList.put(new Integer(ERR_COM_MAN_NOT_CRTD),"Not valid xml send to PDS");
        hashErrorList.put(new Integer(CLASSPATH_NOTFOUND_EXCEPTION),rb.getString("Classpath_not_found"));
        hashErrorList.put(new Integer(INIT_FAILED_EXCEPTION),rb.getString("Initialization_failed"));
        hashErrorList.put(new Integer(URL_FILE_NOT_FOUND), rb.getString("URL_file_not_found"));
        hashErrorList.put(new Integer(URL_FILE_READING_EXCEPTION), rb.getString("Not_able_to_read_URL_file"));
        hashErrorList.put(new Integer(WRONG_URL_SPECIFIED), rb.getString("Unable_to_connect_to_the_URL"));
        hashErrorList.put(new Integer(NO_LICS_FOUND_EXCEPTION),rb.getString("No_licenses_found"));        
        // Replaces the earlier text for 5995, so getMessage(5995) returns "PD File not found"
        // rather than "Missing keys in PD File.".
        hashErrorList.put(new Integer(PDF_KEY_NOT_FOUND_EXCEPTION),"PD File not found");  
        hashErrorList.put(new Integer(LICFILE_NOT_FOUND_EXCEPTION),rb.getString("License_file_not_found"));
        // This line replaces the earlier bundle text for 5993, and the next line replaces the text
        // for 5992, leaving "Invalid locking parameter".
        hashErrorList.put(new Integer(LICFILE_PERMISSIONS_EXCEPTION),rb.getString("User_not_permitted_to_do_requested_operation")); 
        hashErrorList.put(new Integer(INVALID_VALUE_IN_LOCK_PARAM),"Invalid locking parameter");   
        hashErrorList.put(new Integer(NOT_ENGH_DATA_XML),rb.getString("Entered_data_is_not_in_English"));
        hashErrorList.put(new Integer(ERR_GETTING_LOCAL_HOST),rb.getString("Error_getting_local_host"));  
        hashErrorList.put(new Integer(ERR_XML_RESPONSE),rb.getString("This_Sales_Order_does_not_contain_any_entries_related_to_this_product_family."));  
        hashErrorList.put(new Integer(ERR_CRT_SCR),"Error loading pane");  
        hashErrorList.put(new Integer(ERR_PDFILE_CRT),"Error loading right pane");          
        // Codes 5993, 5984, 5982 and 5981 end up with the same permission text, so the dialog
        // alone does not tell them apart.
        hashErrorList.put(new Integer(CACHE_READING_ERROR),rb.getString("User_not_permitted_to_do_requested_operation")); 
        hashErrorList.put(new Integer(BACKUP_FILE_ERROR),rb.getString("User_not_permitted_to_create_file")); 
        hashErrorList.put(new Integer(ERR_SECRET_KEY_WRITING),rb.getString("User_not_permitted_to_do_requested_operation"));    
        hashErrorList.put(new Integer(ERR_SECRET_KEY_READING),rb.getString("User_not_permitted_to_do_requested_operation"));           
        hashErrorList.put(new Integer(ERR_LIC_DECRYPT_FAILED),rb.getString("Invalid_license_encountered")); 
        hashErrorList.put(new Integer(ERR_LIC_FIELDS_INCORRECT),rb.getString("Invalid_license_encountered")); 
        hashErrorList.put(new Integer(INVALID_EMAIL_LENGTH),rb.getString("Please_enter_a_valid_Email_Address"));
    }

    public String getAuxMessage()
    {
        return this.strAuxMessage;
    }

    public String getSource()
    {
        return strErrSorce;
    }

    /**
     * Formats as code, then message followed directly by the aux message, then source, separated
     * by " | ". For code 30 with aux " (x)" and source "ui", the result is "30 | <message for 30>
     * (x) | ui"; "null" is printed where the message or aux is missing.
     */
    public String toString()
    {
    StringBuffer sbrBuffer = new StringBuffer();
        sbrBuffer.append(intErrCode.toString()+" | ");
        sbrBuffer.append(hashErrorList.get(intErrCode) + strAuxMessage+" | ");
        sbrBuffer.append(strErrSorce);
        return sbrBuffer.toString();
    }
}
