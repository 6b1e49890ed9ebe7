/*
 * Handles a site's customer questions: writing a new question with optional attachments, and
 * updating, withdrawing, listing, paging and reading questions and answers, each by delegating to
 * a fresh com.zenvatia.ecm.support.CAQnA built on dbc's database base. A write sets the mode,
 * directory and stored-file fields. Then uploadFiles stores attachments, insert merges the file
 * and member profile into the row and saves it, and sendMail reads the row that insert kept in
 * uploadInfo. With inline commit on, each change gets its own commit or rollback on dbc.
 */
package com.zenvatia.effi.support;

import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.FileUploadException;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.SystemChecker;
import com.zenvatia.ecm.util.Utils;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.db.Entity;
import com.zenvatia.effi.exception.EntityException;
import com.zenvatia.effi.exception.UploadNoDefinedPathException;
import com.zenvatia.effi.exception.UploadNotAcceptableException;
import com.zenvatia.effi.exception.UploadTooLargeSizeException;
import com.zenvatia.effi.user.UserInfo;
import com.zenvatia.effi.util.FileUpload;
import com.zenvatia.effi.util.MailSender;
import com.zenvatia.effi.util.Param;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

public class CAQnA extends Entity {
    /**
     * Read from configuration when the instance is created; every attachment is written relative
     * to this root.
     */
    protected String          ROOT_PATH       = Config.getProperty("com.zenvatia.cooladmin.QnA.upload.path");
    /**
     * Sub-directory under ROOT_PATH, chosen by the write mode (or taken from the caller's Param),
     * and stored with the question when a file exists.
     */
    protected String          dirpath         = "";
    /**
     * Stored name of the attachment; stays empty when nothing was uploaded, which makes insert
     * save blank file columns.
     */
    protected String          uploadedFile    = "";
    protected FileUpload      upload          = null;
    /**
     * Copy of the last inserted row, read by sendMail for the recipient, name and content.
     */
    protected Param           uploadInfo      = null;
    /**
     * Stays -1 until a write sets it; uploadFiles uses it for the file-name prefix and insert uses
     * it for the counsel fields.
     */
    protected int             wmode           = -1;
    /**
     * When false, the write methods skip the confirmation mail; the question is still stored.
     */
    private boolean isMailSend = true;
    public static String QA_SITE_ZENVATIA = "LG";
    public static String QA_SITE_THEFACESHOP = "TFS";
    public static String QA_SITE_CCHB = "CCHB"; 
    public static String QA_SITE_CCBK = "CCBK"; 
    
    /**
     * Normal writes use the general upload directory and a "Q" file prefix; any other mode uses
     * the counsel directory and a "C" prefix.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_COUNSEL = 1;

    public CAQnA(DBContainer dbc) throws EntityException {
        super(dbc);
    }
    
    public void setIsMailSend(boolean isFlag){
        this.isMailSend =  isFlag;
    }


    /**
     * Reads the multipart request, so attachments are stored on disk before the database insert; a
     * later rollback leaves those files in place.
     */
    public long write(PageContext pageContext, int mode) throws Exception {
        // Must be set before uploadFiles and insert, which both branch on it.
        wmode = mode;

        if (mode == MODE_NORMAL) {
            dirpath = Config.getProperty("com.zenvatia.cooladmin.QnA.upload.dirPath");
        } else {
            dirpath = Config.getProperty("com.zenvatia.cooladmin.QnA.counsel.upload.dirPath");
        }

        upload = new FileUpload((HttpServletRequest)pageContext.getRequest());
        uploadFiles();

        // With inline commit, autocommit is turned off so the insert is committed or rolled back
        // as one unit and restored in finally.
        if ( getInlineCommit() )
            dbc.setAutoCommit( false );

        long origKey = 0;

        try {
            origKey = insert();
            if ( getInlineCommit() ) {
                dbc.commit();
            }
        }
        catch( Exception e ) {
            if ( getInlineCommit() )
                dbc.rollback();
            throw e;
        }
        finally {
            if ( getInlineCommit() )
                dbc.setAutoCommit( true );
        }

        // Runs after the commit; a failure here is only logged, so a stored question is never
        // undone by it.
        if(origKey > 0) {
            try {
                sendSSCDataByQID(QA_SITE_ZENVATIA, origKey+"");
            } catch(Exception e){
                System.out.println(e);
                e.printStackTrace();
            }
        }

        // Sent after the insert, so uploadInfo holds this question's row; sendMail catches its own
        // errors.
        if(isMailSend)
            sendMail();

        return origKey;
    }

