<%@ page contentType="text/html; charset=utf-8" pageEncoding="utf-8" import="java.util.Vector, com.zenvatia.ecm.shop.OrderEtc, com.zenvatia.ecm.util.Record, com.zenvatia.ecm.util.Utils" %><%
OrderEtc etc = new OrderEtc();
etc.open();
try {
	String orderid = request.getParameter("orderid");
	Record info = etc.estimateInfoForMail(orderid);
	Vector items = etc.estimateOrderItemList(orderid);
	long total = 0;
%>
<html>
<head><meta http-equiv="Content-Type" content="text/html; charset=utf-8"><title>전자주문서</title></head>
<body>
<h2>전자주문서</h2>
<p>발행된 전자주문서입니다. 주문하신 금액을 안내된 계좌로 입금하여 주십시오.</p>
<table border="1">
<tr><th>주문번호</th><td><%= info.get("orderid") %></td><th>주문일자</th><td><%= info.get("odate") %></td></tr>
<tr><th>주문자</th><td><%= Utils.safeHTML(info.get("uname")) %></td><th>이메일</th><td><%= Utils.safeHTML(info.get("email")) %></td></tr>
<tr><th>담당자</th><td><%= Utils.safeHTML(info.get("admin_name")) %></td><th>담당자 이메일</th><td><%= Utils.safeHTML(info.get("admin_email")) %></td></tr>
</table>
<table border="1">
<tr><th>상품코드</th><th>수량</th><th>단가</th><th>금액</th></tr>
<%
	for (int i = 0; i < items.size(); i++) {
		Record item = (Record) items.get(i);
		total += item.getLong("amt");
%>
<tr><td><%= "2".equals(item.get("kind")) ? "배송비" : Utils.safeHTML(item.get("pid")) %></td><td><%= item.get("qty") %></td><td><%= Utils.formatMoney(item.getLong("sprice")) %></td><td><%= Utils.formatMoney(item.getLong("amt")) %></td></tr>
<%
	}
%>
<tr><th colspan="3">합계</th><td><%= Utils.formatMoney(total) %></td></tr>
</table>
<table border="1">
<tr><th>입금하실 금액</th><td><%= Utils.formatMoney(info.getLong("pay")) %></td></tr>
<tr><th>입금계좌</th><td><%= Utils.safeHTML(info.get("bname")) %> <%= Utils.safeHTML(info.get("bankacct")) %></td></tr>
</table>
</body>
</html>
<%
} finally {
	etc.close();
}
%>
