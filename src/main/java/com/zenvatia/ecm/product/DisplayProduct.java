/*
 * Reads and writes product display data on top of DataSet. Most methods call checkResource and
 * then pass a query key and a Record of parameters to inherited helpers such as result, execute or
 * resultScalar, returning a Vector of Records, a count taken from a cnt column, or nothing. A few
 * methods prepare statements by hand on the shared conn, pstmt and rs fields, binding parameters
 * in the order the loaded SQL expects and writing CLOB columns through a second updatable query.
 * Batch methods switch auto-commit off so that parallel request arrays are applied in one
 * transaction. Front-end list methods put user, price-range and sort text into the SQL before
 * running it.
 */
package com.zenvatia.ecm.product;

import com.zenvatia.ecm.db.DBBase;
import com.zenvatia.ecm.db.DataSet;
import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.ConfigException;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.SystemChecker;
import com.zenvatia.ecm.util.Utils;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.StringTokenizer;
import java.util.Vector;

public class DisplayProduct extends DataSet {

	/**
	 * Holds the value from the most recent generateNewSeq call; displayTypeInsert reads it
	 * immediately after each call, so it is only meaningful between those two steps.
	 */
	private String seq = null;

	/**
	 * Sort codes accepted by getFrontList(Record, int); each one selects an ORDER BY clause, and
	 * any other value falls back to ordering by rank like SORT_DEFAULT.
	 */
	public static final int SORT_DEFAULT  = 0;
	public static final int SORT_PRICE    = 1;
	public static final int SORT_NAME     = 2;
	public static final int SORT_POINT    = 3;
	public static final int SORT_HRANK    = 4;
	public static final int SORT_CATEGORY = 5;
	public static final int SORT_WDATE    = 6;
	public static final int SORT_ISAKNOX  = 7;

	public DisplayProduct() {
		super();
		// Records this class name under the "product" property of the base DataSet; the DB-backed
		// constructor below does the same.
		setProp("product", "com.zenvatia.ecm.product.DisplayProduct");
	}

	public DisplayProduct(DBBase db) {
		super(db);
		setProp("product", "com.zenvatia.ecm.product.DisplayProduct");
	}

	/**
	 * Builds a new Config on every call and returns the value for the key; deleteProductTypeDetail
	 * and displayTypeDelete use it to find their upload directories.
	 */
	public String getConf(String key) {
		Config conf = null;
		try {
			conf = new Config();
		} catch (ConfigException e) {
			System.out.println(e.toString());
		}
		return conf.get( key );
	}

	public Vector getMasterProductInfo(Record search) throws Exception {
		checkResource();

		return result("getMasterProductInfo", search);
	}


	public Vector listDisplayProdRefer(Record search) throws Exception {
		checkResource();

  	Vector recordSet = result("listDisplayProdRefer", search);
		return recordSet;
	}


	public Vector listDisplayProdRefer2(Record search) throws Exception {
		checkResource();

  	Vector recordSet = result("listDisplayProdRefer2", search);
		return recordSet;
	}


	/**
	 * Binds pid and then chanid by position, so the loaded SQL must take them in that order. Each
	 * row is copied column by column into a Record; sub_info is read through getCLOBString rather
	 * than getString.
	 */
	public Vector getProductDisplayInfo(Record search) throws Exception {
		checkResource();

		loadSQL("getProductDisplayInfo", search);
		pstmt = conn.prepareStatement( loader.getFinalSQL() );
  	pstmt.setString( 1, search.get("pid") );
  	pstmt.setString( 2, search.get("chanid") );

		rs = pstmt.executeQuery();
		Vector rowSet = new Vector();
		Record row = null;
		while (rs.next()){
			row = new Record();
			row.set("chanid",			rs.getString("chanid"));
			row.set("sname",			rs.getString("sname"));
			row.set("lname",			rs.getString("lname"));
			row.set("copy",				rs.getString("copy"));
			row.set("keyword",		rs.getString("keyword"));
			row.set("pimg_lrg",		rs.getString("pimg_lrg"));
			row.set("pimg_mid",		rs.getString("pimg_mid"));
			row.set("pimg_sml",		rs.getString("pimg_sml"));
			row.set("sub_info",		getCLOBString(rs, "sub_info"));
			row.set("etc_info",		rs.getString("etc_info"));
			row.set("use_info",		rs.getString("use_info"));
			row.set("pshow",			rs.getString("pshow"));
			row.set("url",				rs.getString("url"));
			row.set("udate",			rs.getString("udate"));
			row.set("uadminid",		rs.getString("uadminid"));
			row.set("wdate",			rs.getString("wdate"));
			row.set("wadminid",		rs.getString("wadminid"));
			row.set("pimg_lrg_text",	rs.getString("pimg_lrg_text"));
			row.set("pimg_mid_text",	rs.getString("pimg_mid_text"));
			row.set("pimg_sml_text",	rs.getString("pimg_sml_text"));

			rowSet.add( row );
		}

		return rowSet;
	}


	/**
	 * Runs without checkResource, so the caller must already hold an open connection. If several
	 * rows match, the last row's sub_info wins; if none match, the result is the empty string.
	 */
	public String getDisplayProductSubInfo(Record row) throws Exception {
		String rt_value = "";
		int idx = 1;
		
		loadSQL("getDisplayProductSubInfo", row);
		pstmt = conn.prepareStatement( loader.getFinalSQL() );
		pstmt.setString(idx++, row.get("pid"));
		pstmt.setString(idx++, row.get("chanid"));

		rs = pstmt.executeQuery();
		while (rs.next()) {
			rt_value = getCLOBString(rs, "sub_info");
		}
		return rt_value;
	}


	public Vector listAdminInfo(Record search) throws Exception {
		checkResource();

  	Vector recordSet = result("listAdminInfo", search);
		return recordSet;
	}


	public Vector listProductPackage(Record search) throws Exception {
		checkResource();

  	Vector recordSet = result("listProductPackage", search);
		return recordSet;
	}


	public Vector listProductImg(Record search) throws Exception {
		checkResource();

  	Vector recordSet = result("listProductImg", search);
		return recordSet;
	}


