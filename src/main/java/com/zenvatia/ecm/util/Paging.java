package com.zenvatia.ecm.util;

/**
 * Works out one block of page links: total pages, the block holding the current page and which
 * previous/next page and block links are needed. The "page" parameter carries the page number.
 */
public class Paging {

	protected String sURL = null;
	protected int nRecordCount = 0;
	protected int nCurrentPage = 1;
	protected int nPageSize = 1;
	protected int nBlockSize = 1;
	protected int nTotalPages = 1;
	protected int nStartPage = 1;

	protected boolean needPrevBlockAction = false;
	protected boolean needNextBlockAction = false;
	protected boolean needPrevPageAction = false;
	protected boolean needNextPageAction = false;

	public Paging(String url, int records, int curPage, int pageSize, int blockSize) {
		sURL = url == null ? "" : url;
		nRecordCount = records;
		nPageSize = pageSize < 1 ? 1 : pageSize;
		nBlockSize = blockSize < 1 ? 1 : blockSize;
		nTotalPages = records <= 0 ? 1 : (records + nPageSize - 1) / nPageSize;
		nCurrentPage = curPage < 1 ? 1 : (curPage > nTotalPages ? nTotalPages : curPage);
		nStartPage = ((nCurrentPage - 1) / nBlockSize) * nBlockSize + 1;

		needPrevBlockAction = nStartPage > 1;
		needNextBlockAction = nStartPage + nBlockSize <= nTotalPages;
		needPrevPageAction = nCurrentPage > 1;
		needNextPageAction = nCurrentPage < nTotalPages;
	}

	/**
	 * The page's URL: sURL with its page parameter set to the given page.
	 */
	protected String getReturnURL(int page) {
		String url = sURL.replaceAll("([?&])page=[^&]*&?", "$1");
		if (url.endsWith("&") || url.endsWith("?")) {
			return url + "page=" + page;
		}
		return url + (url.indexOf('?') > -1 ? "&" : "?") + "page=" + page;
	}
}
