package com.zenvatia.ecm.shop;

import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.Logger;
import com.zenvatia.ecm.util.Utils;

/**
 * 미수채권 정리 LOG<br>
 * 미수채권 정리(입금처리) 과정을 ecm.conf 의 com.zenvatia.ecm.shop.UncollectedPayLogger.path 폴더에
 * 날짜별 파일(uncollectedPay_yyyyMMdd.log)로 남긴다. 로그를 쓰지 못해도 결제처리는 계속된다.
 */
public class UncollectedPayLogger extends Logger {

	public UncollectedPayLogger() {
		super(Config.getProperty("com.zenvatia.ecm.shop.UncollectedPayLogger.path") + "uncollectedPay_" + Utils.getShortDateString() + ".log");
	}
}
