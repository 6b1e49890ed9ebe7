-- boards: CF, pop-ups, shop board, wallpapers, store news and store master, news, notices
-- (com.zenvatia.ecm.common.CF, PopUp, Shop, WallPaper, NewShop, News, Notice; keys in common.sql)

-- provinces (Shop/NewShop.getCityList); the store master's area holds these codes
-- (channels and sites come from core's lgecm.t_site_channel and lgecm.t_site)
CREATE TABLE IF NOT EXISTS lgecm.t_city_code (
  code VARCHAR2(2) PRIMARY KEY,
  name VARCHAR2(40),
  sort NUMBER(3)
);
MERGE INTO lgecm.t_city_code (code, name, sort) KEY (code) VALUES
  ('01', 'Seoul', 1), ('02', 'Gyeonggi', 2), ('03', 'Gangwon', 3), ('04', 'Chungbuk', 4),
  ('05', 'Jeonbuk', 5), ('06', 'Gyeongbuk', 6), ('07', 'Jeonnam', 7), ('08', 'Incheon', 8),
  ('09', 'Gyeongnam', 9), ('10', 'Daejeon', 10), ('11', 'Chungnam', 11), ('12', 'Gwangju', 12),
  ('13', 'Jeju', 13), ('14', 'Daegu', 14), ('15', 'Busan', 15);

-- CF board
CREATE TABLE IF NOT EXISTS lgecm.t_cf (
  seq NUMBER(10) PRIMARY KEY,
  chanid VARCHAR2(3),
  title VARCHAR2(200),
  status VARCHAR2(1) DEFAULT '1',
  img_file VARCHAR2(200),
  mov_file VARCHAR2(200),
  contents CLOB,
  adminid VARCHAR2(20),
  wdate DATE DEFAULT SYSDATE
);

-- pop-ups
CREATE TABLE IF NOT EXISTS lgecm.t_popup (
  seq NUMBER(10) PRIMARY KEY,
  chanid VARCHAR2(3),
  title VARCHAR2(200),
  status VARCHAR2(1) DEFAULT '1',
  width NUMBER(5),
  height NUMBER(5),
  pos_x NUMBER(5),
  pos_y NUMBER(5),
  img_file VARCHAR2(200),
  link_url VARCHAR2(300),
  contents CLOB,
  adminid VARCHAR2(20),
  wdate DATE DEFAULT SYSDATE
);

-- shop board
CREATE TABLE IF NOT EXISTS lgecm.t_shop (
  seq NUMBER(10) PRIMARY KEY,
  chanid VARCHAR2(3),
  status VARCHAR2(1) DEFAULT '1',
  city VARCHAR2(2),
  name VARCHAR2(100),
  tel VARCHAR2(20),
  addr VARCHAR2(300),
  img_file VARCHAR2(200),
  adminid VARCHAR2(20),
  wdate DATE DEFAULT SYSDATE
);

-- wallpapers
CREATE TABLE IF NOT EXISTS lgecm.t_wallpaper (
  seq NUMBER(10) PRIMARY KEY,
  chanid VARCHAR2(3),
  title VARCHAR2(200),
  status VARCHAR2(1) DEFAULT '1',
  thumb_file VARCHAR2(200),
  img_file1 VARCHAR2(200),
  img_file2 VARCHAR2(200),
  adminid VARCHAR2(20),
  wdate DATE DEFAULT SYSDATE
);

-- store master, the sites that show a store, store news and the channels of each news item
CREATE TABLE IF NOT EXISTS lgecm.t_shop_master (
  shop_code VARCHAR2(10) PRIMARY KEY,
  shop_name VARCHAR2(100),
  area VARCHAR2(2),
  addr VARCHAR2(300),
  tel VARCHAR2(20),
  open_time VARCHAR2(100),
  status VARCHAR2(1) DEFAULT '1',
  wdate DATE DEFAULT SYSDATE,
  udate DATE
);
CREATE TABLE IF NOT EXISTS lgecm.t_shop_display (
  shop_code VARCHAR2(10),
  siteid NUMBER(5),
  sort NUMBER(5),
  wdate DATE DEFAULT SYSDATE,
  PRIMARY KEY (shop_code, siteid)
);
CREATE TABLE IF NOT EXISTS lgecm.t_new_shop (
  seq NUMBER(10) PRIMARY KEY,
  shop_code VARCHAR2(10),
  title VARCHAR2(200),
  status VARCHAR2(1) DEFAULT '1',
  img_file VARCHAR2(200),
  contents CLOB,
  adminid VARCHAR2(20),
  wdate DATE DEFAULT SYSDATE
);
CREATE TABLE IF NOT EXISTS lgecm.t_new_shop_chanid (
  seq NUMBER(10) REFERENCES lgecm.t_new_shop (seq) ON DELETE CASCADE,
  chanid VARCHAR2(3),
  PRIMARY KEY (seq, chanid)
);

-- news (dtype 0 clean, 1 beauty, 2 company, 3 IR; wdate YYYYMMDD)
CREATE TABLE IF NOT EXISTS lgecm.t_news (
  seq NUMBER(10) PRIMARY KEY,
  siteid NUMBER(5),
  origin VARCHAR2(100),
  title VARCHAR2(300),
  summary VARCHAR2(2000),
  show VARCHAR2(1),
  ctype VARCHAR2(2),
  boardid VARCHAR2(20),
  dtype VARCHAR2(2),
  page_url1 VARCHAR2(300),
  page_url2 VARCHAR2(300),
  attch_file VARCHAR2(200),
  attch_file1 VARCHAR2(200),
  attch_file2 VARCHAR2(200),
  vcnt NUMBER(10) DEFAULT 0,
  adminid VARCHAR2(20),
  wdate VARCHAR2(8),
  template VARCHAR2(20),
  contents CLOB
);

-- notices
CREATE TABLE IF NOT EXISTS lgecm.t_notice (
  seq NUMBER(10) PRIMARY KEY,
  chanid VARCHAR2(3),
  title VARCHAR2(300),
  show VARCHAR2(1),
  ctype VARCHAR2(2),
  dtype VARCHAR2(2),
  page_url VARCHAR2(300),
  vcnt NUMBER(10) DEFAULT 0,
  adminid VARCHAR2(20),
  contents CLOB,
  wdate DATE DEFAULT SYSDATE
);
