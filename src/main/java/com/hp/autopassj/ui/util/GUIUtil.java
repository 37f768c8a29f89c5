/*
 * Keeps a backup file of raw license strings at the data directory path joined with ".backup", and
 * turns raw strings back into License objects. The reader and both writers build the same path and
 * lock the same region, from byte 0 for ConfigurationManager.getFileLockSize() bytes: shared for
 * reading, exclusive for writing. backupRemovedLicenses appends only licenses not already listed
 * in the existing lines it is given, such as those readFromBackupFile returns, while
 * backupRecoveredLicenses truncates the file and rewrites it. isLicFileWritable separately checks
 * whether a license file can be opened for appending.
 */
package com.hp.autopassj.ui.util;

import com.hp.autopassj.common.util.PlatformUtils;
import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.core.license.LicenseUtility;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.exception.license.DataSourcePersistException;
import com.hp.autopassj.exception.license.InvalidLicenseException;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.screen.OvLicErrorMsg;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Iterator;

public class GUIUtil {

    private final static Package PACKAGE = GUIUtil.class.getPackage();
    private final static String	CLASS	= GUIUtil.class.getName();
    
    private final static Logger	LOG	= Logger.getLogger(CLASS);
    /**
     * Prefix passed as the first argument to every log call in this class.
     */
    private static String strErrorSource = com.hp.autopassj.ui.util.Constants.EMPTY_STIRNG
			+ "ErrorSource:- " + "GUIUtil" + "::";

