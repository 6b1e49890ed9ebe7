/*
 * Stand-in for SAP behind the webMethods broker: answers the bank deposit query
 * (FI::SearchIpgmInfo::Request) of com.zenvatia.ecm.shop.Income. The deposits are kept on this
 * machine in the file that ecm.conf names (COM.activesw.api.client.SapDepositPeer.file): UTF-8,
 * one deposit a line, tab separated BANK_CODE IPGM_ACCT TRAN_DATE DOCU_NUMC SPLIT TRAN_GUBN
 * TRAN_TXT TRAN_AMT IPGM_NAME, '#' starts a comment line. The reply holds the deposits of the
 * request's bank and account whose date (yyyyMMdd) lies between I_TRAN_DATE1 and I_TRAN_DATE2.
 */
package COM.activesw.api.client;

import com.zenvatia.ecm.util.Config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class SapDepositPeer implements BrokerPeer {

	private static final String[] FIELDS = { "BANK_CODE", "IPGM_ACCT", "TRAN_DATE", "DOCU_NUMC", "SPLIT",
			"TRAN_GUBN", "TRAN_TXT", "TRAN_AMT", "IPGM_NAME" };

	public void answer(BrokerEvent request, BrokerEvent reply) throws BrokerException {
		String file = Config.getProperty("COM.activesw.api.client.SapDepositPeer.file");
		List lines;
		try {
			lines = Files.readAllLines(Paths.get(String.valueOf(file)), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new BrokerException("SAP deposit data cannot be read: " + file);
		}
		String bank = request.getStringField("I_BANK_CODE");
		String account = request.getStringField("I_IPGM_ACCT");
		String from = request.getStringField("I_TRAN_DATE1");
		String to = request.getStringField("I_TRAN_DATE2");
		int k = 0;
		for (Object o : lines) {
			String line = (String) o;
			if (line.trim().length() == 0 || line.startsWith("#")) continue;
			String[] cols = line.split("\t", -1);
			if (cols.length < FIELDS.length || !cols[0].equals(bank) || !cols[1].equals(account)
					|| cols[2].compareTo(from) < 0 || cols[2].compareTo(to) > 0) continue;
			for (int i = 0; i < FIELDS.length; i++) {
				reply.setStringField("T_IPGMINFO[" + k + "]." + FIELDS[i], cols[i]);
			}
			k++;
		}
		reply.setStringField("O_ZEAIMSG.MTYPE", "S");
	}
}