    /**
     * Same flow as the request version, but with an already parsed FileUpload supplied by the
     * caller.
     */
    public long write(FileUpload upload, int mode) throws Exception {
        wmode = mode;

        if (mode == MODE_NORMAL) {
            dirpath = Config.getProperty("com.zenvatia.cooladmin.QnA.upload.dirPath");
        } else {
            dirpath = Config.getProperty("com.zenvatia.cooladmin.QnA.counsel.upload.dirPath");
        }

        this.upload = upload;
        uploadFiles();

        long origKey = 0;

        if ( getInlineCommit() )
            dbc.setAutoCommit( false );

        try {
            origKey = insert();
            if ( getInlineCommit() ) {
                dbc.commit();
            }
        }
        catch( Exception e ) {
            if ( getInlineCommit() )
                dbc.rollback();
            throw e;
        }
        finally {
            if ( getInlineCommit() )
                dbc.setAutoCommit( true );
        }

        if(origKey > 0) {
            try {
                sendSSCDataByQID(QA_SITE_ZENVATIA, origKey+"");
            } catch(Exception e){
                System.out.println(e);
                e.printStackTrace();
            }
        }

        if(isMailSend)
            sendMail();

        return origKey;
    }



    /**
     * Stores a question with no upload step: dirpath and filename1 come straight from the Param,
     * and the mode is always normal.
     */
    public long write(Param param) throws Exception {
        wmode = MODE_NORMAL;
        dirpath = param.get("dirpath");
        // An empty or missing filename1 makes insert store empty file columns.
        uploadedFile = param.get("filename1");

        long origKey = 0;

        if ( getInlineCommit() )
            dbc.setAutoCommit( false );

        try {
            origKey = insert(param);
            if ( getInlineCommit() ) {
                dbc.commit();
            }
        }
        catch( Exception e ) {
            if ( getInlineCommit() )
                dbc.rollback();
            throw e;
        }
        finally {
            if ( getInlineCommit() )
                dbc.setAutoCommit( true );
        }

        if(origKey > 0) {
            try {
                sendSSCDataByQID(QA_SITE_ZENVATIA, origKey+"");
            } catch(Exception e){
                System.out.println(e);
                e.printStackTrace();
            }
        }

        if(isMailSend)
            sendMail();

        return origKey;
    }

    /**
     * Wraps the given fields in a Param, adds qid, and lets the delegate update the row under the
     * same commit handling as write.
     */
    public void update(long qid, Hashtable info) throws Exception {
        Param row = new Param(info);
        row.set("qid", qid);

        com.zenvatia.ecm.support.CAQnA qna = new com.zenvatia.ecm.support.CAQnA(dbc.getDBBase());

        if ( getInlineCommit() )
            dbc.setAutoCommit( false );

        try {
            qna.update(row);
            if ( getInlineCommit() ) {
                dbc.commit();
            }
        }
        catch( Exception e ) {
            if ( getInlineCommit() )
                dbc.rollback();
            throw e;
        }
        finally {
            if ( getInlineCommit() )
                dbc.setAutoCommit( true );
        }
    }

    /**
     * Withdraws a question only while surveyanswer is "N", by setting its status to "6"; returns
     * false otherwise and leaves the row unchanged.
     */
    public boolean delete(long qid) throws Exception {
        com.zenvatia.ecm.support.CAQnA qna = new com.zenvatia.ecm.support.CAQnA(dbc.getDBBase());

        Param search = new Param();
        search.set("source", dbc.getSiteId());
        search.set("qid", qid);

        Record row = qna.getFrontQuestion( search );

        // An unknown qid counts as success.
        if (row == null) return true;

        if(row.get("surveyanswer").equals("N")) {
            if ( getInlineCommit() )
                dbc.setAutoCommit( false );

            try {
                qna.updateStatus(qid, "6");

                if ( getInlineCommit() ) {
                    dbc.commit();
                }
            }
            catch( Exception e ) {
                if ( getInlineCommit() )
                    dbc.rollback();
                throw e;
            }
            finally {
                if ( getInlineCommit() )
                    dbc.setAutoCommit( true );
            }
            return true;
        } else
            return false;
    }

