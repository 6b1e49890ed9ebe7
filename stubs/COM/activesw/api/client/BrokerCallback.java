/*
 * Stand-in for the webMethods (ActiveWorks) broker client API: receives the replies of a request.
 */
package COM.activesw.api.client;

public interface BrokerCallback {

	boolean handleBrokerEvent(BrokerClient client, BrokerEvent event, Object context);
}
