/*
 * Forwards mileage and point queries to one common-layer Mileage object that the constructor
 * creates and close releases. Most list and count calls first copy this entity's page and page
 * size onto that shared object; getMyDetailListCount, both of its overloads, does not. The
 * CapPlus, WinPlus and Belif methods take channelId before custNo but pass custNo first to the
 * common layer, and getCustNoBeautiPlex likewise swaps its two arguments. Single-record results
 * from getChannelMileageInfo are wrapped in Param for callers.
 */
package com.zenvatia.effi.membership;

import com.zenvatia.effi.db.DBContainer;
import com.zenvatia.effi.db.Entity;
import com.zenvatia.effi.util.Param;

import java.util.Vector;

/**
 * Mileage Class
 */
public class Mileage extends Entity {
    /**
     * Created once in the constructor and used by every method. Because paging is written onto it
     * on each call, page settings left by one call stay on it for the next call on the same
     * instance.
     */
    private com.zenvatia.ecm.membership.Mileage ml = null;

    /**
     * Channel constants copied from the common-layer class when this class loads, so callers can
     * use them without importing that class.
     */
    public static String CHANNEL_SUM = com.zenvatia.ecm.membership.Mileage.CHANNEL_SUM;
    public static String CHANNEL_BELIF = com.zenvatia.ecm.membership.Mileage.CHANNEL_BELIF;

    public Mileage(DBContainer dbc) throws Exception {
        super(dbc);
        
        ml = new com.zenvatia.ecm.membership.Mileage(this.dbc.getDBBase());
    }

    public Vector getMyDetailList(String channelId, String custNo) throws Exception {
    	ml.setPage(this.getPage());
        ml.setPageSize(this.getPageSize());
        return ml.getMyDetailList(channelId, custNo);
    }

    /**
     * The arguments are reversed on the way down: the common method receives custNo first, then
     * channelId; the WinPlus and Belif methods below follow the same order.
     */
    public Vector getCapPlusDetailList(String channelId, String custNo) throws Exception{
    	ml.setPage(this.getPage());
        ml.setPageSize(this.getPageSize());
    	return ml.getCapPlusDetailList(custNo, channelId);
    }
    
    public Vector getWinPlusDetailList(String channelId, String custNo) throws Exception{
    	ml.setPage(this.getPage());
        ml.setPageSize(this.getPageSize());
    	return ml.getWinPlusDetailList(custNo, channelId);
    }
        
    public Vector getBeyondDB2DetailList(String custNo) throws Exception{
    	ml.setPage(this.getPage());
        ml.setPageSize(this.getPageSize());
    	return ml.getBeyondDB2DetailList(custNo);
    }

    public Vector getBeyondDB2NewDetailList(String custNo) throws Exception{
    	ml.setPage(this.getPage());
        ml.setPageSize(this.getPageSize());
    	return ml.getBeyondDB2NewDetailList(custNo);
    }

    public Vector getBeyondDB2NewDetailList2011(String custNo) throws Exception{
    	ml.setPage(this.getPage());
    	ml.setPageSize(this.getPageSize());
    	return ml.getBeyondDB2NewDetailList2011(custNo);
    }

    public Vector getBelifDetailList(String channelId, String custNo) throws Exception{
    	ml.setPage(this.getPage());
        ml.setPageSize(this.getPageSize());
    	return ml.getBelifDetailList(custNo, channelId);
    }
    
    /**
     * Overload narrowed by consultId; paging is copied as in the two-argument form.
     */
    public Vector getMyDetailList(String channelId, String custNo, String consultId) throws Exception {
    	ml.setPage(this.getPage());
        ml.setPageSize(this.getPageSize());
        return ml.getMyDetailList(channelId, custNo, consultId);
    }

    /**
     * No paging is copied here, unlike the other count methods.
     */
    public int getMyDetailListCount(String channelId, String custNo) throws Exception {
    	return ml.getMyDetailListCount(channelId, custNo);
    }
 