	public void insertDisplayProduct(Record info) throws Exception {
		checkResource();

		// The 20 setString calls below are positional and must match the column order of the
		// insertDisplayProduct SQL; adding a field means changing both together.
		int idx = 1;
		String sSQL = loadSQL("insertDisplayProduct");
		pstmt = conn.prepareStatement( sSQL );

		pstmt.setString(idx++, info.get("chanid"));
		pstmt.setString(idx++, info.get("pid"));
		pstmt.setString(idx++, info.get("sname"));
		pstmt.setString(idx++, info.get("lname"));
		pstmt.setString(idx++, info.get("copy"));
		pstmt.setString(idx++, info.get("keyword"));
		pstmt.setString(idx++, info.get("pimg_lrg"));
		pstmt.setString(idx++, info.get("pimg_mid"));
		pstmt.setString(idx++, info.get("pimg_sml"));
		pstmt.setString(idx++, info.get("etc_info"));
		pstmt.setString(idx++, info.get("use_info"));
		pstmt.setString(idx++, info.get("pshow"));
		pstmt.setString(idx++, info.get("ssel_yn"));
		pstmt.setString(idx++, info.get("url"));
		pstmt.setString(idx++, info.get("price_code"));
		pstmt.setString(idx++, info.get("main_yn"));
		pstmt.setString(idx++, info.get("wadminid"));
		pstmt.setString(idx++, info.get("pimg_lrg_text"));
		pstmt.setString(idx++, info.get("pimg_mid_text"));
		pstmt.setString(idx++, info.get("pimg_sml_text"));

		pstmt.executeUpdate();

		// The CLOB column is not part of the INSERT; it is written afterwards by selecting the new
		// row through an updatable cursor, keyed by pid then chanid, and setting sub_info on it.
		// If no row matches, sub_info stays unset and no error is raised.
		loadSQL("updateDisplayProduct2");
		pstmt = conn.prepareStatement( loader.getSQL(), ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE );
		pstmt.setString(1, info.get("pid"));
		pstmt.setString(2, info.get("chanid"));

		rs = pstmt.executeQuery();
		if (rs.next()) {
			setCLOBString(rs, "sub_info", info.get("sub_info"));
		}
	}


	/**
	 * A shorter insert that binds only six fields (chanid, pid, sname, lname, price_code,
	 * wadminid) and writes no sub_info CLOB.
	 */
	public void insertDisplayProduct02(Record info) throws Exception {
		checkResource();

		int idx = 1;
		String sSQL = loadSQL("insertDisplayProduct02");
		pstmt = conn.prepareStatement( sSQL );

		pstmt.setString(idx++, info.get("chanid"));
		pstmt.setString(idx++, info.get("pid"));
		pstmt.setString(idx++, info.get("sname"));
		pstmt.setString(idx++, info.get("lname"));
		pstmt.setString(idx++, info.get("price_code"));
		pstmt.setString(idx++, info.get("wadminid"));

		pstmt.executeUpdate();

	}


	public Vector listProductPresent(Record search) throws Exception {
		checkResource();

  	Vector recordSet = result("listProductPresent", search);
		return recordSet;
	}


	public void insertProductSort_C(Record info) throws Exception {
		checkResource();

		// Copies c_rank into rank on the caller's Record, so the caller sees rank changed after
		// this returns; insertProductSort_B does the same with b_rank.
		info.set("rank", info.get("c_rank"));
		execute( "insertProductSort_C", info);
	}


	public void insertProductSort_B(Record info) throws Exception {
		checkResource();

		info.set("rank", info.get("b_rank"));
		execute( "insertProductSort_B", info);
	}


	public Vector listProductRelation(Record search) throws Exception {
		checkResource();

  	Vector recordSet = result("listProductRelation", search);
		return recordSet;
	}


	public void insertProductRelation(Record info) throws Exception {
		checkResource();
		execute( "insertProductRelation", info);
	}


	public void deleteProductRelation(Record info) throws Exception {
		checkResource();
		execute( "deleteProductRelation", info);
	}


	public Vector listProductType1(Record search) throws Exception {
		checkResource();

  	Vector recordSet = result("listProductType1", search);
		return recordSet;
	}

  public int getTotalRows(Record search) throws Exception {
    checkResource();

    Vector recordSet = result("getTotalRows", search);
    // Takes cnt from the first returned row; an empty result makes Vector.get(0) throw
    // ArrayIndexOutOfBoundsException.
    return (((Record)recordSet.get(0)).getInt("cnt"));
  }

  public Vector getList(Record search) throws Exception {
    checkResource();
    // Uses the page number from the request, falling back to the current page, before PAGING wraps
    // the record for the list query.
    setPage( search.getInt("page", getPage()) );
    Vector recordSet = result("getList", PAGING(search));
    return recordSet;
  }



  public int getTotalRowsTM(Record search) throws Exception {
    checkResource();

    Vector recordSet = result("getTotalRowsTM", search);
    return (((Record)recordSet.get(0)).getInt("cnt"));
  }

  public Vector getProductB2emallExcelList(Record search) throws Exception{
	  checkResource();
	  
	  return  result("getProductB2emallExcelList", search);
  }
  
  public Vector getProductHShopExcelList(Record search) throws Exception{
	  checkResource();
	  
	  return  result("getProductHShopExcelList", search);
  }


  public Vector getListTM(Record search) throws Exception {
    checkResource();
    setPage( search.getInt("page", getPage()) );
    Vector recordSet = result("getListTM", PAGING(search));
    return recordSet;
  }


	public int getProductRankTotalRows(Record search) throws Exception {
		checkResource();

		Vector recordSet = result("getProductRankTotalRows", search);
		return (((Record)recordSet.get(0)).getInt("cnt"));
	}


	public Vector getProductRankList(Record search) throws Exception {
		checkResource();
		setPage( search.getInt("page", getPage()) );

  	Vector recordSet = result("getProductRankList", PAGING(search));
		return recordSet;
	}


	/**
	 * chanid_u, pid_u, c_rank and b_rank are parallel arrays over every row on the form, and chbox
	 * holds the indexes of the checked rows. For example, chbox {"2"} updates the pair
	 * chanid_u[2]/pid_u[2] twice: once with sort_type C and c_rank[2], then with sort_type B and
	 * b_rank[2].
	 */
	public void updateProductRank(Record record) throws Exception {
		checkResource();


		String[] chbox    = record.getValues("chbox");
		String[] chanid   = record.getValues("chanid_u");
		String[] pid      = record.getValues("pid_u");
		String[] cRank    = record.getValues("c_rank");
		String[] bRank    = record.getValues("b_rank");

		for (int i = 0; i < chbox.length; i++) {
			record.set("chanid",  chanid[ Integer.parseInt(chbox[i]) ]);
			record.set("pid",     pid[ Integer.parseInt(chbox[i]) ]);
			
			// Two passes per checked row, the first for sort type C and the second for sort type
			// B, each running the same updateProductRank query with a different rank.
			for (int j=0; j < 2; j++) {
				if (j==0) {
					record.set("sort_type",  "C");
					record.set("rank",       cRank[ Integer.parseInt(chbox[i]) ]);
				} else {
					record.set("sort_type",  "B");
					record.set("rank",       bRank[ Integer.parseInt(chbox[i]) ]);
				}
				
				execute( "updateProductRank", record);
			}
		}
	}


	public void insertProductCategory(Record info) throws Exception {
		checkResource();
		execute( "insertProductCategory", info);
	}


