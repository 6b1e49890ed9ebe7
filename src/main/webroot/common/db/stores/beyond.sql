-- Stand-in of the Beyond store database (DB2, here H2 in DB2 mode): the views of offline.sql in
-- schema LHCQSEP1.
CREATE SCHEMA IF NOT EXISTS LHCQSEP1;
SET SCHEMA LHCQSEP1;
RUNSCRIPT FROM '/data1/webroot/common/db/stores/offline.sql';
SET SCHEMA PUBLIC;
RUNSCRIPT FROM '/data1/webroot/common/db/stores/db2.sql';
