package com.zenvatia.effi.codes;

import com.zenvatia.ecm.common.Shop;
import com.zenvatia.ecm.site.Site;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.db.Entity;
import com.zenvatia.effi.exception.EntityException;
import com.zenvatia.effi.util.Param;

import java.util.Vector;

/**
 * Code lookups on the shared database container. getCityList opens a fresh Shop each call; the
 * other lists read one group (code1) of the site code table and give code/name rows.
 */
public class BasicCode extends Entity
{
	public BasicCode(DBContainer dbc) throws EntityException
	{
		super(dbc);
	}

	/**
	 * 직업 목록 조회
	 * @return
	 * @throws Exception
	 */
 	public Vector getJobCodes() throws Exception
 	{
		return getCodes("JOB");
 	}

	/**
	 * 전화/팩스 지역번호 조회
	 * @return
	 * @throws Exception
	 */
 	public Vector getTelRegionCodes() throws Exception
 	{
		return getCodes("TEL");
 	}

	/**
	 * 핸드폰 번호 목록 조회
	 * @return
	 * @throws Exception
	 */
 	public Vector getMobileCodes() throws Exception
 	{
		return getCodes("MOBILE");
	}

	/**
	 * 시/도 목록 조회
	 * @param search (empty)
	 * @return
	 * @throws Exception
	 */
	public Vector getCityList(Param search) throws Exception {
		// The Shop is built from the container's database base on every call; the search is passed
		// through unchanged and its result is returned as is.
		Shop shop = new Shop(dbc.getDBBase());
		return shop.getCityList(search);
	}

	/**
	 * 구/군 목록 조회
	 * @return
	 * @throws Exception
	 */
 	public Vector getAreaCodes() throws Exception
 	{
		return getCodes("AREA");
	}

	/**
	 * One group of the site code table, as code/name rows.
	 */
	private Vector getCodes(String code1) throws Exception
	{
		Record search = new Record();
		search.set("code1", code1);
		return convert(new Site(dbc.getDBBase()).code2List(search));
	}

	/**
	 * Reshapes rows to just two keys: "code" takes the row's "code2" value and "name" is copied;
	 * all other columns are dropped. An empty input gives an empty result.
	 */
	private Vector convert(Vector codeSet)
	{
		Vector returnSet = new Vector();
		for(int i=0; i<codeSet.size(); i++) {
			// Every element must be a Record, or the cast throws ClassCastException.
			Record row = (Record)codeSet.get(i);
			Record convertRow = new Record();
			convertRow.set("code", row.get("code2"));
			convertRow.set("name", row.get("name"));
			returnSet.add(convertRow);
		}
		return returnSet;
	}

 	public static String getHGCode() {return "10";}
 	public static String getCMCode() {return "50";}

 	public Vector getAnniversaryCodes() throws Exception
 	{
 		return getCodes("ANNIV");
 	}
 	
 	public Vector getFamilyCodes() throws Exception
 	{
 		return getCodes("FAMILY");
 	}
}