    /**
     * Counts front-list questions for this site using the caller's search conditions.
     */
    public int getListCount(Hashtable searchCondition) throws Exception {
        Record search = new Record(searchCondition);
        String source = dbc.getSiteId() + "";
        // A one-character site id is padded with a space, for example "7" becomes "7 ", before it
        // is used as the source filter.
        source = (source.length() == 1)? source + " " : source;

        search.set("source", source);

        com.zenvatia.ecm.support.CAQnA qna = new com.zenvatia.ecm.support.CAQnA(dbc.getDBBase());
        return qna.getFrontListCount(search);
    }

    public Vector getList(Hashtable searchCondition) throws Exception {
        Record search = new Record(searchCondition);
        String source = dbc.getSiteId() + "";
        source = (source.length() == 1)? source + " " : source;

        search.set("source", source);

        com.zenvatia.ecm.support.CAQnA qna = new com.zenvatia.ecm.support.CAQnA(dbc.getDBBase());
        // Passes this entity's page and page size to the delegate so the returned Vector holds
        // only the requested page.
        qna.setPage(getPage());
        qna.setPageSize(getPageSize());
        return qna.getFrontList(search);
    }

    /**
     * Returns the neighbouring question id before qid within the same site-filtered search used by
     * getList.
     */
    public long getPrevQid(long qid, Hashtable searchCondition) throws Exception {
        Record search = new Record(searchCondition);
        String source = dbc.getSiteId() + "";
        source = (source.length() == 1)? source + " " : source;

        search.set("source", source);

        com.zenvatia.ecm.support.CAQnA qna = new com.zenvatia.ecm.support.CAQnA(dbc.getDBBase());
        return qna.getFrontPrevSeq(qid, search);
    }

    /**
     * Mirror of getPrevQid for the following question.
     */
    public long getNextQid(long qid, Hashtable searchCondition) throws Exception {
        Record search = new Record(searchCondition);
        String source = dbc.getSiteId() + "";
        source = (source.length() == 1)? source + " " : source;

        search.set("source", source);

        com.zenvatia.ecm.support.CAQnA qna = new com.zenvatia.ecm.support.CAQnA(dbc.getDBBase());
        return qna.getFrontNextSeq(qid, search);
    }
    



    /**
     * Counts one member's questions on this site; the site id is passed unpadded here.
     */
    public int getMypageListCount(String userid) throws Exception {
        Record search = new Record();
        search.set("userid", userid);
        search.set("source", dbc.getSiteId());

        com.zenvatia.ecm.support.CAQnA qna = new com.zenvatia.ecm.support.CAQnA(dbc.getDBBase());
        return qna.getMypageListCount(search);
    }

    /**
     * Same count, but starting from record.copy() with the site id added.
     */
    public int getMypageListCount(Record record) throws Exception {
        Record search = record.copy();
        search.set("source", dbc.getSiteId());

        com.zenvatia.ecm.support.CAQnA qna = new com.zenvatia.ecm.support.CAQnA(dbc.getDBBase());
        return qna.getMypageListCount(search);
    }

    /**
     * Previous question id within the given member's own questions on this site.
     */
    public long getMyPagePrevQid(long qid, String userid) throws Exception {
        Record search = new Record();
        search.set("userid", userid);
        search.set("qid", qid);
        search.set("source", dbc.getSiteId());

        com.zenvatia.ecm.support.CAQnA qna = new com.zenvatia.ecm.support.CAQnA(dbc.getDBBase());
        return qna.getMypagePrevSeq(qid, search);
    }

