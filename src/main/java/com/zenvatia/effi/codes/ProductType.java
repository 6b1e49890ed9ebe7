/*
 * Reads three levels of product types, building a fresh ProductCode on the container's database
 * base for every call. Level one is filtered by chanid and optionally by dept_code, level two by
 * tid1 alone, and level three by tid1 and tid2. A caller walks down the levels by passing the ids
 * of the row it picked at the level above. Each level has a count method and a list method with
 * the same filter, and only the list methods pass on the page and page size kept in this object.
 * Failures print the site name and rethrow the same exception.
 */
package com.zenvatia.effi.codes;

import com.zenvatia.ecm.product.ProductCode;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.db.Entity;
import com.zenvatia.effi.exception.EntityException;

import java.util.Vector;

/**
 * ProductType 클래스
 * <pre>
 * 기타유형분류항목/속성 정보를 조회하는 클래스...
 * </pre>
 *
 */
public class ProductType extends Entity
{
	public ProductType(DBContainer dbc) throws EntityException
	{
		super(dbc);
		// Starts on page 1 with 100 rows per page, the same defaults as the brand and category
		// readers.
		setPage(1);
		setPageSize(100);
	}
	
	
	/**
	 * 기타유형1 총수
	 * @param chanid
	 * @return
	 * @throws Exception
	 */
	public int getTypes1Count(String chanid) throws Exception
	{
		try	{
			Record search = new Record();
			// Only chanid is set, so the filter has no dept_code key, unlike the two-argument
			// overload.
			search.set("chanid", chanid);
			ProductCode code = new ProductCode(dbc.getDBBase());
			return code.getProductType1ListFrontCount(search);
		}
		catch(Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}

	/**
	 * 기타유형1 목록
	 * @param chanid
	 * @return
	 * @throws Exception
	 */
	public Vector getTypes1(String chanid) throws Exception
	{
		try	{
			Record search = new Record();
			search.set("chanid", chanid);
			ProductCode code = new ProductCode(dbc.getDBBase());
			// Paging is read from this object at query time, so setPage or setPageSize calls made
			// after construction change which rows come back.
			code.setPage(getPage());
			code.setPageSize(getPageSize());
			return code.getProductType1ListFront(search);
		}
		catch(Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}

	/**
	 * Uses the same chanid and dept_code filter as getTypes1(chanid, dept_code), so the two can be
	 * paired when working out pages.
	 */
	public int getTypes1Count(String chanid, String dept_code) throws Exception
	{
		try	{
			Record search = new Record();
			search.set("chanid", chanid);
			search.set("dept_code", dept_code);
			ProductCode code = new ProductCode(dbc.getDBBase());
			return code.getProductType1ListFrontCount(search);
		}
		catch(Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}

	/**
	 * 기타유형1 목록
	 * @param chanid
	 * @param dept_code
	 * @return
	 * @throws Exception
	 */
	public Vector getTypes1(String chanid, String dept_code) throws Exception
	{
		try	{
			Record search = new Record();
			search.set("chanid", chanid);
			search.set("dept_code", dept_code);
			ProductCode code = new ProductCode(dbc.getDBBase());
			code.setPage(getPage());
			code.setPageSize(getPageSize());
			return code.getProductType1ListFront(search);
		}
		catch(Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}
	
	/**
	 * 기타유형2 총수
	 * @param tid1
	 * @return
	 * @throws Exception
	 */
	public int getTypes2Count(String tid1) throws Exception
	{
		try	{
			Record search = new Record();
			// Level two is keyed by tid1 alone; no chanid is sent, unlike level one.
			search.set("tid1", tid1);
			ProductCode code = new ProductCode(dbc.getDBBase());
			return code.getProductType2ListFrontCount(search);
		}
		catch(Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}
	
	/**
	 * 기타유형2 목록
	 * @param tid1
	 * @return
	 * @throws Exception
	 */
	public Vector getTypes2(String tid1) throws Exception
	{
		try	{
			Record search = new Record();
			search.set("tid1", tid1);
			ProductCode code = new ProductCode(dbc.getDBBase());
			code.setPage(getPage());
			code.setPageSize(getPageSize());
			return code.getProductType2ListFront(search);
		}
		catch(Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}	

	/**
	 * 기타유형3 총수
	 * @param tid1
	 * @param tid2
	 * @return
	 * @throws Exception
	 */
	public int getTypes3Count(String tid1, String tid2) throws Exception
	{
		try	{
			Record search = new Record();
			search.set("tid1", tid1);
			// Both parent ids are needed, because a level-three lookup is keyed by tid1 and tid2
			// together.
			search.set("tid2", tid2);
			ProductCode code = new ProductCode(dbc.getDBBase());
			return code.getProductType3ListFrontCount(search);
		}
		catch(Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}
	
	/**
	 * 기타유형3 목록
	 * @param tid1
	 * @param tid2
	 * @return
	 * @throws Exception
	 */
	public Vector getTypes3(String tid1, String tid2) throws Exception
	{
		try	{
			Record search = new Record();
			search.set("tid1", tid1);
			search.set("tid2", tid2);
			ProductCode code = new ProductCode(dbc.getDBBase());	
			code.setPage(getPage());
			code.setPageSize(getPageSize());
			return code.getProductType3ListFront(search);
		}
		catch(Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}

	
	/**
	 * Static and independent of the container, so every site gets the same base for type images.
	 */
	public static String getUploadedURL()
	{
		return "http://www.store.example/eimages/type/";
	}
}
