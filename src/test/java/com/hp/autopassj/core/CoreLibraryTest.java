/*
 * Tests the core against configurations and PD files written into a temporary folder. Each test
 * first opens an AutopassJ through open, then seeds licences through ConfigurationManager's
 * licence store. It then sends requests, chosen by request ID, through VirtualServer or
 * GUILicenseHandler. The checks look at the PWD_LIST of the Response and at the lines of the
 * licence and backup files.
 */
package com.hp.autopassj.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.license.DecodedLicense;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.core.license.LicenseStore;
import com.hp.autopassj.core.pdf.ProductDefinition;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.GUIDelegator;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.server.uihandler.GUILicenseHandler;
import com.hp.autopassj.ui.server.uihandler.VirtualServer;
import com.hp.autopassj.ui.util.GUIUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CoreLibraryTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes an OEM PD file and a configuration naming it and the licence file by relative paths,
	 * and opens the core on it.
	 */
	private AutopassJ open(String argLicenseFile, String argPdFile) throws Exception {
		// The PD file is always written as conf/product.properties; argPdFile may name another
		// file, so a test can point the configuration at a PD file that does not exist.
		write("conf/product.properties", "pdf.id=100", "product.version=2.0", "product.type=OEM", "node.type=4,1",
				"feature.ids=100, 200");
		// The paths are relative to the conf folder, so "../data/LicFile.txt" is the
		// data/LicFile.txt that read later checks.
		return new AutopassJ(write("conf/autopassj.properties", "product.definition.file=" + argPdFile,
				"license.file=" + argLicenseFile, "data.dir=../data"));
	}

	private String write(String argPath, String... argLines) throws Exception {
		File file = new File(tmp.getRoot(), argPath);
		// Creates the missing folders, so a path like "conf/product.properties" can be written
		// into a fresh temporary root.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), Arrays.asList(argLines));
		return file.getPath();
	}

	private List<String> read(String argPath) throws Exception {
		return Files.readAllLines(new File(tmp.getRoot(), argPath).toPath());
	}

	private static ArrayList<License> list(License... argLicenses) {
		return new ArrayList<License>(Arrays.asList(argLicenses));
	}

	/**
	 * Sends a screen's request through the VirtualServer that DirectAccess hands it to.
	 */
	private static Response send(Request argRequest, int argRequestID, String argPdPath) throws AutopassJException {
		// The request ID selects the operation; PDFPATH names the product whose licences it works
		// on.
		argRequest.setRequestID(argRequestID);
		argRequest.put("PDFPATH", argPdPath);
		return new VirtualServer().processRequest(argRequest);
	}

	private static void assertCode(int argCode, AutopassJException argException) {
		// The exception's message becomes the failure text, so a wrong code shows what went wrong.
		assertEquals(argException.getMessage(), argCode, argException.getAutopassJErrorDetails().getErrorCode());
	}

	/** Report (107): valid licences only, or with "include invalid licenses" the others too. */
	@Test
	public void reportListsValidLicensesOrAllWhenAsked() throws Exception {
		String pd = open("../data/LicFile.txt", "product.properties").getProductDefinitionPath();
		License valid = new DecodedLicense("VALID", 100, -1, 1);
		// Expiry one day before now, in seconds.
		License expired = new DecodedLicense("EXPIRED", 100, System.currentTimeMillis() / 1000 - 86400, 3);
		License undecoded = new License("UNDECODED");
		ConfigurationManager.getLicenseStore().addLicense(list(valid, expired, undecoded));
		Request request = new Request();
		request.put("SHOW_INVALID_LICS", "false");
		// With "false" only the valid licence is listed; with "true" all three are, in the order
		// they were added.
		assertEquals(list(valid), send(request, 107, pd).get("PWD_LIST"));
		request.put("SHOW_INVALID_LICS", "true");
		assertEquals(list(valid, expired, undecoded), send(request, 107, pd).get("PWD_LIST"));
	}

	/**
	 * Install from file: viewing (110) lists no password the decoder refuses; installing (111)
	 * adds only the ticked licences to the licence file.
	 */
	@Test
	public void installFromFileListsDecodedLicensesAndInstallsTheTickedOnes() throws Exception {
		String pd = open("../data/LicFile.txt", "product.properties").getProductDefinitionPath();
		Request view = new Request();
		view.setNextScrID(3);
		// Neither password decodes, padded or not, so the list is empty.
		view.put("STR_LICS", new ArrayList<String>(Arrays.asList("PWD-1", " PWD-2 ")));
		assertEquals(list(), send(view, 110, pd).get("PWD_LIST"));

		License ticked = new DecodedLicense("TICKED", 100, -1, 1);
		Request install = new Request();
		install.setNextScrID(3);
		install.put("IMPORT_LICS", list(ticked));
		// OLD_PWD_LIST holds both licences shown, and IMPORT_LICS only the ticked one, so the file
		// ends with TICKED alone.
		install.put("OLD_PWD_LIST", list(ticked, new DecodedLicense("LEFT", 100, -1, 1)));
		send(install, 111, pd);
		assertEquals(Arrays.asList("TICKED"), read("data/LicFile.txt"));
	}

	/** Remove (108) keeps the licence in the backup; recover (109) lists it and puts it back. */
	@Test
	public void removedLicenseIsRecoveredFromTheBackup() throws Exception {
		String pd = open("../data/LicFile.txt", "product.properties").getProductDefinitionPath();
		License kept = new DecodedLicense("KEPT", 100, -1, 1);
		License removed = new DecodedLicense("REMOVED", 200, -1, 1);
		ConfigurationManager.getLicenseStore().addLicense(list(kept, removed));
		Request remove = new Request();
		remove.put("REMOVED_LICS", list(removed));
		remove.put("OLD_PWD_LIST", list(kept, removed));
		// The remaining licences are returned and written back, while REMOVED goes to the backup.
		assertEquals(list(kept), send(remove, 108, pd).get("PWD_LIST"));
		assertEquals(Arrays.asList("KEPT"), read("data/LicFile.txt"));

		Request view = new Request();
		// The same ID 109 both lists and recovers; the listing request carries PAINT_DIRECT and
		// the recovering one does not.
		view.put("PAINT_DIRECT", "true");
		ArrayList<License> backedUp = (ArrayList<License>) send(view, 109, pd).get("PWD_LIST");
		assertEquals(list(removed), backedUp);
		Request recover = new Request();
		recover.put("RECOVERED_LICS", list(backedUp.get(0)));
		recover.put("OLD_PWD_LIST", backedUp);
		send(recover, 109, pd);
		assertEquals(Arrays.asList("KEPT", "REMOVED"), read("data/LicFile.txt"));
		// After recovery the backup file holds nothing.
		assertTrue(read("data/.backup").isEmpty());
	}

	@Test
	public void unwritableLicenseFileGivesItsError() throws Exception {
		// A plain file where the licence file's folder should be, so the licence file cannot be
		// written.
		write("blocker", "a file where a folder should be");
		open("../blocker/LicFile.txt", "product.properties");
		LicenseStore store = ConfigurationManager.getLicenseStore();
		try {
			store.addLicense(list(new License("AAA")));
			fail();
		} catch (AutopassJException e) {
			assertCode(5993, e);
		}
		// A failed add leaves the store empty, with nothing added partly.
		assertTrue(store.getLicenses().isEmpty());
		assertFalse(GUIUtil.isLicFileWritable(ConfigurationManager.getLicenseFile()));
	}

	@Test
	public void backupWritesTheStoreOrGivesItsError() throws Exception {
		AutopassJ autopassJ = open("../data/LicFile.txt", "product.properties");
		ConfigurationManager.getLicenseStore().addLicense(list(new License("AAA"), new License("BBB")));
		String backup = new File(tmp.getRoot(), "backup.dat").getPath();
		Request request = new Request();
		request.setRequestID(114);
		request.put("PDFPATH", autopassJ.getProductDefinitionPath());
		// With OVERWRITE_FILE "true" the first backup writes the two licences.
		request.put("OVERWRITE_FILE", "true");
		request.put("BACKUP_FILE_PATH", backup);
		new GUILicenseHandler().processRequest(request);
		assertEquals(Arrays.asList("AAA", "BBB"), read("backup.dat"));

		// The store is changed so that a backup which did succeed would show up in the file.
		ConfigurationManager.getLicenseStore().removeLicense(new License("AAA"));
		// Both calls fail with the same code: an existing file without overwrite, and a folder
		// that does not exist.
		for (String path : new String[] { backup, tmp.getRoot() + "/missing/backup.dat" }) {
			try {
				LicenseHandler.getInstance().backUpLicenseFile(autopassJ.getProductDefinitionPath(), path, false);
				fail(path);
			} catch (AutopassJException e) {
				assertCode(5983, e);
			}
		}
		// The file still holds the first backup, so neither failed call wrote anything.
		assertEquals(Arrays.asList("AAA", "BBB"), read("backup.dat"));
	}

	@Test
	public void onlyLicensesNotExpiredAreListed() {
		long now = System.currentTimeMillis() / 1000;
		License none = new DecodedLicense("NONE", 100, -1, 1);
		License forever = new DecodedLicense("FOREVER", 100, 900703, 1);
		License ahead = new DecodedLicense("AHEAD", 100, now + 86400, 3);
		License past = new DecodedLicense("PAST", 100, now - 86400, 3);
		License undecoded = new License("UNDECODED");
		// Licences not yet expired keep their order, while PAST and the undecoded licence are
		// dropped.
		assertEquals(list(none, forever, ahead),
				GUILicenseHandler.checkForExpiredLicenses(list(none, forever, ahead, past, undecoded)));
	}

	@Test
	public void removeListsOnlyTheLicensesOfTheProduct() throws Exception {
		AutopassJ autopassJ = open("../data/LicFile.txt", "product.properties");
		License first = new DecodedLicense("FIRST", 100, -1, 1);
		License second = new DecodedLicense("SECOND", 200, -1, 1);
		ConfigurationManager.getLicenseStore().addLicense(
				list(first, new DecodedLicense("OTHER", 300, -1, 1), second, new License("UNDECODED")));
		Request request = new Request();
		request.setRequestID(108);
		request.put("PDFPATH", autopassJ.getProductDefinitionPath());
		request.put("PAINT_DIRECT", "true");
		assertEquals(list(first, second), new GUILicenseHandler().processRequest(request).get("PWD_LIST"));
	}

	@Test
	public void pdFileIsReadAndMissingFilesAreReported() throws Exception {
		AutopassJ autopassJ = open("../data/LicFile.txt", "product.properties");
		ProductDefinition pd = ConfigurationManager.getProductDefinitionStore()
				.getProductDefinition(autopassJ.getProductDefinitionPath());
		assertEquals(100, pd.getPdfId());
		assertEquals("2.0", pd.getProductVersion());
		// node.type "4,1" comes back as a list of its parts.
		assertEquals(Arrays.asList("4", "1"), pd.getNodeType());
		GUIDelegator.init(autopassJ.getProductDefinitionPath());
		// product.type=OEM in the PD file sets this flag.
		assertTrue(GUIDelegator.OEM_FLAG);

		try {
			// open itself succeeds with a missing PD file; the error only appears when UIManager
			// runs.
			new AutopassJUI(open("../data/LicFile.txt", "missing.properties")).UIManager();
			fail();
		} catch (AutopassJException e) {
			assertCode(7998, e);
			assertTrue(e.getMessage(), e.getMessage().contains("PD file not found"));
		}
		try {
			// A configuration file that does not exist is refused by the constructor itself.
			new AutopassJ(tmp.getRoot() + "/none.properties");
			fail();
		} catch (AutopassJException e) {
			assertCode(7992, e);
		}
	}
}