    public long getMyPageNextQid(long qid, String userid) throws Exception {
        Record search = new Record();
        search.set("userid", userid);
        search.set("qid", qid);
        search.set("source", dbc.getSiteId());

        com.zenvatia.ecm.support.CAQnA qna = new com.zenvatia.ecm.support.CAQnA(dbc.getDBBase());
        return qna.getMypageNextSeq(qid, search);
    }

    /**
     * One page of the member's questions, using this entity's page and page size.
     */
    public Vector getMypageList(String userid) throws Exception {
        Record search = new Record();
        search.set("userid", userid);
        search.set("source", dbc.getSiteId());

        com.zenvatia.ecm.support.CAQnA qna = new com.zenvatia.ecm.support.CAQnA(dbc.getDBBase());
        qna.setPage(getPage());
        qna.setPageSize(getPageSize());
        return qna.getMypageList(search);
    }

    public Vector getMypageList(Record record) throws Exception {
        Record search = record.copy();
        search.set("source", dbc.getSiteId());

        com.zenvatia.ecm.support.CAQnA qna = new com.zenvatia.ecm.support.CAQnA(dbc.getDBBase());
        qna.setPage(getPage());
        qna.setPageSize(getPageSize());
        return qna.getMypageList(search);
    }

    /**
     * Returns null when no question matches; otherwise adds file_url as the base URL plus the
     * stored dirpath and filename1.
     */
    public Hashtable getQuestion(long qid) throws Exception {
        Record search = new Record();
        search.set("qid", qid);
        search.set("source", dbc.getSiteId());

        com.zenvatia.ecm.support.CAQnA qna = new com.zenvatia.ecm.support.CAQnA(dbc.getDBBase());
        Record info = qna.getFrontQuestion( search );

        if (info != null) {
            String subURL = getImageURL();
            // For a question saved without a file, dirpath and filename1 are empty, so file_url is
            // just the base URL.
            String fileUrl = subURL + info.get("dirpath") + info.get("filename1");
            info.set("file_url", fileUrl);
        }

        return info;
    }

    /**
     * Any environment other than the development server gets the production base URL.
     */
    private String getImageURL() throws Exception {
        if(SystemChecker.getCurrent() != SystemChecker.DEV_SERVER) return "http://www.shop.example";
        return "http://dev.shop.example";
    }

    /**
     * Looks up the answer by qid alone, without a site filter.
     */
    public Hashtable getAnswer(long qid) throws Exception {
        Record search = new Record();
        search.set("qid", qid);

        com.zenvatia.ecm.support.CAQnA qna = new com.zenvatia.ecm.support.CAQnA(dbc.getDBBase());
        return qna.getFrontAnswer( search );
    }

    public void increaseViewCount(long qid) throws Exception {
        com.zenvatia.ecm.support.CAQnA qna = new com.zenvatia.ecm.support.CAQnA(dbc.getDBBase());

        Record row = new Record();
        row.set("qid", qid);
        qna.increaseViewCount( row );
    }

    /**
     * Builds the row from the form fields of the current upload.
     */
    private long insert() throws Exception {
        Param row = new Param(upload);
        return insert(row);
    }

    private long insert(Param row) throws Exception {
        com.zenvatia.ecm.support.CAQnA qna = new com.zenvatia.ecm.support.CAQnA(dbc.getDBBase());

        // The file columns come from fields set earlier by uploadFiles or write(Param), not from
        // the form itself.
        if (uploadedFile.equals("")) {
            row.set("filename1", "");
            row.set("dirpath", "");
        }
        else {
            row.set("filename1", uploadedFile);
            row.set("dirpath", dirpath);
        }
        // Counsel mode marks the row with type "05" and source2 "counsel".
        if(wmode == MODE_COUNSEL){
            row.set("type","05");
            row.set("source2","counsel");
        }
        row.set("source", getSiteId());

        // 비로그인 문의 이면 자신의 정보 안가져오게 되어 있음.
        if(!row.get("userid").equals("")) {
            // For a member, the profile overwrites any contact details typed into the form;
            // address is addr1 and addr2 joined without a separator.
            UserInfo uInfo = new UserInfo(dbc, row.get("userid"));
            row.set("email", uInfo.get("email"));
            row.set("writer", uInfo.get("uname"));
            row.set("mobile", uInfo.get("mobile"));
            row.set("address", uInfo.get("addr1") + uInfo.get("addr2"));
            row.set("tel", uInfo.get("tel"));
        }
        long origKey = qna.insert(row);

        // Kept so sendMail can address the confirmation after the transaction has ended.
        uploadInfo = new Param( row.copy() );

        return origKey;
    }

