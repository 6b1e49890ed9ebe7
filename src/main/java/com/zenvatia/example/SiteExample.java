/*
 * Takes the dong to search from the first argument, defaulting to 역삼, and opens a DBContainer. It
 * prints the site count and each site row, then the postcode count and rows for that dong. The
 * container is closed in finally whether or not a query throws.
 */
package com.zenvatia.example;

import com.zenvatia.effi.common.Site;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.util.Zip;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Opens the site container of ZENVATIA, lists the sites through effi.common.Site and runs a
 * postcode search, printing what comes back.
 */
public class SiteExample {

	public static void main(String[] args) throws Exception {
		String dong = args.length > 0 ? args[0] : "역삼";
		DBContainer dbc = new DBContainer(DBContainer.ZENVATIA);
		dbc.open();
		try {
			// Site and Zip are both built on this one container, so it must be open before either
			// is made.
			Site site = new Site(dbc);
			System.out.println(dbc.getSiteName() + " (" + dbc.getChanId() + ") sites: " + site.getListCount(new Hashtable()));
			Vector sites = site.getList(new Hashtable());
			for (int i = 0; i < sites.size(); i++) {
				Hashtable row = (Hashtable) sites.get(i);
				System.out.println("  " + row.get("siteid") + " " + row.get("name") + " " + row.get("url"));
			}

			Zip zip = new Zip(dbc);
			System.out.println("postcodes for '" + dong + "': " + zip.findZipCount(dong));
			Vector zips = zip.findZip(dong);
			for (int i = 0; i < zips.size(); i++) {
				Hashtable row = (Hashtable) zips.get(i);
				System.out.println("  " + row.get("postno") + " " + row.get("sido") + " " + row.get("gugun") + " " + row.get("dong"));
			}
		} finally {
			dbc.close();
		}
	}
}
