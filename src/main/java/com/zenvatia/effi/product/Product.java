package com.zenvatia.effi.product;

import com.zenvatia.ecm.product.DisplayProduct;
import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.SystemChecker;
import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.db.Entity;
import com.zenvatia.effi.exception.EntityException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Thin layer over DisplayProduct. Every call builds a new DisplayProduct from dbc.getDBBase() and,
 * for lists, copies this entity's page and page size onto it.
 */
public class Product extends Entity {

	/**
	 * Constructor 
	 * @param dbc
	 * @throws EntityException
	 */
	public Product(DBContainer dbc) throws EntityException {
		super(dbc);
	}

	/**
	 * 상품 목록 가지고 오기
	 * @param searchCondition Hashtable<br><br>
	 * <B>파라미터 설명</B>
	 * @String bid1 대분류 코드(3자리)<br>
	 * @String bid2 중분류 코드(3자리)<br>
	 * @String bid3 소분류 코드(4자리)<br>
	 * @String pproduct	[null] - 일반상품, [AP]추천상품, [HP]베스트상품, [IP]이벤트상품<br>
	 * @String pgift	[1]사은품 있음, [0]사은품 없음<br>
	 * @String pnew		[1]신상품, [0]일반상품<br>
	 * @String name		검색 키드 대상(name-상품명), (bid1-브랜드, modeli-모델명)<br>
	 * @String key		검색어<br>
	 * @String list_sort 				[0]상품등록년월, [1]판매가(낮은가격순), [2]판매가(높은가격순<br>
	 * @String min_price  - 최소가격 <br>
	 * @String max_price - 최대가격 <br>
	 * @return Vector rowSet
	 * @throws Exception
	 */
	public Vector getList(Hashtable searchCondition) throws Exception {
		Record search	= new Record(searchCondition);
		try {
			DisplayProduct dp = new DisplayProduct(dbc.getDBBase());
			dp.setPage(getPage());
			dp.setPageSize(getPageSize());
			Vector rowSet;
			
			// Sites 0 and 46 use the ZenvaTia list with chanid forced to E07; every other site uses
			// the generic list.
			if ( getSiteId() == DBContainer.ZENVATIA || getSiteId() == DBContainer.LSUMER ){
				search.set("chanid", "E07");
				rowSet = dp.getZenvaTiaFrontList(search);
			} else {
				rowSet = new Vector<Record>();
				// A blank list_sort picks the default ordering. Any other value is read with
				// getInt and chooses the sort order.
				if( !"".equals(search.get("list_sort")) ){
					rowSet = dp.getFrontList( search, search.getInt("list_sort") );
				} else {
					rowSet = dp.getFrontList( search );
				}
			}
			return rowSet;
		} catch (Exception e) {
			// Logs which site failed, then rethrows the same exception so callers still see the
			// failure. The other catch blocks in this class do the same.
			System.out.println("Exception From : "+dbc.getSiteName());
			throw e;
		}
	}

	/**
	 * 상품 목록의 페이지 개수 가지고 오기
	 * @param searchCondition Hashtable<br><br>
	 * <B>파라미터 설명</B>
	 * @String bid1 대분류 코드(3자리)<br>
	 * @String bid2 중분류 코드(3자리)<br>
	 * @String bid3 소분류 코드(4자리)<br>
	 * @String pproduct	[null] - 일반상품, [AP]추천상품, [HP]베스트상품, [IP]이벤트상품<br>
	 * @String pgift	[1]사은품 있음, [0]사은품 없음<br>
	 * @String pnew		[1]신상품, [0]일반상품<br>
	 * @String name		검색 키드 대상(name-상품명), (bid1-브랜드, modeli-모델명)<br>
	 * @String key		검색어<br>
	 * @return int
	 * @throws Exception
	 */
	public int getListCount(Hashtable searchCondition) throws Exception {
		Record search	= new Record(searchCondition);
		try {
			DisplayProduct dp = new DisplayProduct(dbc.getDBBase());
			// Sites 0 and 46 use the ZenvaTia count on E07, as getList does; every other site gets the generic count.
			if ( getSiteId() == DBContainer.ZENVATIA || getSiteId() == DBContainer.LSUMER ) {
				search.set("chanid", "E07");
				return dp.getZenvaTiaFrontListCount(search);
			} else {
				return dp.getFrontListCount(search);
			}
		} catch (Exception e) {
			System.out.println("Exception From : "+dbc.getSiteName());
			throw e;
		}
	}