	public void updateProductCategory(Record info) throws Exception {
		checkResource();
		loadSQL("updateProductCategory", info);
		pstmt = conn.prepareStatement(loader.getSQL()); 
		// The number of bound parameters depends on which old category ids are present: old_cid2
		// and old_cid3 are bound only when non-empty. The loaded SQL therefore has to carry the
		// same number of placeholders, and pid is always bound last.
		int idx = 1;
	  	pstmt.setString(idx++, info.get("cid1"));
		pstmt.setString(idx++, info.get("cid2"));
		pstmt.setString(idx++, info.get("cid3"));
		pstmt.setString(idx++, info.get("chanid"));
		pstmt.setString(idx++, info.get("old_cid1"));

		if(!info.get("old_cid2").equals("") && info.get("old_cid2") != null) {
			pstmt.setString(idx++, info.get("old_cid2"));
		}

		if(!info.get("old_cid3").equals("") && info.get("old_cid3") != null) {
			pstmt.setString(idx++, info.get("old_cid3"));
		}

		pstmt.setString(idx++, info.get("pid"));

		pstmt.executeUpdate();
		pstmt.close();
	}


	public void insertProductPrice(Record info) throws Exception {
		checkResource();
		execute("insertProductPrice", info);
	}


	public Vector listPricePolicy(Record search) throws Exception {
		checkResource();

		Vector recordSet = result("listPricePolicy", search);
		return recordSet;
	}


	public void insertProductType(Record info) throws Exception {
		checkResource();
		execute("insertProductType", info);
	}


	public Vector listProductPrice(Record info) throws Exception {
		checkResource();
		return result("listProductPrice", info);
	}


  public int getDiscountPriceTotCnt(Record search) throws Exception {
    checkResource();
		// Copies the S_-prefixed search form fields onto the plain keys the count query reads;
		// getDiscountPriceList does the same copy when paging.
		search.set("price_code",  search.getString("S_price_code") );
		search.set("chanid",      search.getString("S_chanid") );
		search.set("pid",         search.getString("S_pid") );
		search.set("pname",       search.getString("S_pname") );
		search.set("pserial",     search.getString("S_pserial") );
    Vector recordSet = result("getDiscountPriceTotCnt", search);
    Record record    = (Record)recordSet.get(0);
    return record.getInt("cnt");
  }

  public Vector getDiscountPriceList(Record search) throws Exception {
    return getDiscountPriceList( search , false);
  }

  /**
   * With ignorePaging true, the record is passed through unchanged with no S_ copying and no
   * PAGING, so the query gets whatever keys the caller set. With false, the form fields are
   * mapped, the page is set and the list is paged.
   */
  public Vector getDiscountPriceList(Record search, boolean ignorePaging) throws Exception {
    checkResource();
    if(!ignorePaging) {
		search.set("price_code",  search.getString("S_price_code") );
      search.set("chanid",      search.getString("S_chanid") );
		search.set("pid",         search.getString("S_pid") );
		search.set("pname",       search.getString("S_pname") );
  	search.set("pserial",     search.getString("S_pserial") );
      setPage( search.getInt("page", getPage()) );
		  return result("getDiscountPriceList", PAGING(search));
    } else {
      return result("getDiscountPriceList", search);
    }
	}


  public Vector getBaseValueList(Record search) throws Exception{
      checkResource();
      search.set("price_code",  search.getString("S_price_code") );
      System.out.println("price_code->"+search.getString("price_code"));
      Vector recordSet = result("getBaseValueList", search);
      return recordSet;
  }


	public void insertProductPrice2(Record info) throws Exception {
		checkResource();
		execute("insertProductPrice2", info);
	}


  public Vector getProductMaster(Record info) throws Exception {
    checkResource();
    return result("getProductMaster", info);
  }

  public Vector getDisplayProductInfo(Record info) throws Exception {
    checkResource();
    return result("getDisplayProductInfo", info);
  }

  public Vector getZenvaTiaDisplayProductInfo(Record info) throws java.lang.Exception {
    checkResource();
    return result("getZenvaTiaDisplayProductInfo", info);
  }

	public Vector productType1List(Record record) throws Exception {
		checkResource();
		setPage( record.getInt("page", getPage()) );
		Vector list = result("productType1List", PAGING(record));
		return list;
	}


	public int productType1TotalRows(Record record) throws Exception {
		checkResource();
		Vector cnt = result("productType1TotalRows", record);
		Record data = (Record)cnt.get(0);
		return data.getInt("cnt");
	}


	public Vector productType2List(Record record) throws Exception {
		checkResource();
		// Copies tid1 under three extra keys, tid1_1 to tid1_3, for the productType2List query;
		// productType3List does the same with two copies each of tid1 and tid2.
		String tid1 = record.get("tid1");
		record.set("tid1_1", tid1);
		record.set("tid1_2", tid1);
		record.set("tid1_3", tid1);
		setPage( record.getInt("page", getPage()) );
		Vector list = result("productType2List", PAGING(record));
		return list;
	}


	public int productType2TotalRows(Record record) throws Exception {
		checkResource();
		Vector cnt = result("productType2TotalRows", record);
		Record data = (Record)cnt.get(0);
		return data.getInt("cnt");
	}


	public Vector productType3List(Record record) throws Exception {
		checkResource();
		String tid1 = record.get("tid1");
		record.set("tid1_1", tid1);
		record.set("tid1_2", tid1);
		String tid2 = record.get("tid2");
		record.set("tid2_1", tid2);
		record.set("tid2_2", tid2);
		setPage( record.getInt("page", getPage()) );
		Vector list = result("productType3List", PAGING(record));
		return list;
	}


	public int productType3TotalRows(Record record) throws Exception {
		checkResource();
		Vector cnt = result("productType3TotalRows", record);
		Record data = (Record)cnt.get(0);
		return data.getInt("cnt");
	}


	public Vector productTypeList(Record record) throws Exception {
		checkResource();
		Vector list = result("productTypeList", record);
		return list;
	}


	public Vector productTypeDetailList(Record record) throws Exception {
		checkResource();
		// pType "1" and "2" pick their own detail queries; any other value, including an
		// unexpected one, uses the type-3 query.
		String pType = record.get("pType");
		Vector list = null;
		  if(pType.equals("1")) {
			  list = result("productTypeDetailList1", record);
		  } else if(pType.equals("2")) {
			  list = result("productTypeDetailList2", record);
		  } else {
			  list = result("productTypeDetailList3", record);
		  }

		return list;
	}

