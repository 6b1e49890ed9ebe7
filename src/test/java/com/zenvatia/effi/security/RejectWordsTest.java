package com.zenvatia.effi.security;

import static org.junit.Assert.*;

import org.junit.Test;

/** J09: the word filter and tag check a review's text goes through before it is stored. */
public class RejectWordsTest {

	@Test
	public void wordFilter() {
		assertTrue(RejectWords.containRejectWords("good cream, fast delivery"));
		assertFalse(RejectWords.containRejectWords("call 181818 now"));
		assertEquals("a ***** b *****", RejectWords.replaceWords("a 18sus b 1818"));
		assertEquals("plain text", RejectWords.replaceWords("plain text"));

		String text = SecureString.checkNotAuthTag(RejectWords.replaceWords("<b>ok</b><SCRIPT src=x></script><iframe>"));
		assertEquals("<b>ok</b>&lt;SCRIPT src=x>&lt;/script>&lt;iframe>", text);
		assertEquals("", SecureString.checkNotAuthTag(null));
	}
}
