/*
 * Maps an integer site ID to that site's channel ID, display name, URL and database account, and
 * wraps one DBBase built from them. The constructor picks the values in a switch, then creates the
 * DBBase from the data source and account; opening and closing are separate calls. Entity
 * subclasses read the channel ID and connection through this object. Transaction calls pass
 * straight to the DBBase, so a commit or rollback on one container covers every entity that shares
 * it.
 */
package com.zenvatia.effi.db;

import com.zenvatia.ecm.db.DBBase;

import java.sql.Connection;

/*
 * DBContainer : DB를 SITE별로 나눠서 관리하기 위해 만듬
 */
public class DBContainer {

	/**
	 * Created once in the constructor from datasource, userid and passwd; every connection and
	 * transaction method below delegates to it.
	 */
	private DBBase db = null;
	private int siteid = -1;
	private String siteName = null;
	/**
	 * Stays null for the IWSG and CSMS cases, which never assign it, and is set to an empty string
	 * for the other sites from 1010 up.
	 */
	private String chanid = null;
	private String URL = null;

	/**
	 * Default data source for every site; only the THEFACESHOP case replaces it, and it does so
	 * before the DBBase is created.
	 */
	private String datasource = "LGECM";
	private String userid = null;
	private String passwd = null;

	/**
	 * Site IDs accepted by the constructor. They must all be distinct because each is a case label
	 * in the same switch; any value without a case is rejected.
	 */
	public final static int ZENVATIA = 0;
	public final static int ENGLISH = 42; //ZENVATIA 영문
	public final static int CARESHOP = 11;
	public final static int ETUNE = 14;
	public final static int MOANDMORE = 15;
	public final static int CLAREN = 33;
	public final static int ELASTINE = 80;
	public final static int DEBON = 20;
	public final static int VONIN = 19;
	public final static int BEYOND = 36;
	public final static int OHUI = 1;
	public final static int LACVERT = 3;
	public final static int ISAKNOX = 5;
	public final static int CATHYCAT = 6;
	public final static int FABIANNE = 9;
	public final static int HELPKID = 21;
	public final static int WHOO = 32;
	public final static int SOORYEHAN = 82;
	public final static int BEAUTIPLEX = 83;
	public final static int PERIOE = 39;
	public final static int CHUNGYUNJIN = 40;
	public final static int TEALU = 41;
	public final static int MEDIBEBE = 43;
	public final static int ONEWEB = 44;
	public final static int SUMDB = 45;
	public final static int LSUMER = 46;

	public final static int BYTERRY = 47;
	public final static int CCBK = 48;

	public final static int NANASB = 49;
	public final static int B2B = 50;
	public final static int ICONNECT = 51;
	public final static int LGCARESHOP = 52;
	public final static int BELIFKOREA = 53;
	public final static int FROSTINE = 54;
	public final static int METHODHOME = 55;
	public final static int VIPSHOP = 56;
	public final static int BABIENCE = 57;
	public final static int LGMEMBERSHOP = 59;
	public final static int KACHETCOSMETIC = 60;
	public final static int DAVICOSMETIC = 61;
	public final static int TUNEAGE = 62;
	public final static int DERMALIFT = 63;
	public final static int BEYONDENG = 67;
	public final static int COSMETIQ = 68;

	//MIS
	public final static int IWSG=1001;
	public final static int CSMS=1002;
	public final static int DIAMONDWATER=1010;
	public final static int HANKOOKFNB=1011;
	public final static int HTB=1100;

	/**
	 * This is the only site whose case below sets its own data source.
	 */
	public final static int THEFACESHOP = 1200;

