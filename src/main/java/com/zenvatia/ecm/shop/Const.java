package com.zenvatia.ecm.shop;

import com.zenvatia.ecm.util.Config;
import com.zenvatia.ecm.util.SystemChecker;

/**
 * 상수 관리 클래스
 */
public class Const {
    
    public static String BROKER_HOST;
    public static String BROKER_NAME;
    
    static{
    	/* 운영 환경 체크*/
    	if ((Integer.valueOf(SystemChecker.getCurrent())).compareTo(0) == 0){
    		
    		/*운영 서버*/
    		BROKER_HOST  = Config.getProperty("com.zenvatia.ecm.shop.broker.host");
    		BROKER_NAME  = Config.getProperty("com.zenvatia.ecm.shop.broker.name");
    	}else{
    		
    		/*개발,QA 서버*/
    		BROKER_HOST  = Config.getProperty("dev.com.zenvatia.ecm.shop.broker.host");
    		BROKER_NAME  = Config.getProperty("dev.com.zenvatia.ecm.shop.broker.name");
    	}
    }

}
