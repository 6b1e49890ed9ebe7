/*
 * Stand-in for the webMethods (ActiveWorks) broker client API, which no registry serves.
 * The stand-in broker runs inside this process and is reached only by a host on this machine
 * (localhost or 127.x, as the settings give it); any other host cannot be reached, as here. A
 * request is handed to the peer registered for its type (see PEERS), whose reply goes to the
 * registered callback and back to the caller.
 */
package COM.activesw.api.client;

import java.util.HashMap;
import java.util.Map;

public class BrokerClient {

	/** The request types this stand-in broker routes, and the peer standing for their system. */
	private static final Map PEERS = new HashMap();

	static {
		PEERS.put("FI::SearchIpgmInfo::Request", new SapDepositPeer());
		PEERS.put("wm::is::VOC::ReceiveInternetQA::docs::ReceiveInternetQA_Req", new SSCQnAPeer());
	}

	private BrokerCallback callback = null;
	private Object callbackContext = null;
	private int lastTag = 0;
	private boolean destroyed = false;

	public BrokerClient(String brokerHost, String brokerName, String clientId, String clientGroup,
			String appName, Object connectionDescriptor) throws BrokerException {
		String host = brokerHost == null ? "" : brokerHost.split(":")[0];
		if (!host.equals("localhost") && !host.startsWith("127.")) {
			throw new BrokerException("Cannot connect to broker host " + brokerHost);
		}
	}

	public int makeTag() {
		return ++lastTag;
	}

	public void registerCallback(BrokerCallback callback, Object context) {
		this.callback = callback;
		this.callbackContext = context;
	}

	public BrokerEvent[] publishRequestAndWait(BrokerEvent request, int msecs) throws BrokerException {
		if (destroyed) throw new BrokerException("Client destroyed");
		BrokerPeer peer = (BrokerPeer) PEERS.get(request.getTypeName());
		if (peer == null) {
			throw new BrokerTimeoutException("No reply to " + request.getTypeName() + " in " + msecs + " ms");
		}
		BrokerEvent reply = new BrokerEvent(this, request.getTypeName().replaceAll("Request$", "Reply"));
		reply.setTag(request.getTag());
		peer.answer(request, reply);
		if (callback != null) callback.handleBrokerEvent(this, reply, callbackContext);
		return new BrokerEvent[] { reply };
	}

	public void destroy() {
		destroyed = true;
	}
}