    /**
     * Returns one element per line, without line terminators; if the file is missing or a read
     * fails, it logs and returns the lines read so far, possibly none, instead of throwing.
     */
    public static ArrayList<String> readFromBackupFile () {
		
    	String backupfilePath = ConfigurationManager.getDataDir() + Constants.FILE_SEPERATOR + Constants.DEFAULT_BACKUP_FILE_NAME;
    	ArrayList<String> arlStrLics = new ArrayList<String> ();
    	LOG.debug(strErrorSource,"Entering readFromFile");
    	FileInputStream in = null;
        BufferedReader bufReader = null;
        FileLock lock = null;
    	try
		{
			in = new FileInputStream (backupfilePath);
			FileChannel fChannel = in.getChannel();
			LOG.info("readFromBackupFile", "File lock size is, "+ConfigurationManager.getFileLockSize());
			// Shared lock over the region the writers lock exclusively, so this call waits while a
			// writer holds it.
			lock = fChannel.lock(0, ConfigurationManager.getFileLockSize(), true);
			
			bufReader = new BufferedReader (new InputStreamReader (in));
	 
			String licText;
			while( (licText = bufReader.readLine()) != null) {
			arlStrLics.add(licText);
			}
			// The lock is released before the stream is closed, because closing the stream also
			// closes its channel.
			if(lock != null){
				lock.release();
			}
			if (bufReader != null) {
				bufReader.close ();
			}
		
	        if (in != null) {
				in.close ();
			}
		}
		catch (FileNotFoundException fe)
		{
			LOG.error(strErrorSource,"Backup File Not found Exception");   
		}
		catch (IOException ie)
		{
			LOG.error(strErrorSource,"Exception in reading from Backup file");
		}
		finally
		{
			// On a read failure above, the lock is still held and the stream still open.
			try
			{
				// isValid is false once the lock was released or its channel closed, so after a
				// normal run the lock is not released a second time.
				if(lock != null && lock.isValid())
					lock.release();
				if(in != null)
					in.close ();
			}
			catch (IOException ie)
			{
				LOG.error(strErrorSource,"Exception in closing Backup file");
			}
		}
		return arlStrLics;
	}
	
	
	/**
	 * Appends each license's trimmed raw text unless it is empty or equals a trimmed line of
	 * arlExistingLicenses; arlExistingLicenses must be non-null whenever arlList has entries, and
	 * it is not updated here, so two equal licenses in arlList are both written.
	 */
	public static void backupRemovedLicenses (ArrayList <License> arlList, ArrayList<String> arlExistingLicenses) throws AutopassJException
	{
		
		LOG.debug(strErrorSource,"Entered writebackupFile");

		BufferedWriter fbufWriter = null;
		FileLock lock = null;
		boolean append=true;
		
		String strLicBackUpFile = ConfigurationManager.getDataDir()+Constants.FILE_SEPERATOR+Constants.DEFAULT_BACKUP_FILE_NAME;
		LOG.debug(strErrorSource,"Writing to bakup file: "+strLicBackUpFile);
		
		FileOutputStream fout = null;
		try
		{
			// Append mode keeps the earlier backup lines and creates the file if it is absent.
			fout = new FileOutputStream (strLicBackUpFile,append);
			FileChannel fChannel = fout.getChannel();
			LOG.info("backupRemovedLicenses", "File lock size is, "+ConfigurationManager.getFileLockSize());  
			// Exclusive lock, so readers and other writers using the same region wait.
			lock = fChannel.lock(0, ConfigurationManager.getFileLockSize(), false);
	        fbufWriter = new BufferedWriter (new OutputStreamWriter (fout));
	        String strRawLicenseRemoved;
	        
	        if (arlList != null) {
				boolean licenseExists = false;
				Iterator itr = arlList.iterator ();
				while (itr.hasNext ()) {
					License thelicense = (License) itr.next ();
					strRawLicenseRemoved =  thelicense.getRawLicense().trim();
					licenseExists = false;
					
					// Linear scan of the existing lines for each removed license, so the cost is
					// the product of the two list sizes.
					Iterator itrLicenses = arlExistingLicenses.iterator ();
					while (itrLicenses.hasNext ()) {
						String theExistingLicense = (String) itrLicenses.next ();
						if ( strRawLicenseRemoved.equals(theExistingLicense.trim())) {
							licenseExists = true;
							break;
						}
					}
					// matches("") is true only for the empty string, so after trim, blank or
					// whitespace-only licenses are never written.
					if ( licenseExists == false  && strRawLicenseRemoved.matches ("") == false ) {
						fbufWriter.write (strRawLicenseRemoved);
						fbufWriter.write (com.hp.autopassj.ui.util.Constants.NEW_LINE);
					}
					
				}
			}
				if(lock != null){
					lock.release();
				}
				if(fbufWriter != null)
					fbufWriter.close ();
				if(fout != null)
					fout.close ();
				
		}
		catch (FileNotFoundException fnfe)
		{
			LOG.debug(strErrorSource,"backUpFile Not Found");
			// Every failure, whether from opening, writing or security checks, becomes the same
			// BACKUP_FILE_ERROR exception with the "writeBackUpFile" source.
			throw new AutopassJException (OvLicErrorMsg.BACKUP_FILE_ERROR, "writeBackUpFile");
		}
		catch (IOException ioexc)
		{
			LOG.debug(strErrorSource,"Error in writing backUpFile");
			throw new AutopassJException (OvLicErrorMsg.BACKUP_FILE_ERROR, "writeBackUpFile");
		}
	    catch (SecurityException sexc)
	    {
	    	LOG.debug(strErrorSource,"Error in opening backUpFile");
	    	throw new AutopassJException (OvLicErrorMsg.BACKUP_FILE_ERROR, "writeBackUpFile");
	    }
		finally
		{
			// On a failure above, the lock is still held and the stream still open.
			try
			{
				// Cleanup for the failure paths, where the lock is still held and the stream still
				// open.
				if(lock != null && lock.isValid())
					lock.release();
				if(fout != null)
					fout.close ();
			}
			catch (IOException ioexc)
			{
				LOG.debug(strErrorSource,"Error in closing backUpFile");
			}
		}
		
	}

