/*
 * Stand-in for the webMethods broker: the SSC Q&A system behind request type
 * wm::is::VOC::ReceiveInternetQA::docs::ReceiveInternetQA_Req. Like that system, it is sent only a
 * question's QID and reads the question from the shop database; it answers RECODE 00 when the QID
 * names a question there, else an error code with RETEXT.
 */
package COM.activesw.api.client;

import com.zenvatia.ecm.db.ConnectionResource;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class SSCQnAPeer implements BrokerPeer {

	public void answer(BrokerEvent request, BrokerEvent reply) throws BrokerException {
		String qid = request.getStringField("QID");
		if (qid == null || !qid.trim().matches("[0-9]{1,18}")) {
			reply.setStringField("RECODE", "01");
			reply.setStringField("RETEXT", "QID is not a question number: " + qid);
			return;
		}
		ConnectionResource resource = null;
		try {
			resource = new ConnectionResource("LGECM", "", "");
			PreparedStatement pstmt = resource.getConnection().prepareStatement(
					"SELECT title FROM lgecm.t_qna WHERE qid = ?");
			pstmt.setLong(1, Long.parseLong(qid.trim()));
			ResultSet rs = pstmt.executeQuery();
			boolean found = rs.next();
			rs.close();
			pstmt.close();
			reply.setStringField("RECODE", found ? "00" : "02");
			reply.setStringField("RETEXT", found ? "Received question " + qid : "No question " + qid);
		} catch (Exception e) {
			throw new BrokerException("SSC Q&A system cannot read question " + qid + ": " + e);
		} finally {
			if (resource != null) resource.release();
		}
	}
}
