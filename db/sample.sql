-- Sample data for the sample run in CreateInvoicePdf_T8.main: invoice DEE/1/19-20 of company DEE.
INSERT INTO settings (cat, parm) VALUES ('INVH', '20');
INSERT INTO settings (cat, parm) VALUES ('ITM', '1,Batch No~0,Mfg Date~0,Exp Date');

INSERT INTO colors (color_1, color_2, active) VALUES ('0,51,102', '204,229,255', 1);

INSERT INTO company (cc, name, stitle, addrs, gst, pan, ph, mobile, email, bname, acno, branch, ifc, declr, footer, desig)
VALUES ('DEE', 'Dee Engineering Works', 'Engineering', '12, Industrial Estate, Chennai - 600032',
        '33AABCD1234E1Z5', 'AABCD1234E', '044-2345678', '9876543210', 'accounts@dee.example',
        'State Bank of India', '12345678901', 'Guindy', 'SBIN0001234',
        'We declare that this invoice shows the actual price of the goods described and that all particulars are true and correct.',
        'This is a computer generated invoice.', 'For Dee Engineering Works');

INSERT INTO buyerdtl (bid, cc, bname, baddrs, bmobile, bemail, gstno, state)
VALUES ('B1', 'DEE', 'Buyer1', '4, Anna Salai, Chennai - 600002', '9123456780', 'buyer1@example.com', '33AAACB5678F1Z2', 'Tamil Nadu');

INSERT INTO invnos (invno, indt, bono, dd, bodt, desth, dst, bid, taxtyp, rc, ebn)
VALUES ('DEE/1/19-20', '2019-06-05', 'PO-778', '2019-07-05', '2019-06-01', 'By Road', 'Chennai', 'B1', 1, 'No', '');

INSERT INTO invdtl (invno, "desc", hs, qty, unit, rate, idis, gst, cc, ic, l1)
VALUES ('DEE/1/19-20', 'Steel Bracket', '7326', 2, 'NOS-Numbers', 500, 0, 18, 'DEE', 'I1', 'B-101');
INSERT INTO invdtl (invno, "desc", hs, qty, unit, rate, idis, gst, cc, ic)
VALUES ('DEE/1/19-20', 'Hex Bolt Set', '7318', 2, 'SET-Sets', 150, 20, 12, 'DEE', 'I2');