    /**
     * Paging is copied before the count even though a count returns a single total; the other
     * count methods below do the same, except the getMyDetailListCount overloads.
     */
    public int getCapPlusDetailListCount(String channelId, String custNo) throws Exception{
    	ml.setPage(this.getPage());
        ml.setPageSize(this.getPageSize());
    	return ml.getCapPlusDetailListCount(custNo, channelId);
    }
    
    public int getWinPlusDetailListCount(String channelId, String custNo) throws Exception{
    	ml.setPage(this.getPage());
        ml.setPageSize(this.getPageSize());
    	return ml.getWinPlusDetailListCount(custNo, channelId);
    }

    public int getBeyondDB2DetailListCount(String custNo) throws Exception{
    	ml.setPage(this.getPage());
        ml.setPageSize(this.getPageSize());
        return ml.getBeyondDB2DetailListCount(custNo);
    }

    public int getBeyondDB2NewDetailListCount(String custNo) throws Exception{
    	ml.setPage(this.getPage());
        ml.setPageSize(this.getPageSize());
        return ml.getBeyondDB2NewDetailListCount(custNo);
    }
    
    public int getBeyondDB2NewDetailListCount2011(String custNo) throws Exception{
    	ml.setPage(this.getPage());
        ml.setPageSize(this.getPageSize());
        return ml.getBeyondDB2NewDetailListCount2011(custNo);
    }
    
    public int getBelifDetailListCount(String channelId, String custNo) throws Exception{
    	ml.setPage(this.getPage());
        ml.setPageSize(this.getPageSize());
    	return ml.getBelifDetailListCount(custNo, channelId);
    }

    public int getMyDetailListCount(String channelId, String custNo, String consultId) throws Exception {
    	return ml.getMyDetailListCount(channelId, custNo, consultId);
    }

    public Vector getAllChannelInfo(String userid) throws Exception {
    	return ml.getAllChannelInfo(userid);
    }
    
    public Vector getPointDetailList(String channelId, String custNo, String saleBillNo) throws Exception {
    	return ml.getPointDetailList(channelId, custNo, saleBillNo);
    }
    
    public Vector getChannelInfo(String channelId, String userid) throws Exception {
    	return ml.getChannelInfo(channelId, userid);
    }
    
    public Param getChannelMileageInfo(String custid, String consultid) throws Exception {
    	return new Param(ml.getChannelMileageInfo(custid, consultid));
    }
    
    public Vector getChannelInfoByCustNo(String channelId, String custNo) throws Exception {
    	return ml.getChannelInfoByCustNo(channelId, custNo);
    }
    
    public int getRecentPoint(String channelId, String custNo) throws Exception {
    	return ml.getRecentPoint(channelId, custNo);
    }
    
    public String getCustNo(String channelId, String userid) throws Exception {
    	return ml.getCustNo(channelId, userid);
    }
    
    /**
     * Delegates to the common layer's getBeautiplexInfo2, not getBeautiplexInfo.
     */
    public Vector getBeautiplexInfo(String userid, String cardNo) throws Exception {
    	return ml.getBeautiplexInfo2(userid, cardNo);
    }

    /**
     * An empty ssn or cardNo returns "" without a query; a null argument throws
     * NullPointerException from equals. The common layer receives cardNo first, then ssn.
     */
    public String getCustNoBeautiPlex(String ssn, String cardNo) throws Exception {
    	if(ssn.equals("") || cardNo.equals("")) return "";
    	return ml.getCustNoBeautiPlex(cardNo, ssn);
    }

    public int getRecentPoint(String channelId, String custNo, String consultId) throws Exception {
    	return ml.getRecentPoint(channelId, custNo, consultId);
    }

    public long getBeyondTotalAmt(String custNo) throws Exception{
    	return ml.getBeyondTotalAmt(custNo);
    }
    
    /**
     * Closes the shared common object; the constructor is the only place that creates it.
     */
    public void close() throws Exception {
    	ml.close();
    }
}
