package com.zenvatia.effi.product;

import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.exception.EntityException;

import java.util.Hashtable;
import java.util.Vector;

public class TeaLuUseAfter extends UseAfter {

	/**
	 * Constructor 
	 * @param dbc
	 * @throws EntityException
	 */
	public TeaLuUseAfter(DBContainer dbc) throws EntityException {
		super(dbc);	
	}

	/**
	 * 사용후기 키워드 검색결과
	 * @return Vector
	 * @throws Exception
	 */
	public Vector getSearchList(Hashtable tBoard, Hashtable tBoardRep) throws Exception{
		// Page settings go onto the shared useAfter delegate first. getSearchListCount sets none,
		// so it reports the total across all pages.
		useAfter.setPageSize(getPageSize());
		useAfter.setPage(getPage());
		return useAfter.getTealuSearchList(tBoard, tBoardRep);
	}

	/**
	 * 사용후기 키워드 검색결과 총갯수
	 * @return int
	 * @throws Exception
	 */
	public int getSearchListCount(Hashtable tBoard, Hashtable tBoardRep) throws Exception{
		return useAfter.getTealuSearchListCount(tBoard, tBoardRep);
	}	
}