	public Vector productTypeSkinList(Record record) throws Exception {
		checkResource();
		Vector list = result("productTypeSkinList", record);
		return list;
	}
	/**
	 * pid and chanid arrive as comma-separated lists and are paired by position, so "P1,P2" with
	 * "C1,C2" inserts (P1,C1) and then (P2,C2). All inserts run in one transaction that is rolled
	 * back and rethrown on the first failure and committed only after every pair succeeds.
	 */
	public void insertProductTypeDetail(Record record) throws Exception {
		checkResource();
		setAutoCommit(false);

		StringTokenizer pid    = new StringTokenizer(record.get("pid"),    ",");
		StringTokenizer chanid = new StringTokenizer( record.get("chanid"), ",");
		String[] pids    = new String[ pid.countTokens() ];
		String[] chanids = new String[ chanid.countTokens() ];
		int cnt = 0;
		while ( pid.hasMoreTokens() && chanid.hasMoreTokens() ) {
			pids[cnt]    = pid.nextToken();
			chanids[cnt++] = chanid.nextToken();
		}
		try{
			for ( int i=0; i<pids.length; i++) {
				// Keys are removed and set again on each pass because the same Record is reused
				// for every execute; the other fields in the record are shared by all inserted
				// rows.
				record.remove("pid");
				record.remove("chanid");
				record.set("pid", pids[i]);
				record.set("chanid", chanids[i]);
				execute("insertProductTypeDetail", record);
			}
		}catch(Exception e) {
			conn.rollback();
			setAutoCommit(true);
			throw e;
		}
		conn.commit();
		setAutoCommit(true);
	}


	public void updateProductTypeDetail(Record record) throws Exception {
		checkResource();
		loadSQL("updateProductTypeDetail", record);
		executeFromSQL(loader.getSQL(), record);
	}


	public void deleteProductTypeDetail(Record record) throws Exception {
		checkResource();

		// When sub_yn is "1", the file named at old_file[index] is removed from the configured
		// productType upload directory before the row is deleted. The row delete runs whether or
		// not the file delete succeeds.
		if(record.get("sub_yn").equals("1")){
			String[] oldFiles = record.getValues("old_file");
			String path = getConf("com.zenvatia.ecm.upload.productType");
			fileDelete(oldFiles[record.getInt("index")], path);
		}

		loadSQL("deleteProductTypeDetail", record);
		executeFromSQL(loader.getSQL(), record);
	}


	public void insertProductTypeId(Record record) throws Exception {
		checkResource();

		String pType = record.get("pType");
		// ProductCode is built on this instance, and the type-1, type-2 or type-3 variant is
		// chosen by pType in the same way as productTypeDetailList; updateProductTypeId and
		// deleteProductTypeId follow the same pattern.
		ProductCode code = new ProductCode(this);
		if(pType.equals("1")) {
			code.insertProductType1(record);
		} else if(pType.equals("2")) {
			code.insertProductType2(record);
		} else {
			code.insertProductType3(record);
		}

	}


	public void updateProductTypeId(Record record) throws Exception {
		checkResource();

		String pType = record.get("pType");
		ProductCode code = new ProductCode(this);
		if(pType.equals("1")) {
			code.updateProductType1(record);
		} else if(pType.equals("2")) {
			code.updateProductType2(record);
		} else {
			code.updateProductType3(record);
		}

	}


	public void deleteProductTypeId(Record record) throws Exception {
		checkResource();

		String pType = record.get("pType");
		ProductCode code = new ProductCode(this);
		if(pType.equals("1")) {
			code.deleteProductType1(record);
			record.remove("tid1");
		} else if(pType.equals("2")) {
			code.deleteProductType2(record);
			record.remove("tid2");
		} else {
			code.deleteProductType3(record);
		}

	}


	/**
	 * Updates the plain columns through execute, then rewrites the sub_info CLOB by selecting the
	 * row with an updatable cursor, as insertDisplayProduct does. If no row matches pid and
	 * chanid, the CLOB step does nothing.
	 */
	public void updateDisplayProduct(Record info) throws Exception {
		checkResource();

		execute("updateDisplayProduct", info);

		loadSQL("updateDisplayProduct2");
		pstmt = conn.prepareStatement( loader.getSQL(), ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE );
		pstmt.setString(1, info.get("pid"));
		pstmt.setString(2, info.get("chanid"));

		rs = pstmt.executeQuery();
		if (rs.next()) {
			setCLOBString(rs, "sub_info", info.get("sub_info"));
		}
	}


	public void updateProductSortC(Record info) throws Exception {
		checkResource();

		info.set("rank", info.get("c_rank"));
		execute("updateProductSortC", info);
	}


	public void updateProductSortB(Record info) throws Exception {
		checkResource();

		info.set("rank", info.get("b_rank"));
		execute("updateProductSortB", info);
	}


	public Vector getProductSort(Record search) throws Exception {
		checkResource();

		return result("getProductSort", search);
	}


	public void updatePshow(Record record) throws Exception {
		checkResource();

		// chbox holds indexes into the pid and chanid_u arrays. Every checked row gets the single
		// pshow_u value, and a missing chbox (null) leaves the loop without updating anything.
		String[] chbox    = record.getValues("chbox");
		String[] pid      = record.getValues("pid");
		String[] chanid   = record.getValues("chanid_u");
		record.set("pshow", record.getString("pshow_u"));
		for (int i = 0; chbox != null && i < chbox.length; i++) {
			record.set("pid",  pid[ Integer.parseInt(chbox[i]) ]);
			record.set("chanid",     chanid[ Integer.parseInt(chbox[i]) ]);
			
			execute( "updatePshow", record);
		}
	}


	public Vector presentManageList(Record record) throws Exception {
		checkResource();

		setPage( record.getInt("page", getPage()) );
		return result("presentManageList", PAGING(record));
	}


  public int getPresentTotalRows(Record search)  throws Exception {
    checkResource();

    Vector recordSet = result("getPresentTotalRows", search);
    Record record    = (Record)recordSet.get(0);
    return record.getInt("cnt");
  }


	public Vector presentManageRead(Record record) throws Exception {
		checkResource();
		return result("presentManageRead", record);
	}


	/**
	 * type "INS" runs the insert query; any other value, including an empty string, runs the
	 * update query with the same record.
	 */
	public void presentManageUpdate(Record record) throws Exception {
		checkResource();

		String type = record.get("type");
		if(type.equals("INS")) {
			execute("presentManageInsert", record);
		} else {
			execute("presentManageUpdate", record);
		}
	}


	public Vector prodPresentList(Record record) throws Exception {
		checkResource();
		return result("prodPresentList", record);
	}


	/**
	 * Splits the pid_ and chanid_ lists, pairs them by position and counts matches for each pair
	 * in order. It returns at the first pair whose cnt is above zero, adding that pair's position
	 * under "i" and its pid under the position's string key. For example, a hit on the second pair
	 * sets i=1 and "1"=pid. If no pair matches, the last row read is returned, or null when the
	 * lists are empty.
	 */
	public Record prodPresentCount(Record record) throws Exception {
		checkResource();
		Record row = null;

		String[] pids    = Utils.split(record.get("pid_"), ",");
		String[] chanids = Utils.split(record.get("chanid_"), ",");

		try{ 
			for(int i=0; i<pids.length; i++) {
				record.remove("pid");
				record.remove("chanid");
				record.set("pid", pids[i]);
				record.set("chanid", chanids[i]);
				System.out.println(record.toString());

				Vector rowSet = result("prodPresentCount", record);
				row = (Record)rowSet.get(0);
     System.out.println("1"+row.toString());
				if(row.getInt("cnt") > 0) {
					row.set("i", i);
					row.set(String.valueOf(i), record.get("pid"));
					return row;
				}
			}
		}catch (Exception e) {
			throw e;
		}
    return row;
	}


