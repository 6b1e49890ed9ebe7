/*
 * Wraps the review data-access object useAfter with paging, search flags, content filtering and
 * optional transaction control for product reviews, their comments and recommendations. Read
 * methods copy the caller's Hashtable or Param into a Record, add derived keys, push the inherited
 * page and page size onto useAfter or into the record, then delegate. Write methods share one
 * pattern: when getInlineCommit() is true they turn autocommit off, commit on success, roll back
 * and rethrow on failure, and restore autocommit in finally; otherwise the caller owns the
 * transaction on dbc. Uploads check image extension and size before writing files under
 * UPLOAD_PATH.
 */
package com.zenvatia.effi.product;

import com.zenvatia.ecm.db.SQLLoader;
import com.zenvatia.ecm.db.SQLManager;
import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.SystemChecker;
import com.zenvatia.ecm.util.Utils;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.db.Entity;
import com.zenvatia.effi.exception.EntityException;
import com.zenvatia.effi.exception.UploadNotAcceptableException;
import com.zenvatia.effi.security.RejectWords;
import com.zenvatia.effi.security.SecureString;
import com.zenvatia.effi.util.FileUpload;
import com.zenvatia.effi.util.FileUploadException;
import com.zenvatia.effi.util.Param;

import java.sql.PreparedStatement;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public class UseAfter extends Entity {

	/**
	 * Built once per instance from the same database base as dbc, so every delegated query and
	 * update in this class goes through this one object and its page settings.
	 */
	protected com.zenvatia.ecm.common.UseAfter useAfter = null;
	/**
	 * Read from configuration when the instance is created; uploadFiles sets it as the target
	 * directory before any file is written.
	 */
	protected String UPLOAD_PATH = Config.getProperty("com.zenvatia.useafter.upload.url");
	/**
	 * Per-file byte limit, 2 × 1024 × 1024; a file of exactly 2097152 bytes passes because the
	 * check is strictly greater-than.
	 */
	private long uploadLimit = 2097152;   /*2M*/

	/**
	 * The parent constructor runs first so dbc is available for building useAfter.
	 */
	public UseAfter(DBContainer dbc) throws EntityException {
		super(dbc);
		useAfter = new com.zenvatia.ecm.common.UseAfter(dbc.getDBBase());
	}

	/**
	 * 제품 사용후기 GET
	 *
	 * @returns int 사용후기 갯수
	 */
	public int getListCount(String chanid, String pid) throws Exception {

		// Channel E25 counts by product through useAfter directly; every other channel is routed
		// through getCategoryListCount with chanid and pid as the search condition.
		if(chanid.equals("E25")) {  // 통합검색일때 상품기준 가져오기
			return useAfter.getProductListCount(chanid, pid);
		} else {
			Hashtable hash = new Hashtable();
			hash.put("chanid", chanid);
			hash.put("pid", pid);
			return getCategoryListCount(hash);
		}

	}

	/**
	 * 제품 사용후기 목록 GET
	 */
	public Vector getList(String chanid, String pid) throws Exception {

		// The E25 branch sets page and page size on useAfter itself, while the else branch relies
		// on getCategoryList, which passes the page inside the record instead.
		if(chanid.equals("E25")) {  // 통합검색일때 상품기준 가져오기
			useAfter.setPage(getPage());
			useAfter.setPageSize(getPageSize());
			return useAfter.getProductList(chanid, pid);
		} else {
			Hashtable hash = new Hashtable();
			hash.put("chanid", chanid);
			hash.put("pid", pid);
			return getCategoryList(hash);
		}
	}


	/**************************************************************************
	 * 전체 사용후기 - 토탈 상품 및 카테고리 관련
	 **************************************************************************/

	/**
	 * 사용후기 안에서 통합검색시 검색된 아이템에 대한 총 점수를 가져옴
	 */
	public long getTotalScore(Param info) throws Exception {
		Record row = new Record(info);
		// A non-empty keyword adds "title" and "contents" keys whose values are their own names,
		// marking both fields as search targets for the query layer.
		if (!row.get("keyword").equals("")) {
			row.put("title", "title");
			row.put("contents", "contents");
		}
		return useAfter.getUseAfterTotScore(row);
	}

	/**
	 * 전체 카테고리
	 */
	public int getCategoryListCount(Hashtable searchCondition) throws Exception {

		Record row = new Record(searchCondition);
		if (!row.get("keyword").equals("")) {
			row.put("title", "title");
			row.put("contents", "contents");
		}

		String chanid = "";
		// Only a non-empty chanid is kept, so an empty one falls to the general total-list query
		// below.
		if (!row.get("chanid").equals("") && row.get("chanid") != null)
			chanid = row.get("chanid");

		// Channel E04 is copied into "chanid2" and sent to the OW query set; all other channels
		// use the general total-list count.
		if (chanid.equals("E04")) {
			row.set("chanid2", chanid);
			return useAfter.getOWListCount(row);
		} else {
			return useAfter.getUseAfterTotListCount(row);
		}
	}

	public Vector getCategoryList(Hashtable searchCondition) throws Exception
	{

		Record row = new Record(searchCondition);
		// Page size goes onto useAfter while the page number travels as a string in the row, so
		// both must be set before the list call.
		useAfter.setPageSize(getPageSize());
		row.set("page", Integer.toString(getPage()));
		if (!row.get("keyword").equals("")) {
			row.put("title", "title");
			row.put("contents", "contents");
		}
		String chanid = "";
		if (!row.get("chanid").equals("") && row.get("chanid") != null)
			chanid = row.get("chanid");

		// Same E04 split as in getCategoryListCount, so the count and the list for one search
		// condition come from matching queries.
		if (chanid.equals("E04")) {
			row.set("chanid2", chanid);
			return useAfter.getOWList(row);
		} else {
			return useAfter.getUseAfterTotList(row);
		}
	}

	//일반리뷰 & LG케어 리뷰 전체(Mixed)리스트 | 리스트카운트
	public Vector getUseAfterZenvatiaList(Hashtable searchCondition) throws Exception {

		Record row = new Record(searchCondition);

		useAfter.setPageSize(getPageSize());
		row.set("page", Integer.toString(getPage()));

		if (!row.get("keyword").equals("")) {
			row.put("title", "title");
			row.put("contents", "contents");
		}


		// Unlike getCategoryList there is no channel split here; the record goes straight to the
		// mixed list query.
		return useAfter.getUseAfterZenvatiaList(row);
	}

	public int getUseAfterZenvatiaListCount(Hashtable searchCondition) throws Exception {

		Record row = new Record(searchCondition);


		if (!row.get("keyword").equals("")) {
			row.put("title", "title");
			row.put("contents", "contents");
		}


		// Pairs with getUseAfterZenvatiaList; it applies the same keyword flags but sets no
		// paging, since a count needs none.
		return useAfter.getUseAfterZenvatiaListCount(row);
	}

	public Vector getUseAfterZenvatiaList2(Hashtable searchCondition) throws Exception {

		Record row = new Record(searchCondition);

		useAfter.setPageSize(getPageSize());
		row.set("page", Integer.toString(getPage()));

		if (!row.get("keyword").equals("")) {
			row.put("title", "title");
			row.put("contents", "contents");
		}


		// Same preparation as getUseAfterZenvatiaList, delegating to the second variant of the
		// mixed list query.
		return useAfter.getUseAfterZenvatiaList2(row);
	}

	public int getUseAfterZenvatiaListCount2(Hashtable searchCondition) throws Exception {

		Record row = new Record(searchCondition);


		if (!row.get("keyword").equals("")) {
			row.put("title", "title");
			row.put("contents", "contents");
		}


		// Count counterpart of getUseAfterZenvatiaList2 with the same keyword flags.
		return useAfter.getUseAfterZenvatiaListCount2(row);
	}

	public int getCategoryBestListCount(Hashtable searchCondition) throws Exception {

		Record row = new Record(searchCondition);
		if (!row.get("keyword").equals("")) {
			row.put("title", "title");
			row.put("contents", "contents");
		}

		// Best-review count; no channel split, only keyword flags are added.
		return useAfter.getUseAfterBestTotListCount(row);

	}

	public Vector getCategoryBestList(Hashtable searchCondition) throws Exception {

		Record row = new Record(searchCondition);

		useAfter.setPageSize(getPageSize());
		row.set("page", Integer.toString(getPage()));

		if (!row.get("keyword").equals("")) {
			row.put("title", "title");
			row.put("contents", "contents");
		}


		// Paged best-review list, prepared like getCategoryList but without the E04 branch.
		return useAfter.getUseAfterBestTotList(row);
	}

	public long getCategoryPrevSeq(long seq, Hashtable searchCondition) throws Exception {

		// chanid is read straight from the Hashtable, so a condition without "chanid" throws
		// NullPointerException at the equals call below.
		String chanid = (String) searchCondition.get("chanid");
		if (chanid.equals("E04")) {
			Record row = new Record(searchCondition);
			row.set("chanid2", chanid);
			// For E04 the previous sequence is looked up with "chanid2" set, mirroring the list
			// branch so navigation stays inside the same result set.
			return useAfter.getOWPrevSeq(seq, row);
		} else {
			return useAfter.getUseAfterPrevSeq(seq, new Record(searchCondition));
		}
	}

	public long getCategoryNextSeq(long seq, Hashtable searchCondition) throws Exception {
		String chanid = (String) searchCondition.get("chanid");
		// Same channel split as getCategoryPrevSeq, searching in the opposite direction.
		if (chanid.equals("E04")) {
			Record row = new Record(searchCondition);
			row.set("chanid2", chanid);
			return useAfter.getOWNextSeq(seq, row);
		} else {
			return useAfter.getUseAfterNextSeq(seq, new Record(searchCondition));
		}
	}

	/**
	 * 사용후기 정보 GET
	 *
	 * @param seq 사용후기 번호
	 * @returns Hashtable 사용후기 정보
	 */
	public Hashtable getInfo(long seq) throws Exception {

		Record row = new Record();
		row.set("seq", seq);

		Record r = useAfter.getUseAfterRead(row);
		// An empty read result becomes null, so callers must null-check instead of testing for an
		// empty table.
		if (r.isEmpty()) {
			return null;
		}

		return r;
	}


	public Hashtable uploadFiles(FileUpload upload) throws Exception {

		// Info starts from the upload's form fields; each accepted file later overwrites its field
		// entry with the stored file name.
		Param info = new Param(upload);

		//첨부화일 기본 설정값
		upload.setUploadPath(UPLOAD_PATH);

		String newFileName = null;
		String[] validExt = {"jpg", "gif", "png"};
		boolean isValidExt;

		for (int i = 0; i < upload.getFileCount(); i++) {
			// Timestamp is taken per file to the millisecond; the field name in the file name
			// keeps two files from the same millisecond apart.
			String sTime = Utils.getTimeStampString(new Date(), "yyyyMMddHHmmssSSS");
			isValidExt = false;
			String fieldName = upload.getFieldName(i);


			// Missing file slots are skipped silently, so a form with no attachments returns info
			// unchanged.
			if (!upload.isMissing(i)) {
				for (int j = 0; j < validExt.length; j++) {
					if (upload.getFileExt(i).equalsIgnoreCase(validExt[j])) {
						isValidExt = true;

						// The size check runs only after the extension matched, so an oversized
						// file with a bad extension reports the extension error instead.
						if (upload.getFileSize(i) > uploadLimit) {
							throw new FileUploadException("업로드 이미지파일의  사이즈는 최대 2MB입니다.");
						}
						break;
					}
				}

				if (isValidExt) /*IMG : UA_필드명_날짜.확장자*/ {
					// For field "img1" with extension png the stored name is "UA_img1_" plus the
					// 17-digit timestamp plus ".png"; the extension keeps the uploader's case.
					newFileName = "UA_" + fieldName + "_" + sTime + "." + upload.getFileExt(i);
					upload.write(fieldName, newFileName);
					info.set(fieldName, newFileName);
				} else {
					// Any extension outside jpg, gif and png stops the whole loop; files already
					// written earlier in the loop are not removed here.
					throw new UploadNotAcceptableException("첨부파일은 jpg, gif, png 형식의 파일만 업로드 할수 있습니다.");
				}
			}
		}
		return info;
	}


	public String getUploadedURL(){

		String uploadUrl = "";

		// Any environment other than the development server gets the production base address.
		if (SystemChecker.getCurrent() != SystemChecker.DEV_SERVER) {
			//운영서버 정식이미지
			uploadUrl = "http://www.shop.example/dataDir/useafter/";
		} else {
			//개발서버 임시이미지
			uploadUrl = "http://dev.shop.example/dataDir/useafter/";
		}
		return uploadUrl;
	}


	/**
	 * 사용후기 답변글 추가
	 *
	 * @param info 사용후기 정보
	 * @returns int 입력한 상담글의 시퀀스번호
	 */

	public int insert(Hashtable info) throws Exception {


		// Autocommit is switched off only when this entity manages its own transaction.
		if (getInlineCommit()) dbc.setAutoCommit(false);

		Record record = new Record(info);
		try
		{
		//금지어 치환 및 허용되지 않은 태그 차단
		String contents = record.get("contents");
		// Banned words are replaced first, then disallowed tags are checked, and the filtered text
		// replaces the original contents.
		contents = RejectWords.replaceWords(contents);
		contents = SecureString.checkNotAuthTag(contents);
		record.set("contents", contents);

		// The site id decides the initial status: "0" for the ZENVATIA site, "1" for any other
		// site.
		if (getSiteId() == DBContainer.ZENVATIA) {
			record.set("status", "0");           //GLOBAL   : 가승인
		} else {
			record.set("status", "1");           //LG 또는 zenvatia 디바이스
		}

		useAfter.setUseAfterInsert(record);

		if (getInlineCommit()) dbc.commit();
		}
		catch (Exception e)
		{
			if (getInlineCommit()) dbc.rollback();
			throw e;
		}
		finally
		{
			if (getInlineCommit()) dbc.setAutoCommit(true);
		}

		// Returns the "seq" held by the same record that was passed to setUseAfterInsert, read
		// after the transaction finished.
		return record.getInt("seq");
	}


	/**
	 * 사용후기 등록 (항상 승인 상태로 등록)
	 *
	 * @param info 사용후기 정보
	 * @returns int 입력한 상담글의 시퀀스번호
	 */
	public int insertUseafter(Hashtable info) throws Exception {


		if (getInlineCommit()) dbc.setAutoCommit(false);

		Record record = new Record(info);
		try
		{
		//금지어 치환 및 허용되지 않은 태그 차단
		String contents = record.get("contents");
		contents = RejectWords.replaceWords(contents);
		contents = SecureString.checkNotAuthTag(contents);
		record.set("contents", contents);

			// Status is forced to "1" regardless of site id; otherwise this matches insert.
			record.set("status", "1");           //항상 승인 상태

		useAfter.setUseAfterInsert(record);

		if (getInlineCommit()) dbc.commit();
		}
		catch (Exception e)
		{
			if (getInlineCommit()) dbc.rollback();
			throw e;
		}
		finally
		{
			if (getInlineCommit()) dbc.setAutoCommit(true);
		}

		return record.getInt("seq");
	}



	/**
	 * 사용후기 답변글 변경
	 *
	 * @param seq 사용후기 번호
	 * @param info 변경할 사용후기 정보
	 */
	public void update(long seq, Hashtable info)
			throws Exception
	{

		Record row = new Record(info);

		// seq comes from the argument and overrides any "seq" already in info.
		row.set("seq", seq);

		//금지어 치환 및 허용되지 않은 태그 차단
		String contents = row.get("contents");
		contents = RejectWords.replaceWords(contents);
		contents = SecureString.checkNotAuthTag(contents);
		row.set("contents", contents);

		// Content filtering runs before the transaction starts, so a filter failure leaves
		// autocommit untouched.
		if (getInlineCommit()) dbc.setAutoCommit(false);
		try
		{
			useAfter.setUseAfterUseUpdate(row);
			if (getInlineCommit()) dbc.commit();
		}
		catch (Exception e)
		{
			if (getInlineCommit()) dbc.rollback();
			throw e;
		}
		finally
		{
			if (getInlineCommit()) dbc.setAutoCommit(true);
		}
	}

	/**
	 * 사용후기 삭제
	 *
	 * @param seq 사용후기 번호
	 */
	public void delete(long seq)
			throws Exception
	{

		Record row = new Record();
		row.set("seq", seq);

		if (getInlineCommit()) dbc.setAutoCommit(false);
		try
		{
			// Only the review row is passed; comments are handled separately by deleteAllComment.
			useAfter.setUseAfterDelete(row);
			if (getInlineCommit()) dbc.commit();
		}
		catch (Exception e)
		{
			if (getInlineCommit()) dbc.rollback();
			throw e;
		}
		finally
		{
			if (getInlineCommit()) dbc.setAutoCommit(true);
		}
	}

	/**************************************************************************
	 * 사용후기 댓글
	 **************************************************************************/

	/**
	 * 사용후기 댓글 갯수 GET
	 *
	 * @param seq 사용후기 번호
	 * @return long 사용후기 댓글갯수
	 */
	public long getCommentListCount(long seq) throws Exception
	{
		return useAfter.getCommentListCount(seq);
	}

	/**
	 * 사용후기 댓글 GET
	 *
	 * @param seq 사용후기 번호
	 * @return Vector 사용후기 댓글 레코드
	 */
	public Vector getCommentList(long seq) throws Exception
	{
		// Page and page size are pushed onto the shared useAfter before the comment query reads
		// them.
		useAfter.setPage(getPage());
		useAfter.setPageSize(getPageSize());
		return useAfter.getCommentList(seq);
	}

	/**
	 * 사용후기 댓글 입력
	 *
	 * @param seq 사용후기 번호
	 * @param info 사용후기 댓글 정보
	 */
	public void insertComment(long seq, Hashtable info)
			throws Exception
	{

		Record row = new Record(info);
		// The review number from the argument is written into the comment row, overriding any
		// value in info.
		row.set("seq", seq);

		if (getInlineCommit()) dbc.setAutoCommit(false);
		try
		{
			useAfter.insertComment(row);
			if (getInlineCommit()) dbc.commit();
		}
		catch (Exception e)
		{
			if (getInlineCommit()) dbc.rollback();
			throw e;
		}
		finally
		{
			if (getInlineCommit()) dbc.setAutoCommit(true);
		}
	}

	/**
	 * 사용후기 댓글 갱신
	 *
	 * @param seq 사용후기 번호
	 * @param cseq 사용후기 댓글 번호
	 * @param info 사용후기 댓글 정보
	 */
	public void updateComment(long seq, long cseq, Hashtable info)
			throws Exception
	{

		Record row = new Record(info);
		row.set("seq", seq);
		// Both the review and comment numbers are set so the update targets one comment.
		row.set("cseq", cseq);

		if (getInlineCommit()) dbc.setAutoCommit(false);
		try
		{
			useAfter.updateComment(row);
			if (getInlineCommit()) dbc.commit();
		}
		catch (Exception e)
		{
			if (getInlineCommit()) dbc.rollback();
			throw e;
		}
		finally
		{
			if (getInlineCommit()) dbc.setAutoCommit(true);
		}
	}

	/**
	 * 사용후기 댓글 삭제
	 *
	 * @param seq 사용후기 번호
	 * @param cseq 삭제할 사용후기 댓글 번호
	 */
	public void deleteComment(long seq, long cseq)
			throws Exception
	{

		if (getInlineCommit()) dbc.setAutoCommit(false);
		try
		{
			// Both keys go straight to useAfter without building a record.
			useAfter.deleteComment(seq, cseq);
			if (getInlineCommit()) dbc.commit();
		}
		catch (Exception e)
		{
			if (getInlineCommit()) dbc.rollback();
			throw e;
		}
		finally
		{
			if (getInlineCommit()) dbc.setAutoCommit(true);
		}
	}

	/**
	 * 사용후기 댓글 전체 삭제
	 *
	 * @param seq 다량 삭제할 사용후기 번호
	 */
	public void deleteAllComment(long seq)
			throws Exception
	{

		if (getInlineCommit()) dbc.setAutoCommit(false);
		try
		{
			// Deletes every comment of the review in one transaction when inline commit is on.
			useAfter.deleteAllComment(seq);
			if (getInlineCommit()) dbc.commit();
		}
		catch (Exception e)
		{
			if (getInlineCommit()) dbc.rollback();
			throw e;
		}
		finally
		{
			if (getInlineCommit()) dbc.setAutoCommit(true);
		}
	}

	/**
	 * 조회수 증가
	 *
	 * @param seq 사용후기 번호
	 */
	public void increaseViewCount(long seq)
			throws Exception
	{

		Record row = new Record();
		row.set("seq", seq);

		if (getInlineCommit()) dbc.setAutoCommit(false);
		try
		{
			// The view count is raised in its own transaction when inline commit is on.
			useAfter.setVcntUp(row);
			if (getInlineCommit()) dbc.commit();
		}
		catch (Exception e)
		{
			if (getInlineCommit()) dbc.rollback();
			throw e;
		}
		finally
		{
			if (getInlineCommit()) dbc.setAutoCommit(true);
		}
	}

	/**
	 * 추천(잘작성한글) 증가
	 *
	 * @param seq 사용후기 번호
	 */
	public void increaseRecomCount(long seq)
			throws Exception
	{

		if (getInlineCommit()) dbc.setAutoCommit(false);
		try
		{
			// Raises the count with no per-user check, unlike increaseRecomCount1 and
			// increaseRecomCount2.
			useAfter.increaseRecomCount(seq);
			if (getInlineCommit()) dbc.commit();
		}
		catch (Exception e)
		{
			if (getInlineCommit()) dbc.rollback();
			throw e;
		}
		finally
		{
			if (getInlineCommit()) dbc.setAutoCommit(true);
		}
	}

	/**
	 * 추천(잘작성한글) 증가
	 *
	 * @param seq 사용후기 번호
	 */
	public boolean increaseRecomCount1(long seq, String userid)
			throws Exception
	{
		// A null or empty user id returns false before any database access.
		if ((userid == null) || (userid.equals("")))
		{
			return false;
		}

		//회원ID와 시퀀스가 동일한 데이터가 있는지 검사
		Calendar today = Calendar.getInstance();
		int year = today.get(Calendar.YEAR) * 10000;
		int month = (today.get(Calendar.MONTH) + 1) * 100;
		int day = today.get(Calendar.DATE);
		// Builds a yyyyMMdd-shaped number: month index 2 and day 5 add 300 + 5, giving year×10000
		// + 305.
		String sToday = Integer.toString(year + month + day);

		Record search = new Record();
		search.set("seq", seq);
		search.set("userid", userid);
		search.set("sdate", sToday);
		search.set("edate", sToday);

		// Counts today's log entries for this user on this review, so one user can raise a given
		// review once per day.
		int rcnt = useAfter.getRecomLogCount(search);

		int updated = 0;

		if (getInlineCommit()) dbc.setAutoCommit(false);
		try
		{
			//회원ID,시퀀스 데이터 없고 오늘날짜만 같은데이터(로그)가 있는것은 구분할수 없음
			if (rcnt == 0)
			{
				// The increment SQL is loaded by key and run on dbc's connection directly, so it
				// shares the transaction with the log write below.
				SQLLoader loader = SQLManager.getInstance("com.zenvatia.ecm.db.ECMSQLLoader");
				String sSQL = loader.load("common", "com.zenvatia.ecm.common.UseAfter.increaseRecomCount");

				PreparedStatement pstmt = dbc.getConnection().prepareStatement(sSQL);
				pstmt.setLong(1, seq);

				try
				{
					updated = pstmt.executeUpdate();
				}
				finally
				{
					pstmt.close();
				}
			}

			//사용후기 추천 로그 기록
			useAfter.writeRecomLog(seq, userid);

			if (getInlineCommit()) dbc.commit();
		}
		catch (Exception e)
		{
			if (getInlineCommit()) dbc.rollback();
			throw e;
		}
		finally
		{
			if (getInlineCommit()) dbc.setAutoCommit(true);
		}

		// True only when the increment statement changed at least one row; a repeat click the same
		// day returns false.
		if (updated > 0) return true;
		else return false;
	}


	/**
	 * 추천(잘작성한글) 증가
	 *
	 * @param seq 사용후기 번호
	 */
	public boolean increaseRecomCount2(long seq, String userid)
			throws Exception
	{
		if ((userid == null) || (userid.equals("")))
		{
			return false;
		}

		//회원ID로 오늘 추천한 데이터가 있는지 검사
		Calendar today = Calendar.getInstance();
		int year = today.get(Calendar.YEAR) * 10000;
		int month = (today.get(Calendar.MONTH) + 1) * 100;
		int day = today.get(Calendar.DATE);
		String sToday = Integer.toString(year + month + day);

		Record search = new Record();
		// Unlike increaseRecomCount1, no seq is set, so any recommendation by this user today
		// blocks another one on any review.
		search.set("userid", userid);
		search.set("sdate", sToday);
		search.set("edate", sToday);

		int rcnt = useAfter.getRecomLogCount(search);

		int updated = 0;

		if (getInlineCommit()) dbc.setAutoCommit(false);
		try
		{
			//회원ID,시퀀스 데이터 없고 오늘날짜만 같은데이터(로그)가 있는것은 구분할수 없음
			if (rcnt == 0)
			{
				SQLLoader loader = SQLManager.getInstance("com.zenvatia.ecm.db.ECMSQLLoader");
				String sSQL = loader.load("common", "com.zenvatia.ecm.common.UseAfter.increaseRecomCount");

				PreparedStatement pstmt = dbc.getConnection().prepareStatement(sSQL);
				pstmt.setLong(1, seq);

				try
				{
					updated = pstmt.executeUpdate();
				}
				finally
				{
					pstmt.close();
				}
			}

			//사용후기 추천 로그 기록
			useAfter.writeRecomLog(seq, userid);

			if (getInlineCommit()) dbc.commit();
		}
		catch (Exception e)
		{
			if (getInlineCommit()) dbc.rollback();
			throw e;
		}
		finally
		{
			if (getInlineCommit()) dbc.setAutoCommit(true);
		}

		// As in increaseRecomCount1, the result reports only whether the increment changed a row,
		// not whether the log was written.
		if (updated > 0) return true;
		else return false;
	}

}
