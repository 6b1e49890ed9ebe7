/*
 * Builds HTML page-navigation markup from the inherited Paging state: start page, block size,
 * current and total pages, and the need* flags. A caller constructs it and must call
 * setPagingIndicator to supply the marks and delimiter. It may also set CSS classes and a show
 * mode, then calls getHTML or getNormHTML. Both methods assemble, in order, an optional
 * previous-block mark, the previous mark, one block of page numbers, the next mark and an optional
 * next-block mark. pagingMode decides whether the outer block marks appear and where the inner
 * marks link, and showMode decides whether marks are text or images.
 */
package com.zenvatia.effi.util;

import com.zenvatia.ecm.util.Paging;

/**
 * PagingWriter class를 정의한 Class.
 * <ul>
 *  <li> 관련 API 레퍼런스 링크 : {@link com.zenvatia.ecm.util.Paging <i>Paging</i>} </li>
 *  </ul> 
 */
public final class PagingWriter extends Paging {
	/**
	 * Each mark holds an image path or, under TEXT_ALL, literal link text. All of them stay null
	 * until setPagingIndicator is called.
	 */
	private String prevBlockMark = null;
	private String prevPageMark = null;
	private String nextPageMark = null;
	private String nextBlockMark = null;
	/**
	 * Each holds a full class attribute, or is empty so that no class attribute is written.
	 */
	private String linkClass = "";
	private String normalClass = "";
	private String delimiter = null;
	private int pagingMode = 0;
	private int showMode = 0;
	/**
	 * Set only by setPagingIndicator. Both HTML methods return an empty string while it is false.
	 */
	private boolean isValid = false;

	public PagingWriter(String thisURL, int nRecordCount, int nCurrentPage, int nPageSize, int nBlockSize) {
		super(thisURL, nRecordCount, nCurrentPage, nPageSize, nBlockSize);
		pagingMode = DOUBLE_MODE;	//기본적으로 double 모드사용함
		// This default makes the marks images and leaves the delimiter as plain text, as does any
		// value other than TEXT_ALL or IMAGE_ALL.
		showMode = INDICATOR_TEXT_ONLY;
	}

	public PagingWriter(String thisURL, int nRecordCount, int nCurrentPage, int nPageSize, int nBlockSize, int mode) {
		super(thisURL, nRecordCount, nCurrentPage, nPageSize, nBlockSize);
		pagingMode = mode;
		showMode = INDICATOR_TEXT_ONLY;
	}

	/**
	 * 버튼 이미지 Path(TEXT_ALL 모드에서는 표시 문자열)를 지정한다.
	 *
	 * @param prevBlockMark 이전 블록 버튼 이미지 Path
	 * @param prevPageMark 이전페이지 버튼이미지 Path
	 * @param nextPageMark 다음페이지 버튼이미지 Path
	 * @param nextBlockMark 다음 블록 버튼이미지 Path
	 * @param delimiter 페이지구분 이미지 Path
	 */
	public void setPagingIndicator(String prevBlockMark, String prevPageMark, String nextPageMark,String nextBlockMark, String delimiter) {
		this.prevBlockMark = prevBlockMark;
		this.prevPageMark = prevPageMark;
		this.nextPageMark = nextPageMark;
		this.nextBlockMark = nextBlockMark;
		this.delimiter = delimiter;
		isValid = true;
	}

	/**
	 * 페이지 번호에 사용될 css 클래스를 지정한다.
	 *
	 * @param linkClass 링크에 적용될 css클래스명
	 * @param normalClass 링크가 없을때 적용될 css클래스명
	 */
	public void setPagingClass(String linkClass, String normalClass) {
		this.linkClass = " class='" + linkClass + "'";
		this.normalClass = " class='" + normalClass + "'";
	}
	