	/**
	 * Each pair is inserted independently, without a transaction; a pair whose execute throws is
	 * skipped, and the return value counts only the inserts that succeeded.
	 */
	public int prodPresentInsert(Record record) throws Exception {
		checkResource();
		String[] pids    = Utils.split( record.get("pid_"), ",");
		String[] chanids = Utils.split( record.get("chanid_"), ",");
		int cnt = 0;

		for(int i=0; i<pids.length; i++) {
			try {
				record.remove("pid");
				record.remove("chanid");
				record.set("pid", pids[i]);
				record.set("chanid", chanids[i]);
				execute("prodPresentInsert", record);
				cnt++;
			} catch (Exception e) {

			}
		}
		return cnt;
	}


	/**
	 * idx lists the form rows to apply, and each value indexes the parallel chanid, pid, qty and
	 * type arrays. For example, idx {"0","3"} updates rows 0 and 3. All updates commit together,
	 * any failure rolls back and rethrows, and the finally block restores auto-commit in both
	 * cases.
	 */
	public void prodPresentUpdate(Record record) throws Exception {
		checkResource();
		setAutoCommit(false);
		try {
			String[] chanids = record.getValues("chanid");
			String[] pids    = record.getValues("pid");
			String[] qty     = record.getValues("qty");
			String[] type    = record.getValues("type");
			String[] idx     = record.getValues("idx");
			int index = 0;

			for ( int i=0; i<idx.length; i++) {
				record.remove("pid");
				record.remove("chanid");
				record.remove("qty");
				record.remove("type");
				index = Integer.parseInt(idx[i]);
				record.set("pid",    pids[index]);
				record.set("chanid", chanids[index]);
				record.set("qty",    qty[index]);
				record.set("type",    type[index]);
				execute("prodPresentUpdate", record);
			}
			conn.commit();
		} catch(Exception e) {
			conn.rollback();
			throw e;
		} finally {
			setAutoCommit(true);
		}
	}


	/**
	 * Same index-driven pattern as prodPresentUpdate, but deleting rows: the whole batch is rolled
	 * back and auto-commit restored if any delete fails, and otherwise committed at the end.
	 */
	public void prodPresentDelete(Record record) throws Exception {
		checkResource();
		setAutoCommit(false);
		String[] idx     = record.getValues("idx");
		String[] pids    = record.getValues("pid");
		String[] chanids = record.getValues("chanid");
		try{
			int index = 0;
			for ( int i=0; i<idx.length; i++) {
				record.remove("pid");
				record.remove("chanid");
				index = Integer.parseInt(idx[i]);
				record.set("pid",    pids[index]);
				record.set("chanid", chanids[index]);
				execute("prodPresentDelete", record);
			}
		}catch(Exception e) {
			conn.rollback();
			setAutoCommit(true);
			throw e;
		}
		conn.commit();
		setAutoCommit(true);
	}


	public Vector getProductImg(Record info) throws Exception {
		checkResource();
		return result("getProductImg", info);
	}


	public void insertProductImg(Record info) throws Exception {
		checkResource();

		execute("insertProductImg", info);
	}


	public void updateProductImg(Record info) throws Exception {
		checkResource();

		execute("updateProductImg", info);
	}


	/**
	 * The scalar result is parsed as a long, so a non-numeric or missing value makes
	 * Long.parseLong throw NumberFormatException.
	 */
	public long getNextProductImgSeq(String chanid, String pid) throws Exception {
		checkResource();

		Record info = new Record();
		info.set("chanid", chanid);
		info.set("pid", pid);
		return Long.parseLong(resultScalar("getNextProductImgSeq", info));
	}


	public void deleteProductImg(Record info) throws Exception {
		checkResource();

		execute("deleteProductImg", info);
	}


	public Vector displayTypeList(Record record) throws Exception {
		checkResource();
		setPage( record.getInt("page", getPage()) );
		// Pages with PAGING(record, "currentPage") instead of the default PAGING(record) used by
		// the other list methods.
		return result("displayTypeList", PAGING(record, "currentPage"));
	}


	public int getDisplayTypeRows(Record record) throws Exception {
		checkResource();
		Vector cnt = result("getDisplayTypeRows", record);
		Record data = (Record)cnt.get(0);
		return data.getInt("cnt");
	}

  private void generateNewSeq() throws Exception {
    checkResource();
    seq = resultScalar("generateNewSeq", new Record());
  }

	/**
	 * Inserts one row per selected chanid, sharing pid, sp_code, bid1, cid1, pshow, adminid and
	 * rank. A new sequence is fetched for each row. All rows commit together; a failure rolls
	 * back, prints the stack trace and rethrows.
	 */
	public void displayTypeInsert(Record record) throws Exception {
		checkResource();
	    String[] chanid = record.getValues("chanid");
	    setAutoCommit(false);
		try {
			String sql = loadSQL("displayTypeInsert", new Record(), 1);
			// This local statement shadows the inherited pstmt field and is reused across the
			// loop; clearParameters resets its bindings for each channel.
			PreparedStatement pstmt = conn.prepareStatement(sql);


			for ( int i=0; i<chanid.length; i++) {
        		// Sets the seq field that the next line binds as the first parameter, so this call
        		// has to come first in every iteration.
        		generateNewSeq();
				int idx = 1;
				pstmt.clearParameters();
				pstmt.setString(idx++, seq);
				pstmt.setString(idx++, record.get("pid"));
				pstmt.setString(idx++, chanid[i]);
				pstmt.setString(idx++, record.get("sp_code"));
				pstmt.setString(idx++, record.get("bid1"));
				pstmt.setString(idx++, record.get("cid1"));
				pstmt.setString(idx++, record.get("pshow"));
	  			pstmt.setString(idx++, record.get("adminid"));
				pstmt.setString(idx++, record.get("rank"));
				pstmt.executeUpdate(); 
			}
			conn.commit();
		  } catch(Exception e) {
			conn.rollback();
			e.printStackTrace();
			throw e;
		  } finally {
			setAutoCommit(true);
		  }
	}


	public void displayTypeUpdate(Record record) throws Exception {
		checkResource();
		execute("displayTypeUpdate", record);
	}


	public Vector displayTypeRead(Record record) throws Exception {
		checkResource();
		return result("displayTypeRead", record);
	}


