/*
 * Checks postcode lookup through Zip on the main site's container: a count and a paged list by
 * dong name, then a count and a list by leading postcode digits. An unknown dong gives an empty
 * list.
 */
package com.zenvatia.ecm.util;

import static org.junit.Assert.*;

import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.util.Zip;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

/** J10: postcode search by dong and by postcode, paged, through effi Zip and ecm Zipcode. */
public class ZipcodeTest {

	@Test
	public void findsPostcodesByDongAndByCode() throws Exception {
		DBContainer dbc = new DBContainer(DBContainer.ZENVATIA);
		dbc.open();
		try {
			Zip zip = new Zip(dbc);
			assertEquals(3, zip.findZipCount("역삼"));
			// There are three matches and two rows a page, so page 2 holds only the third row.
			zip.setPageSize(2);
			zip.setPage(2);
			Vector page2 = zip.findZip("역삼");
			assertEquals(1, page2.size());
			Hashtable row = (Hashtable) page2.get(0);
			assertEquals("135-082", row.get("postno"));
			assertEquals("역삼2동", row.get("dong"));

			zip.setPage(1);
			assertEquals(1, zip.findZipCountFromCode("612"));
			assertEquals("해운대구", ((Hashtable) zip.findZipFromCode("612").get(0)).get("gugun"));
			assertEquals(0, zip.findZip("없는동").size());
		} finally {
			dbc.close();
		}
	}
}
