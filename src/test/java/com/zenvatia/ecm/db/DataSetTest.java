/*
 * Runs keyed SQL against a live database through DataSet, ECMSQLLoader and SQLParser, and checks
 * the rows, scalars, generated SQL text and transaction effects that come back. Each statement is
 * looked up by a file name such as "site" and a key made of SITE plus a statement name. Every test
 * that opens a DataSet closes it in a finally block, so the connection is released even when an
 * assertion fails. The first test turns autocommit off, so its counts hold only if its commits and
 * rollback run in the order written. The last file test writes its own .sql files under
 * ECMSQLLoader.sqlPath and deletes them afterwards.
 */
package com.zenvatia.ecm.db;

import static org.junit.Assert.*;

import com.zenvatia.ecm.util.Record;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import org.junit.Test;

/** J01: keyed SQL through DataSet, ECMSQLLoader and SQLParser on the site and util keys. */
public class DataSetTest {

	/**
	 * Key prefix for the statements of the site file; for example SITE + "siteInsert" names the
	 * insert statement.
	 */
	private static final String SITE = "com.zenvatia.ecm.site.Site.";

	/**
	 * Leaves url, file columns and sort unset, so field-mode statements drop those columns; chanid
	 * X01 is the value the later list searches filter on.
	 */
	private Record site(int siteid, String name) {
		Record r = new Record();
		r.set("siteid", siteid);
		r.set("name", name);
		r.set("stype", "02");
		r.set("chanid", "X01");
		r.set("pshow", "1");
		return r;
	}

	@Test
	public void keyedSqlWithOptionalConditionsFieldModeAndTransactions() throws Exception {
		DataSet ds = new DataSet();
		ds.open();
		try {
			// With autocommit off, the rollback further down can undo a delete; with autocommit
			// on, the count after the rollback would be 1 instead of 2.
			ds.setAutoCommit(false);
			// field-mode INSERT: url, files and sort are absent and drop out of the statement
			ds.execute("site", SITE + "siteInsert", site(9101, "DS one"));
			ds.execute("site", SITE + "siteInsert", site(9102, "DS two"));
			ds.commit();

			Record search = new Record();
			search.set("chanid", "X01");
			// Both inserted rows carry chanid X01; the test expects them in insert order, with "DS
			// one" first.
			Vector rows = ds.result("site", SITE + "siteList", search);
			assertEquals(2, rows.size());
			assertEquals("DS one", ((Record) rows.get(0)).get("name"));
			// The same count comes back as the String "2" from resultScalar and as an int from
			// resultIntScalar.
			assertEquals("2", ds.resultScalar("site", SITE + "siteListCount", search));
			// Setting name narrows the count to the one row containing "two", so the name
			// condition takes part only when the record has that key.
			search.set("name", "two");
			assertEquals(1, ds.resultIntScalar("site", SITE + "siteListCount", search));

			// field-mode UPDATE of one column leaves the others
			Record upd = new Record();
			upd.set("siteid", 9102);
			upd.set("url", "http://x01.example");
			ds.execute("site", SITE + "siteUpdate", upd);
			// Plain SQL read-back shows that name survived an update whose record carried only
			// siteid and url.
			Vector two = ds.getRecords("SELECT name, url, file1 FROM lgecm.t_site WHERE siteid = 9102");
			assertEquals("DS two", ((Record) two.get(0)).get("name"));
			assertEquals("http://x01.example", ((Record) two.get(0)).get("url"));

			// rollback undoes the delete, commit keeps the next one
			Record del = new Record();
			del.set("siteid", 9101);
			ds.execute("site", SITE + "siteDelete", del);
			// This rollback undoes the delete of 9101, so the count taken without the name
			// condition is still 2.
			ds.rollback();
			search.remove("name");
			assertEquals("2", ds.resultStrScalar("site", SITE + "siteListCount", search));
			ds.execute("site", SITE + "siteDelete", del);
			del.set("siteid", 9102);
			ds.execute("site", SITE + "siteDelete", del);
			ds.commit();
			assertEquals("0", ds.resultStrScalar("site", SITE + "siteListCount", search));
			// For a list query with no rows left, resultScalar returns null rather than throwing.
			assertNull(ds.resultScalar("site", SITE + "siteList", search));

			assertTrue(ds.getColumnNames("lgecm.t_site").contains("siteid"));
			assertTrue(ds.getColumnNames("lgecm.t_far_area").contains("zipcode"));

			// close() discards what was not committed
			ds.execute("site", SITE + "siteInsert", site(9103, "DS three"));
		} finally {
			// The insert of 9103 was never committed, so closing discards it; the DataSet is then
			// opened again to prove the row is gone.
			ds.close();
		}
		ds.open();
		try {
			assertEquals(0, ds.getRecords("SELECT name FROM lgecm.t_site WHERE siteid = 9103").size());
		} finally {
			ds.close();
		}
	}