	/**
	 * 상품의 정보 가져오기
	 * @param chanid
	 * @param pid
	 * @return Hashtable
	 * @throws Exception
	 */
	public Hashtable getInfo(String chanid, String pid) throws Exception {
		try{
			Record search	= new Record();
			search.set("chanid",chanid);
			search.set("pid",pid);
			// pshow is always "1" for this lookup.
			search.set("pshow","1");
			// An empty pid returns null before any query. A null pid throws NullPointerException
			// here, which is logged and rethrown.
			if (pid.equals("")) return null;
			DisplayProduct dp = new DisplayProduct(dbc.getDBBase());
			Vector rowSet = dp.getDisplayProductInfo(search);
			// No matching row gives null; otherwise only the first row is returned.
			if (rowSet.size() <=0 ) {
				return null;
			} else {
				return (Hashtable)rowSet.get(0);
			}
		}catch(Exception e){
			System.out.println("Exception From : "+dbc.getSiteName());
			throw e;
		}
	}

	/**
	 * 연관상품 갯수 가지고 오기
	 * @param chanid
	 * @param pid
	 */
	public int getRelationListCount(String chanid, String pid) throws Exception {
		try{
			DisplayProduct dp = new DisplayProduct(dbc.getDBBase());
			int cnt = dp.getFrRelationListCount(chanid, pid);
			// On site 0, fewer than two related products triggers a fallback that counts
			// comparison products instead. getRelationList applies the same rule to its rows, so
			// the count and the list must change together.
			if ( dbc.getSiteId() == DBContainer.ZENVATIA && cnt < 2 ){
				Vector type_vect = dp.getTypeCodes(chanid, pid);				
				Record p_info	= new Record(getInfo(chanid, pid));
				// 비교상품 불러오기
				Record search	= new Record();
				// With no type codes the fallback is skipped and the original count stands.
				if (type_vect.size() > 0) {
					// Characters 1 and 2 of pid form the department code, so "xHG..." gives "HG".
					// A pid shorter than three characters makes substring throw.
					String dept_code = pid.substring(1,3);
					search.set("chanid", "E07");
					search.set("tid1",((Record)type_vect.get(0)).get("tid1"));
					// Department HG narrows the match by tid2 as well as tid1.
					if (dept_code.equals("HG")) {
						search.set("tid2",((Record)type_vect.get(0)).get("tid2"));
					}
					// The current product's bid1, channel and pid are passed as the reference for
					// the comparison.
					search.set("r_bid1",p_info.get("bid1"));
					search.set("r_chanid", chanid );
					search.set("r_pid", pid );						
					cnt = dp.getFrontListCount( search );
				}
			}
			return cnt;
		}catch(Exception e){
			System.out.println("Exception From : "+dbc.getSiteName());
			throw e;
		}
	}

	/**
	 * 연관상품 목록 가지고 오기
	 * @param chanid
	 * @param pid
	 */
	public Vector getRelationList(String chanid, String pid) throws Exception {
		// An empty userid is passed when no user is known.
		return getRelationList(chanid, pid, "");
	}
	
	/**
	 * 연관상품 목록 가지고 오기 (카테고리 조건)
	 * @param chanid
	 * @param pid
	 * @param userid 사용자의 아이디(상품의 평균평점 리스트를 가져오기 위하여)
	 */
	public Vector getRelationCidList(String chanid, String pid, String userid, String cid1, String cid2, String cid3) throws Exception {
		try{
			DisplayProduct dp = new DisplayProduct(dbc.getDBBase());
			dp.setPage(getPage());
			dp.setPageSize(getPageSize());
			return dp.getFrRelationCidList(chanid, pid, userid, cid1, cid2, cid3);
		}catch(Exception e){
			System.out.println("Exception From : "+dbc.getSiteName());
			throw e;
		}
	}	