	/**
	 * Looks up siteid in the switch and fills the fields from it. For example, CARESHOP (11) gives
	 * channel A11 and an account that several other sites also use. An ID without a case throws
	 * DBContainerException before any DBBase exists, so no half-built container is returned.
	 */
	public DBContainer(int siteid) throws DBContainerException {

		// Stored before the switch; if the switch throws, the object is never returned, so callers
		// see this value only for accepted IDs.
		this.siteid = siteid;
		switch(siteid) {

			// Each case sets the channel ID, name, URL and account; any field a case does not
			// touch keeps its initial value, such as datasource.
			case DBContainer.ZENVATIA :
				chanid = "E07";
				siteName = "사이트01";
				URL = "http://www.site01.example";
				userid = "zenvatia";
				passwd = "DB_PASSWORD";
				break;

			case DBContainer.OHUI :
				chanid = "E04";
				siteName = "사이트02";
				URL = "http://www.site02.example";
				userid = "ohui";
				passwd = "DB_PASSWORD";
				break;
			case DBContainer.SOORYEHAN :
				chanid = "E12";
				siteName = "사이트03";
				URL = "http://www.site03.example";
				userid = "sooryehan";
				passwd = "obifzsppt";
				break;
			case DBContainer.BEAUTIPLEX :
				chanid = "E13";
				siteName = "사이트04";
				URL = "http://www.site04.example";
				userid = "beautiplex";
				passwd = "yfmpjuvbfc";
				break;
			case DBContainer.LACVERT :
				chanid = "E01";
				siteName = "사이트05";
				URL = "http://www.site05.example";
				userid = "lacvert";
				passwd = "usfwdbm";
				break;
			case DBContainer.ISAKNOX :
				chanid = "E03";
				siteName = "사이트06";
				URL = "http://www.site06.example";
				userid = "isaknox";
				passwd = "DB_PASSWORD";
				break;
			case DBContainer.CATHYCAT :
				chanid = "E08";
				siteName = "사이트07";
				URL = "http://www.site07.example";
				userid = "cathycat";
				passwd = "tacyhtac";
				break;
			case DBContainer.FABIANNE :
				chanid = "E10";
				siteName = "사이트08";
				URL = "http://www.site08.example";
				// The FABIANNE, CARESHOP, ETUNE, MOANDMORE, CLAREN and DEBON cases all use this
				// same account and differ only by channel ID, name and URL. WallPaper's queries
				// filter by channel ID, which is the value that differs between them.
				userid = "lgecm";
				passwd = "ndfhm";
				break;
			case DBContainer.B2B :
				chanid = "A50";
				siteName = "사이트01B2B";
				URL = "http://b2b.site09.example";
				userid = "b2b";
				passwd = "c2c";
				break;
			case DBContainer.CARESHOP :
				chanid = "A11";
				siteName = "Site10";
				URL = "http://www.site10.example";
				userid = "lgecm";
				passwd = "ndfhm";
				break;
			case DBContainer.ETUNE :
				chanid = "A14";
				siteName = "Site11";
				URL = "http://www.site11.example";
				userid = "lgecm";
				passwd = "ndfhm";
				break;
			case DBContainer.MOANDMORE :
				chanid = "A15";
				siteName = "사이트12";
				URL = "http://www.site12.example";
				userid = "lgecm";
				passwd = "ndfhm";
				break;
			case DBContainer.CLAREN :
				chanid = "A23";
				siteName = "Site13";
				URL = "http://www.site13.example";
				userid = "lgecm";
				passwd = "ndfhm";
				break;
			case DBContainer.ELASTINE :
				chanid = "E11";
				siteName = "사이트14";
				URL = "http://www.site14.example";
				userid = "elastine";
				passwd = "fojutbmf";
				break;
			case DBContainer.DEBON :
				chanid = "E09";
				siteName = "사이트15 뷰티센타";
				URL = "http://www.site15.example";
				userid = "lgecm";
				passwd = "ndfhm";
				break;
			case DBContainer.VONIN :
				chanid = "E19";
				siteName = "사이트16";
				URL = "http://www.site16.example";
				userid = "vonin";
				passwd = "ojopw";
				break;
			case DBContainer.BEYOND:
				chanid = "E02";
				siteName = "사이트17";
				URL = "http://www.site17.example";
				userid = "beyond";
				passwd = "eopzfc";
				break;
			case DBContainer.LGCARESHOP :
				chanid = "A52";
				siteName = "SITE18";
				URL = "http://www.site18.example";
				userid = "b2emall";
				passwd = "mmbnf2c";
				break;
			case DBContainer.BELIFKOREA :
				chanid = "E53";
				siteName = "SITE19";
				URL = "http://www.site19.example";
				userid = "belif";
				passwd = "gjmfc";
				break;
			case DBContainer.FROSTINE :
				chanid = "A54";
				siteName = "SITE20";
				URL = "http://www.site20.example";
				userid = "frostine";
				passwd = "fojutpsg";
				break;
			case DBContainer.METHODHOME :
				chanid = "E55";
				siteName = "Site21";
				URL = "http://www.site21.example";
				userid = "methodhome";
				passwd = "fnpiepiufn";
				break;
			case DBContainer.PERIOE:
				chanid = "E20";
				siteName = "사이트22";
				URL = "http://www.site22.example";
				userid = "perioe";
				passwd = "fpjsfq";
				break;
			case DBContainer.CHUNGYUNJIN:
				chanid = "E24";
				siteName = "사이트23";
				URL = "http://www.site23.example";
				userid = "chungyoonjin";
				passwd = "ojkoppzhovid";
				break;
			case DBContainer.TEALU:
				chanid = "E25";
				siteName = "사이트24";
				URL = "http://www.site24.example";
				userid = "tealu";
				passwd = "vmbfu";
				break;
			// Same account as ZENVATIA; only channel ID, name and URL differ.
			case DBContainer.ENGLISH:
				chanid = "E21";
				siteName = "사이트01영문";
				URL = "http://www.site01.example/english/";
				userid = "zenvatia";
				passwd = "DB_PASSWORD";
				break;
			case DBContainer.MEDIBEBE:
				chanid = "A43";
				siteName = "사이트25";
				URL = "http://www.site25.example";
				userid = "medibebe";
				passwd = "fcfcjefn";
				break;
			case DBContainer.ONEWEB:
				chanid = "A44";
				siteName = "Beauty Consultant";
				URL = "http://www.site26.example";
				userid = "oneweb";
				passwd = "cfxfop";
				break;
			case DBContainer.SUMDB:
				chanid = "A45";
				siteName = "Site27";
				URL = "http://www.site27.example";
				userid = "sumdb";
				passwd = "cenvt";
				break;
			case DBContainer.LSUMER:
				chanid = "A46";
				siteName = "Site28";
				URL = "http://www.site28.example";
				userid = "lsumer";
				passwd = "sfnvtm";
				break;

			case DBContainer.BYTERRY :
				chanid = "A47";
				siteName = "사이트29";
				URL = "http://www.site29.example";
				userid = "byterry";
				passwd = "zssfuzc";
				break;
			case DBContainer.CCBK :
				chanid = "A48";
				siteName = "사이트30";
				URL = "http://www.site30.example";
				userid = "ccbk";
				passwd = "lcdd";
				break;
			case DBContainer.NANASB :
				chanid = "A49";
				siteName = "사이트31";
				URL = "http://www.site31.example";
				userid = "nanasb";
				passwd = "ctbobo";
				break;

			case DBContainer.ICONNECT :
				chanid = "A51";
				siteName = "SITE32";
				URL = "http://www.site32.example";
				userid = "iconnect";
				passwd = "udfoopdj";
				break;

			case DBContainer.VIPSHOP :
				chanid = "A56";
				siteName = "SITE33";
				URL = "http://www.site33.example";
				userid = "vipshop";
				passwd = "qpitqjw";
				break;

			case DBContainer.BABIENCE :
				chanid = "A57";
				siteName = "SITE34";
				URL = "http://www.site34.example";
				userid = "babience";
				passwd = "fdofjcbc";
				break;

			case DBContainer.LGMEMBERSHOP :
				chanid = "A59";
				siteName = "SITE35";
				URL = "http://www.site35.example";
				userid = "lgmembershop";
				passwd = "qpitsfcnfnhm";
				break;

			case DBContainer.KACHETCOSMETIC :
				chanid = "E60";
				siteName = "SITE36";
				URL = "http://www.site36.example";
				userid = "kachetcosmetic";
				passwd = "ufidbl";
				break;

			case DBContainer.DAVICOSMETIC :
				chanid = "E61";
				siteName = "SITE37";
				URL = "http://www.site37.example";
				userid = "davicosmetic";
				passwd = "djufntpdjwbe";
				break;

			case DBContainer.TUNEAGE :
				chanid = "A62";
				siteName = "SITE38";
				URL = "http://www.site38.example";
				userid = "tuneage";
				passwd = "fhbfovu";
				break;
			case DBContainer.DERMALIFT :
				chanid = "A63";
				siteName = "SITE39";
				URL = "http://www.site39.example";
				userid = "dermalift";
				passwd = "ugjmbnsfe0&";
				break;

			// Uses the BEYOND account and base URL; only the channel ID E22, the name and the
			// english path differ.
			case DBContainer.BEYONDENG:
				chanid = "E22";
				siteName = "SITE17ENG";
				URL = "http://www.site17.example/english";
				userid = "beyond";
				passwd = "eopzfc";
				break;

			case DBContainer.COSMETIQ :
				chanid = "E62";
				siteName = "SITE40";
				URL = "http://www.site40.example";
				userid = "cosmetiq";
				passwd = "rjufntpd210!";
				break;

			case DBContainer.HELPKID :
				chanid = "E14";
				siteName = "사이트43";
				URL = "http://www.site43.example";
				userid = "helpkid";
				passwd = "DB_PASSWORD";
				break;

			case DBContainer.WHOO :
				chanid = "E05";
				siteName = "사이트44";
				URL = "http://www.site44.example";
				userid = "whoo";
				passwd = "syswhoo";
				break;

			// MIS 사이트는 채널 ID를 지정하지 않음
			case DBContainer.IWSG :
				// With no assignment here, chanid remains null, so getChanId() returns null for
				// this site and for CSMS.
				siteName = "IWSG";
				URL = "http://www.site41.example";
				userid = "iwsgdb";
				passwd = "cehtxj";
				break;

			case DBContainer.CSMS :
				siteName = "CSMS";
				URL = "http://www.site42.example";
				userid = "csms";
				passwd = "tntd";
				break;

			case DBContainer.DIAMONDWATER :
				// The channel ID and URL are set explicitly empty here and in the next three
				// cases, unlike IWSG and CSMS, where chanid stays null.
				chanid = "";
				siteName = "SITE45";
				URL = "";
				userid = "diamondwater";
				passwd = "sfubxeopnbje";
				break;

			case DBContainer.HANKOOKFNB :
				chanid = "";
				siteName = "SITE46";
				URL = "";
				userid = "hankookfnb";
				passwd = "coglpplobi";
				break;

			case DBContainer.HTB :
				chanid = "";
				siteName = "HTB";
				URL = "";
				userid = "htbdb";
				passwd = "cecui";
				break;

			case THEFACESHOP :
				chanid = "";
				// The only case that changes datasource, so this site's DBBase uses a different
				// data source from every other site.
				datasource = "TFSDB";
				siteName = "SITE47";
				URL = "";
				userid = "tfskorean";
				passwd = "obfspltgu";
				break;

			// Unknown IDs end here with an exception; 2 and any negative value are examples, since
			// neither has a case.
			default :
				String sErr = "해당 사이트가 정의되지 않았습니다.";
				throw new DBContainerException(sErr);
		}

		// The constructor makes no call to open(); callers do that separately before using the
		// connection.
		db = new DBBase(datasource, userid, passwd);
	}

