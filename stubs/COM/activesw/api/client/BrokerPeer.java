/*
 * Stand-in for the webMethods broker: the system on the other side of a request type (SAP, the
 * SSC Q&A system). Each peer of this stand-in answers from what it is sent and from data kept on
 * this machine. BrokerClient routes each request type to its peer.
 */
package COM.activesw.api.client;

public interface BrokerPeer {

	/** Fills the reply to the request; a peer that cannot answer throws BrokerException. */
	void answer(BrokerEvent request, BrokerEvent reply) throws BrokerException;
}