	/**
	 * 연관상품 목록 가지고 오기
	 * @param chanid
	 * @param pid
	 * @param userid 사용자의 아이디(상품의 평균평점 리스트를 가져오기 위하여)
	 */
	public Vector getRelationList(String chanid, String pid, String userid) throws Exception {
		try{
			DisplayProduct dp = new DisplayProduct(dbc.getDBBase());
			dp.setPage(getPage());
			dp.setPageSize(getPageSize());
			Vector rowSet = dp.getFrRelationList(chanid, pid, userid);
			// Same fallback as getRelationListCount: on site 0 with fewer than two rows, the whole
			// result is replaced by the comparison products.
			if ( dbc.getSiteId() == DBContainer.ZENVATIA && rowSet.size() < 2 ){
				Vector type_vect = dp.getTypeCodes(chanid, pid);				
				Record p_info	= new Record(getInfo(chanid, pid));
				// 비교상품 불러오기
				Record search	= new Record();
				if (type_vect.size() > 0) {
					String dept_code = pid.substring(1,3);
					search.set("chanid", "E07");
					search.set("tid1",((Record)type_vect.get(0)).get("tid1"));
					if (dept_code.equals("HG")) {
						search.set("tid2",((Record)type_vect.get(0)).get("tid2"));
					}
					search.set("r_bid1",p_info.get("bid1"));
					search.set("r_chanid", chanid );
					search.set("r_pid", pid );						
					rowSet = dp.getFrontList( search );
				}
			}
			return rowSet;
		}catch(Exception e){
			System.out.println("Exception From : "+dbc.getSiteName());
			throw e;
		}
	}

	/**
	 * 패밀리 상품의 갯수 리턴
	 * @param chanid
	 * @param pid
	 * @return int
	 */
	public int getFamilyListCount(String chanid, String pid) throws Exception {
		try{
			DisplayProduct dp = new DisplayProduct(dbc.getDBBase());
			int cnt = dp.getFrFamilyListCount(chanid, pid);
			// On site 0 with fewer than two family products, this counts products sharing the
			// product's bid1 instead. getFamilyList applies the same rule.
			if( dbc.getSiteId() == DBContainer.ZENVATIA && cnt < 2 ) {
				Record p_info	= new Record(getInfo(chanid, pid));
				Record search	= new Record();
				if (p_info != null) {
					String bid1 = p_info.get("bid1");
					// An empty bid1 leaves the original count in place.
					if (!bid1.equals("")) {
						search.set("chanid",	"E07");
						search.set("bid1",		bid1);
						search.set("r_chanid",	chanid);
						search.set("r_pid",		pid);
						cnt = dp.getFrontListCount( search );
					}
				}
			}
			return cnt;
		}catch(Exception e){
			System.out.println("Exception From : "+dbc.getSiteName());
			throw e;
		}
	}

	/**
	 * 패밀리 상품의 목록 리턴
	 * @param chanid
	 * @param pid
	 */
	public Vector getFamilyList(String chanid, String pid) throws Exception {
		return getFamilyList(chanid, pid, "");
	}
	
