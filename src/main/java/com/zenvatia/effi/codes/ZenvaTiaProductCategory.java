/*
 * Adds two category1 lists, each with a count method and a paged list method. Both are pinned to
 * the channel id "E07" rather than taking it from the caller. They reuse the inherited paging
 * defaults and follow the parent class's pattern of a new ProductCode per call and log-and-rethrow
 * on failure.
 */
package com.zenvatia.effi.codes;

import com.zenvatia.ecm.product.ProductCode;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.exception.EntityException;

import java.util.Vector;

public class ZenvaTiaProductCategory extends ProductCategory
{
	public ZenvaTiaProductCategory(DBContainer dbc) throws EntityException
	{
		super(dbc);
	}
	public int getCleanCategories1Count() throws Exception
	{
		try	{
			Record search = new Record();
			// The channel id is fixed here, so these counts can't serve another channel; the
			// inherited getCategories1Count takes the channel id as an argument.
			search.set("selChanid", "E07");
			ProductCode code = new ProductCode(dbc.getDBBase());
			return code.getCategory1ListFrontCleanCount(search);
		}
		catch(Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}
	public Vector getCleanCategories1() throws Exception
	{
		try	{
			Record search = new Record();
			search.set("selChanid", "E07");
			ProductCode code = new ProductCode(dbc.getDBBase());
			// Paging comes from the inherited settings: page 1 of 100 rows unless the caller
			// changed them.
			code.setPage(getPage());
			code.setPageSize(getPageSize());
			return code.getCategory1ListFrontClean(search);
		}
		catch(Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}
	public int getBeautyCategories1Count() throws Exception
	{
		try	{
			Record search = new Record();
			search.set("selChanid", "E07");
			ProductCode code = new ProductCode(dbc.getDBBase());
			return code.getCategory1ListFrontBeautyCount(search);
		}
		catch(Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}
	public Vector getBeautyCategories1() throws Exception
	{
		try	{
			Record search = new Record();
			search.set("selChanid", "E07");
			ProductCode code = new ProductCode(dbc.getDBBase());
			code.setPage(getPage());
			code.setPageSize(getPageSize());
			return code.getCategory1ListFrontBeauty(search);
		}
		catch(Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}
}
