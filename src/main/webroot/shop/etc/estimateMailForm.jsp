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
<head><meta http-equiv="Content-Type" content="text/html; charset=utf-8"><title>전자견적서</title></head>
<body>
<h2>전자견적서</h2>
<p>발행된 전자견적서입니다. 견적 내용은 담당자에게 문의하여 주십시오.</p>
<table border="1">
<tr><th>견적번호</th><td><%= info.get("orderid") %></td><th>견적일자</th><td><%= info.get("odate") %></td></tr>
<tr><th>고객명</th><td><%= Utils.safeHTML(info.get("uname")) %></td><th>이메일</th><td><%= Utils.safeHTML(info.get("email")) %></td></tr>
<tr><th>유효기간</th><td><%= Utils.safeHTML(info.get("valid_date")) %></td><th>납기</th><td><%= Utils.safeHTML(info.get("dely_term")) %></td></tr>
<tr><th>결제조건</th><td><%= Utils.safeHTML(info.get("pay_term")) %></td><th>비고</th><td><%= Utils.safeHTML(info.get("rmk")) %></td></tr>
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
</body>
</html>
<%
} finally {
	etc.close();
}
%>
