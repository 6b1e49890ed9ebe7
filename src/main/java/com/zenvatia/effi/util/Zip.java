package com.zenvatia.effi.util;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.Zipcode;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.db.Entity;
import com.zenvatia.effi.exception.EntityException;

import java.util.Vector;

public class Zip extends Entity {
	/**
	* 생성자
	* @param dbc DBContainer
	*/
	public Zip(DBContainer dbc) throws EntityException {
		super(dbc);
	}

	/**
	 * 주소를 기반으로 우편번호 리스트 개수 검색
	 * @param dong 검색할 동 이름
	 * @return int 검색된 우편번호 수
	 */
	public int findZipCount(String dong) throws Exception {
		// No paging is set here, so the count covers every match for dong.
		Zipcode zip = new Zipcode(dbc.getDBBase());
		Record row = new Record();
		row.set("dong", dong);
		return zip.getZipcodeCount(row);
	}

	/**
	 * 주소를 기반으로 우편번호 리스트 검색
	 * @param dong 검색할 동 이름
	 * @return Vector 검색된 우편번호 리스트
	 */
	public Vector findZip(String dong) throws Exception {
		Zipcode zip = new Zipcode(dbc.getDBBase());
		// The list is paged with this entity's page and page size, so set them before calling.
		zip.setPage(getPage());
		zip.setPageSize(getPageSize());        
		Record row = new Record();
		row.set("dong", dong);
		return zip.getZipcode(row);
	}

	/**
	 * 우편번호를 기반으로 우편번호 리스트 개수 검색
	 * @param postno 검색할 우편번호
	 * @return int 검색된 우편번호 수
	 */
	public int findZipCountFromCode(String postno) throws Exception {
		// No paging is set here, so the count covers every match for postno.
		Zipcode zip = new Zipcode(dbc.getDBBase());
		Record row = new Record();
		row.set("postno", postno);
		return zip.getZipcodeCount(row);
	}

	/**
	 * 우편번호를 기반으로 우편번호 리스트 검색
	 * @param postno 검색할 우편번호
	 * @return Vector 검색된 우편번호 리스트
	 */
	public Vector findZipFromCode(String postno) throws Exception {
		Zipcode zip = new Zipcode(dbc.getDBBase());
		zip.setPage(getPage());
		zip.setPageSize(getPageSize());        
		Record row = new Record();
		row.set("postno", postno);
		return zip.getZipcode(row);
	}
}
