/*
 * Stand-in for the core licensing library's LicenseStore: a small working replacement written from
 * its callers.
 */
package com.hp.autopassj.core.license;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.exception.license.InvalidLicenseException;
import com.hp.autopassj.services.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The licence file, one raw licence password a line, loaded on first use. Every change rewrites
 * the file under an exclusive lock of [0, getFileLockSize()); the licences in memory change only
 * when the file was written.
 */
public class LicenseStore {

	private static final Logger LOG = Logger.getLogger(LicenseStore.class.getName());

	private final String m_licenseFile;

	private ArrayList<License> m_licenses = null;

	public LicenseStore(String argLicenseFile) {
		m_licenseFile = argLicenseFile;
	}

	/**
	 * The store's own list.
	 */
	public synchronized List<License> getLicenses() throws AutopassJException {
		load();
		return m_licenses;
	}

	/**
	 * Adds the licences not held yet and rewrites the file.
	 */
	public synchronized void addLicense(ArrayList<License> argLicenses) throws AutopassJException {
		load();
		ArrayList<License> licenses = new ArrayList<License>(m_licenses);
		for (License license : argLicenses) {
			if (!licenses.contains(license)) {
				licenses.add(license);
			}
		}
		write(licenses);
	}

	public synchronized void removeLicense(License argLicense) throws AutopassJException {
		load();
		ArrayList<License> licenses = new ArrayList<License>(m_licenses);
		licenses.remove(argLicense);
		write(licenses);
	}

	/**
	 * Writes the file from memory; nothing happens when the file was never loaded.
	 */
	public synchronized void synchronize() throws AutopassJException {
		if (m_licenses != null) {
			write(new ArrayList<License>(m_licenses));
		}
	}

	/**
	 * Reads the file under a shared lock; a missing file is an empty store. Each licence is kept
	 * whether or not it decodes.
	 * 
	 * @throws AutopassJException
	 *             5994 when the file cannot be read
	 */
	private void load() throws AutopassJException {
		if (m_licenses != null) {
			return;
		}
		ArrayList<License> licenses = new ArrayList<License>();
		if (new File(m_licenseFile).exists()) {
			try (FileInputStream in = new FileInputStream(m_licenseFile);
					FileLock lock = in.getChannel().lock(0, ConfigurationManager.getFileLockSize(), true)) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.trim().length() > 0) {
						License license = new License(line.trim());
						try {
							license.decrypt();
						} catch (InvalidLicenseException e) {
							LOG.debug("LicenseStore::load", "Kept undecoded: " + license);
						}
						licenses.add(license);
					}
				}
			} catch (IOException e) {
				throw new AutopassJException(5994, "Cannot read the license file " + m_licenseFile + ": " + e.getMessage());
			}
		}
		m_licenses = licenses;
	}

	/**
	 * Replaces the file's content with the licences, then the licences in memory.
	 * 
	 * @throws AutopassJException
	 *             5993 when the file cannot be written
	 */
	private void write(ArrayList<License> argLicenses) throws AutopassJException {
		StringBuilder text = new StringBuilder();
		for (License license : argLicenses) {
			text.append(license.getRawLicense().trim()).append(System.lineSeparator());
		}
		ByteBuffer bytes = ByteBuffer.wrap(text.toString().getBytes(StandardCharsets.UTF_8));
		try (RandomAccessFile file = new RandomAccessFile(m_licenseFile, "rw");
				FileChannel channel = file.getChannel();
				FileLock lock = channel.lock(0, ConfigurationManager.getFileLockSize(), false)) {
			channel.truncate(0);
			while (bytes.hasRemaining()) {
				channel.write(bytes);
			}
		} catch (IOException e) {
			throw new AutopassJException(5993, "Cannot write the license file " + m_licenseFile + ": " + e.getMessage());
		}
		m_licenses.clear();
		m_licenses.addAll(argLicenses);
	}
}
