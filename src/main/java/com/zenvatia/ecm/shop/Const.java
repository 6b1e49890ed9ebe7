package com.zenvatia.ecm.shop;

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
    		BROKER_HOST  = "203.0.113.10:6849";
    		BROKER_NAME  = "ZenvaTiaPRDBroker";
    	}else{
    		
    		/*개발,QA 서버*/
    		BROKER_HOST  = "203.0.113.20:6849";
    		BROKER_NAME  = "ZenvaTiaQASBroker";
    	}
    }

}
