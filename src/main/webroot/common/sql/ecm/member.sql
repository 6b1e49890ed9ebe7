# mileage needs: the keys of com.zenvatia.ecm.member.User that Mileage reads (as the members area has them)
com.zenvatia.ecm.member.User.getUserInfoForMileage=\
 SELECT a.userid, a.uname, a.ssn, a.email, a.n_cust_id, a.siteid, b.sex, b.bdate, b.zip, b.addr1, b.addr2, b.tel, b.mobile \
   FROM lgecm.t_mem a LEFT OUTER JOIN lgecm.t_mem_person b ON a.userid = b.userid WHERE [a.userid = ?]
com.zenvatia.ecm.member.User.getOnewebCustInfo=SELECT userid, custid FROM lgecm.t_mem_oneweb WHERE [userid = ?]