	/**
	 * 패밀리 상품의 목록 리턴
	 * @param chanid
	 * @param pid
	 * @param userid 사용자의 아이디(상품의 평균평점 리스트를 가져오기 위하여)
	 */
	public Vector getFamilyList(String chanid, String pid, String userid) throws Exception {
		try{
			DisplayProduct dp = new DisplayProduct(dbc.getDBBase());
			dp.setPage(getPage());
			dp.setPageSize(getPageSize());
			Vector rowSet = dp.getFrFamilyList(chanid, pid, userid);
			
			// Mirrors getFamilyListCount. The fallback replaces rowSet rather than adding to it.
			if ( dbc.getSiteId() == DBContainer.ZENVATIA && rowSet.size() < 2 ){
				Record p_info	= new Record(getInfo(chanid, pid));
				if (p_info!= null){
					String bid1 = p_info.get("bid1");
					System.out.println(bid1);
					if (!bid1.equals("")) {
						Record search	= new Record();
						
						search.set("chanid", "E07");
						search.set("bid1", bid1);
						search.set("r_chanid", chanid );
						search.set("r_pid", pid );		
						rowSet = dp.getFrontList(search);
					}
				}
			}
			return rowSet;
		}catch(Exception e){
			System.out.println("Exception From : "+dbc.getSiteName());
			throw e;
		}
	}

	/**
	 * 상품의 기본 이미지 URL가지고 오기
	 * @return String ret
	 * @throws Exception
	 */
	static public String getProductImageURL() throws Exception {
		String ret;
		// Only a current value of 1 selects the development host; every other value gets the
		// production URL.
		if (SystemChecker.getCurrent() != SystemChecker.DEV_SERVER)  { //production
			ret = "http://www.store.example/eimages/display/";
		} else {            // devel
			ret = "http://dev.store.example/eimages/display/";
		}
		return ret;
	}

	/**
	 * 상품의 기타 이미지 URL가지고 오기
	 * @return String ret
	 * @throws Exception
	 */
	static public String getProductEtcImageURL() throws Exception {
		// Extra images sit in an etc/ folder under the main image path, so they follow the same
		// host switch.
		return getProductImageURL()+"etc/";
	}

	/**
	 * 메인에서 보여줄 특가상품 갯수
	 * @param chanid 각 사이트 채널 아이디
	 * @return int
	 * @throws Exception
	 */
	public int getMainHitProductsCount(String chanid) throws Exception {
		try{
			DisplayProduct dp	= new DisplayProduct(dbc.getDBBase());
			// Code "01" must match getMainHitProducts so the count fits its list. "02", "04" and
			// "06" pair the same way in the methods below.
			return dp.getFrMainSpecialListCount(chanid, "01");
		}catch(Exception e){
			System.out.println("Exception From : "+dbc.getSiteName());
			throw e;
		}
	}

	/**
	 * 메인에서 보여줄 특가상품 목록
	 * @param chanid 각 사이트 채널 아이디
	 * @return Vector
	 * @throws Exception
	 */
	public Vector getMainHitProducts(String chanid) throws Exception {
		try{
			DisplayProduct dp = new DisplayProduct(dbc.getDBBase());
			dp.setPage(getPage());
			dp.setPageSize(getPageSize());
			return dp.getFrMainSpecialList(chanid, "01");
		}catch(Exception e){
			System.out.println("Exception From : "+dbc.getSiteName());
			throw e;
		}
	}

	/**
	 * 메인에서 보여줄 NEW 상품 갯수
	 * @param chanid 각 사이트 채널 아이디
	 * @return int
	 * @throws Exception
	 */
	public int getMainNewProductsCount(String chanid) throws Exception {
		try{
			DisplayProduct dp	= new DisplayProduct(dbc.getDBBase());
			return dp.getFrMainSpecialListCount(chanid, "02");
		}catch(Exception e){
			System.out.println("Exception From : "+dbc.getSiteName());
			throw e;
		}
	}

	/**
	 * 메인에서 보여줄 추천상품
	 * @param chanid 각 사이트 채널 아이디
	 * @return Vector
	 * @throws Exception
	 */
	public Vector getMainProducts(String chanid) throws Exception {
		try{
			DisplayProduct dp = new DisplayProduct(dbc.getDBBase());
			dp.setPage(getPage());
			dp.setPageSize(getPageSize());
			return dp.getFrMainSpecialList(chanid, "04");
		}catch(Exception e){
			System.out.println("Exception From : "+dbc.getSiteName());
			throw e;
		}
	}

