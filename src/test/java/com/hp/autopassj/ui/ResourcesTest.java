/*
 * Scans the Java sources under src/main/java with regular expressions to collect the resource keys
 * passed to getString and the help IDs passed to setHelpIDString or enableHelpKey. It then checks
 * the keys against the English Locale_resource bundle and the IDs against every HelpSet_*.hs file
 * the sources name. Both tests share the literals helper. The source path is relative, so the
 * tests must run with the project root as the working directory.
 */
package com.hp.autopassj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.help.HelpSet;
import javax.help.Map;

import org.junit.Test;

/** The bundle, the help sets and the help IDs the code of src/main/java asks for. */
public class ResourcesTest {

	/** Every string literal of src/main/java found by the pattern's group 1, unescaped. */
	private static TreeSet<String> literals(String regex) throws IOException {
		Pattern p = Pattern.compile(regex);
		TreeSet<String> found = new TreeSet<String>();
		List<Path> files = new ArrayList<Path>();
		// The paths are gathered first and read in the loop below, not inside forEach, because
		// Files.readString throws the checked IOException, which a lambda cannot pass on.
		try (Stream<Path> s = Files.walk(Paths.get("src/main/java"))) {
			s.filter(f -> f.toString().endsWith(".java")).forEach(files::add);
		}
		for (Path f : files) {
			Matcher m = p.matcher(Files.readString(f));
			while (m.find()) {
				// Only escaped quotes are unescaped, so other escapes such as \n stay as two
				// characters.
				found.add(m.group(1).replace("\\\"", "\""));
			}
		}
		return found;
	}

	/**
	 * A quoted literal whose group 1 is its body: any character but a quote or backslash, or a
	 * backslash with the next character, so an escaped quote does not end the match.
	 */
	private static final String LITERAL = "\"((?:[^\"\\\\]|\\\\.)*)\"";

	@Test
	public void bundleHoldsEveryKeyTheCodeAsks() throws Exception {
		TreeSet<String> keys = literals("getString\\(\\s*" + LITERAL + "\\s*\\)");
		// The lower bound fails the test if the pattern matches almost nothing, which would
		// otherwise pass trivially.
		assertTrue(keys.size() > 150);
		ResourceBundle rb = ResourceBundle.getBundle("Locale_resource", Locale.ENGLISH);
		List<String> missing = new ArrayList<String>();
		for (String key : keys) {
			// A key whose value is blank counts the same as an absent key.
			if (!rb.containsKey(key) || rb.getString(key).trim().isEmpty()) {
				missing.add(key);
			}
		}
		assertEquals("keys missing or empty", new ArrayList<String>(), missing);
		assertNotNull(ResourcesTest.class.getResource("/com/hp/autopassj/ui/util/images/bullet_d.gif"));
	}

	@Test
	public void everyHelpSetResolvesEveryHelpID() throws Exception {
		TreeSet<String> sets = literals("\"(HelpSet_\\w+\\.hs)\"");
		assertEquals(6, sets.size());
		// [^,]* skips to the first comma, so the help ID is taken only when it is the second
		// argument and written as a literal.
		TreeSet<String> ids = literals("(?:setHelpIDString\\(|enableHelpKey\\()[^,]*,\\s*" + LITERAL);
		assertTrue(ids.contains("license_management_help"));
		for (String file : sets) {
			URL url = HelpSet.findHelpSet(null, "helpen/" + file);
			assertNotNull(file, url);
			HelpSet hs = new HelpSet(null, url);
			assertNotNull(file, hs.createHelpBroker());
			assertNotNull(file, hs.getNavigatorView("TOC"));
			Map map = hs.getCombinedMap();
			for (String id : ids) {
				assertTrue(file + ": " + id, map.isValidID(id, hs));
				// Opening the mapped URL and reading one byte shows that the page exists and is
				// not empty.
				try (InputStream in = map.getURLFromID(Map.ID.create(id, hs)).openStream()) {
					assertTrue(id, in.read() != -1);
				}
			}
		}
	}
}
