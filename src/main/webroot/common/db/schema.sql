-- Schema of the database stand-in (H2 in Oracle mode), run once per database by
-- com.zenvatia.ecm.db.LGECM.init in ecm.conf. One script per area.
CREATE SCHEMA IF NOT EXISTS LGECM;
SET SCHEMA LGECM;
RUNSCRIPT FROM '/data1/webroot/common/db/core.sql';
RUNSCRIPT FROM '/data1/webroot/common/db/members.sql';
RUNSCRIPT FROM '/data1/webroot/common/db/products.sql';
RUNSCRIPT FROM '/data1/webroot/common/db/events.sql';
RUNSCRIPT FROM '/data1/webroot/common/db/orders.sql';
RUNSCRIPT FROM '/data1/webroot/common/db/money.sql';
RUNSCRIPT FROM '/data1/webroot/common/db/reviews.sql';
RUNSCRIPT FROM '/data1/webroot/common/db/boards.sql';
RUNSCRIPT FROM '/data1/webroot/common/db/support.sql';
RUNSCRIPT FROM '/data1/webroot/common/db/mileage.sql';
