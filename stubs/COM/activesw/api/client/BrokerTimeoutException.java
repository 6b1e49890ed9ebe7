/*
 * Stand-in for the webMethods (ActiveWorks) broker client API: a request got no reply in time.
 */
package COM.activesw.api.client;

public class BrokerTimeoutException extends BrokerException {

	private static final long serialVersionUID = 1L;

	public BrokerTimeoutException(String message) {
		super(message);
	}
}
