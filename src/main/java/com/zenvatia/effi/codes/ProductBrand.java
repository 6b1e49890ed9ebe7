/*
 * Reads brand1 rows for the current site. Each call builds a new ProductCode on the container's
 * database base, so the paging values are the only state kept between calls. Every query sets
 * pshow to "1", and the dept_code overloads add that key to the same filter. List methods copy
 * this object's page and page size onto the ProductCode and count methods do not, so a caller
 * sizes pages from a count and then fetches rows with the matching list call. Failures print the
 * site name and rethrow the same exception.
 */
package com.zenvatia.effi.codes;

import com.zenvatia.ecm.product.ProductCode;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.db.Entity;
import com.zenvatia.effi.exception.EntityException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * ProductBrand 클래스
 * <pre>
 * 브랜드 정보를 조회하는 클래스...
 * </pre>
 *
 */
public class ProductBrand extends Entity
{
	public ProductBrand(DBContainer dbc) throws EntityException
	{
		super(dbc);
		// Defaults to the first page of 100 rows; call setPage or setPageSize before a list method
		// to read other rows.
		setPage(1);
		setPageSize(100);
	}
	
	
	/**
	 * 브랜드1 총수
	 * @return
	 * @throws Exception
	 */
	public int getBrands1Count() throws Exception
	{
		try	{
			ProductCode code = new ProductCode(dbc.getDBBase());
			Record record = new Record();
			record.set("pshow", "1");
			return code.getBrand1ListCount(record);
		}
		catch(Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}

	/**
	 * 브랜드1 목록
	 * @param dept_code
	 * @return
	 * @throws Exception
	 */
	public Vector getBrands1(String dept_code) throws Exception
	{
		try	{
			ProductCode code = new ProductCode(dbc.getDBBase());
			// Paging is copied here at query time, so a setPage call made after construction still
			// takes effect.
			code.setPage(getPage());
			code.setPageSize(getPageSize());
			Record search = new Record();
			search.set("dept_code", dept_code);
			search.set("pshow", "1");
			return code.getBrand1List(search);
		}
		catch(Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}	

	public int getBrands1Count(String dept_code) throws Exception
	{
		try	{
			ProductCode code = new ProductCode(dbc.getDBBase());
			Record record = new Record();
			record.set("dept_code", dept_code);
			record.set("pshow", "1");
			return code.getBrand1ListCount(record);
		}
		catch(Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}
	
	public Vector getBrands1() throws Exception
	{
		try	{
			ProductCode code = new ProductCode(dbc.getDBBase());
			code.setPage(getPage());
			code.setPageSize(getPageSize());
			Record record = new Record();
			record.set("pshow", "1");
			return code.getBrand1List(record);
		}
		catch(Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}	

	/**
	 * 브랜드1 정보 
	 * @param bid1
	 * @return
	 * @throws Exception
	 */
	public Hashtable getBrand1Info(String bid1) throws Exception
	{
		try	{
			ProductCode code = new ProductCode(dbc.getDBBase());
			Record row = code.getBrand1Info(bid1);
			return row;
		}
		catch(Exception e) {
			System.out.println("Exception From : " + dbc.getSiteName());
			throw e;
		}
	}

	/**
	 * Static, so callers can build brand image paths without a database container.
	 */
	public static String getUploadedURL()
	{
		return "http://ecm.store.example:8000/upload/brand/";
	}	

}