	public void displayTypeDelete(Record record) throws Exception {
		checkResource();

		String[] oldFiles = record.getValues("old_file");
		String path = getConf("com.zenvatia.ecm.upload.displayType");
		boolean isOK = true;
		// Deletes each non-empty old file in turn, but once one delete returns false, isOK stays
		// false and the remaining files are not attempted. The row delete at the end runs
		// regardless.
		for(int i=0; i<oldFiles.length; i++) {
			if(isOK && !oldFiles[i].equals("")) {
				isOK = fileDelete(oldFiles[i], path);
			}
		}
		execute("displayTypeDelete", record);
	}


	/**
	 * Resolves both the upload directory and the target to canonical paths and returns false
	 * without deleting when the target lies outside the directory, for example a filename of
	 * "../x". A trailing separator is added to the base so that a sibling such as "/up2" does not
	 * match "/up". Otherwise it returns true only when an existing regular file was deleted.
	 */
	public boolean fileDelete(String filename, String path)
											throws Exception {
		boolean isDel = false;
		File delFile = new File(path, filename);
		String basePath = new File(path, "").getCanonicalPath();
		if(!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		if(!delFile.getCanonicalPath().startsWith(basePath)) {
			return isDel;
		}
		if(delFile.isFile()) { 
			isDel = delFile.delete();
		}

		return isDel;
	}


	public Vector spCodeList(Record record) throws Exception {
		checkResource();

		return result("spCodeList", record);
	}


	public Vector brandList(Record record) throws Exception {
		checkResource();
		return result("brandList", record);
	}


	public Vector channelList(Record record) throws Exception {
		checkResource();
		return result("channelList", record);
	}


	public Vector categoryList(Record record) throws Exception {
		checkResource();
		return result("categoryList", record);
	}

  public void insert(Record info, String strKey) throws Exception {
    checkResource();

		execute(strKey, info );
  }

  public void update(Record info, String strKey) throws Exception {
    checkResource();

		// updateProductPriceSliding is the one key with hand-bound parameters: five discount and
		// point values plus uadminid set the new values, and the row is matched by chanid, pid,
		// price_code and old_base_value. Every other key goes through the generic execute path.
		if(strKey.equals("updateProductPriceSliding")) {
			String sSQL = loadSQL("updateProductPriceSliding");
			pstmt = conn.prepareStatement( sSQL );
			
			int idx = 1;
			pstmt.setInt(idx++, info.getInt("discnt_rate"));
			pstmt.setInt(idx++, info.getInt("discnt_price"));
			pstmt.setInt(idx++, info.getInt("point_rate"));
			pstmt.setInt(idx++, info.getInt("point_value"));
			pstmt.setString(idx++, info.get("uadminid"));
			pstmt.setInt(idx++, info.getInt("base_value"));
			pstmt.setString(idx++, info.get("chanid"));
			pstmt.setString(idx++, info.get("pid"));
			pstmt.setString(idx++, info.get("price_code"));
			pstmt.setInt(idx++, info.getInt("old_base_value"));
			pstmt.executeUpdate();
			pstmt.close();

		} else {
			execute(strKey, info );
		}
  }


  public void delete(Record info, String strKey) throws Exception {
    checkResource();

		execute(strKey, info );
  }


  public Vector getInfo(Record info, String strKey) throws Exception {
    checkResource();
    return result(strKey, info);
  }


	public static String getImageURL() throws ConfigException  {
		String key = null;
		// When getCurrent returns 0 the unprefixed image URL key is read; any other value reads
		// the same key prefixed with "dev.".
		if (SystemChecker.getCurrent() == 0) {
			key = "com.zenvatia.ecm.image.url";
		} else {
			key = "dev.com.zenvatia.ecm.image.url";
		}

		Config conf = new Config();
		return conf.get(key);
	}


	public Vector getCategories(String chanid, String pid) throws Exception {
		checkResource();

		Record search = new Record();
		search.set("chanid", chanid);
		search.set("pid", pid);

		return result("getCategories", search);
	}


	public int getFrontListCount(Record search) throws Exception {
		checkResource();

		// Turns the price bucket code into a bound: "1" to "5" set downward to 10000, 30000,
		// 50000, 70000 or 100000, and "6" sets above to 100000. For example, price "3" sets
		// downward=50000. Any other code sets neither key. getFrontList applies the same mapping.
		if(search.get("price").equals("1")) {
			search.set("downward", "10000");
		} else if(search.get("price").equals("2")) {
			search.set("downward", "30000");
		} else if(search.get("price").equals("3")) {
			search.set("downward", "50000");
		} else if(search.get("price").equals("4")) {
			search.set("downward", "70000");
		} else if(search.get("price").equals("5")) {
			search.set("downward", "100000");
		} else if(search.get("price").equals("6")) {
			search.set("above", "100000");
		}

		Vector rowSet = null;
		String sSQL = loadSQL("getFrontListCount");

		// The count query never carries a user, so the _REPLACEMENT_ marker is always filled with
		// the SQL keyword NULL.
		sSQL = Utils.replace(sSQL, "_REPLACEMENT_", "NULL");

		rowSet = resultFromSQL(sSQL, PAGING(search));
		return Integer.parseInt(((Record)rowSet.get(0)).get("cnt"));
	}


	public Vector getFrontList(Record search) throws Exception {
		return getFrontList(search, SORT_DEFAULT);	
	}


	public Vector getFrontList(Record search, int sort) throws Exception {
		checkResource();

		if(search.get("price").equals("1")) {
			search.set("downward", "10000");
		} else if(search.get("price").equals("2")) {
			search.set("downward", "30000");
		} else if(search.get("price").equals("3")) {
			search.set("downward", "50000");
		} else if(search.get("price").equals("4")) {
			search.set("downward", "70000");
		} else if(search.get("price").equals("5")) {
			search.set("downward", "100000");
		} else if(search.get("price").equals("6")) {
			search.set("above", "100000");
		}

		Vector rowSet = null;
		String sSQL = loadSQL("getFrontList");

		// userid is inlined into the SQL text as a quoted literal
		String userid = search.get("userid").equals("") ? "NULL" : "'" + search.get("userid").replace("'", "''") + "'";
		// An empty userid becomes the bare keyword NULL; any other value becomes a quoted literal
		// with its single quotes doubled, the same rule the getFr*List methods use.
		sSQL = Utils.replace(sSQL, "_REPLACEMENT_", userid);
		// Fills _ORDER_BY_ from the sort code; for example SORT_CATEGORY orders by cid1, cid2,
		// rank ascending and then wdate descending, and an unknown code orders by rank.
		if(sort == SORT_DEFAULT) {
	  	sSQL = Utils.replace(sSQL, "_ORDER_BY_", "ORDER BY rank");
		} else if(sort == SORT_PRICE) {
	  	sSQL = Utils.replace(sSQL, "_ORDER_BY_", "ORDER BY price");
		} else if(sort == SORT_NAME) {
	  	sSQL = Utils.replace(sSQL, "_ORDER_BY_", "ORDER BY sname");
		} else if(sort == SORT_POINT) {
	  	sSQL = Utils.replace(sSQL, "_ORDER_BY_", "ORDER BY point");
		} else if(sort == SORT_HRANK) {
	  	sSQL = Utils.replace(sSQL, "_ORDER_BY_", "ORDER BY hrank");
		} else if(sort == SORT_CATEGORY) {
	  	sSQL = Utils.replace(sSQL, "_ORDER_BY_", "ORDER BY cid1, cid2, rank ASC, wdate DESC ");
		} else if(sort == SORT_WDATE) {
	  	sSQL = Utils.replace(sSQL, "_ORDER_BY_", "ORDER BY wdate DESC, rank ASC ");
		} else if(sort == SORT_ISAKNOX) {
	  	sSQL = Utils.replace(sSQL, "_ORDER_BY_", "ORDER BY cid3, pid ASC ");
		} else {
	  	sSQL = Utils.replace(sSQL, "_ORDER_BY_", "ORDER BY rank");
		}

		rowSet = resultFromSQL(sSQL, PAGING(search));
		return rowSet;
	}


	public Vector getCategoryMapList(Record search) throws Exception {
		checkResource();
		return result("getCategoryMapList", PAGING(search));
	}


	public Vector getZenvaTiaFrontList(Record search) throws Exception {
		checkResource();
  	return result("getZenvaTiaFrontList", PAGING(search));
	}


	public int getZenvaTiaFrontListCount(Record search) throws Exception {
		checkResource();
  	return Integer.parseInt(resultScalar("getZenvaTiaFrontListCount", search));
	}


	public int getFrRelationListCount(String chanid, String pid) throws Exception {
		checkResource();
  	Record search = new Record();
  	search.set("chanid", chanid);
  	search.set("pid",    pid);
  	return Integer.parseInt(resultScalar("getFrRelationListCount", search));
	}


	public Vector getFrRelationList(String chanid, String pid)
		throws Exception{
		return getFrRelationList(chanid, pid, "");
	}


	public Vector getFrRelationList(String chanid, String pid, String userid)
		throws Exception{
		checkResource();

  	Record search = new Record();
  	search.set("chanid", chanid);
  	search.set("pid",    pid);
		search.set("userid", userid);

		Vector rowSet = null;
		String sSQL = loadSQL("getFrRelationList");

		String repStr = search.get("userid").equals("") ? "NULL" : "'" + search.get("userid").replace("'", "''") + "'";
		sSQL = Utils.replace(sSQL, "_REPLACEMENT_", repStr);

		rowSet = resultFromSQL(sSQL, PAGING(search));
		return rowSet;
	}


	/**
	 * Reuses the getFrRelationList SQL with cid1 to cid3 added to the search record, so the
	 * category filter depends on that query reading those keys.
	 */
	public Vector getFrRelationCidList(
				String chanid
			, String pid
			, String userid
			, String cid1	
			, String cid2	
			, String cid3
	)	throws Exception{
		checkResource();

		Record search = new Record();
		search.set("chanid", chanid);
		search.set("pid",    pid);
		search.set("userid", userid);
		search.set("cid1",   cid1);
		search.set("cid2",   cid2);
		search.set("cid3",   cid3);

		Vector rowSet = null;
		String sSQL = loadSQL("getFrRelationList");

		String repStr = search.get("userid").equals("") ? "NULL" : "'" + search.get("userid").replace("'", "''") + "'";
		sSQL = Utils.replace(sSQL, "_REPLACEMENT_", repStr);

		rowSet = resultFromSQL(sSQL, PAGING(search));
		return rowSet;
	}


	public int getFrFamilyListCount(String chanid, String pid) throws Exception {
		checkResource();
  	Record search = new Record();
  	search.set("chanid", chanid);
  	search.set("pid",    pid);
  	return Integer.parseInt(resultScalar("getFrFamilyListCount", search));
	}


	public Vector getFrFamilyList(String chanid, String pid) throws Exception{
		return getFrFamilyList(chanid, pid, "");
	}


	public Vector getFrFamilyList(String chanid, String pid, String userid) throws Exception{
		checkResource();

  	Record search = new Record();
  	search.set("chanid", chanid);
  	search.set("pid",    pid);
		search.set("userid", userid);

		Vector rowSet = null;
		String sSQL = loadSQL("getFrFamilyList");

		String repStr = search.get("userid").equals("") ? "NULL" : "'" + search.get("userid").replace("'", "''") + "'";
		sSQL = Utils.replace(sSQL, "_REPLACEMENT_", repStr);

		rowSet = resultFromSQL(sSQL, PAGING(search));
		return rowSet;
	}


	public Vector getFrSpecialPrices(String chanid, String pid)
		throws Exception{
		checkResource();
  	Record search = new Record();
  	search.set("chanid", chanid);
  	search.set("pid",    pid);
  	return result("getFrSpecialPrices", search);
	}


	public int getFrMainSpecialListCount(String chanid, String sp_code) throws Exception {
		checkResource();

		Record search = new Record();
		search.set("chanid", chanid);
		search.set("sp_code", sp_code);

	  // The count query is given the paged record here, while getFrSpecialListCount passes its
	  // record without PAGING.
	  return Integer.parseInt( resultScalar("getFrMainSpecialListCount", PAGING(search)));
	}


	public Vector getFrMainSpecialList(String chanid, String sp_code) throws Exception {
		checkResource();

		Record search = new Record();
		search.set("chanid", chanid);
		search.set("sp_code", sp_code);

		return result("getFrMainSpecialList", PAGING(search));
	}


	public int getFrSpecialListCount(String chanid, String cid1, String sp_code) throws Exception {
		checkResource();

		Record search = new Record();
		search.set("chanid", chanid);
		search.set("cid1", cid1);
		search.set("sp_code", sp_code);

	  return Integer.parseInt( resultScalar("getFrSpecialListCount", search));
	}


	public Vector getFrSpecialList(String chanid, String cid1, String sp_code) throws Exception {
		checkResource();
		Record search = new Record();
		search.set("chanid", chanid);
		search.set("cid1", cid1);
		search.set("sp_code", sp_code);

	  return result("getFrSpecialList", PAGING(search));
	}

	public Vector getFrSpecialListBid(String chanid, String bid1, String sp_code) throws Exception {
		checkResource();
		Record search = new Record();
		search.set("chanid", chanid);
		search.set("bid1", bid1);
		search.set("sp_code", sp_code);

	 	return result("getFrSpecialListBid", search);
	}


	/**
	 * topRows is passed to the query under "rows" instead of going through PAGING, and the userid
	 * text is inlined with the same NULL or quoted-literal rule as the other front-end lists.
	 */
	public Vector getFrMainList(String chanid, String userid, String sp_code, int topRows) throws Exception {
		checkResource();

		Record search = new Record();
		search.set("chanid", chanid);
		search.set("sp_code", sp_code);
		search.set("rows", topRows);

		Vector rowSet = null;
		String sSQL = loadSQL("getFrMainList");

		String repStr = userid.equals("") ? "NULL" : "'" + userid.replace("'", "''") + "'";
		sSQL = Utils.replace(sSQL, "_REPLACEMENT_", repStr);

		rowSet = resultFromSQL(sSQL, search);
		return rowSet;
	}


	public Vector getFrColors(String chanid, String pid)
		throws Exception{
		checkResource();

		Record search = new Record();
		search.set("chanid", chanid);
		search.set("pid",    pid);

		return result("getFrColors", search);
	}


	public Vector getColorsOfProductType(String chanid, String pid)
		throws Exception{
		checkResource();
		
		Record search = new Record();
		search.set("chanid", chanid);
		search.set("pid",    pid);
		
		return result("getColorsOfProductType", search);
	}


	public String getProductDisplayName(Record row)
		throws Exception{
		checkResource();

		Record tmp = new Record();
		// Falls back to an empty Record when no row matches, so the result is whatever Record.get
		// gives for a missing sname key.
		Vector rowSet = result("getProductDisplayName", row);
		if( rowSet.size() > 0 )
			tmp = (Record)rowSet.get(0);

		return tmp.get("sname");
	}


	public Vector getTypeCodes(String chanid, String pid) 
		throws Exception {
		checkResource();
		Record row = new Record();
		row.set("chanid", chanid);
		row.set("pid",    pid);
		return result("getTypeCodes", row);
	}



	public Vector getCategoriesOf(String chanid, String pid)
		throws Exception{
		checkResource();

		Record row = new Record();
		row.set("chanid", chanid);
		row.set("pid", pid);

		return result("getCategoriesOf", row);
	}


	public Vector getTextList(String chanid, String pid)
		throws Exception {
		checkResource();	

  	Record search = new Record();
		search.set("chanid", chanid);
	  search.set("pid",    pid);

  	return result("getTextList", PAGING(search));
	}
	

	public long getTextListCount(String chanid, String pid)
		throws Exception {
		checkResource();

  	Record search = new Record();
		search.set("chanid", chanid);
	  search.set("pid",    pid);

  	return Long.parseLong(resultScalar("getTextListCount", search));
	}
	

	public int getTextMaxSeq(String chanid, String pid)
		throws Exception {
		checkResource();

  	Record search = new Record();
		search.set("chanid", chanid);
	  search.set("pid",    pid);

  	return Integer.parseInt( resultScalar("getTextMaxSeq", search) );
	}
	

	/**
	 * Uses the value from getTextMaxSeq as the new row's seq and stores it on info. Because the
	 * lookup and the insert are separate queries, synchronized keeps two calls on the same
	 * instance from taking the same seq. The contents CLOB is then written through an updatable
	 * select keyed by chanid, pid and seq.
	 */
	public synchronized void insertText(Record info) throws Exception {
		checkResource();

		info.set("seq", getTextMaxSeq(info.get("chanid"), info.get("pid")));
		execute("insertText", info);

		String sSQL = loadSQL("insertText.2");
		pstmt = conn.prepareStatement( sSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE );
		pstmt.setString( 1, info.get("chanid"));
		pstmt.setString( 2, info.get("pid"));
		pstmt.setString( 3, info.get("seq"));
		rs = pstmt.executeQuery();
		if( rs.next() )
		{
			setCLOBString(rs, "contents", info.get("contents"));
		}
		pstmt.close();
		rs.close();
	}

	
	public boolean isExistsText(String chanid, String pid, String name) 
		throws Exception {
		checkResource();

		Record row = new Record();
		row.set("chanid", chanid);
		row.set("pid",    pid);
		row.set("name",   name);
		int cnt = Integer.parseInt(resultScalar("isExistsText", row));
		if( cnt > 0 )	return true;
		return false;
	}


	/**
	 * Same count query as the three-argument overload, with seq also set on the record.
	 */
	public boolean isExistsText(String chanid, String pid, String name, int seq) 
		throws Exception {
		checkResource();

		Record row = new Record();
		row.set("chanid", chanid);
		row.set("pid",    pid);
		row.set("name",   name);
		row.set("seq",    seq);
		int cnt = Integer.parseInt(resultScalar("isExistsText", row));
		if( cnt > 0 )	return true;
		return false;
	}


	/**
	 * Updates the name first, then rewrites the contents CLOB through the same insertText.2
	 * updatable select used by insertText, keyed by chanid, pid and seq.
	 */
	public void updateText(Record info) 
		throws Exception {
		checkResource();

		String sSQL = loadSQL("updateText");
		pstmt = conn.prepareStatement( sSQL );
		pstmt.clearParameters();
		pstmt.setString( 1, info.get("name"));
		pstmt.setString( 2, info.get("chanid"));
		pstmt.setString( 3, info.get("pid"));
		pstmt.setString( 4, info.get("seq"));
		pstmt.executeUpdate();
		pstmt.close();

		sSQL = loadSQL("insertText.2");
		pstmt = conn.prepareStatement( sSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE );
		pstmt.clearParameters();
		pstmt.setString( 1, info.get("chanid"));
		pstmt.setString( 2, info.get("pid"));
		pstmt.setString( 3, info.get("seq"));
		rs = pstmt.executeQuery();
		if( rs.next() )
		{
			setCLOBString(rs, "contents", info.get("contents"));
		}
		pstmt.close();
		rs.close();
	}


	public void deleteText(String chanid, String pid, int seq) 
		throws java.lang.Exception {
		checkResource();

		Record row = new Record();
		row.set("chanid", chanid);
		row.set("pid",    pid);
		row.set("seq",    seq);
		execute( "deleteText", row );
	}


	/**
	 * Reuses the getTextList query without PAGING, with name added, and returns the contents of
	 * the first row, or null when nothing matches.
	 */
	public String getText(String chanid, String pid, String name)
		throws Exception {
		checkResource();

		Record row = new Record();
		row.set("chanid", chanid );
		row.set("pid",    pid );
		row.set("name", name );

		Vector rowSet = result("getTextList", row);
		Record info = null;
		if( rowSet.size() > 0 )
		{
			info = (Record)rowSet.get(0);
			return info.get("contents");
		}
		return null;
	}	



	/**
	 * Returns the first matching row, or null when the query finds none.
	 */
	public Record getOptionMainInfo(Record record) 
		throws Exception {
		checkResource();

		Vector rowSet = result("getOptionMainInfo", record);
		Record info = null;
		if( rowSet.size() > 0 )	{
			info = (Record)rowSet.get(0);
		}
		return info;

	}



	/**
	 * True when the query returns at least one row; the row contents are not checked.
	 */
	public boolean isDisplayProdCategory(Record record)
	throws Exception {
		boolean isResult = false;
		checkResource();

		Vector rowSet = result("getDisplayProdCategory", record);
		if( rowSet.size() > 0 ) isResult = true;

		return isResult;
	}


	
}
