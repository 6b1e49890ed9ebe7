package com.zenvatia.ecm.util;

import static org.junit.Assert.*;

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
}
