package com.zenvatia.effi.codes;

import com.zenvatia.ecm.product.ProductCode;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.db.Entity;
import com.zenvatia.effi.exception.EntityException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * ProductCategory 클래스
 * <pre>
 * 정보유형분류항목/속성 정보를 조회하는 클래스...
 * </pre>
 *
 */
public class ProductCategory extends Entity
{
	/**
	 * Defaults to page 1 and 100 rows per page. Subclasses inherit these defaults, and each list
	 * method copies whatever page settings are current when it is called.
	 */
	public ProductCategory(DBContainer dbc) throws EntityException
	{
		super(dbc);
		setPage(1);
		setPageSize(100);
	}
	
	
	/**
	 * 카테고리1 총수
	 * @param chanid
	 * @return
	 * @throws Exception
	 */
	public int getCategories1Count(String chanid) throws Exception
	{
		try	{
			Record search = new Record();
			// Level 1 filters on the key "selChanid", while levels 2 and 3 use "chanid". Keep each
			// level's key as it is when editing these filters.
			search.set("selChanid", chanid);
			ProductCode code = new ProductCode(dbc.getDBBase());
			// Counts are requested without page settings, so a count can be set against the page
			// size the list methods use.
			return code.getCategory1ListFrontCount(search);
		}
		catch(Exception e) {
			// Prints the site name to show which container failed, then rethrows the same
			// exception, so callers still see the original failure.
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}

	/**
	 * 카테고리1 목록
	 * @param chanid
	 * @return
	 * @throws Exception
	 */
	public Vector getCategories1(String chanid) throws Exception
	{
		try	{
			Record search = new Record();
			search.set("selChanid", chanid);
			ProductCode code = new ProductCode(dbc.getDBBase());
			code.setPage(getPage());
			code.setPageSize(getPageSize());
			return code.getCategory1ListFront(search);
		}
		catch(Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}	

	/**
	 * 카테고리2 총수
	 * @param chanid
	 * @param cid1
	 * @return
	 * @throws Exception
	 */
	public int getCategories2Count(String chanid, String cid1) throws Exception
	{
		try	{
			Record search = new Record();
			search.set("chanid", chanid);
			// Level 2 is scoped by both the channel and its parent level-1 id, cid1.
			search.set("cid1", cid1);
			ProductCode code = new ProductCode(dbc.getDBBase());
			return code.getCategory2ListFrontCount(search);
		}
		catch(Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}
	
	/**
	 * 카테고리2 목록
	 * @param chanid
	 * @param cid1
	 * @return
	 * @throws Exception
	 */
	public Vector getCategories2(String chanid, String cid1) throws Exception
	{
		try	{
			Record search = new Record();
			search.set("chanid", chanid);
			search.set("cid1", cid1);
			ProductCode code = new ProductCode(dbc.getDBBase());
			code.setPage(getPage());
			code.setPageSize(getPageSize());
			return code.getCategory2ListFront(search);
		}
		catch(Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}	

	/**
	 * 카테고리3 총수
	 * @param chanid
	 * @param cid1
	 * @param cid2
	 * @return
	 * @throws Exception
	 */
	public int getCategories3Count(String chanid, String cid1, String cid2) throws Exception
	{
		try	{
			Record search = new Record();
			search.set("chanid", chanid);
			search.set("cid1", cid1);
			// Level 3 needs the full path: channel, cid1 and cid2.
			search.set("cid2", cid2);
			ProductCode code = new ProductCode(dbc.getDBBase());
			return code.getCategory3ListFrontCount(search);
		}
		catch(Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}
	
	/**
	 * 카테고리3 목록
	 * @param chanid
	 * @param cid1
	 * @param cid2
	 * @return
	 * @throws Exception
	 */
	public Vector getCategories3(String chanid, String cid1, String cid2) throws Exception
	{
		try	{
			Record search = new Record();
			search.set("chanid", chanid);
			search.set("cid1", cid1);
			search.set("cid2", cid2);
			ProductCode code = new ProductCode(dbc.getDBBase());	
			code.setPage(getPage());
			code.setPageSize(getPageSize());
			return code.getCategory3ListFront(search);
		}
		catch(Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}	


	/**
	 * 카테고리 정보
	 * @param chanid
	 * @param cid1
	 * @return
	 * @throws Exception
	 */
	public Hashtable getCategoryInfo(String chanid, String cid1) throws Exception
	{
		// The overloads pick the level by their ids: cid1 alone reads level 1, adding cid2 reads
		// level 2, and adding cid3 reads level 3.
		try	{
			ProductCode code = new ProductCode(dbc.getDBBase());
			return code.getCategory1Info(chanid, cid1);
		}
		catch(Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}

	/**
	 * 카테고리 정보
	 * @param chanid
	 * @param cid1
	 * @param cid2
	 * @return
	 * @throws Exception
	 */
	public Hashtable getCategoryInfo(String chanid, String cid1, String cid2) throws Exception
	{
		try	{
			ProductCode code = new ProductCode(dbc.getDBBase());
			return code.getCategory2Info(chanid, cid1, cid2);
		}
		catch(Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}
	
	/**
	 * 카테고리 정보
	 * @param chanid
	 * @param cid1
	 * @param cid2
	 * @param cid3
	 * @return
	 * @throws Exception
	 */
	public Hashtable getCategoryInfo(String chanid, String cid1, String cid2, String cid3) throws Exception
	{
		try	{
			ProductCode code = new ProductCode(dbc.getDBBase());
			return code.getCategory3Info(chanid, cid1, cid2, cid3);
		}
		catch(Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}
	
}