	@Test
	public void clobColumnIsWrittenAndRead() throws Exception {
		DataSet ds = new DataSet();
		ds.open();
		try {
			// Raw insert over the DataSet's own connection; the updatable result set that follows
			// lets setCLOBString write through the current row, which rs.next() positions.
			ds.getConnection().createStatement().executeUpdate(
					"INSERT INTO nmail.ts_mailqueue (mid, subject, contents) VALUES (990001, 'clob', 'old')");
			PreparedStatement ps = ds.getConnection().prepareStatement(
					"SELECT mid, contents FROM nmail.ts_mailqueue WHERE mid = 990001",
					ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
			ResultSet rs = ps.executeQuery();
			rs.next();
			// Mixed Korean and ASCII text checks that the CLOB round trips characters beyond
			// ASCII.
			ds.setCLOBString(rs, "contents", "본문 new");
			rs.close();
			Vector rows = ds.getRecords("SELECT contents FROM nmail.ts_mailqueue WHERE mid = 990001");
			assertEquals("본문 new", ((Record) rows.get(0)).get("contents"));
		} finally {
			ds.close();
		}
	}

	@Test
	public void insertWithoutItsFirstColumnStaysValid() throws Exception {
		Record r = new Record();
		r.set("name", "n");
		// Only name is set, so the first column, siteid, drops out; the expected SQL keeps no
		// stray comma and keeps regdate as SYSDATE.
		String sql = new ECMSQLLoader().load("site", SITE + "siteInsert", r, SQLParser.MODE_FIELD);
		assertEquals("INSERT INTO lgecm.t_site (name, regdate) VALUES (?, SYSDATE)", sql);
	}

	@Test
	public void parserRunsAgainAndKeepsOperatorsAndModes() throws Exception {
		Record chan = new Record();
		chan.set("chanid", "X01");
		SQLParser p = new SQLParser();
		p.run("SELECT name FROM lgecm.t_site WHERE [name$ name LIKE %?%] AND [chanid = ?]", chan);
		// The same parser is run a second time, and getSQL and getMatchSize reflect only this run:
		// both bracketed chanid conditions stay, giving two matches.
		p.run("SELECT siteid FROM lgecm.t_site WHERE [chanid = ?] UNION SELECT siteid FROM lgecm.t_site WHERE [chanid = ?]", chan);
		assertEquals("SELECT siteid FROM lgecm.t_site WHERE chanid = ? UNION SELECT siteid FROM lgecm.t_site WHERE chanid = ?", p.getSQL());
		assertEquals(2, p.getMatchSize());

		Record r = site(9104, "DS");
		// Field mode leaves a statement without brackets unchanged; a LIKE bound with no % around
		// the placeholder is reported as operator LIKE_NONE.
		p.run("DELETE FROM lgecm.t_site WHERE name LIKE ?", r, SQLParser.MODE_FIELD);
		assertEquals("DELETE FROM lgecm.t_site WHERE name LIKE ?", p.getSQL());
		assertEquals("LIKE_NONE", p.getArgumentInfo("name").get("operator"));
		p.run("UPDATE lgecm.t_site SET name = ? WHERE siteid = ? AND chanid != ?", r, SQLParser.MODE_FIELD);
		assertEquals("UPDATE lgecm.t_site SET name = ? WHERE siteid = ? AND chanid != ?", p.getSQL());
		assertEquals(3, p.getMatchSize());
		// Match keys are zero-based, so index 2 is the third placeholder, chanid.
		assertEquals("chanid", p.getMatchKey(2));
		// MODE_NOPARSING keeps the text as given and records no matches, even though the statement
		// has placeholders.
		p.run("INSERT INTO lgecm.t_site (siteid, name) VALUES (?, ?)", new Record(), SQLParser.MODE_NOPARSING);
		assertEquals("INSERT INTO lgecm.t_site (siteid, name) VALUES (?, ?)", p.getSQL());
		assertEquals(0, p.getMatchSize());
	}

	@Test
	public void statementsCloseAndUnlistedSqlFilesKeepTheirOwnKeys() throws Exception {
		DataSet ds = new DataSet();
		ds.open();
		try {
			ds.getRecords("SELECT siteid FROM lgecm.t_site");
			// getRecords leaves its statement closed after reading.
			assertTrue(ds.stmt.isClosed());
			// The site table holds more than one row, so a limit of 1 makes getRecords throw
			// DBBaseException; the result set is still closed afterwards.
			ds.setMaxRows(1);
			try {
				ds.getRecords("SELECT siteid FROM lgecm.t_site");
				fail("overflow");
			} catch (DBBaseException e) {
			}
			assertTrue(ds.rs.isClosed());
		} finally {
			ds.close();
		}

		File a = new File(ECMSQLLoader.sqlPath + "j01a.sql");
		File b = new File(ECMSQLLoader.sqlPath + "j01b.sql");
		try {
			FileOutputStream out = new FileOutputStream(a);
			out.write("k=SELECT 'a' FROM DUAL\n".getBytes());
			out.close();
			out = new FileOutputStream(b);
			out.write("k=SELECT 'b' FROM DUAL\n".getBytes());
			out.close();
			// Both files get the same modification time and the same key k, yet each load returns
			// its own file's statement, including the repeated load of j01a.
			b.setLastModified(a.lastModified());
			assertEquals("SELECT 'a' FROM DUAL", new ECMSQLLoader().load("j01a", "k"));
			assertEquals("SELECT 'b' FROM DUAL", new ECMSQLLoader().load("j01b", "k"));
			assertEquals("SELECT 'a' FROM DUAL", new ECMSQLLoader().load("j01a", "k"));
		} finally {
			a.delete();
			b.delete();
		}
	}

	@Test
	public void reportsMissingKeyAndSeveralRowsForOne() throws Exception {
		DataSet ds = new DataSet();
		ds.open();
		try {
			try {
				// An unknown key raises SQLLoaderException whose message contains the full key.
				ds.result("site", SITE + "noSuchKey", new Record());
				fail("missing key");
			} catch (SQLLoaderException e) {
				assertTrue(e.getMessage().indexOf(SITE + "noSuchKey") > -1);
			}
			// Site wraps the open DataSet; resultRow expects exactly one row, so siteid "0" gives
			// a row while an empty search matching several rows throws DBBaseException.
			com.zenvatia.ecm.site.Site site = new com.zenvatia.ecm.site.Site(ds);
			Record one = new Record();
			one.set("siteid", "0");
			assertEquals("http://www.site01.example", site.resultRow("siteList", one).get("url"));
			try {
				site.resultRow("siteList", new Record());
				fail("several rows");
			} catch (DBBaseException e) {
			}
		} finally {
			ds.close();
		}
	}
}
