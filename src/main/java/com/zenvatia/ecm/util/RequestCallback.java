/*
 * Broker callback that prints each reply it receives with a running number. It sets the public
 * done flag when the event is the last reply, so a caller can poll done to know when to stop.
 */
package com.zenvatia.ecm.util;

import COM.activesw.api.client.BrokerCallback;
import COM.activesw.api.client.BrokerClient;
import COM.activesw.api.client.BrokerEvent;

/**
 * 마트브로커 콜백함수 관련 클래스
 */
public class RequestCallback implements BrokerCallback {

	public boolean done = false;
	/**
	 * Goes up after every event, null and error replies included, so the printed number matches
	 * the event's arrival order.
	 */
	public int count = 1;

	public boolean handleBrokerEvent(BrokerClient brokerClient,
			BrokerEvent brokerEvent, Object context) {
		if (brokerEvent.isNullReply()) {
			System.out.println("Null reply received.");
		} else if (brokerEvent.isErrorReply()) {
			System.out.println("Error reply received.");
		} else {
			String s = brokerEvent.toString();
			System.out.println("Data reply #" + count + " received\n" + s);
		}
		done = brokerEvent.isLastReply();
                count++;
		return true;
	}
}
