-- The invoice database: the tables and columns that the PDF code reads.
-- Dates are yyyy-mm-dd. A text column whose value the code measures is NOT NULL DEFAULT ''.
CREATE TABLE settings (cat TEXT NOT NULL, parm TEXT NOT NULL DEFAULT '');

-- Each colour is "r,g,b": color_1 for borders and title text, color_2 for header backgrounds.
CREATE TABLE colors (color_1 TEXT NOT NULL, color_2 TEXT NOT NULL, active INTEGER NOT NULL DEFAULT 0);

CREATE TABLE company (
    cc TEXT PRIMARY KEY,
    name TEXT, stitle TEXT, addrs TEXT, gst TEXT, pan TEXT,
    logo TEXT NOT NULL DEFAULT '',
    ph TEXT NOT NULL DEFAULT '', mobile TEXT NOT NULL DEFAULT '',
    email TEXT NOT NULL DEFAULT '', fax TEXT NOT NULL DEFAULT '',
    bname TEXT, acno TEXT, branch TEXT, ifc TEXT, declr TEXT, footer TEXT,
    asg TEXT NOT NULL DEFAULT '',
    desig TEXT
);

CREATE TABLE invnos (
    invno TEXT PRIMARY KEY,
    indt TEXT,
    bono TEXT NOT NULL DEFAULT '',
    dd TEXT,
    bodt TEXT,
    desth TEXT NOT NULL DEFAULT '',
    dst TEXT,
    bid TEXT,
    taxtyp INTEGER NOT NULL DEFAULT 0,
    rc TEXT,
    sipname TEXT, sipaddress TEXT, sipgst TEXT,
    ebn TEXT NOT NULL DEFAULT '',
    ad TEXT NOT NULL DEFAULT ''
);

CREATE TABLE buyerdtl (
    bid TEXT, cc TEXT,
    bname TEXT, baddrs TEXT,
    bmobile TEXT NOT NULL DEFAULT '', bemail TEXT NOT NULL DEFAULT '',
    gstno TEXT, state TEXT,
    PRIMARY KEY (bid, cc)
);

CREATE TABLE itm (
    cc TEXT, ic TEXT,
    l1 TEXT NOT NULL DEFAULT '', l2 TEXT NOT NULL DEFAULT '', l3 TEXT NOT NULL DEFAULT '',
    PRIMARY KEY (cc, ic)
);

CREATE TABLE invdtl (
    invno TEXT NOT NULL,
    "desc" TEXT, hs TEXT, qty REAL, unit TEXT NOT NULL DEFAULT '', rate REAL, idis REAL NOT NULL DEFAULT 0, gst REAL,
    cc TEXT, ic TEXT,
    l1 TEXT NOT NULL DEFAULT '', l2 TEXT NOT NULL DEFAULT '', l3 TEXT NOT NULL DEFAULT ''
);

-- sap: shipping and packing cost; ro: round off.
CREATE TABLE invap (invno TEXT PRIMARY KEY, sap REAL NOT NULL DEFAULT 0, ro REAL NOT NULL DEFAULT 0);
