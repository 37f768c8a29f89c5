/*
 * Runs AutopassJUIDemo from command-line style arguments against a configuration written to a
 * temporary folder. One test checks that launchUI refuses bad device IDs and the other that it
 * refuses bad argument lists.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.autopassj.exception.AutopassJException;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AutopassJUIDemoTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String config() throws Exception {
		// The configuration names the PD file by its bare name, so both files sit in the same
		// folder.
		File conf = tmp.newFile("autopassj.properties");
		Files.writeString(tmp.newFile("pd.properties").toPath(), "pdf.id=1\nproduct.version=1.0\nnode.type=1\nfeature.ids=1\n");
		Files.writeString(conf.toPath(), "product.definition.file=pd.properties\nlicense.file=lic.txt\ndata.dir=data\n");
		return conf.getPath();
	}

	private void run(String... args) throws Exception {
		new AutopassJUIDemo(args).runAutopassJ();
	}

	@Test
	public void launchUIRefusesBadDeviceIDs() throws Exception {
		String conf = config();
		try {
			// "any" is refused with code 7017, and a blank ID with a message naming the invalid
			// device ID.
			run(conf, "launchUI", "any");
			fail();
		} catch (AutopassJException e) {
			assertEquals(7017, e.getAutopassJErrorDetails().getErrorCode());
		}
		try {
			run(conf, "launchUI", " ");
			fail();
		} catch (AutopassJException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("The device ID is not valid"));
		}
	}

	@Test
	public void badArgumentsAreRefused() throws Exception {
		// The first array is built first, so its config() call creates the file that the second
		// array's path names; the cases are a configuration path alone and an unknown API name.
		for (String[] args : new String[][] { { config() }, { tmp.getRoot() + "/autopassj.properties", "noSuchAPI" } }) {
			try {
				run(args);
				fail();
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