    /**
     * Errors are printed and swallowed, so a mail failure never fails the write.
     */
    private void sendMail() {
        MailSender mail = null;

        try {
            File template = new File("/data1/webroot/brand/lgcarekorean.ear/lgcarekoreanWeb.war/mail/qna/question_zenvatia.html");

            mail = new MailSender();
            mail.setFrom("[Example Care]", "Example Care", "mailsender@shop.example");

        // This site id switches the sender name and the mail template.
        if(this.getSiteId() == DBContainer.BELIFKOREA){
            mail.setFrom("[Example Brand]", "Example Brand","mailsender@shop.example");
            template = new File("/data1/webroot/brand/lgcarekorean.ear/lgcarekoreanWeb.war/mail/qna/question_belif.html");
        }
            // Goes to the writer and email held in uploadInfo, which for a member are the profile
            // values set by insert.
            mail.setTo(uploadInfo.get("writer"), uploadInfo.get("email"));
            mail.setSubject( uploadInfo.get("writer") + "님의 문의가 정상적으로 접수되었습니다.");
            mail.setContents( template );
            mail.setArgs("DOMAIN", getImageURL());
            mail.setArgs("UNAME", uploadInfo.get("writer"));
            mail.setArgs("QUESTION_CONTENT", uploadInfo.get("content"));

            mail.send();
            mail.close();
        } catch(Exception e) {
            System.out.println("QNA 메일 발송시 오류가 발생하였습니다.");
            System.out.println(e);
            e.printStackTrace();
        } finally {
            if (mail != null) mail.close();
        }
    }


    private void uploadFiles() throws Exception {
        // Each non-missing slot is stored under its own name, but only the last stored name ends
        // up in uploadedFile.
        for(int i=0 ; i<upload.getFileCount() ; i++) {

            String sTime = Utils.getTimeStampString( new Date(),"yyyyMMddHHmmssSSS");

            // Empty file slots are skipped and still count toward the index.
            if(upload.isMissing(i)) continue;
            // 서버에서 실행되거나 스크립트가 되는 파일(jsp, cgi, php, html 등)은 받지 않는다.
            if(upload.getFileExt(i).matches(FileUpload.SCRIPT_EXT)) throw new UploadNotAcceptableException();

            try {
                // Name is the mode prefix, a millisecond timestamp, the slot index and the
                // extension, for example slot 2 of a normal-mode jpg becomes Q<timestamp>_2.jpg;
                // the index keeps names distinct within one millisecond.
                String sFile = (wmode == MODE_NORMAL ? "Q" : "C") + sTime + "_" + i + "." + (upload.getFileExt(i));
                upload.setUploadPath(ROOT_PATH);
                upload.write(i, dirpath + sFile);
                uploadedFile  = sFile;
            }
            catch(FileUploadException e) {
                // Known upload error codes become the specific upload exceptions; any other code
                // is rethrown as is.
                switch(e.getCode()){
                    case FileUploadException.NOT_ACCEPTABLE_FILE:
                        throw new UploadNotAcceptableException();
                    case FileUploadException.TOO_LARGE_SIZE:
                        throw new UploadTooLargeSizeException();
                    case FileUploadException.NO_DEFINED_PATH:
                        throw new UploadNoDefinedPathException();
                    default:
                        throw e;
                }
            }

        }
    }
    
    /**
     * Passes the site code and the new question id as text to the delegate and returns its result.
     */
    public boolean sendSSCDataByQID(String company, String origKey) throws Exception{
        com.zenvatia.ecm.support.CAQnA qna = new com.zenvatia.ecm.support.CAQnA(dbc.getDBBase());
        return qna.sendSSCDataByQID(company, origKey);
    }
}
