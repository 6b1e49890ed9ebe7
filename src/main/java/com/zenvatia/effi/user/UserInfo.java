/*
 * Wraps one user's data as a Record, either loaded from the database or taken from submitted
 * input. The database path looks the user up by userid, SSN or duplicate-info value and throws if
 * the key is blank or no user exists. The request and Hashtable path validates every field and
 * derives sex for some personal members. get and set then act on that Record, and getUserGrade
 * queries the grade for its userid and the container's site.
 */
package com.zenvatia.effi.user;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.db.Entity;
import com.zenvatia.effi.user.exception.UserNotFoundException;
import com.zenvatia.effi.user.exception.UserNotValidFormatException;
import com.zenvatia.effi.util.UserValidator;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

public class UserInfo
	extends Entity
{
	
	
	private Record userInfo = null;
	
	
	/**
	 * In setUserInfo, any value other than INIT_USERID and INIT_DUPINFO, INIT_SSN included, falls
	 * through to the SSN lookup.
	 */
	public static final int INIT_USERID  =0;
	public static final int INIT_SSN  =1;
	public static final int INIT_DUPINFO = 2;

	public UserInfo(DBContainer dbc, String userid)
		throws Exception
	{
		super(dbc);
		setUserInfo(userid);		
	}
	
	public UserInfo(DBContainer dbc, String sUnique, int initField)
		throws Exception
	{
		super(dbc);
		setUserInfo(sUnique, initField);
	}
	
	
	public UserInfo(HttpServletRequest request)
		throws Exception
	{
		setUserInfo(request);		
	}
	
	public UserInfo(Hashtable info)
		throws Exception
	{
		setUserInfo(info);		
	}
	
	private void setUserInfo(String userid)
		throws Exception
	{
		setUserInfo(userid, INIT_USERID);		
	}
	
	private void setUserInfo(String sUnique, int initField)
		throws Exception
	{
		// A blank or whitespace-only key is rejected before any database access.
		if( sUnique == null || sUnique.trim().equals("") )
			throw new UserNotValidFormatException(
				"사용자 계정을 찾기 위한 정보가 부족합니다.(userid 또는 ssn)");

		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		if( initField == INIT_USERID )
			userInfo = user.getUserInfo(sUnique);
		else if( initField == INIT_DUPINFO ) {
			userInfo = user.getUserInfoDupInfo(sUnique);
		}
		else 
			userInfo = user.getUserInfoSSN(sUnique);
			
		// A lookup that returns null becomes UserNotFoundException, so a database-built instance
		// always holds a record.
		if( userInfo == null )
			throw new UserNotFoundException("사용자 계정이 존재하지 않습니다.");
	}
	
	private void setUserInfo(HttpServletRequest request)
		throws Exception
	{	
		// Request parameters go through the same validation and sex derivation as a Hashtable.
		Record info = new Record(request);		
		setUserInfo(info);
	}
	
	private void setUserInfo(Hashtable info)
		throws Exception
	{
		// Validation runs before the stored Record is built, so a failing check throws and
		// userInfo stays unset.
		checkField(info);
		Record row = new Record(info);
		//sex판별은 개인회원에 대해서만
		if(row.get("mem_kind").equals("1") && !row.get("join_type").equals("2")) {
			String sex = null;
			
			// The seventh ssn character decides: an even digit such as '4' gives "2", an odd one
			// such as '3' gives "1"; if it is missing or not a digit, sex is left unset.
			if( row.get("ssn").length() > 6 && Character.isDigit(row.get("ssn").charAt(6)) ) {
				if( (Integer.parseInt( row.get("ssn").substring(6, 7) ) % 2 ) == 0)
					sex = "2";
				else
					sex = "1";			
				
				row.set("sex", sex);
			}
			
		}
	
		userInfo = row;
		
	}
	
	private void checkField(Hashtable info)
		throws Exception
	{
		Record row = new Record(info);
		
		UserValidator v = new UserValidator(info);
		
		v.check("userid", 13);
		v.check("uname", 60);
		v.check("passwd", 13);
		v.check("email", 100);
		v.check2("mem_kind", 1);
		v.checkExist("siteid");
		v.checkNumeric("siteid");

		v.check2("mailing", 1);
		v.check2("sms", 1);

		// For mem_kind "1", solar must be "0" or "1". used_addr "1" checks the addr group and "2"
		// the office_addr group, while anything else throws.
		if( row.get("mem_kind").equals("1") ) {
			v.check2("solar", 1);
			if( row.get("solar").equals("0") == false && row.get("solar").equals("1") == false  )
				v.throwNotValid("solar");

			v.check2("job", 1);
		
			v.check2("used_addr", 1);
			if( row.get("used_addr").equals("1")) {
				v.check2("zip",6);
				v.checkNumeric("zip");
				v.check("addr1", 100);
				v.check("addr2", 100);
				v.check("tel", 20);
			}
			else if( row.get("used_addr").equals("2")) {
				v.check2("office_zip",6);
				v.checkNumeric("office_zip");
				v.check("office_addr1", 100);
				v.check("office_addr2", 100);
				v.check("office_tel", 20);
			}
			else
				v.throwNotValid("used_addr");
				
		}
		else if( row.get("mem_kind").equals("2") ) {
			// mem_kind "2" checks company number, employee count and contact names instead; any
			// other mem_kind is rejected.
			v.check("cssn", 20);
			v.checkNumeric("cssn");
			v.checkExist("emp_cnt");
			v.checkNumeric("emp_cnt");
			
			v.check("join_name", 20);
			v.check("buyer_name", 20);
		}
		else v.throwNotValid("mem_kind");
		
		//선택
		v.checkChoose("mobile", 20);
		v.checkChoose2("bdate", 8);
		// The date format is checked only when a value is present, so an empty bdate or mdate
		// passes.
		if( row.get("bdate").equals("") == false)
			v.checkDate("bdate");
			
		v.checkChoose2("mdate", 8);
		if( row.get("mdate").equals("") == false)
			v.checkDate("mdate");
		v.checkChoose2("com_num", 20);
		v.checkChoose2("ctype1", 2);
		v.checkChoose2("ctype2", 2);
		v.checkChoose2("ctype3", 2);
		
		v.checkChoose("fax", 20);
		v.checkChoose("website", 50);
	
		v.checkChoose("join_dept", 30);
		v.checkChoose("join_tel", 20);
		v.checkChoose("join_email", 50);

		v.checkChoose("buyer_dept", 30);
		v.checkChoose("buyer_tel", 20);
		v.checkChoose("buyer_email", 50);
		
	}	

	public String get(String field)
	{
		return userInfo.get(field);
	}
	
	public void set(String field, String val)
	{
		userInfo.set(field, val);
	}
	
	public String toString()
	{
		return userInfo.toString();
	}
	public Hashtable getUserInfo() {
		return userInfo;
	}
	
	public String getUserGrade()
		throws Exception
	{
		com.zenvatia.ecm.member.User user = new com.zenvatia.ecm.member.User(dbc.getDBBase());
		// The grade is read for this record's userid, with the container's numeric site id passed
		// as a string.
		return user.getUserGrade(get("userid"), Integer.toString(dbc.getSiteId()));
	}
}