	/**
	 * 메인에서 보여줄 추천상품 갯수 
	 * @param chanid 각 사이트 채널 아이디
	 * @return int
	 * @throws Exception
	 */
	public int getMainProductsCount(String chanid) throws Exception {
		try{
			DisplayProduct dp	= new DisplayProduct(dbc.getDBBase());
			return dp.getFrMainSpecialListCount(chanid, "04");
		}catch(Exception e){
			System.out.println("Exception From : "+dbc.getSiteName());
			throw e;
		}
	}
	
	/**
	 * 메인에서 보여줄 MD추천상품
	 * @param chanid 각 사이트 채널 아이디
	 * @return Vector
	 * @throws Exception
	 */
	public Vector getMainMDRecommProducts(String chanid) throws Exception {
		try{
			DisplayProduct dp = new DisplayProduct(dbc.getDBBase());
			dp.setPage(getPage());
			dp.setPageSize(getPageSize());
			return dp.getFrMainSpecialList(chanid, "06");
		}catch(Exception e){
			System.out.println("Exception From : "+dbc.getSiteName());
			throw e;
		}
	}

	/**
	 * 메인에서 보여줄 MD추천상품 갯수 
	 * @param chanid 각 사이트 채널 아이디
	 * @return int
	 * @throws Exception
	 */
	public int getMainMDRecommProductsCount(String chanid) throws Exception {
		try{
			DisplayProduct dp	= new DisplayProduct(dbc.getDBBase());
			return dp.getFrMainSpecialListCount(chanid, "06");
		}catch(Exception e){
			System.out.println("Exception From : "+dbc.getSiteName());
			throw e;
		}
	}

	/**
	 * 메인에서 보여줄 신상품 목록
	 * @param chanid 각 사이트 채널 아이디
	 * @return Vector
	 * @throws Exception
	 */
	public Vector getMainNewProducts(String chanid) throws Exception {
		try{
			DisplayProduct dp = new DisplayProduct(dbc.getDBBase());
			dp.setPage(getPage());
			dp.setPageSize(getPageSize());
			return dp.getFrMainSpecialList(chanid, "02");
		}catch(Exception e){
			System.out.println("Exception From : "+dbc.getSiteName());
			throw e;
		}
	}

	/**
	 * 각 카테고리마다 특가 상품 갯수
	 * @param chanid 각 사이트 채널 아이디
	 * @param cid1 각 사이트별 대분류 카테고리 아이디
	 * @return int
	 * @throws Exception
	 */
	public int getCategoryHitProductsCount(String chanid, String cid1) throws Exception {
		try{
			DisplayProduct dp	= new DisplayProduct(dbc.getDBBase());
			dp.setPage(getPage());
			dp.setPageSize(getPageSize());
			// Category counts and lists pair on the same codes: "01" here and in
			// getCategoryHitProducts, "02" for the new-product pair.
			return dp.getFrSpecialListCount(chanid, cid1, "01");
		}catch(Exception e){
			System.out.println("Exception From : "+dbc.getSiteName());
			throw e;
		}
	}
	
	/**
	 * 각 카테고리마다 특가 상품 목록
	 * @param chanid 각 사이트 채널 아이디
	 * @param cid1 각 사이트별 대분류 카테고리 아이디
	 * @return Vector
	 * @throws Exception
	 */
	public Vector getCategoryHitProducts(String chanid, String cid1) throws Exception {
		try{
			DisplayProduct dp = new DisplayProduct(dbc.getDBBase());
			dp.setPage(getPage());
			dp.setPageSize(getPageSize());
			return dp.getFrSpecialList(chanid, cid1, "01");
		}catch(Exception e){
			System.out.println("Exception From : "+dbc.getSiteName());
			throw e;
		}
	}

