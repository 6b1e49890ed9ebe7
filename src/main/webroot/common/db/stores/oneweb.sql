-- Stand-in of the Oneweb system database (DB2, here H2 in DB2 mode): the consultants' customers
-- and their mileage. V_HOME_CUST_LIST (by cust_code) and V_HOME_CUST_LIST_B (by cust_code_b) are
-- views of one customer table.
RUNSCRIPT FROM '/data1/webroot/common/db/stores/db2.sql';
CREATE TABLE IF NOT EXISTS HOME_CUST (
  cust_code VARCHAR(20), cust_code_b VARCHAR(20), consult_code VARCHAR(20), consult_name VARCHAR(60),
  cust_status VARCHAR(20), current_mileage INTEGER, request_mileage INTEGER, total_mileage INTEGER,
  delete_mileage INTEGER, last_buy_date CHAR(8), PRIMARY KEY (cust_code, consult_code));
CREATE VIEW IF NOT EXISTS V_HOME_CUST_LIST AS SELECT * FROM HOME_CUST;
CREATE VIEW IF NOT EXISTS V_HOME_CUST_LIST_B AS SELECT * FROM HOME_CUST;
-- one line of an order and its mileage (date YYYYMMDD)
CREATE TABLE IF NOT EXISTS V_HOME_CUST_MILEAGE (
  order_no VARCHAR(20), cust_code VARCHAR(20), consult_code VARCHAR(20), date CHAR(8), type_name VARCHAR(40),
  request_by VARCHAR(40), prod_code VARCHAR(20), prod_name VARCHAR(100), unit_price INTEGER, qty INTEGER,
  mileage INTEGER, PRIMARY KEY (order_no, prod_code));
