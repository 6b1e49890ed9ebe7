# ---- support: the TMailSender keys the support mails need (minimum, until the core mail keys are in) ----
com.zenvatia.ecm.util.TMailSender.getMaxMid=SELECT NVL(MAX(mid), 0) + 1 mid FROM nmail.TS_MAILQUEUE
com.zenvatia.ecm.util.TMailSender.setRecipientInfo=INSERT INTO nmail.TS_RECIPIENTINFO (mid, subid, tid, rid, rmail, rname) VALUES (?, 0, 0, ?, ?, ?)