	/**
	 * 각 카테고리마다 New 상품 갯수
	 * @param chanid 각 사이트 채널 아이디
	 * @param cid1 각 사이트별 대분류 카테고리 아이디
	 * @return int
	 * @throws Exception
	 */
	public int getCategoryNewProductsCount(String chanid, String cid1) throws Exception {
		try{
			DisplayProduct dp	= new DisplayProduct(dbc.getDBBase());
			dp.setPage(getPage());
			dp.setPageSize(getPageSize());
			return dp.getFrSpecialListCount(chanid, cid1, "02");
		}catch(Exception e){
			System.out.println("Exception From : "+dbc.getSiteName());
			throw e;
		}	
	}

	/**
	 * 각 카테고리마다 New 상품 목록
	 * @param chanid 각 사이트 채널 아이디
	 * @param cid1 각 사이트별 대분류 카테고리 아이디
	 * @return Vector
	 * @throws Exception
	 */
	public Vector getCategoryNewProducts(String chanid, String cid1) throws Exception {
		try{
			DisplayProduct dp = new DisplayProduct(dbc.getDBBase());
			dp.setPage(getPage());
			dp.setPageSize(getPageSize());
			return dp.getFrSpecialList(chanid, cid1, "02");
		}catch(Exception e){
			System.out.println("Exception From : "+dbc.getSiteName());
			throw e;
		}
	}

	/**
	 * 상품이 속한 카테고리 정보 <br>
	 * @param chanid 각 사이트 채널 아이디
	 * @param pid 상품 번호
	 * @return Vector
	 * @throws Exception
	 */
	public Vector getCategoriesOf(String chanid, String pid) throws Exception {
		try{
			DisplayProduct dp = new DisplayProduct(dbc.getDBBase());
			return dp.getCategoriesOf(chanid, pid);
		}catch(Exception e){
			System.out.println("Exception From : "+dbc.getSiteName());
			throw e;
		}
	}

	/**
	 * 기타 이미지 파일 가져오기 <br>
	 * @param chanid 각 사이트 채널 아이디
	 * @param pid 상품 번호
	 * @param img_gbn 이미지 구분 (null이면 조건 없음)
	 * @param img_name 이미지 이름 (null이면 조건 없음)
	 * @return Vector
	 * @throws Exception
	 */
	public Vector getEtcImages(String chanid, String pid, String img_gbn, String img_name) throws Exception {
		try{
			DisplayProduct dp = new DisplayProduct(dbc.getDBBase());
			Record search = new Record();
			search.set("chanid",chanid);
			search.set("pid",pid);
			// A null img_gbn or img_name leaves that key out, so that field is not filtered.
			if (img_gbn != null) search.set("img_gbn",img_gbn);
			if (img_name != null) search.set("img_name",img_name);
			search.set("pshow","1");
			return dp.getProductImg(search);
		}catch(Exception e){
			System.out.println("Exception From : "+dbc.getSiteName());
			throw e;
		}
	}

	/**
	 * 현재 상품과 같은 타입의 상품들의 색상을 가지고 온다.
	 * @param chanid String
	 * @param pid String
	 * @return Vector
	 * @throws Exception
	 */
	public Vector getColors(String chanid, String pid) throws Exception {
		// There is no catch block here, so failures propagate without the site-name log line.
		// getText behaves the same.
		DisplayProduct dsp = new DisplayProduct(dbc.getDBBase());
		return dsp.getColorsOfProductType(chanid, pid);
	}

	/**
	 * Passes the search table through as given and returns one page of the category map.
	 */
	public Vector getCategoryMapList(Hashtable searchCondition) throws Exception {
		Record search	= new Record(searchCondition);
		try {
			DisplayProduct dp = new DisplayProduct(dbc.getDBBase());
			dp.setPage(getPage());
			dp.setPageSize(getPageSize());
			return dp.getCategoryMapList( search );
		} catch (Exception e) {
			System.out.println("Exception From : "+dbc.getSiteName());
			throw e;
		}
	}
	
	public String getText(String chanid, String pid, String name) throws Exception {
		DisplayProduct dp = new DisplayProduct(dbc.getDBBase());
		return dp.getText(chanid, pid, name);
	}

}
