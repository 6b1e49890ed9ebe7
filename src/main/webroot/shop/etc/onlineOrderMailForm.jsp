<html>
<head><meta http-equiv="Content-Type" content="text/html; charset=utf-8"><title>전자주문서</title></head>
<body>
<h2>전자주문서</h2>
<p>발행된 전자주문서입니다. 주문하신 금액을 안내된 계좌로 입금하여 주십시오.</p>
</body>
</html>