	/**
	 * Truncates the backup file and writes every non-empty trimmed raw license, one per line; for
	 * example, three licenses with one blank leave a two-line file, and a null list leaves the
	 * file empty.
	 */
	public static void backupRecoveredLicenses (ArrayList <License> arlList) throws AutopassJException
	{
		
		LOG.debug(strErrorSource,"Entered writebackupFile");
	
		BufferedWriter fbufWriter = null;
		FileLock lock = null;
		boolean append= false;
				
		String strLicBackUpFile = ConfigurationManager.getDataDir()+Constants.FILE_SEPERATOR+Constants.DEFAULT_BACKUP_FILE_NAME;
		LOG.debug(strErrorSource,"Writing to bakup file: "+strLicBackUpFile);
				
		FileOutputStream fout = null;
		try
		{
			// Append set to false replaces the whole previous content rather than adding to it.
			fout = new FileOutputStream (strLicBackUpFile,append);
			FileChannel fChannel = fout.getChannel();
			LOG.info("backupRecoveredLicenses", "File lock size is, "+ConfigurationManager.getFileLockSize());
			lock = fChannel.lock(0, ConfigurationManager.getFileLockSize(), false);
	        fbufWriter = new BufferedWriter (new OutputStreamWriter (fout));
	        String strRawLicense;
	      
	        if (arlList != null) {
	
				Iterator itr = arlList.iterator ();
				while (itr.hasNext ()) {
					License thelicense = (License) itr.next ();
					strRawLicense =  thelicense.getRawLicense().trim();
					
					 
					// Skips licenses whose trimmed raw text is empty, as in the removed-license
					// backup.
					if (strRawLicense.matches ("") == false ) {
						fbufWriter.write (strRawLicense);
						fbufWriter.write (com.hp.autopassj.ui.util.Constants.NEW_LINE);
					}
				}
			}
		
			if(lock != null){
				lock.release();
			}
			if(fbufWriter != null)
				fbufWriter.close ();
			if(fout != null)
				fout.close ();	
		}
		catch (FileNotFoundException fnfe)
		{
			LOG.debug(strErrorSource,"backUpFile Not Found");
			throw new AutopassJException (OvLicErrorMsg.BACKUP_FILE_ERROR, "writeBackUpFile");
		}
		catch (IOException ioexc)
		{
			LOG.debug(strErrorSource,"Error in writing backUpFile");
			throw new AutopassJException (OvLicErrorMsg.BACKUP_FILE_ERROR, "writeBackUpFile");
		}
	    catch (SecurityException sexc)
	    {
	    	LOG.debug(strErrorSource,"Error in opening backUpFile");
	    	throw new AutopassJException (OvLicErrorMsg.BACKUP_FILE_ERROR, "writeBackUpFile");
	    }
		finally
		{
			// On a failure above, the lock is still held and the stream still open.
			try
			{
				if(lock != null && lock.isValid())
					lock.release();
				if(fout != null)
					fout.close ();
			}
			catch (IOException ioexc)
			{
				LOG.debug(strErrorSource,"Error in closing backUpFile");
			}
		}
			
	}

		
	/**
	 * Returns one License per input string, in input order; a string that fails decryption is
	 * logged and still added undecrypted, so the output size always equals the input size, and the
	 * input list must not be null.
	 */
	public static ArrayList <License> decryptLicenses (ArrayList<String> arlRawStrings) {
		
		ArrayList <License> arlLicense = new ArrayList ();
		
		Iterator itr = arlRawStrings.iterator ();
		while (itr.hasNext ()) {
			
			String thestring = (String)itr.next ();
			// Trimming here matches the trimmed form both writers store.
			License objLicense = new License (thestring.trim());
			try {
				objLicense.decrypt();
			}
			catch(InvalidLicenseException ae){
				LOG.error(strErrorSource, "Exception thorwn in decryting licenses", ae.getLocalizedMessage());
			}
			arlLicense.add (objLicense);
		}
		return arlLicense;
		
	}
	
	
	/**
	 * Used to check whether the lic is writable.
	 * 
	 * @param strLicFile 
	 *            :Fully qualified license file name
	 * 
	 * 
	 * @return boolean isLicFileWritable
	 * 
	 */

	public static boolean isLicFileWritable(String strLicFile){

		FileOutputStream objLicFile = null;
		boolean isLicFileWritable = false;

		// This is to check whether the lic file is locked by file virtualization on Win Vista
		if (PlatformUtils.isWindows()) {
			try{
				LicenseUtility.vistaFileVirtualizationCheck(strLicFile);
			}
			catch(DataSourcePersistException de){
				return isLicFileWritable;
			}
		}
		
		try {
			// Opening for append creates a missing file but never truncates an existing one, so
			// the probe leaves the license content intact.
			objLicFile = new FileOutputStream(strLicFile, true);
			LOG.error(strErrorSource,"LicFile is Writable:");
			// Only reached when the open succeeded; every exception path leaves the result false.
			isLicFileWritable = true;
		} catch (FileNotFoundException fileNotFoundException) {
			LOG.error(strErrorSource,"File Open Exception:"
					 + fileNotFoundException);
		} catch (SecurityException securityException) {
			LOG.error(strErrorSource,"File Access Exception:"
							+ securityException);
		}
		catch (Exception exception) {
			LOG.error(strErrorSource, "Exception:"
					+ exception);
		}
		finally {
			try {
				// The probe stream is always closed, whether or not the open succeeded.
				if(objLicFile != null){
					objLicFile.close();
				}
			} catch (IOException ioException) {
				LOG.error(strErrorSource, "File Close Exception:"
								+ ioException);
			}

		}

		return isLicFileWritable;

	}


	
}
