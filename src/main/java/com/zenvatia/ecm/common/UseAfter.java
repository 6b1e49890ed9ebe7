/*
 * Runs named SQL queries through the inherited DataSet helpers to list, count, read, insert,
 * update and delete board posts, along with their comments and recommendation logs. Most methods
 * call checkResource first and put bind values into a Record. They then either pass a query name
 * to result, resultScalar, resultStrScalar or execute, or load the SQL text with loadSQL, patch
 * placeholder text in it and run it with resultFromSQL. Paged lists need setPage to be called with
 * the requested page before the record goes through PAGING, and each count method applies the same
 * keyword rewriting to the search record as its paired list method. Reads and writes that touch
 * the contents column use conn directly and reassign the inherited pstmt and rs fields.
 */
package com.zenvatia.ecm.common;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.ConfigException;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.Utils;

import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class UseAfter extends DataSet{

	public UseAfter(DBBase db)
	{
		super(db);

		setProp("common", "com.zenvatia.ecm.common.UseAfter");
		// Lists built through PAGING start with a page size of 10 rows unless setPageSize is
		// called again.
		setPageSize(10);
	}

	public String getConf(String key)
	{
		Config conf = null;

		try
		{
			// A new Config is built on every call; a ConfigException is printed to standard output
			// rather than passed to the caller.
			conf = new Config();
		}
		catch(ConfigException e)
		{
			System.out.println(e.toString());
		}

		return conf.get(key);
	}

	/** 조회수 check
	 * @param Record
	   @return void
	 */
	public void setVcntUp(Record info) throws Exception
	{
		checkResource();

		execute("setVcntUp", info);
	}
	/**
	 * Supplies the base sid that getUseAfterFrontNext steps from.
	 */
	public int getUseAfterSid(Record info) throws Exception
	{
		checkResource();

		// The scalar comes back as text and is parsed with Integer.parseInt, so a null or
		// non-numeric result throws NumberFormatException instead of returning 0.
		return Integer.parseInt(resultScalar("getUseAfterSid", info));
	}
	/**usefter seq 정렬하여 출력 n+1,n-1
	 * @param Record
	   @return Vector
	 */
	public Vector getUseAfterFrontNext(Record info, String gubn) throws Exception
	{
		checkResource();

		// The neighbour is found arithmetically: the current sid is looked up from info, stepped
		// by one and written back before the query runs. For sid 41, "MAX" queries sid 42 and
		// "MIN" queries sid 40; any other gubn queries sid 41 itself, and a null gubn throws
		// NullPointerException.
		int sid = getUseAfterSid(info);

		if(gubn.equals("MAX")) ++sid;
		else if(gubn.equals("MIN")) --sid;

		// info is modified in place, so the caller's record holds the stepped sid afterwards.
		info.set("sid", sid);

		Vector recordSet = result("getUseAfterFrontNext", info);

		return recordSet;
	}
	/** 게시판 글 리스트
	 * @param search
	   @return
	 */
	public Vector UseAfterList(Record search) throws Exception
	{
		checkResource();

		// A non-empty keyword is copied into both keyword1 and keyword2. A null or empty keyword
		// leaves both keys untouched, so values from an earlier call on the same record stay in
		// place.
		if(search.get("keyword") != null && !search.get("keyword").equals(""))
		{
			search.set("keyword1", search.get("keyword"));
			search.set("keyword2", search.get("keyword"));
		}

		// The page comes from the record's page value, falling back to the page this object
		// already holds, and it is set before PAGING(search) is built on the next line.
		setPage(search.getInt("page", getPage()));

		return result("UseAfterList", PAGING(search));

	}

	/** ECM용 사용후기 리스트
	 * @param Record search
	   @return Vector
	 */
	public Vector getUseAfterListForECM(Record search) throws Exception
	{
		checkResource();

		// Uses the same keyword copying as UseAfterList; getUseAfterListCountForECM applies it
		// too, so the count and the pages cover the same rows.
		if(search.get("keyword") != null && !search.get("keyword").equals(""))
		{
			search.set("keyword1", search.get("keyword"));
			search.set("keyword2", search.get("keyword"));
		}

		setPage(search.getInt("page", getPage()));

		return result("getUseAfterListForECM", PAGING(search));

	}

	/** 총 글 리스트
	 * @param Record
	   @return Vector
	 */

	 public Vector getUseAfterTotListVcnt(Record search) throws Exception
	 {
		checkResource();

		if(search.get("keyword") != null && !search.get("keyword").equals(""))
		{
			search.set("keyword1", search.get("keyword"));
			search.set("keyword2", search.get("keyword"));
		}

		setPage(search.getInt("page", getPage()));

		Vector recordSet = result("getUseAfterTotList.vcnt", PAGING(search));

		return recordSet;
	 }

	/** 총 글 리스트의 점수 합계
	 * @param Record
	   @return
	 */
	 public long getUseAfterTotScore(Record info) throws Exception
	 {
		checkResource();

		// A field whose value equals its own name is a flag to search that field: uname "uname"
		// with keyword "abc" becomes uname "abc", while a field holding anything else keeps its
		// value. These lines call equals on the value from get, so uname, title and contents must
		// not come back null.
		if (info.get("uname").equals("uname")) info.set("uname", info.get("keyword"));
		if (info.get("title").equals("title")) info.set("title", info.get("keyword"));
		if (info.get("contents").equals("contents")) info.set("contents", info.get("keyword"));

		// A null or empty result yields 0; otherwise the text is parsed as a long, so a sum of
		// "1250" returns 1250.
		String result = resultStrScalar("getUseAfterTotScore", info);
		if(result != null && !"".equals(result))
			return Long.parseLong(resultStrScalar("getUseAfterTotScore", info));
		else
			return 0;
	 }

	/** 총 글 리스트의 총 게시물에 대한 수
	 * @param Record
	   @return
	 */
	 public int getUseAfterTotListCount(Record info) throws Exception
	 {
		checkResource();
		String sSQL = null;

		// siteid "14" selects getEtuneListCount and every other siteid selects the generic count;
		// getUseAfterTotList makes the same choice, so the count and the list read matching
		// queries.
		if (info.get("siteid").equals("14")) sSQL = "getEtuneListCount";
		else sSQL = "getUseAfterTotListCount";

		if (info.get("uname").equals("uname")) info.set("uname", info.get("keyword"));
		if (info.get("title").equals("title")) info.set("title", info.get("keyword"));
		if (info.get("contents").equals("contents")) info.set("contents", info.get("keyword"));

		// The raw SQL text is loaded instead of running the query by name, because the userid
		// clause may be rewritten before execution.
		String sQuery = loadSQL(sSQL);

		// userid 조건을 manyuserid 조건으로 치환
		if(!info.get("manyuserid").equals("")){
			// The literal clause text is swapped for the manyuserid value only when manyuserid is
			// non-empty; an empty value runs the query exactly as loaded.
			sQuery = Utils.replaceFirst(sQuery, "AND [userid$ a.userid = ?]", info.get("manyuserid"));
		}

		Vector recordSet = resultFromSQL(sQuery, info);

		// A query that returns no rows counts as 0.
		if(recordSet.size() == 0) return 0;

		Record row = new Record();
		String key = null;

		row = (Record)recordSet.get(0);

		Enumeration e = row.keys();

		// The count is read from the first key that the first row's enumeration yields, so the
		// count query must return a single column for that key to be the count; a non-numeric
		// value throws NumberFormatException.
		key = (String)e.nextElement();

		return Integer.parseInt(row.get(key));
	 }

	/** 총 글 리스트의 총 게시물
	 * @param Record
	   @return Vector
	 */
	 public Vector getUseAfterTotList(Record info) throws Exception
	 {
		checkResource();

		// The page is set from info's page value, or the current page, before PAGING(info) is
		// built at the end.
		setPage(info.getInt("page", getPage()));

		String sSQL = null;

		if (info.get("siteid").equals("14")) sSQL = "getEtuneList";
		else sSQL = "getUseAfterTotList";

		if (info.get("uname").equals("uname")) info.set("uname", info.get("keyword"));
		if (info.get("title").equals("title")) info.set("title", info.get("keyword"));
		if (info.get("contents").equals("contents")) info.set("contents", info.get("keyword"));

		String sQuery = loadSQL(sSQL);

		// userid 조건을 manyuserid 조건으로 치환
		if(!info.get("manyuserid").equals("")){
			sQuery = Utils.replaceFirst(sQuery, "AND [userid$ a.userid = ?]", info.get("manyuserid"));
		}
		// Only the list goes through PAGING; getUseAfterTotListCount binds info as is.
		Vector recordSet = resultFromSQL(sQuery, PAGING(info));

		return recordSet;
	 }

	 /** type별 채널의 총 글 리스트 total count
	 * @param Record
	   @return
	 */
	 public int getUseAfterZenvatiaListCount(Record info) throws Exception
	 {
		 checkResource();
		 String sSQL = null;

		 sSQL = "getUseAfterZenvatiaListCount";
		 if (info.get("uname").equals("uname")) info.set("uname", info.get("keyword"));
		 if (info.get("title").equals("title")) info.set("title", info.get("keyword"));
		 if (info.get("contents").equals("contents")) info.set("contents", info.get("keyword"));

		 String sQuery = loadSQL(sSQL);
		 // The _REPLACE_ token in the loaded SQL becomes a chanid filter chosen by type. "B" gets
		 // a 19-channel list and "H" an 8-channel list. Any other type, including an empty one,
		 // gets the 25-channel list, which is exactly the union of the B and H lists, since A48
		 // and A65 appear in both.
		 if(info.get("type").equals("B")){
			 sQuery = Utils.replace(sQuery, "_REPLACE_",
					 "and d.chanid in ('A45', 'A48', 'A49', 'A54', 'A65', 'E01','E02','E03','E04','E05','E08','E12','E19','E53','E60','E61','E84', 'A63', 'A62')");
		 }else if(info.get("type").equals("H")){
			 sQuery = Utils.replace(sQuery, "_REPLACE_",
					 "and d.chanid in ('A48', 'A57','A65','A66','E07','E11','E20','E55')");
		 }else{
			 sQuery = Utils.replace(sQuery, "_REPLACE_",
					 "and d.chanid in ('A45', 'A48', 'A49', 'A54','A57','A62','A63','A65','A66','E01','E02','E03','E04','E05','E07','E08','E11','E12','E19','E20','E53','E55','E60','E61','E84')");
		 }

		 Vector recordSet = resultFromSQL(sQuery, info);

		 // A query that returns no rows counts as 0; otherwise the first column of the first row
		 // is parsed as below.
		 if(recordSet.size() == 0) return 0;

		 Record row = new Record();
		 String key = null;

		 row = (Record)recordSet.get(0);

		 Enumeration e = row.keys();

		 key = (String)e.nextElement();

		 return Integer.parseInt(row.get(key));
	 }

	 /** type별 채널의 총 글 리스트
	 * @param Record
	   @return Vector
	 */
	 public Vector getUseAfterZenvatiaList(Record info) throws Exception
	 {
		 checkResource();

		 setPage(info.getInt("page", getPage()));

		 String sSQL = "getUseAfterZenvatiaList";

		 if (info.get("uname").equals("uname")) info.set("uname", info.get("keyword"));
		 if (info.get("title").equals("title")) info.set("title", info.get("keyword"));
		 if (info.get("contents").equals("contents")) info.set("contents", info.get("keyword"));

		 String sQuery = loadSQL(sSQL);

		 // Applies the same type-to-channel filter as getUseAfterZenvatiaListCount. It runs before
		 // the userid rewrite, so both edits land in the one loaded text before PAGING(info) is
		 // bound.
		 if(info.get("type").equals("B")){
			 sQuery = Utils.replace(sQuery, "_REPLACE_",
						"and d.chanid in ('A45', 'A48', 'A49', 'A54', 'A65', 'E01','E02','E03','E04','E05','E08','E12','E19','E53','E60','E61','E84', 'A63','A62')");
		 }else if(info.get("type").equals("H")){
			 sQuery = Utils.replace(sQuery, "_REPLACE_",
					 "and d.chanid in ('A48', 'A57','A65','A66','E07','E11','E20','E55')");
		 }else{
			 sQuery = Utils.replace(sQuery, "_REPLACE_",
					"and d.chanid in ('A45', 'A48', 'A49', 'A54','A57','A62','A63','A65','A66','E01','E02','E03','E04','E05','E07','E08','E11','E12','E19','E20','E53','E55','E60','E61','E84')");
		 }

		 // userid 조건을 manyuserid 조건으로 치환
		 if(!info.get("manyuserid").equals("")){
			 sQuery = Utils.replaceFirst(sQuery, "AND [userid$ a.userid = ?]", info.get("manyuserid"));
		 }

		 Vector recordSet = resultFromSQL(sQuery, PAGING(info));

		 return recordSet;
	 }

	 /** type별 채널의 총 글 리스트 total count
	 * @param Record
	   @return
	 */
	 public int getUseAfterZenvatiaListCount2(Record info) throws Exception
	 {
		 checkResource();
		 String sSQL = null;

		 // Differs from getUseAfterZenvatiaListCount only in the query name it loads; the keyword
		 // flags and type filter are the same.
		 sSQL = "getUseAfterLgcareListCount2";
		 if (info.get("uname").equals("uname")) info.set("uname", info.get("keyword"));
		 if (info.get("title").equals("title")) info.set("title", info.get("keyword"));
		 if (info.get("contents").equals("contents")) info.set("contents", info.get("keyword"));

		 String sQuery = loadSQL(sSQL);
		 if(info.get("type").equals("B")){
			 sQuery = Utils.replace(sQuery, "_REPLACE_",
					 "and d.chanid in ('A45', 'A48', 'A49', 'A54', 'A65', 'E01','E02','E03','E04','E05','E08','E12','E19','E53','E60','E61','E84', 'A63','A62')");
		 }else if(info.get("type").equals("H")){
			 sQuery = Utils.replace(sQuery, "_REPLACE_",
					 "and d.chanid in ('A48', 'A57','A65','A66','E07','E11','E20','E55')");
		 }else{
			 sQuery = Utils.replace(sQuery, "_REPLACE_",
					 "and d.chanid in ('A45', 'A48', 'A49', 'A54','A57','A62','A63','A65','A66','E01','E02','E03','E04','E05','E07','E08','E11','E12','E19','E20','E53','E55','E60','E61','E84')");
		 }

		 Vector recordSet = resultFromSQL(sQuery, info);

		 if(recordSet.size() == 0) return 0;

		 Record row = new Record();
		 String key = null;

		 row = (Record)recordSet.get(0);

		 Enumeration e = row.keys();

		 key = (String)e.nextElement();

		 return Integer.parseInt(row.get(key));
	 }

	 /** type별 채널의 총 글 리스트
	 * @param Record
	   @return Vector
	 */
	 public Vector getUseAfterZenvatiaList2(Record info) throws Exception
	 {
		 checkResource();

		 setPage(info.getInt("page", getPage()));

		 // Differs from getUseAfterZenvatiaList only in the query name it loads; the page, keyword
		 // flags, type filter and userid rewrite follow the same order.
		 String sSQL = "getUseAfterLgcareList2";

		 if (info.get("uname").equals("uname")) info.set("uname", info.get("keyword"));
		 if (info.get("title").equals("title")) info.set("title", info.get("keyword"));
		 if (info.get("contents").equals("contents")) info.set("contents", info.get("keyword"));

		 String sQuery = loadSQL(sSQL);

		 if(info.get("type").equals("B")){
			 sQuery = Utils.replace(sQuery, "_REPLACE_",
						"and d.chanid in ('A45', 'A48', 'A49', 'A54', 'A65', 'E01','E02','E03','E04','E05','E08','E12','E19','E53','E60','E61','E84', 'A63','A62')");
		 }else if(info.get("type").equals("H")){
			 sQuery = Utils.replace(sQuery, "_REPLACE_",
					 "and d.chanid in ('A48', 'A57','A65','A66','E07','E11','E20','E55')");
		 }else{
			 sQuery = Utils.replace(sQuery, "_REPLACE_",
					"and d.chanid in ('A45', 'A48', 'A49', 'A54','A57','A62','A63','A65','A66','E01','E02','E03','E04','E05','E07','E08','E11','E12','E19','E20','E53','E55','E60','E61','E84')");
		 }

		 // userid 조건을 manyuserid 조건으로 치환
		 if(!info.get("manyuserid").equals("")){
			 sQuery = Utils.replaceFirst(sQuery, "AND [userid$ a.userid = ?]", info.get("manyuserid"));
		 }

		 Vector recordSet = resultFromSQL(sQuery, PAGING(info));

		 return recordSet;
	 }

	 /** 명예 사용후기 List 글 개수 세기
	  @param Record
	   @return
	 */
	 public int getUseAfterBestTotListCount(Record info) throws Exception
	 {
		checkResource();
		// Has no siteid branch; the keyword flags and manyuserid rewrite are the same as in
		// getUseAfterBestTotList.
		String sSQL = "getUseAfterBestTotListCount";

		if (info.get("uname").equals("uname")) info.set("uname", info.get("keyword"));
		if (info.get("title").equals("title")) info.set("title", info.get("keyword"));
		if (info.get("contents").equals("contents")) info.set("contents", info.get("keyword"));

		String sQuery = loadSQL(sSQL);

		// userid 조건을 manyuserid 조건으로 치환
		if(!info.get("manyuserid").equals("")){
			sQuery = Utils.replaceFirst(sQuery, "AND [userid$ a.userid = ?]", info.get("manyuserid"));
		}

		Vector recordSet = resultFromSQL(sQuery, info);

		if(recordSet.size() == 0) return 0;

		Record row = new Record();
		String key = null;

		row = (Record)recordSet.get(0);

		Enumeration e = row.keys();

		key = (String)e.nextElement();

		return Integer.parseInt(row.get(key));
	 }

	 /** 명예 사용후기  리스트
	  @param Record
	   @return
	 */
	 public Vector getUseAfterBestTotList(Record info) throws Exception
	 {
		checkResource();

		// The page is set before the SQL is loaded and patched, and PAGING(info) is built only at
		// the end.
		setPage(info.getInt("page", getPage()));
		String sSQL = null;

		sSQL = "getUseAfterBestTotList";

		if (info.get("uname").equals("uname")) info.set("uname", info.get("keyword"));
		if (info.get("title").equals("title")) info.set("title", info.get("keyword"));
		if (info.get("contents").equals("contents")) info.set("contents", info.get("keyword"));

		String sQuery = loadSQL(sSQL);

		// userid 조건을 manyuserid 조건으로 치환
		if(!info.get("manyuserid").equals("")){
			sQuery = Utils.replaceFirst(sQuery, "AND [userid$ a.userid = ?]", info.get("manyuserid"));
		}

		Vector recordSet = resultFromSQL(sQuery, PAGING(info));

		return recordSet;
	 }

	 /** prev seq
	 * @param seq
	 *    @param search
	   @return long
	 */

	 public long getUseAfterPrevSeq(long seq, Record search) throws Exception
	 {
		checkResource();

		// seq is written into the caller's search record, so it stays there afterwards. The first
		// row's seq is the neighbour, and 0 means there is none.
		search.set("seq", seq);

		Vector rowSet = result("getUseAfterPrevSeq", search);

		if(rowSet.size() > 0)
		{
			return ((Record)rowSet.get(0)).getLong("seq");
		}
		else
			return 0;
	 }

	 /** next seq
	 * @param seq
	 * @param search
	   @return long
	 */
	public long getUseAfterNextSeq(long seq, Record search) throws Exception
	{
		checkResource();

		// Mirrors getUseAfterPrevSeq with the next-seq query; 0 again means no neighbour.
		search.set("seq", seq);

		Vector rowSet = result("getUseAfterNextSeq", search);

		if(rowSet.size() > 0)
		{
			return ((Record)rowSet.get(0)).getLong("seq");
		}
		else
			return 0;
	}

	/** 사용후기 자세히 보기 리스트
	 * @param Record
	   @return Vector
	 */
	public Vector getUseAfterUseList(Record info) throws Exception
	{
		checkResource();
		Vector recordSet = result("getUseAfterUseList", info);

		return recordSet;
	}


	/** 총 글 수
	 * @param Record
	   @return int
	 */
	public int getTotalRows(Record search) throws Exception
	{
		checkResource();

		setPage(search.getInt("page", getPage()));

		// Uses the same keyword copying as UseAfterList, so this count covers the same filtered
		// rows.
		if(search.get("keyword") != null && !search.get("keyword").equals(""))
		{
			search.set("keyword1", search.get("keyword"));
			search.set("keyword2", search.get("keyword"));
		}

		return Integer.parseInt(resultScalar("getTotalRows", search));
	}

	/** ECM용 사용후기 리스트 글 수
	 * @param Record search
	   @return int
	 */
	public int getUseAfterListCountForECM(Record search) throws Exception
	{
		checkResource();

		setPage(search.getInt("page", getPage()));

		if(search.get("keyword") != null && !search.get("keyword").equals(""))
		{
			search.set("keyword1", search.get("keyword"));
			search.set("keyword2", search.get("keyword"));
		}

		return Integer.parseInt(resultScalar("getUseAfterListCountForECM", search));
	}

	/**사용후기 총 글 카운트
	 * @param Record
	   @return int
	 */
	public int getUseTotalRows(Record info) throws Exception
	{
		checkResource();

		info.set("uname", info.get("uname"));
		info.set("title", info.get("title"));
		info.set("contents", info.get("contents"));

		return Integer.parseInt(resultScalar("getUseTotalRows", info));
	}
	 /** 총 글 자세히 보기
	 * @param Record
	   @return
	 */
	public Record getUseAfterRead(Record info) throws Exception
	{
		checkResource();

		String sSQL = loadSQL("getUseAfterRead", info);

		// The statement and result set are stored in the inherited pstmt and rs fields, replacing
		// whatever they held; seq is bound as a string at the single placeholder.
		pstmt = conn.prepareStatement(sSQL);

		int idx = 1;

		pstmt.setString(idx++, info.get("seq"));

		rs = pstmt.executeQuery();

		Record row = initResultSet(rs);

		return row;
	}

	/**
	 * Follows the same steps as getUseAfterRead, with the getUseAfterFrontRead query.
	 */
	public Record getUseAfterFrontRead(Record info) throws Exception
	{
		checkResource();

		String sSQL = loadSQL("getUseAfterFrontRead", info);

		pstmt = conn.prepareStatement(sSQL);

		int idx = 1;

		pstmt.setString(idx++, info.get("seq"));

		rs = pstmt.executeQuery();

		Record row = initResultSet(rs);

		return row;
	}

	/** 총 글 자세히 보기
	 *  Etune 이미지 구분
	 * @param Record
	   @return
	 */
	public Record getUseAfterRead01(Record info) throws Exception
	{
		checkResource();

		// The image name is fetched before pstmt and rs are reassigned for the main read below.
		String imgName = getEtuneImg(info);

		String sSQL = loadSQL("getUseAfterRead01", info);

		pstmt = conn.prepareStatement(sSQL);

		int idx = 1;

		pstmt.setString(idx++, info.get("seq"));

		rs = pstmt.executeQuery();

		Record row = new Record();

		// Only the first row is read, and with no row the returned Record is empty. pid, userid,
		// uname, score and cid are turned from null into "", while title, wdate and att_img1 are
		// copied as returned.
		if (rs.next())
		{
			row.set("seq", rs.getString("seq"));
			row.set("siteid", rs.getString("siteid"));
			row.set("chanid", rs.getString("chanid"));
			row.set("pid", rs.getString("pid")!=null?rs.getString("pid"):"");
			row.set("userid", rs.getString("userid")!=null?rs.getString("userid"):"");
			row.set("uname", rs.getString("uname")!=null?rs.getString("uname"):"");
			row.set("score", rs.getString("score")!=null?rs.getString("score"):"");
			row.set("title", rs.getString("title"));
			// contents is read with getCLOBString rather than getString.
			row.set("contents", getCLOBString(rs,"contents"));
			row.set("cid", rs.getString("cid")!=null?rs.getString("cid"):"");
			row.set("wdate", rs.getString("wdate"));
			row.set("att_img1", rs.getString("att_img1"));
			// imgName is added only when the requested chanid, not the row's chanid, is "A14",
			// though the lookup above runs on every call.
			if(info.get("chanid").equals("A14")) row.set("imgName", imgName);
		}

		return row;
	}

	/** 총 글 자세히 보기 - KMS 테이블
	 * @param Record
	   @return
	 */
	public Record getUseAfterKMSRead(Record info) throws Exception
	{
		checkResource();

		String sSQL = loadSQL("getUseAfterKMSRead", info);

		pstmt = conn.prepareStatement(sSQL);

		int idx = 1;

		// Three placeholders are bound in the order siteid, pid, seq, so the getUseAfterKMSRead
		// SQL must list them in that order.
		pstmt.setString(idx++, info.get("siteid"));
		pstmt.setString(idx++, info.get("pid"));
		pstmt.setString(idx++, info.get("seq"));

		rs = pstmt.executeQuery();

		Record row = new Record();

		if (rs.next())
		{
			row.set("title", rs.getString("title"));
			row.set("contents", getCLOBString(rs,"contents"));
			row.set("wdate01", rs.getString("wdate01"));
			row.set("wdate02", rs.getString("wdate02"));
			row.set("userid", rs.getString("userid"));
			row.set("uname", rs.getString("uname"));
			row.set("sitename", rs.getString("sitename"));
			row.set("chanid", rs.getString("chanid"));
		}

		return row;
	}

	/** main 에 나오는 모델별 사용후기
	 * @param Record
	   @return
	 */
	public Vector getUseAfterMainList(Record info) throws Exception
	{
		checkResource();

		Vector rowSet = result("getStatusList", info);

		return rowSet;
	}

	/** main 에 나오는 모델별 명예로운 사용후기
	 * @param Record
	   @return
	 */
	public Vector getMainBestList(Record info) throws Exception
	{
		checkResource();

		// info is copied so that the flag1 added here never appears in the caller's record; flag1
		// is "3" when cid1 is empty and "2" otherwise.
		Record row = info.copy();

		if(row.get("cid1").equals(""))
			row.set("flag1", "3");
		else
			row.set("flag1", "2");

		return result("getMainBestList", row);
	}

	public String getUseAfterBrand(Record info) throws Exception
	{
		checkResource();

		Vector recordSet = result("getUseAfterBrand", info);

		// Only the first row is used; an empty result makes Vector.get(0) throw
		// ArrayIndexOutOfBoundsException.
		Record record = (Record)recordSet.get(0);

		return record.get("brandname");
	}

	public String getUseAfterProduct(Record info) throws Exception
	{
		checkResource();

		Vector recordSet = result("getUseAfterProduct", info);

		// Like getUseAfterBrand, this reads only the first row and throws on an empty result.
		Record record = (Record)recordSet.get(0);

		return record.get("productname");
	}

	public Vector getUseAfterProductList(Record info) throws Exception
	{
		checkResource();

		// Only chanid is copied into a fresh record, so no other key in info reaches the query.
		Record tmp = new Record();
		tmp.set("chanid", info.get("chanid"));

		return result("getUseAfterProductList", tmp);
	}

	/** 모델별 사용후기 seq -> uaid 의 최대 seq 구할 때
	 * @param Record
	   @return int
	 */
	public int getMaxSeq(Record info) throws Exception
	{
		checkResource();

		return Integer.parseInt(resultScalar("getUseAfterMaxSeq", info));
	}

	public void setUseAfterInsert(Record info) throws Exception
	{
		checkResource();

		// siteid must parse as an int or NumberFormatException is thrown; both branches store the
		// parsed number, which turns text such as "007" into 7.
		int siteid = Integer.parseInt(info.get("siteid"));
		if(siteid != 0) info.set("siteid",siteid);
		else info.set("siteid", 0);
		// seq comes from the getUseAfterMaxSeq query through getMaxSeq and is bound below as the
		// new row's seq.
		info.set("seq", getMaxSeq(info));

		String sSQL = loadSQL("setUseAfterInsert1");

		int i = 1;

		pstmt = conn.prepareStatement(sSQL);
		// Eighteen values are bound in this fixed order, which must match the placeholders of
		// setUseAfterInsert1; ctype defaults to "0" when absent.
		pstmt.setString(i++, info.get("seq"));
		pstmt.setString(i++, info.get("siteid"));
		pstmt.setString(i++, info.get("chanid"));
		pstmt.setString(i++, info.get("pid"));
		pstmt.setString(i++, info.get("userid"));
		pstmt.setString(i++, info.get("uname"));
		pstmt.setString(i++, info.get("title"));
		pstmt.setString(i++, info.get("score"));
		pstmt.setString(i++, info.get("status"));
		pstmt.setString(i++, info.get("eventid"));
		pstmt.setString(i++, info.get("cid"));
		pstmt.setString(i++, info.get("att_img1"));
		pstmt.setString(i++, info.get("att_img1_text"));
		pstmt.setString(i++, info.get("ctype","0"));
		pstmt.setString(i++, info.get("post_url"));
		pstmt.setString(i++, info.get("etc_info1"));
		pstmt.setString(i++, info.get("etc_info2"));
		pstmt.setString(i++, info.get("etc_info3"));

		pstmt.executeUpdate();
		// The insert statement is closed before pstmt is reused for the contents step.
		pstmt.close();

		sSQL = loadSQL("setUseAfterInsert2");

		// contents is written in a second step: the new row is selected through a forward-only,
		// updatable result set and setCLOBString writes the text into it. This step needs the
		// insert above to have run first, and if the select finds no row, contents is not written.
		pstmt = conn.prepareStatement(sSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
		pstmt.clearParameters();
		pstmt.setString(1, info.get("seq"));

		rs = pstmt.executeQuery();

		if (rs.next())
			setCLOBString(rs, "contents", info.get("contents"));
	}

	 /** 모델별 사용후기 게시물 삭제
	 * @param Record
	   @return
	 */
	 public void setUseAfterDelete(Record info) throws Exception
	 {
		checkResource();

		execute("setUseAfterDelete", info);
	 }

	 /** 사용후기 게시물 삭제
	 * @param Record
	   @return
	 */
	 public void setUseAfterUseDelete(Record info) throws Exception
	 {
		checkResource();

		execute("setUseAfterUseDelete", info);
	 }

	 /** 모델별 사용후기 게시물 업데이트
	 * @param Record
	   @return
	 */
	 public void setUseAfterUpdate(Record info) throws Exception
	 {
		checkResource();

		execute("setUseAfterUpdate", info);
	 }

	 /** 사용후기 게시물 업데이트
	 * @param Record
	   @return
	 */
	 public void setUseAfterUseUpdate(Record info) throws Exception
	 {
		checkResource();

		// execute updates the other fields by name. contents is then written the same way as in
		// setUseAfterInsert, with seq bound as a long this time.
		execute("setUseAfterUseUpdate", info);

		String sSQL = loadSQL("setUseAfterUseUpdate.2");
		pstmt = conn.prepareStatement(sSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
		pstmt.clearParameters();

		pstmt.setLong(1, info.getLong("seq"));

		rs = pstmt.executeQuery();

		if (rs.next())
			setCLOBString(rs, "contents", info.get("contents"));

		pstmt.close();
		rs.close();
	 }

	 /** 총 글 자세히 보기 - KMS 테이블 업데이트
	 * @param Record
	   @return
	 */
	 public void getUseAfterKMSUpdate(Record info) throws Exception
	 {
		 checkResource();

		 execute("getUseAfterKMSUpdate", info);
	 }

	 /** 총 글 리스트
	 * @param Record
	   @return Vector
	 */
	 public Vector getCountList(Record info) throws Exception
	 {
		checkResource();

		Vector rowSet = result("getUseAfterTotList", info);

		return rowSet;
	}

	/**
	 * Builds an HTML select from the getPIDList rows for cid and chanid. Each row becomes an
	 * option whose value is pid and whose label is sname. functionName is appended right after the
	 * closing quote of the name attribute, so it needs its own leading space: selName "pid" with "
	 * onchange='go()'" gives the opening tag select name='pid' onchange='go()'.
	 */
	public String getOption(String cid, String functionName, String selectPID, String chanid, String selName) throws Exception
	{
		Record info = new Record();

		info.set("cid", cid);
		info.set("chanid", chanid);

		Vector rowSet = result("getPIDList", info);

		StringBuffer sbOption1 = new StringBuffer();

		sbOption1.append("<select name='").append(selName).append("'").append(functionName).append(">\n");
		// The first option has an empty value and a dashed label, so it stays selected unless some
		// row's pid equals selectPID.
		sbOption1.append("<option value=''>-------------------</option> \n");

		for (int i = 0; !rowSet.isEmpty() && i < rowSet.size(); i++)
		{
			Record row = (Record)rowSet.get(i);
			// A null pid never matches, and a null selectPID matches nothing, because equals(null)
			// is false.
			if (row.get("pid") != null && row.get("pid").equals(selectPID))
			{
				sbOption1.append("<option value='").append(row.get("pid")).append("' selected>").append(row.get("sname")).append("</option>\n");
			}
			else
			{
				sbOption1.append("<option value='").append(row.get("pid")).append("'>").append(row.get("sname")).append("</option>\n");
			}
		}

		sbOption1.append("</select>");

		return sbOption1.toString();
	}

	/** Etune 테이블의 이미지 파일명을 가져온다
	 * @param Record
	   @return
	 */
	public String getEtuneImg (Record info) throws Exception
	{
		checkResource();

		String imgName = null;

		Vector rowSet = result("getEtuneImg", info);

		// When several rows come back, the loop keeps the last row's imgname; no rows, or a null
		// imgname on the last row, yields "".
		for(int i=0;i<rowSet.size();i++)
		{
			Record row = (Record)rowSet.get(i);

			 imgName = row.get("imgname");
		}

		if(imgName == null) imgName = "";

		return imgName;
	}

	/** 코멘트 갯수세기
	 * @param seq
	   @return long
	 */
	public long getCommentListCount(long seq) throws Exception
	{
		checkResource();

		Record info = new Record();
		info.set("seq", seq);

		// The count is parsed as an int and widened to long, so a value above Integer.MAX_VALUE
		// throws NumberFormatException.
		return Integer.parseInt(resultScalar("getCommentListCount", info));
	}

	/** 코멘트 리스트
	 * @param seq
	   @return Vector
	 */
	public Vector getCommentList(long seq) throws Exception
	{
		checkResource();

		Record info = new Record();
		info.set("seq", seq);

		// No page is set here, so the list uses whatever page this object already holds.
		return result("getCommentList", PAGING(info));
	}

	/** 코멘트 insert
	 * @param Record
	   @return
	 */
	public void insertComment(Record info) throws Exception
	{
		checkResource();

		// The new comment's cseq comes from generateMaxCSeq for the same post seq and is stored in
		// info before the insert runs.
		long cseq = generateMaxCSeq(info.getLong("seq"));

		info.set("cseq", cseq);

		execute("insertComment", info);
	}

	/** 코멘트 update
	 * @param Record
	   @return
	 */
	public void updateComment(Record info) throws Exception
	{
		checkResource();

		execute("updateComment", info);
	}

	/** 코멘트 delete
	 * @param seq, cseq
	   @return
	 */
	public void deleteComment(long seq, long cseq) throws Exception
	{
		checkResource();

		Record info = new Record();
		// seq and cseq together pick one comment; deleteAllComment binds seq alone.
		info.set("seq", seq);
		info.set("cseq", cseq);

		execute("deleteComment", info);
	}

	/** 코멘트 all delete
	 * @param seq
	   @return
	 */
	public void deleteAllComment(long seq) throws Exception
	{
		checkResource();

		Record info = new Record();
		info.set("seq", seq);

		execute("deleteAllComment", info);
	}

	/** 코멘트 최대 cseq 구하기
	 * @param seq
	   @return long
	 */
	public long generateMaxCSeq(long seq) throws Exception
	{
		checkResource();

		Record info = new Record();
		info.set("seq", seq);

		// The scalar is parsed as an int and widened to long, as in getCommentListCount.
		return Integer.parseInt(resultScalar("generateMaxCSeq", info));
	}

	/** Siteid  리스트
	 * @param Record
	   @return
	 */
	public Vector getSiteidList(Record info) throws Exception
	{
		checkResource();

		return result("getSiteidList", info);
	}

	/** Siteid  리스트  (common)
	 * @param Record
	   @return
	 */
	public Vector getSiteidListToCommon(Record info) throws Exception
	{
		checkResource();

		return result("getSiteidListToCommon", info);
	}

	/**  추천 수 증가
	 * @param seq
	   @return void
	 */
	public void increaseRecomCount(long seq) throws Exception
	{
		checkResource();

		Record row = new Record();
		row.set("seq", seq);

		// Only runs the increase for seq; getRecomLogCount and writeRecomLog are separate calls
		// that handle the log.
		execute("increaseRecomCount", row);
	}


	/** 추천 기록이 존재하는지를 본다
	 * @param search
	  @return int
	 */
	public int getRecomLogCount(Record search) throws Exception
	{
		checkResource();

		return Integer.parseInt(resultScalar("getRecomLogCount", search));
	}

	/** 추천할때마다 로그를 남긴다
	 * @param seq, userid
	   @return void
	 */
	public void writeRecomLog(long seq, String userid) throws Exception
	{
		checkResource();

		Record row = new Record();
		row.set("seq", seq);
		row.set("userid", userid);

		execute("writeRecomLog", row);
	}

	/**큐빅,회원의 최대 Seq -> uaid 의 최대 seq 구할 때
     * @param String userid
	   @return int
	 */
	public int newCubicSeq(String userid) throws Exception
	{
		checkResource();

		Record info = new Record();

		info.set("userid", userid);

		// The scalar is parsed as an int, so a null or non-numeric result throws
		// NumberFormatException.
		return Integer.parseInt(resultScalar("newCubicSeq", info));
	}

	/**큐빅,회원이 쓴 글 count
     * @param String userid
	   @return int
	 */
	public int cubicCount(String userid) throws Exception
	{
		checkResource();

		Record info = new Record();

		info.set("userid", userid);

		return Integer.parseInt(resultScalar("cubicCount", info));
	}

	/**
	 * useafter 에 Cubic Insert 하기
	 * @param userid, cid
	   @return
	 */
	public void insertUseAfterCubic(String userid, String cid) throws Exception {
		checkResource();

		Record info = new Record();

		// seq comes from newCubicSeq for the same userid before the rest of the row is built.
		info.set("seq", newCubicSeq(userid));
		info.set("userid", userid);
		info.set("cid", cid);

		//cubic 점수 받아오는 쿼리
		Record row = new Record();

		Vector rowSet = result("cubicInfo", info);

		// cubic is set only when cubicInfo returns a row; otherwise info reaches
		// insertUseAfterCubic with no cubic key.
		if(rowSet.size() > 0){
			row = (Record)rowSet.get(0);
			info.set("cubic", row.get("cubic"));
		}

		execute("insertUseAfterCubic", info);
	}

	/**제품별 글 리스트
     * @param chanid, pid
	   @return Vector
	 */
	public Vector getProductList(String chanid, String pid) throws Exception
	{
		checkResource();

		Record search = new Record();

		search.set("chanid", chanid);
		search.set("pid", pid);

		// No page is set here, so PAGING uses the page this object already holds.
		return result("getProductList", PAGING(search));
	}

	/**제품별 글 전체 count
     * @param chanid, pid
	   @return int
	 */
	public int getProductListCount(String chanid, String pid) throws Exception
	{
		checkResource();

		Record search = new Record();

		search.set("chanid", chanid);
		search.set("pid", pid);

		return Integer.parseInt(resultScalar("getProductListCount", search));
	}

	/** OW 리스트 가져오기
	     @param Record
	     @return Vector
	 */
	public Vector getOWList(Record search) throws Exception {
		checkResource();

		setPage(search.getInt("page", getPage()));

		// Uses the same field-equals-its-own-name flag rule as getUseAfterTotScore, applied after
		// the page is set.
		if(search.get("uname").equals("uname")) search.set("uname", search.get("keyword"));
		if(search.get("title").equals("title")) search.set("title", search.get("keyword"));
		if(search.get("contents").equals("contents")) search.set("contents", search.get("keyword"));

		return result("getOWList", PAGING(search));
	}

	/** OW 리스트 글 수
	     @param Record
	     @return int
	 */
	public int getOWListCount(Record search) throws Exception {
		checkResource();

		// Uses the same flag rule as getOWList, so the count covers the listed rows.
		if(search.get("uname").equals("uname")) search.set("uname", search.get("keyword"));
		if(search.get("title").equals("title")) search.set("title", search.get("keyword"));
		if(search.get("contents").equals("contents")) search.set("contents", search.get("keyword"));

		return Integer.parseInt(resultScalar("getOWListCount", search));
	}

	/**이전글 seq
     @param seq, search
	   @return long
	 */
	public long getOWPrevSeq(long seq, Record search) throws Exception
	{
		checkResource();

		search.set("seq", seq);

		Vector rowSet = result("getOWPrevSeq", search);

		// The first row's seq is the previous post; 0 means there is none.
		if(rowSet.size() > 0)
			return ((Record)rowSet.get(0)).getLong("seq");
		else
			return 0;
	}

	/**다음글 seq
     @param seq, search
	   @return long
	 */
	public long getOWNextSeq(long seq, Record search) throws Exception
	{
		checkResource();

		search.set("seq", seq);

		Vector rowSet = result("getOWNextSeq", search);

		// The first row's seq is the next post; 0 means there is none.
		if(rowSet.size() > 0)
			return ((Record)rowSet.get(0)).getLong("seq");
		else
			return 0;
	}

	/** 비교하기 - 비교 검색 리스트
     @param Hashtable, Hashtable
	   @return Vector
	 */
	public Vector getTealuSearchList(Hashtable cat1, Hashtable cat2) throws Exception {
		checkResource();

		Record search = new Record();

		// Each Hashtable supplies cid1 and cid2, mapped to the suffix _1 for cat1 and _2 for cat2;
		// a value that is not a String throws ClassCastException.
		search.set("cid1_1", (String)cat1.get("cid1"));
		search.set("cid2_1", (String)cat1.get("cid2"));
		search.set("cid1_2", (String)cat2.get("cid1"));
		search.set("cid2_2", (String)cat2.get("cid2"));

		return result("getTealuSearchList", PAGING(search));
	}

	/** 비교하기 - 총 비교 게시물 count
     @param Hashtable, Hashtable
	   @return int
	 */
	public int getTealuSearchListCount(Hashtable cat1, Hashtable cat2) throws Exception {
		checkResource();

		Record search = new Record();

		search.set("cid1_1", (String)cat1.get("cid1"));
		search.set("cid2_1", (String)cat1.get("cid2"));
		search.set("cid1_2", (String)cat2.get("cid1"));
		search.set("cid2_2", (String)cat2.get("cid2"));

		return Integer.parseInt(resultScalar("getTealuSearchListCount", search));
	}

	/**  1web 1time 리스트
     @param Record
	   @return Vector
	 */
	public Vector getOnewebList(Record search) throws Exception
	{
		checkResource();

		 // A non-empty keyword overwrites uname, title and contents outright, whatever they held.
		 // This differs from the flag rule elsewhere, where a field is replaced only when it holds
		 // its own name. An empty keyword leaves all three as given.
		 if(!search.get("keyword").equals("")){
				search.set("uname", search.get("keyword"));
				search.set("title", search.get("keyword"));
				search.set("contents", search.get("keyword"));
			}

			return result("getOnewebList", PAGING(search));
	}

	/**  1web 1time  글 개수 센다
     @param Record
	   @return int
	 */
	public int getOnewebListCount(Record search) throws Exception
	{
		// Uses the same keyword rule as getOnewebList, so the count covers the listed rows.
		if(!search.get("keyword").equals("")){
			search.set("uname", search.get("keyword"));
			search.set("title", search.get("keyword"));
			search.set("contents", search.get("keyword"));
		}

		return Integer.parseInt(resultScalar("getOnewebListCount", search));
	}

	/**  1web 1time 이전글 seq 알려준다
     @param Record
	   @return int
	 */
	public int getOnewebPrevSeq(Record search) throws Exception
	{
		if(!search.get("keyword").equals("")){
			search.set("uname", search.get("keyword"));
			search.set("title", search.get("keyword"));
			search.set("contents", search.get("keyword"));
		}

		// The neighbour seq is parsed as an int from the scalar; a null or non-numeric result
		// throws NumberFormatException.
		return Integer.parseInt(resultScalar("getOnewebPrevSeq", search));
	}

	/**  1web 1time 다음글 seq 알려준다
     @param Record
	   @return int
	 */
	public int getOnewebNextSeq(Record search) throws Exception
	{
		if(!search.get("keyword").equals("")){
			search.set("uname", search.get("keyword"));
			search.set("title", search.get("keyword"));
			search.set("contents", search.get("keyword"));
		}

		// Mirrors getOnewebPrevSeq with the next-seq query and the same keyword rule.
		return Integer.parseInt(resultScalar("getOnewebNextSeq", search));
	}
}
