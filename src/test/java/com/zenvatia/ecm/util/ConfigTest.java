/*
 * Checks Config, which reads settings from the default ecm.conf through the static getProperty and
 * the instance get. A named Config reads the conf file of that name from the same folder, and its
 * values stay separate from the default file's. A missing key gives an empty string. The last
 * check has two threads reload a file whose timestamp keeps changing, and any read that misses a
 * key fails the test.
 */
package com.zenvatia.ecm.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** J03: settings from ecm.conf. */
public class ConfigTest {

	@Test
	public void readsSettings() throws Exception {
		assertEquals("5000", Config.getProperty("com.zenvatia.ecm.db.max.rows"));
		Config conf = new Config();
		assertEquals("localhost", conf.get("com.zenvatia.ecm.mail.smtp"));
		assertTrue(conf.get("com.zenvatia.ecm.db.LGECM.url").startsWith("jdbc:h2:mem:lgecm;MODE=Oracle"));
		assertEquals("", conf.get("com.zenvatia.ecm.no.such.key"));
	}

	@Test
	public void eachConfFileKeepsItsOwnValues() throws Exception {
		// new Config("cu_other") reads this file from the shared conf folder.
		final File other = new File("/data1/webroot/common/conf/cu_other.conf");
		Files.write(other.toPath(), "com.zenvatia.ecm.mail.smtp=mail.other.example\nk=v\n".getBytes("ISO-8859-1"));
		try {
			Config conf = new Config();
			Config otherConf = new Config("cu_other");
			assertEquals("localhost", conf.get("com.zenvatia.ecm.mail.smtp"));
			assertEquals("mail.other.example", otherConf.get("com.zenvatia.ecm.mail.smtp"));

			// one thread reads while another reloads the changed file
			final String[] blank = { null };
			Runnable reader = new Runnable() {
				public void run() {
					try {
						for (int i = 0; i < 3000 && blank[0] == null; i++) {
							// The timestamp alternates between 1000000 and 2000000 ms, so each new
							// Config sees a changed file; either thread records the first blank
							// read, and that stops both loops.
							other.setLastModified(1000000L * (i % 2 + 1));
							if (!"v".equals(new Config("cu_other").get("k")))
								blank[0] = "blank at " + i;
						}
					} catch (Exception e) {
						blank[0] = e.toString();
					}
				}
			};
			Thread t1 = new Thread(reader), t2 = new Thread(reader);
			t1.start();
			t2.start();
			t1.join();
			t2.join();
			// Null means neither thread saw a blank value or an exception.
			assertNull(blank[0]);
		} finally {
			other.delete();
		}
	}
}
