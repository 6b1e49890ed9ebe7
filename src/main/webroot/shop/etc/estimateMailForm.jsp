<html>
<head><meta http-equiv="Content-Type" content="text/html; charset=utf-8"><title>전자견적서</title></head>
<body>
<h2>전자견적서</h2>
<p>발행된 전자견적서입니다. 견적 내용은 담당자에게 문의하여 주십시오.</p>
</body>
</html>
