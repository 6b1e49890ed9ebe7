-- core: sites, postcodes, mail queue
CREATE TABLE IF NOT EXISTS dual_check (id NUMBER);