	/**
	 * 페이징에 노출될 형태를 지정한다. 이미지, 텍스트로 노출을 지정할 수 있다. 기본값은
	 * INDICATOR_TEXT_ONLY로 설정된다.
	 * @param showMode 표시할 형태(IMAGE_ALL, INDICATOR_TEXT_ONLY, TEXT_ALL )
	 */
	public void setShowMode(int showMode) {
		// Any int is accepted. Only TEXT_ALL and IMAGE_ALL are tested, so any other value acts
		// like INDICATOR_TEXT_ONLY.
		this.showMode = showMode;
	}
	/**
	 * 웹 페이지 형태의 Paging 정보를 표시한다.
	 * @return HTML string
	 */
	public String getHTML() {

		try {
			if (!isValid) {
				// Thrown only to reach the catch below, which prints it and falls through to
				// return an empty string instead of propagating.
				throw new PagingWriterException("setPagingIndicator()가 호출되지 않았습니다.");
			}
			
			StringBuffer buf = new StringBuffer();

			
			// Block marks appear only in DOUBLE_MODE; in SINGLE_MODE the page marks take over
			// block navigation.
			if (pagingMode == DOUBLE_MODE) {
				buf.append(getPrevBlockMarkStr());
			}

			
			buf.append(getPrevPageMarkStr());
			buf.append(getPagesStr());
			buf.append(getNextPageMarkStr());

			
			if (pagingMode == DOUBLE_MODE) {
				buf.append(getNextBlockMarkStr());
			}

			return buf.toString();
			
			
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e);
		}
		return "";
	}

	/**
	 * getHTML과 동일하나 현재 페이지를 strong 태그로 표시한다.
	 * @return HTML string
	 */
	public String getNormHTML() {

		try {
			if (!isValid) {
				throw new PagingWriterException("setPagingIndicator()가 호출되지 않았습니다.");
			}
			
			StringBuffer buf = new StringBuffer();
			if (pagingMode == DOUBLE_MODE) {
				buf.append(getPrevBlockMarkStr());
			}

		   buf.append(getPrevPageMarkStr());
			buf.append(getNormPagesStr());
			buf.append(getNextPageMarkStr());

			
			if (pagingMode == DOUBLE_MODE) {
				buf.append(getNextBlockMarkStr());
			}
			
			return buf.toString();
			
			
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e);
		}
		return "";
	}

	private String getPrevBlockMarkStr() {
		if (showMode == PagingWriter.TEXT_ALL) {
			if (needPrevBlockAction) {
				// Jumps back one whole block: with nStartPage 11 and nBlockSize 10, the link goes
				// to page 1. When needPrevBlockAction is false, the mark is still shown but
				// without a link.
				return "<a href=\"" + pageURL(this.nStartPage - this.nBlockSize) + "\">" + this.prevBlockMark + "</a>\n";
			} else {
				return this.prevBlockMark + "\n";
			}
		} else {
			if (needPrevBlockAction) {
				return "<a href=\"" + pageURL(this.nStartPage - this.nBlockSize) + "\"><img src='" + this.prevBlockMark + "' alt='이전 10 페이지' class='borderZero arrows'></a>\n";
			} else {
				return "<img src='" + this.prevBlockMark + "'  alt='이전 10 페이지' class='borderZero arrows'>\n";
			}
		}
	}

	private String getPrevPageMarkStr() {
		// In SINGLE_MODE this mark moves a whole block back under needPrevBlockAction, just like
		// the block mark. Otherwise it moves one page back under needPrevPageAction.
		if (pagingMode == SINGLE_MODE) {
			if (showMode == PagingWriter.TEXT_ALL) {
				if (needPrevBlockAction) {
					return "<a href=\"" + pageURL(this.nStartPage - this.nBlockSize) + "\">" + this.prevPageMark + "</a>\n";
				} else {
					return this.prevPageMark + "\n";
				}
			} else {
				if (needPrevBlockAction) {
					return "<a href=\"" + pageURL(this.nStartPage - this.nBlockSize) + "\"><img src='" + this.prevPageMark + "' alt='이전 10 페이지' class='borderZero arrows'></a>\n";
				} else {
					return "<img src='" + this.prevPageMark + "' alt='이전 10 페이지' class='borderZero arrows'>\n";
				}
			}
		} else {
			if (showMode == PagingWriter.TEXT_ALL) {
				if (needPrevPageAction) {
					return "<a href=\"" + pageURL(this.nCurrentPage - 1) + "\">" + this.prevPageMark + "</a>\n";
				} else {
					return this.prevPageMark + "\n";
				}
			} else {
				if (needPrevPageAction) {
					return "<a href=\"" + pageURL(this.nCurrentPage - 1) + "\"><img src='" + this.prevPageMark + "' alt='이전 페이지' class='borderZero arrows'></a>\n";
				} else {
					return "<img src='" + this.prevPageMark + "' alt='이전 페이지' class='borderZero arrows'>\n";
				}
			}
		}
	}

	private String getPagesStr() {
		StringBuffer sHTML = new StringBuffer();
		String delimiter = getDelimiterStr();

		// Walks at most one block from nStartPage and stops past nTotalPages. With start 11, block
		// 10, total 15 and current 12, it writes pages 11 to 15, with 12 bold and unlinked, and a
		// delimiter after 11, 12, 13 and 14 only.
		for (int i = 0; i < this.nBlockSize; i++) {
			int n = i + this.nStartPage;
			if (n > this.nTotalPages) {
				break;
			}
			// The current page gets normalClass and no link; the other pages get linkClass.
			if (n == nCurrentPage) {
				sHTML.append("<").append("span").append(normalClass).append("><b>").append(n).append("</b></").append("span").append(">\n");
			} else {
				sHTML.append("<a href=\"").append(pageURL(n)).append("\"").append(linkClass)
						.append(">").append(n).append("</a>\n");
			}

			// No delimiter is written after the last slot of a block or after the final page.
			if (i < nBlockSize - 1 && n < nTotalPages) {
				sHTML.append(delimiter).append("\n");
			}

		}
		return sHTML.toString();
	}

	private String getNormPagesStr() {
		StringBuffer sHTML = new StringBuffer();
		String delimiter = getDelimiterStr();

		for (int i = 0; i < this.nBlockSize; i++) {
			int n = i + this.nStartPage;
			if (n > this.nTotalPages) {
				break;
			}
			if (n == nCurrentPage) {
				// Unlike getPagesStr, the current page is a bare strong tag with no class.
				sHTML.append("<strong>").append(n).append("</strong>\n");
			} else {
				
			  	sHTML.append("<a href=\"").append(pageURL(n))
	                    							.append("\"").append(linkClass)
	                    	.append(">").append(n)
	                    	.append("</a>")
	                    	.append("\n");				
			}

			if (i < nBlockSize - 1 && n < nTotalPages) {
				sHTML.append(delimiter).append("\n");
			}

		}
		return sHTML.toString();
	}
	
	
	private String getNextPageMarkStr() {
		// Mirrors getPrevPageMarkStr. SINGLE_MODE jumps forward a block to nStartPage +
		// nBlockSize; other modes go to nCurrentPage + 1 under needNextPageAction.
		if (pagingMode == SINGLE_MODE) {
			if (showMode == PagingWriter.TEXT_ALL) {
				if (needNextBlockAction) {
					return "<a href=\"" + pageURL(this.nStartPage + this.nBlockSize) + "\">" + this.nextPageMark + "</a>\n";
				} else {
					return this.nextPageMark + "\n";
				}
			} else {
				if (needNextBlockAction) {
					return "<a href=\"" + pageURL(this.nStartPage + this.nBlockSize) + "\"><img src='" + this.nextPageMark + "' alt='다음 10 페이지' class='borderZero arrows'></a>\n";
				} else {
					return "<img src='" + this.nextPageMark + "' alt='다음 10 페이지' class='borderZero arrows'>\n";
				}
			}
		} else {

			if (showMode == PagingWriter.TEXT_ALL) {
				if (needNextPageAction) {
					return "\n<a href=\"" + pageURL(this.nCurrentPage + 1) + "\">" + this.nextPageMark + "</a>\n";
				} else {
					return "\n" + this.nextPageMark + "\n";
				}
			} else {
				if (needNextPageAction) {
					return "\n<a href=\"" + pageURL(this.nCurrentPage + 1) + "\"><img src='" + this.nextPageMark + "' alt='다음 페이지' class='borderZero arrows'></a>\n";
				} else {
					return "\n<img src='" + this.nextPageMark + "' alt='다음 페이지' class='borderZero arrows'>\n";
				}
			}
		}
	}

	private String getNextBlockMarkStr() {
		if (showMode == PagingWriter.TEXT_ALL) {
			if (needNextBlockAction) {
				return "<a href=\"" + pageURL(this.nStartPage + this.nBlockSize) + "\">" + this.nextBlockMark + "</a>\n";
			} else {
				return this.nextBlockMark + "\n";
			}
		} else {
			if (needNextBlockAction) {
				return "<a href=\"" + pageURL(this.nStartPage + this.nBlockSize) + "\"><img src='" + this.nextBlockMark + "' alt='다음 10 페이지' class='borderZero arrows'></a>\n";
			} else {
				return "<img src='" + this.nextBlockMark + "' alt='다음 10 페이지' class='borderZero arrows'>\n";
			}
		}
	}

	private String getDelimiterStr() {
		// Only IMAGE_ALL turns the delimiter into an image; in every other mode it is written as
		// given.
		if (showMode == PagingWriter.IMAGE_ALL) {
			return "<img src='" + this.delimiter + "' class='borderZero arrows' alt='|'>";
		} else {
			return this.delimiter;
		}
	}

	private String pageURL(int page) {
		String pageURL = sURL;

		// An sURL containing "javascript" (case-sensitive) is treated as a template, and its
		// [page] token gets the number through Utils.replace. Any other sURL is built by the
		// inherited getReturnURL.
		if (sURL.indexOf("javascript") > -1) {
			pageURL = Utils.replace(pageURL, "[page]", String.valueOf(page));
		} else {	// javascript 링크가 아니면 일반 URL을 생성한다.
			pageURL = getReturnURL(page);
		}
		return pageURL;
	}

	/**
	 * These are the pagingMode values. Any other value omits the block marks but links the inner
	 * marks as DOUBLE_MODE does.
	 */
	public static final int DOUBLE_MODE = 2;
	public static final int SINGLE_MODE = 1;
	
	/**
	 * These are the showMode values; setShowMode describes how other values are treated.
	 */
	public static final int IMAGE_ALL = 3;
	public static final int TEXT_ALL = 5;
	public static final int INDICATOR_TEXT_ONLY = 4;
}
