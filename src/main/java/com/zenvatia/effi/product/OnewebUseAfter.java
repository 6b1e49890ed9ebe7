package com.zenvatia.effi.product;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.exception.EntityException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 원웹에서 사용되는 사용후기 Bean
 */
public class OnewebUseAfter extends UseAfter {

	/**
	 * Constructor 
	 * @param dbc
	 * @throws EntityException
	 */
	public OnewebUseAfter(DBContainer dbc) throws EntityException {
		super(dbc);
	}

    /**
	 * 구매사용후기 목록 가지고 오기
     * @param allParameter Hashtable<br><br>
	 * <B>파라미터 설명</B>
	 * @String title  -- 게시물 제목  <br>
	 * @String contents   -- 게시물 내용 <br>
	 * @String user_id - 회원번호 <br>
	 * @String item_code - 상품코드 <br>
	 * @String cate_code - 게시물 카테고리 코드 <br>
	 * @return Vector
	 * @throws Exception
	 */
	public Vector getSearchList(Hashtable allParameter) throws Exception{
		// Paging is applied to the shared useAfter delegate before the query. getSearchListCount
		// sets none, so its total covers all matches.
		useAfter.setPageSize(getPageSize());
		useAfter.setPage(getPage());
		Record allrec = new Record(allParameter);
		return useAfter.getOnewebList(allrec);
	}

    /**
	 * 구매사용후기 게시물 총갯수 가지고 오기
     * @param allParameter Hashtable<br><br>
	 * <B>파라미터 설명</B>
	 * @String title  -- 게시물 제목  <br>
	 * @String contents   -- 게시물 내용 <br>
	 * @String user_id - 회원번호 <br>
	 * @String item_code - 상품코드 <br>
	 * @String cate_code - 게시물 카테고리 코드 <br>
	 * @return int
	 * @throws Exception
	 */
	public int getSearchListCount(Hashtable allParameter) throws Exception{
		// Takes the same parameter table as getSearchList, so the total describes the same
		// filtered set.
		Record allrec = new Record(allParameter);
		return useAfter.getOnewebListCount(allrec);
	}

	/**
	 * 다음 게시물번호 얻어오는 메소드
	 * @param allParameter
	 * @return int
	 * @throws Exception
	 */
	public int getNextSeq(Hashtable allParameter) throws Exception{
		// The caller's table is wrapped in a new Record and passed on as a whole.
		Record allrec = new Record(allParameter);
		return useAfter.getOnewebNextSeq(allrec);
	}	

	/**
	 * 이전 게시물번호 얻어오는 메소드
	 * @param allParameter
	 * @return int
	 * @throws Exception
	 */
	public int getPrevSeq(Hashtable allParameter) throws Exception{
		Record allrec = new Record(allParameter);
		return useAfter.getOnewebPrevSeq(allrec);
	}	
	
}
