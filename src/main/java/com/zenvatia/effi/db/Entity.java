package com.zenvatia.effi.db;

import com.zenvatia.effi.exception.EntityException;

import java.sql.SQLException;

/*
 * 모든 Entity클래스의 부모클래스
 * Entity 관련 공통 속성및 처리 JOB
 */
public class Entity {


	/** DBContainer */
	protected DBContainer dbc = null;
	/** page getter/setter에서 기억하고 있을 변수 */
	protected int page = 1;
	/** pageSize getter/setter에서 기억하고 있을 변수 */
	protected int pageSize = 20;

	/**
	 * Starts true; setDBContainer overwrites it with the connection's auto-commit state.
	 */
	protected boolean bInlineCommit = true;

	/**
	 * default constructor
	 */
	public Entity() {
	}

	/**
	 * constructor
	 * @param dbc DBContainer를 지정합니다.
	 */
	public Entity(DBContainer dbc) throws EntityException {
		setDBContainer(dbc);
	}
	/**
	 * DBContainer를 지정합니다.
	 * @param dbc DBContainer
	 */
	public void setDBContainer(DBContainer dbc) throws EntityException {
		this.dbc = dbc;
		// A null dbc fails here with NullPointerException; the field is already assigned before
		// the check, even when the exception is thrown.
		if(dbc.getConnection() == null) {
			throw new EntityException("연결되지 않은 Connection으로 " + this.getClass().getName() + "가 초기화 되었습니다.");
		}

		// Connection의 자동 커밋 여부를 인라인 커밋 값으로 사용
		try {
			// If reading auto-commit fails, the previous flag value is kept.
			this.bInlineCommit = dbc.getConnection().getAutoCommit();
		} catch (SQLException e) {
		}

	}

	/**
	 * page getter/setter에서 기억하고 있을 변수를 리턴함
	 */
	public int getPage() {
		return this.page;
	}
	/**
	 * page getter/setter에서 기억하고 있을 변수
	 * @param page
	 */
	public void setPage(int page) {
		// No range check; the value reaches list queries unchanged.
		this.page = page;
	}
	/**
	 * pageSize getter/setter에서 기억하고 있을 변수를 리턴함
	 */
	public int getPageSize() {
		return this.pageSize;
	}
	/**
	 * pageSize getter/setter에서 기억하고 있을 변수
	 * @param pageSize
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * DBContainer를 리턴한다.
	 */
	public DBContainer getDBContainer() {
		return this.dbc;
	}


	/*
	 * 인라인 커밋 처리를 지정합니다.
	 */
	public void setInlineCommit(boolean flag) {
		this.bInlineCommit = flag;
	}
	public boolean getInlineCommit() {
		return this.bInlineCommit;
	}

	/**
	 * dbc로부터 사이트명을 알아낸다.
	 */
	public String getSiteName() {
		// These site getters throw NullPointerException when no container was set, as after the
		// default constructor.
		return dbc.getSiteName();
	}
	/**
	 * dbc로부터 사이트 ID를 알아낸다.
	 */
	public int getSiteId() {
		return dbc.getSiteId();
	}
	/**
	 * dbc로부터 채널 ID를 알아낸다.
	 */
	public String getChanId() {
		return dbc.getChanId();
	}
	/**
	 * dbc로부터 URL을 알아낸다.
	 */
	public String getURL() {
		return dbc.getURL();
	}

	/**
	 * 목록 건수. An entity without a list has none.
	 */
	public int getListCount(java.util.Hashtable search) throws Exception {
		return 0;
	}

	/**
	 * 목록. An entity without a list gives an empty one.
	 */
	public java.util.Vector getList(java.util.Hashtable search) throws Exception {
		return new java.util.Vector();
	}

	/**
	 * 상세 정보. An entity without items gives an empty one.
	 */
	public java.util.Hashtable getInfo(long seq) throws Exception {
		return new java.util.Hashtable();
	}
}