 	/**
 	 * Wraps any failure from DBBase.open() in a DBContainerException whose message names the site.
 	 * The original exception is printed to standard error and is not attached as the cause.
 	 */
 	public void open() throws DBContainerException {
 		try {
 			db.open();
 		} catch(Exception e) {
 			e.printStackTrace();
 			String sErr = getSiteName() + "에서 DB를 생성하는데 실패하였습니다.";
 			throw new DBContainerException(sErr);
 		}
 	}

 	/**
 	 * Delegates directly, with no check that open() ran first.
 	 */
 	public void close() {
 		db.close();
 	}

 	/**
 	 * Entity.setDBContainer throws EntityException when this returns null, so an entity can be
 	 * built only once the DBBase hands out a connection.
 	 */
 	public Connection getConnection() {
 		return db.getConnection();
 	}
 	/**
 	 * Entity reads the connection's auto-commit flag once, when it is given this container. A
 	 * change made here after an entity exists does not update that entity's inline-commit setting.
 	 */
 	public void setAutoCommit(boolean flag) throws Exception {
 		db.setAutoCommit(flag);
 	}
 	/**
 	 * Commits on the DBBase this container shares, covering work done through every entity that
 	 * uses it.
 	 */
 	public void commit() throws Exception {
 		db.commit();
 	}
 	public void rollback() throws Exception {
 		db.rollback();
 	}

 	/**
 	 * DBBase 클래스를 리턴합니다. 복잡한 컨트롤이 필요할 때 이용합니다.
 	 */
 	public DBBase getDBBase() {
 		// Gives the same DBBase that the methods above delegate to; WallPaper builds its delegate
 		// from it, so its queries go through this container's DBBase.
 		return db;
 	}

 	public String getSiteName() {
 		return siteName;
 	}



 	public int getSiteId() {
 		return siteid;
 	}

 	/**
 	 * Null for IWSG and CSMS and empty for the sites from 1010 up; Entity.getChanId() returns this
 	 * value unchanged.
 	 */
 	public String getChanId() {
 		return chanid;
 	}

 	/**
 	 * Empty for DIAMONDWATER, HANKOOKFNB, HTB and THEFACESHOP.
 	 */
 	public String getURL() {
 		return URL;
 	}

}
