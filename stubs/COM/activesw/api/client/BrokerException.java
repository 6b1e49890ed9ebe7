/*
 * Stand-in for the webMethods (ActiveWorks) broker client API, which no registry serves.
 * Only the members the shop code calls. See BrokerClient.
 */
package COM.activesw.api.client;

public class BrokerException extends Exception {

	private static final long serialVersionUID = 1L;

	public BrokerException(String message) {
		super(message);
	}
}
