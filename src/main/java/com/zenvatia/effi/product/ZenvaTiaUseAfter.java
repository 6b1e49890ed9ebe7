package com.zenvatia.effi.product;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.exception.EntityException;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The lists here split review ranks into 1–50 for beauty and 51–99 for clean items; the two ranges
 * meet at 50/51 without overlapping.
 */
public class ZenvaTiaUseAfter extends UseAfter {

	/**
	 * Constructor 
	 * @param dbc
	 * @throws EntityException
	 */
	public ZenvaTiaUseAfter(DBContainer dbc) throws EntityException {
		super(dbc);
		
	}

	/**
	 * 대나무숯 테이프 사용후기 3개 가지고오기
	 * @return Vector
	 * @throws Exception
	 */
	public Vector getBestListDaily() throws Exception{
		Record row = new Record();
		// Page size is set on the shared useAfter delegate, while the page number travels in the
		// row as a string.
		useAfter.setPageSize(getPageSize());
		row.set("page",Integer.toString(getPage()));
		
		if(!row.get("keyword").equals("")){
			  row.put("title","title");
			  row.put("contents","contents");
		}
		
		// The channel is fixed to E07 whatever site the caller is on.
		row.set("chanid","E07");
		
		// Builds today's date as yyyyMMdd. Calendar.MONTH is zero-based, hence the +1, and month
		// and day are zero-padded, so month 3 and day 5 end in "0305".
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		String szmonth="";
		if(month<10)
			szmonth="0"+Integer.toString(month);
		else
			szmonth=Integer.toString(month);
		
		int day = cal.get(Calendar.DATE);
		String szdate="";
		if(day<10)
			szdate="0"+Integer.toString(day);
		else
			szdate=Integer.toString(day);	
		
		String today = Integer.toString(year)+szmonth+szdate;
		
		// Start and end get the same string, so the query covers today only.
		row.put("sdate",today);
		row.put("edate",today);

		// Unlike the beauty and clean lists, no rank range is set here.
		return useAfter.getUseAfterTotListVcnt(row);
	}

	/**
	 * 화장품 사용후기 3개 가지고오기
	 * @return Vector
	 * @throws Exception
	 */
	public Vector getBeautyBestListDaily() throws Exception{
		Record row = new Record();
		
		useAfter.setPageSize(getPageSize());
		row.set("page",Integer.toString(getPage()));
		if(!row.get("keyword").equals("")){
			row.set("title","title");
			row.set("contents","contents");
		}

		row.set("chanid","E07");

		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		String szmonth="";
		if(month<10)
			szmonth="0"+Integer.toString(month);
		else
			szmonth=Integer.toString(month);
		
		int day = cal.get(Calendar.DATE);
		String szdate="";
		if(day<10)
			szdate="0"+Integer.toString(day);
		else
			szdate=Integer.toString(day);	
		
		String today = Integer.toString(year)+szmonth+szdate;
		
		row.set("sdate",today);
		row.set("edate",today);
		// Ranks 1–50 select the beauty reviews; the clean list takes 51–99.
		row.set("min_rank",1);
		row.set("max_rank",50);
		
		return  useAfter.getUseAfterTotListVcnt(row);
	}

	/**
	 * 리빙용품 사용후기 3개 가지고오기
	 * @return Vector
	 * @throws Exception
	 */
	public Vector getCleanBestListDaily() throws Exception{
		Record row = new Record();
		useAfter.setPageSize(getPageSize());
		row.set("page",Integer.toString(getPage()));
		
		if(!row.get("keyword").equals("")){
			  row.put("title","title");
			  row.put("contents","contents");
		}
		
		
		// No chanid is set here, unlike the other two daily lists.
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		String szmonth="";
		if(month<10)
		  szmonth="0"+Integer.toString(month);
		else
		  szmonth=Integer.toString(month);
		
		int day = cal.get(Calendar.DATE);
		String szdate="";
		if(day<10)
		  szdate="0"+Integer.toString(day);
		else
		  szdate=Integer.toString(day); 
		
		String today = Integer.toString(year)+szmonth+szdate;
		
		row.put("sdate",today);
		row.put("edate",today);
		
		row.set("min_rank",51);
		row.set("max_rank",99);
		
		return  useAfter.getUseAfterTotListVcnt(row);
	}

	/**
	 * 화장품 사용후기 게시물 총갯수 가지고 오기 (순위 1~50)
	 * @param allParameter Hashtable
	 * @int allParameter["item_code"] 상품코드<br>
	 * @return int
	 * @throws Exception
	 */
	public int getBeautyCategoryListCount(Hashtable allParameter) throws Exception{
		// This writes into the caller's table, overwriting any min_rank/max_rank already there,
		// and the values remain after the call. Ranks are strings here but ints in the daily
		// lists.
		allParameter.put("min_rank","1");
		allParameter.put("max_rank","50");
		return getCategoryListCount(allParameter);
	}

	/**
	 * 화장품 사용후기 목록 가지고 오기 (순위 1~50)
	 * @param allParameter Hashtable
	 * @int allParameter["item_code"] 상품코드<br>
	 * @return Vector ret
	 * @throws Exception
	 */
	public Vector getBeautyCategoryList(Hashtable allParameter) throws Exception{
		allParameter.put("min_rank","1");
		allParameter.put("max_rank","50");
		return getCategoryList(allParameter);
	}

	/**
	 * 클린상품 사용후기 게시물 총갯수 가지고 오기 (순위 51~99)
	 * @param allParameter Hashtable
	 * @int allParameter["item_code"] 상품코드<br>
	 * @return int
	 * @throws Exception
	 */
	public int getCleanCategoryListCount(Hashtable allParameter) throws Exception{
		// Uses the same range as getCleanCategoryList, so the count matches the list it pages.
		allParameter.put("min_rank","51");
		allParameter.put("max_rank","99");
		return getCategoryListCount(allParameter);
	}

	/**
	 * 클린 사용후기 게시물 목록 가지고 오기 (순위 51~99)
	 * @param allParameter Hashtable
	 * @int allParameter["item_code"] 상품코드<br>
	 * @return Vector ret
	 * @throws Exception
	 */
	public Vector getCleanCategoryList(Hashtable allParameter) throws Exception{
		allParameter.put("min_rank","51");
		allParameter.put("max_rank","99");
		return getCategoryList(allParameter);
	}
}
