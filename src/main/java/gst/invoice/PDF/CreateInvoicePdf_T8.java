/*
 * Generates a GST tax invoice as an A4 PDF with iText, reading company, invoice, buyer, item,
 * colour and settings rows over JDBC. writeUsingIText builds the output path from the invoice
 * number, buyer name and date, then writes one copy per print label, each ending with a page
 * break. For a normal copy it calls createPDFComInfo, createPDFInvoiceInfo, createPDFItemDetails
 * and createPDFInvTotal in that order, because each step reads static fields that the loaders in
 * earlier steps fill in. The item step adds each row's taxable value and tax to static totals that
 * the total step prints. The header tables and the item table add their heights to tableHeight, so
 * the item table can be padded to push the totals and footer toward the page bottom.
 */
package gst.invoice.PDF;

import Database.DBCon;

import Utility.AmountToWordConverter;
import Utility.CustomInvField;
import Utility.DemoPdfWatermarkPageEvent;
import Utility.PdfWatermarkPageEvent;
import Utility.Version;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * All state is held in static fields, so every call shares one set of company, invoice, buyer,
 * colour and total values, and a value from the previous invoice stays until a loader overwrites
 * it. Every table built in this class is locked at 590 points wide, so the vertical lines of the
 * header, item, total and footer tables meet edge to edge.
 */
public class CreateInvoicePdf_T8 {

    private static String CreateXls = "";
    /**
     * Month folder name, taken as the short month text of the invoice date in the default locale.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("MMM");
    /**
     * Date part of the PDF file name: a two-digit day, the short month text and a two-digit year
     * joined by hyphens.
     */
    private static final DateFormat idf = new SimpleDateFormat("dd-MMM-yy");
    private static final Date date = new Date();
    /**
     * Path of the PDF being written. writeUsingIText clears it at the start of each call and again
     * if writing fails, then returns it.
     */
    private static String FILE_NAME = "";
    public static final String FRUPEE = "resources/fonts/PlayfairDisplay-Regular.ttf";
    /**
     * Money format with exactly two decimals, at least one integer digit and no grouping: 5 prints
     * as 5.00, 0.456 as 0.46 and 1234.5 as 1234.50.
     */
    static NumberFormat formatter = new DecimalFormat("#0.00");
    
    /**
     * Points used on the current page by the tables built so far. writeUsingIText resets it for
     * each copy, each header table and the item table add their calculated heights, and
     * createPDFItemDetails subtracts the sum from the page height to size its filler row.
     */
    private static double tableHeight = 0;

    /**
     * Running totals for one copy. They are reset to zero before each copy, added to row by row in
     * createPDFItemDetails and printed by createPDFInvTotal, so running the total step without the
     * item step in between prints zeros.
     */
    private static double taxableVal = 0;
    private static double totsgst = 0;
    private static double totcgst = 0;
    private static double totigst = 0;
    private static double totinv = 0;

    /**
     * Tax mode read from the invoice row. 1 splits each item's GST rate into two equal halves, 2
     * charges the whole rate as IGST, and any other value, including 0 from a NULL column, charges
     * no tax.
     */
    private static int INVD_TAXTYP = 0;
    /**
     * Packing cost and round off are both added to the invoice total. getpackCost sets them once
     * for each normal copy.
     */
    private static double INVD_PACKCOST = 0;
    private static double INVD_ROUNDOFF = 0;

    /**
     * First colour, used for borders and the title font. Each channel is passed to BaseColor as 0
     * to 255 and stays 0 until invColor finds an active colour row.
     */
    static int color_c1_r = 0;
    static int color_c1_g = 0;
    static int color_c1_b = 0;

    /**
     * Second colour, used to fill heading cells.
     */
    static int color_c2_r = 0;
    static int color_c2_g = 0;
    static int color_c2_b = 0;

    static String ORG_NAME = "";
    private static String ORG_STIT = "";
    static String ORG_ADDRS = "";
    static String ORG_GST = "";
    static String ORG_PAN = "";
    private static String ORG_LOGO = "";
    static String ORG_PH = "";
    static String ORG_MOB = "";
    static String ORG_EMAIL = "";
    static String ORG_FAX = "";
    static String ORG_BNAME = "";
    static String ORG_BRNAME = "";
    static String ORG_BAC = "";
    static String ORG_BIFC = "";
    private static String ORG_DECLR = "";
    static String ORG_FOOTER = "";
    static String ORG_ADDS = "";

    static String INVD_INVNO = "";
    static String INVD_INVDT = "";
    private static String INVD_INVON = "";
    private static String INVD_INVOD = "";
    private static String INVD_DUEDT = "";
    private static String INVD_INVTR = "";
    private static String INVD_INVPL = "";
    static String INVD_BID = "";
    private static String INVD_SID = "";
    private static String INVD_RC = "";
    static String INVD_BNAME = "";
    static String INVD_BADDR = "";
    static String INVD_BMOB = "";
    static String INVD_BEMAIL = "";
    private static String INVD_BGST = "";
    static String INVD_BSTATE = "";
    private static String INVD_SNAME = "";
    private static String INVD_SADDR = "";
    private static String INVD_SMOB = "";
    private static String INVD_SEMAIL = "";
    private static String INVD_SGST = "";
    private static String INVD_SSTATE = "";
    private static String INV_EBILL = "";
    static String INV_IADDR = "";
    private static String CID = "";
    static String ORG_DESIG = "";

    /**
     * Top page margin in points from the INVH setting. It also enlarges the margin that is
     * subtracted when the filler row is sized.
     */
    private static int TOP_MARG = 0;

    /**
     * A4-sized page set by writeUsingIText. The item and total steps read its width and height, so
     * they must run inside that method and not on their own.
     */
    private static Rectangle pageSize = null;

    /**
     * Loads the INVH setting into TOP_MARG. If several rows match, the last one read wins. With no
     * row the margin becomes 0, and if the query fails before the assignment the margin keeps its
     * previous value.
     */
    static void getInvH() {
        try {
            Connection conn = DBCon.getConnection();
            String q = "select parm from settings where cat='INVH'";
            PreparedStatement statement = conn.prepareStatement(q);
            ResultSet rs = statement.executeQuery();
            int iprm = 0;
            while (rs.next()) {
                iprm = rs.getInt(1);
            }
            TOP_MARG = iprm;
            conn.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Loads the active colour pair into the six colour fields. Each column holds three
     * comma-separated integers, so "12,34,56" gives red 12, green 34 and blue 56. With several
     * active rows the last one read wins.
     */
    static void invColor()
    {
        try {
            Connection conn = DBCon.getConnection();
            String q = "select color_1,color_2 from colors where active=1";
            PreparedStatement statement = conn.prepareStatement(q);
            ResultSet rs = statement.executeQuery();
            String c1 = "";
            String c2 = "";
            while (rs.next()) {               
                c1 = rs.getString(1);
                c2 = rs.getString(2);
                String[] sc1=c1.split(",");
                String[] sc2=c2.split(",");
                // Integer.parseInt does not trim, so a value such as "12, 34, 56" throws at the
                // second channel. The exception is printed, the channels already parsed keep their
                // new values and the rest keep the old ones.
                color_c1_r=Integer.parseInt(sc1[0]);
                color_c1_g=Integer.parseInt(sc1[1]);
                color_c1_b=Integer.parseInt(sc1[2]);
                color_c2_r=Integer.parseInt(sc2[0]);
                color_c2_g=Integer.parseInt(sc2[1]);
                color_c2_b=Integer.parseInt(sc2[2]);
                
            }
            conn.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes the invoice PDF and returns its path, or an empty string when the file or document
     * cannot be created. invoicen must split on '/' into at least three parts: "DEE/1/19-20" gives
     * company code DEE, number 1 and year folder 19-20. Fewer parts throw an
     * ArrayIndexOutOfBoundsException, which this method does not catch. printl lists one label per
     * copy, and as, sp and the writer are passed on to the total step.
     */
    public static String writeUsingIText(String invoicen, String invtotal, String invtitle, ArrayList<String> printl, boolean as, Date invdt, String bname, double sp) {
        // The top margin must be known before the Document is built, because the margins are fixed
        // when it is constructed.
        getInvH();
        float left = 4;
        float right = 4;
        float top = TOP_MARG;
        // With a zero bottom margin, content can run down to the foot of the page.
        float bottom = 0;
        // A fresh rectangle with A4 width and height. It is kept in the static field for the later
        // layout steps.
        pageSize = new Rectangle(PageSize.A4.getWidth(), PageSize.A4.getHeight());
        Document document = new Document(pageSize, left, right, top, bottom);
        document.setMargins(left, right, top, bottom);
        FILE_NAME = "";
        try {
            // The limit of 3 keeps any further slashes inside the year part, so "DEE/1/19-20/X"
            // gives the year folder "19-20/X".
            String[] partinvno = invoicen.split("/", 3);
            String cid = partinvno[0];
            String ino = partinvno[1];
            String iyr = partinvno[2];
            String date = dateFormat.format(invdt);
            // The folder is relative to the working directory and uses backslash separators, for
            // example Documents\DEE\Invoice\19-20\ followed by the month text.
            FILE_NAME = "Documents\\" + cid + "\\Invoice\\" + iyr + "\\" + date;
            File files = new File(FILE_NAME);
            // If the folders cannot be made, the FileOutputStream below throws
            // FileNotFoundException, which is caught and turns the result into an empty path.
            if (!files.exists()) {
                files.mkdirs();
            }

            // Only the part of the buyer name before the first hyphen goes into the file name:
            // "Buyer1-North" gives Inv_1_Buyer1_, then the formatted date and .pdf. An empty name
            // gives an empty part, because splitting "" yields one empty string.
            String[] splitbname = bname.split("-");
            FILE_NAME = FILE_NAME + "\\Inv_" + ino + "_" + splitbname[0] + "_" + idf.format(invdt) + ".pdf";
            // The writer must be attached before open. It is also handed to the total step for
            // drawing the logo and registering page events.
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(FILE_NAME));
            document.open();

            // Each label in printl yields one copy of the invoice, and the page break at the end
            // of each copy starts the next one on a fresh page.
            for (int i = 0; i < printl.size(); i++) {
                // The totals and height are static and would otherwise carry over from the
                // previous copy, doubling the printed totals.
                tableHeight = 0;
                taxableVal = 0;
                totsgst = 0;
                totcgst = 0;
                totigst = 0;
                totinv = 0;

                // A label equal to estimate, in any letter case, is laid out by the Estimate class
                // instead, and no item step is called here for it.
                if (printl.get(i).equalsIgnoreCase("estimate")) {
                    Estimate e = new Estimate();
                    e.createPDFComInfo(document, invoicen, invtitle, printl.get(i));
                    e.createPDFInvoiceInfo(document, invoicen, invtotal);
                    e.createPDFInvTotal(document, invoicen, as, writer, sp);
                } else {
                    // The order matters. createPDFComInfo loads the company, invoice and colours
                    // that the next tables use, createPDFInvoiceInfo loads the buyer, and
                    // createPDFItemDetails loads the packing cost and fills the totals that
                    // createPDFInvTotal prints.
                    createPDFComInfo(document, invoicen, invtitle, printl.get(i), invtotal);
                    createPDFInvoiceInfo(document, invoicen, invtotal);
                    createPDFItemDetails(document, invoicen);
                    createPDFInvTotal(document, invoicen, as, writer, sp);
                }

                // Ends the copy so the next label starts on a new page.
                document.newPage();
            }
            // Closing writes out the finished file. Only after this is the returned path a
            // complete PDF.
            document.close();

        } catch (FileNotFoundException | DocumentException e) {
            e.printStackTrace();
            FILE_NAME = "";
        }
        // When the file cannot be written the path is empty, so callers can tell that no PDF exists.
        return FILE_NAME;
    }

    /**
     * Loads the company row into the ORG_ fields and keeps the company code in CID for the page
     * watermark. The code is everything before the first '/', so "DEE/1/19-20" gives DEE. Failures
     * are ignored without a message, and with no matching row the fields keep the previous
     * company's values.
     */
    static void getCompanyDetails(String invno) {
        String[] partinvno = invno.split("/", 2);
        String cid = partinvno[0];
        CID = cid;
        try {

            Connection conn = DBCon.getConnection();
            String q = "select name,stitle,addrs,gst,pan,replace(logo,'','\\') as img,ph,mobile,email,fax,bname,acno,branch,ifc,declr,footer,replace(asg,'','\\') as ads,desig from company where cc=?";
            PreparedStatement statement1 = conn.prepareStatement(q);
            statement1.setString(1, cid);
            ResultSet rs = statement1.executeQuery();
            while (rs.next()) {
                ORG_NAME = rs.getString("name");
                ORG_STIT = rs.getString("stitle");
                ORG_ADDRS = rs.getString("addrs");
                ORG_GST = rs.getString("gst");
                ORG_PAN = rs.getString("pan");
                ORG_LOGO = rs.getString("img");
                ORG_PH = rs.getString("ph");
                ORG_MOB = rs.getString("mobile");
                ORG_EMAIL = rs.getString("email");
                ORG_FAX = rs.getString("fax");
                ORG_BNAME = rs.getString("bname");
                ORG_BRNAME = rs.getString("branch");
                ORG_BAC = rs.getString("acno");
                ORG_BIFC = rs.getString("ifc");
                ORG_DECLR = rs.getString("declr");
                ORG_FOOTER = rs.getString("footer");
                ORG_ADDS = rs.getString("ads");
                ORG_DESIG = rs.getString("desig");
            }
            rs.close();
            conn.close();
        } catch (Exception e) {
        }
    }

    /**
     * Loads the packing cost and round off. With no invap row for the invoice both are 0.
     */
    static void getpackCost(String invno) {
        // Resetting before the query means a failed query also leaves both values at 0, not at the
        // previous invoice's values.
        INVD_PACKCOST = 0;
        INVD_ROUNDOFF = 0;
        try {
            Connection conn = DBCon.getConnection();
            String q = "select sap,ro from invap where invno=?";
            PreparedStatement statement1 = conn.prepareStatement(q);
            statement1.setString(1, invno);
            ResultSet rs = statement1.executeQuery();
            // With several rows for one invoice, the last one read wins.
            while (rs.next()) {
                INVD_PACKCOST = rs.getDouble("sap");
                INVD_ROUNDOFF = rs.getDouble("ro");
            }
            rs.close();
            conn.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the invoice row keyed by the full invoice number into the INVD_ fields. SQLite's
     * strftime formats the dates as dd/mm/yyyy and yields NULL for a NULL date, which is why the
     * order and due dates are later checked for null. Fields are not cleared first, so with no
     * matching row they keep the previous invoice's values. This runs again for every copy, which
     * also replaces the " - " placeholders written by createPDFInvoiceInfo.
     */
    static void getInvDetails(String invno) {
        try {
            Connection conn = DBCon.getConnection();
            String q = "select invno,strftime('%d/%m/%Y',indt) as idt,bono,strftime('%d/%m/%Y',dd) as dudt,strftime('%d/%m/%Y',bodt) as bdt,desth,dst,bid,taxtyp,rc,sipname,sipaddress,sipgst,ebn,ad from invnos where invno=?";
            PreparedStatement statement1 = conn.prepareStatement(q);
            statement1.setString(1, invno);
            ResultSet rs = statement1.executeQuery();
            while (rs.next()) {
                INVD_INVNO = rs.getString("invno");
                INVD_INVDT = rs.getString("idt");
                INVD_INVON = rs.getString("bono");
                INVD_DUEDT = rs.getString("dudt");
                INVD_INVOD = rs.getString("bdt");
                INVD_INVTR = rs.getString("desth");
                INVD_INVPL = rs.getString("dst");
                INVD_BID = rs.getString("bid");
                // getInt returns 0 for a NULL column, which the item step treats as no tax.
                INVD_TAXTYP = rs.getInt("taxtyp");
                INVD_RC = rs.getString("rc");
                INVD_SNAME = rs.getString("sipname");
                INVD_SADDR = rs.getString("sipaddress");
                INVD_SGST = rs.getString("sipgst");
                INV_EBILL = rs.getString("ebn");
                INV_IADDR = rs.getString("ad");
            }
            rs.close();
            conn.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the buyer row that matches both the buyer id and the company code taken from before
     * the first '/' of the invoice number. With no match the buyer fields keep their previous
     * values.
     */
    static void getBuySpiDetails(String invno, String bis) {
        String[] partinvno = invno.split("/", 2);
        String cid = partinvno[0];
        try {
            Connection conn = DBCon.getConnection();
            String q = "select bname,baddrs,bmobile,bemail,gstno,state from buyerdtl where bid=? and cc=?";
            PreparedStatement statement1 = conn.prepareStatement(q);
            statement1.setString(1, bis);
            statement1.setString(2, cid);
            // Prints only the SQL text, not the bound values.
            System.out.println(" q ******* = " + q);
            ResultSet rs = statement1.executeQuery();
            while (rs.next()) {
                INVD_BNAME = rs.getString("bname");
                INVD_BADDR = rs.getString("baddrs");
                INVD_BMOB = rs.getString("bmobile");
                INVD_BEMAIL = rs.getString("bemail");
                INVD_BGST = rs.getString("gstno");
                INVD_BSTATE = rs.getString("state");
            }
            rs.close();
            conn.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the item master's three label values. When no item matches, all three are empty.
     */
    static String[] getILabelData(String cc, String icode) {
        String[] myArray = {"", "", ""};
        try {
            Connection conn = DBCon.getConnection();
            String q = "select l1,l2,l3 from itm where cc=? and ic = ?";
            PreparedStatement statement1 = conn.prepareStatement(q);
            statement1.setString(1, cc);
            statement1.setString(2, icode);
            ResultSet rs = statement1.executeQuery();
            // With several matching items, the last row read wins.
            while (rs.next()) {
                myArray[0] = rs.getString("l1");
                myArray[1] = rs.getString("l2");
                myArray[2] = rs.getString("l3");
            }
            rs.close();
            conn.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return myArray;
    }

    /**
     * Adds the 12-column item table: a heading row, one row per invdtl line of the invoice and,
     * when space is left, an empty filler row. Along the way it adds each row's taxable value and
     * tax to the static totals, so it must run after the totals are reset and before
     * createPDFInvTotal. getpackCost runs first because the optional packing and round-off rows
     * change how much space the filler may take.
     */
    static void createPDFItemDetails(Document document, String invno) {
        getpackCost(invno);
        try {
            PdfPTable invbsdtl = new PdfPTable(12);
            // The widths add up to 590 points. The first seven, from 16 through the second 50, add
            // to 340, the width of the label column in the total table, so its five amount cells
            // sit under Taxable Value through Total.
            invbsdtl.setTotalWidth(new float[]{16, 90, 44, 44, 46, 50, 50, 50, 50, 50, 50, 50});
            invbsdtl.setLockedWidth(true);

            Font invdtlFont = FontFactory.getFont("Courier-Bold", 9, BaseColor.BLACK);
            Font invdtlFontB = FontFactory.getFont("Courier", 9, Font.BOLD, BaseColor.BLACK);

            // The heading spans the serial and description columns, so the heading row has 11
            // cells for 12 columns.
            Paragraph invidesc = new Paragraph("Item Description", invdtlFontB);
            PdfPCell invinfo = new PdfPCell(invidesc);
            invinfo.setColspan(2);
            // In each row the outermost left and right cells get width 1 on their outer side,
            // which gives the table a heavier frame than the default inner lines.
            invinfo.setBorderWidthLeft(1);
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invbsdtl.addCell(invinfo);

            Paragraph invihsn = new Paragraph("HSN\n/SAC", invdtlFontB);
            invinfo = new PdfPCell(invihsn);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            // With no left side, this cell draws no second line next to the previous cell's right
            // border.
            invinfo.setBorder(Rectangle.BOTTOM | Rectangle.TOP | Rectangle.RIGHT);
            invbsdtl.addCell(invinfo);

            Paragraph inviqty = new Paragraph("Qty.", invdtlFontB);
            invinfo = new PdfPCell(inviqty);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorder(Rectangle.BOTTOM | Rectangle.TOP | Rectangle.RIGHT);
            invbsdtl.addCell(invinfo);

            Paragraph invuom = new Paragraph("UOM", invdtlFontB);
            invinfo = new PdfPCell(invuom);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorder(Rectangle.BOTTOM | Rectangle.TOP | Rectangle.RIGHT);
            invbsdtl.addCell(invinfo);

            Paragraph invirate = new Paragraph("Rate\n/Item", invdtlFontB);
            invinfo = new PdfPCell(invirate);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorder(Rectangle.BOTTOM | Rectangle.TOP | Rectangle.RIGHT);
            invbsdtl.addCell(invinfo);

            Paragraph invidis = new Paragraph("Discount", invdtlFontB);
            invinfo = new PdfPCell(invidis);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorder(Rectangle.BOTTOM | Rectangle.TOP | Rectangle.RIGHT);
            invbsdtl.addCell(invinfo);

            Paragraph invitaxv = new Paragraph("Taxable Value", invdtlFontB);
            invinfo = new PdfPCell(invitaxv);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorder(Rectangle.BOTTOM | Rectangle.TOP | Rectangle.RIGHT);
            invbsdtl.addCell(invinfo);

            Paragraph invisgst = new Paragraph("CGST", invdtlFontB);
            invinfo = new PdfPCell(invisgst);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorder(Rectangle.BOTTOM | Rectangle.TOP | Rectangle.RIGHT);
            invbsdtl.addCell(invinfo);

            Paragraph invicgst = new Paragraph("UGST", invdtlFontB);
            invinfo = new PdfPCell(invicgst);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorder(Rectangle.BOTTOM | Rectangle.TOP | Rectangle.RIGHT);
            invbsdtl.addCell(invinfo);

            Paragraph inviigst = new Paragraph("IGST", invdtlFontB);
            invinfo = new PdfPCell(inviigst);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorder(Rectangle.BOTTOM | Rectangle.TOP | Rectangle.RIGHT);
            invbsdtl.addCell(invinfo);

            Paragraph invitotal = new Paragraph("Total", invdtlFontB);
            invinfo = new PdfPCell(invitotal);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorder(Rectangle.BOTTOM | Rectangle.TOP | Rectangle.RIGHT);
            invinfo.setBorderWidthRight(1);
            invbsdtl.addCell(invinfo);

            // Reused for every data and filler cell, so it is declared outside the query block.
            PdfPCell invinfosr= null;
            try {
                Connection conn = DBCon.getConnection();
                
                String q = "select desc,hs,qty,unit,rate,idis,gst,cc,ic,l1,l2,l3 from invdtl where invno=?";
                PreparedStatement statement1 = conn.prepareStatement(q);
                statement1.setString(1, invno);
                System.out.println(q);
                ResultSet rs = statement1.executeQuery();
                // Serial numbers start at 1 and print with a trailing dot: 1., 2., and so on.
                int count = 1;
                // These hold the current row's values and are overwritten for every row.
                double discount = 0, qty = 0, rate = 0, sgst = 0, cgst = 0, igst = 0;
                while (rs.next()) {
                    Paragraph invcount = new Paragraph(count + ".", invdtlFont);
                    invinfosr = new PdfPCell(invcount);
                    invinfosr.setPaddingLeft(2);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_LEFT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.BOTTOM | Rectangle.LEFT);
                    invinfosr.setBorderWidthLeft(1);
                    invbsdtl.addCell(invinfosr);

                    
                    String cc = rs.getString("cc");
                    String ic = rs.getString("ic");
                    
                    // Item label settings: "enabled,label" groups separated by '~'
                    String qh = "select parm from settings where cat='ITM'";
                    PreparedStatement statementh = conn.prepareStatement(qh);
                    ResultSet rsh = statementh.executeQuery();
                    String iprm = "";
                    while (rsh.next()) {
                        iprm = rsh.getString(1);
                    }
                    // A value starting with 0L marks a label as off, so configured label text that
                    // itself starts with 0L is also treated as off.
                    String l1 = "0L1";
                    String l2 = "0L2";
                    String l3 = "0L3";
                    // The ITM setting holds up to three '~'-separated groups, each written
                    // "flag,text". A flag of "1" enables that label with that text. A missing
                    // group, or a group with no text, leaves its label off.
                    if (iprm.length() > 0) {
                        // Appending two tildes guarantees at least three parts, and the -1 limit
                        // keeps the empty ones. "1,Batch" becomes "1,Batch", "" and "". An empty
                        // part splits to a single empty string, so its label stays off.
                        String[] split1 = (iprm + "~~").split("~", -1);
                        String part1sl1 = split1[0];
                        String part2sl2 = split1[1];
                        String part3sl3 = split1[2];
                        // Only the text between the first and second comma is kept, so "1,Size,cm"
                        // gives the label Size.
                        String[] l1s = part1sl1.split(",");
                        String[] l2s = part2sl2.split(",");
                        String[] l3s = part3sl3.split(",");

                        // Only a flag of exactly 1 enables a label. Any other flag, such as 0,
                        // keeps it off.
                        if (l1s.length > 1 && l1s[0].equalsIgnoreCase("1")) {
                            l1 = l1s[1];
                        }
                        if (l2s.length > 1 && l2s[0].equalsIgnoreCase("1")) {
                            l2 = l2s[1];
                        }
                        if (l3s.length > 1 && l3s[0].equalsIgnoreCase("1")) {
                            l3 = l3s[1];
                        }
                    }
                    
                    // A value saved on the invoice line wins over the item master's value. The
                    // master is used only when the line's own value is empty.
                    String idesc = rs.getString("desc");
                    String l1d = rs.getString("l1");
                    String l2d = rs.getString("l2");
                    String l3d = rs.getString("l3");
                    // Each enabled label with a value adds a line of the form label:value to the
                    // description. With label Batch, an empty line value and master value B7, the
                    // description Widget becomes Widget, a newline, then Batch:B7. Each check may
                    // query the item master up to twice.
                    if(!l1.startsWith("0L")&&(getILabelData(cc,ic)[0].length()>0||l1d.length()>0))
                    {                        
                        idesc = idesc+"\n"+l1+":"+(l1d.length()>0 ? l1d :getILabelData(cc,ic)[0]);
                    }
                    if(!l2.startsWith("0L")&&(getILabelData(cc,ic)[1].length()>0||l2d.length()>0))
                    {
                        idesc = idesc+"\n"+l2+":"+(l2d.length()>0? l2d : getILabelData(cc,ic)[1]);
                    }
                    if(!l3.startsWith("0L")&&(getILabelData(cc,ic)[2].length()>0||l3d.length()>0))
                    {
                        idesc = idesc+"\n"+l3+":"+(l3d.length()>0 ? l3d: getILabelData(cc,ic)[2]);
                    }
                    Paragraph invdesc = new Paragraph(idesc, invdtlFont);
                    invinfosr = new PdfPCell(invdesc);
                    // Extra bottom padding on the description and total cells spaces the rows
                    // apart.
                    invinfosr.setPaddingBottom(6);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_LEFT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.BOTTOM| Rectangle.RIGHT);
                    invbsdtl.addCell(invinfosr);

                    Paragraph invhsn = new Paragraph(rs.getString("hs"), invdtlFont);
                    invinfosr = new PdfPCell(invhsn);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_LEFT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
                    invbsdtl.addCell(invinfosr);

                    // The quantity prints in Double's own text form rather than the money format,
                    // so 2 prints as 2.0. The discount below prints the same way.
                    qty = rs.getDouble("qty");
                    Paragraph invqu = new Paragraph("" + qty, invdtlFont);
                    invinfosr = new PdfPCell(invqu);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
                    invbsdtl.addCell(invinfosr);

                    // Only the part of the unit before the first hyphen is shown, so "NOS-Numbers"
                    // prints as NOS.
                    Paragraph invunit = new Paragraph(rs.getString("unit").split("-")[0], invdtlFont);
                    invinfosr = new PdfPCell(invunit);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_CENTER);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
                    invbsdtl.addCell(invinfosr);

                    rate = rs.getDouble("rate");
                    Paragraph invrate = new Paragraph("" + formatter.format(rate), invdtlFont);
                    invinfosr = new PdfPCell(invrate);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
                    invbsdtl.addCell(invinfosr);

                    discount = rs.getDouble("idis");
                    Paragraph invdis = new Paragraph("" + discount, invdtlFont);
                    invinfosr = new PdfPCell(invdis);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
                    invbsdtl.addCell(invinfosr);

                    // The discount is an amount taken off the line value, not a percentage:
                    // quantity 2 at rate 150 with discount 20 gives 280.
                    double taxval = ((qty * rate) - discount);
                    Paragraph invtaxv = new Paragraph("" + formatter.format(taxval), invdtlFont);
                    invinfosr = new PdfPCell(invtaxv);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
                    invbsdtl.addCell(invinfosr);

                    // The rate is a percentage, since each tax amount below is the taxable value
                    // divided by 100 and multiplied by the rate.
                    double i_gst = rs.getDouble("gst");
                    double i_sgstp = 0, i_cgstp = 0, i_igstp = 0;
                    double i_sgstr = 0, i_cgstr = 0, i_igstr = 0;

                    // Mode 1 halves the rate: 18 on 280 gives 9 percent, 25.20, in each of the
                    // first two tax columns and a row total of 330.40. Mode 2 puts the full 18
                    // percent, 50.40, in the IGST column for the same 330.40. Any other mode
                    // leaves all three at 0, and the row total equals the taxable value.
                    if (INVD_TAXTYP == 1) {
                        i_sgstp = i_gst / 2;
                        i_cgstp = i_gst / 2;
                        i_sgstr = taxval / 100 * i_sgstp;
                        i_cgstr = taxval / 100 * i_cgstp;
                    } else if (INVD_TAXTYP == 2) {
                        i_igstp = i_gst;
                        i_igstr = taxval / 100 * i_igstp;
                    }

                    double tota = taxval + i_sgstr + i_cgstr + i_igstr;

                    // The running totals add the unrounded amounts, so a printed total can differ
                    // by a cent from the sum of the rounded row cells.
                    taxableVal = taxableVal + taxval;
                    totsgst = totsgst + i_sgstr;
                    totcgst = totcgst + i_cgstr;
                    totigst = totigst + i_igstr;
                    totinv = totinv + tota;

                    // Each tax cell shows the amount with the rate below it, for example 25.20 and
                    // then @9.00%.
                    Paragraph invsgst = new Paragraph("" + formatter.format(i_sgstr) + "\n@" + formatter.format(i_sgstp) + "%", invdtlFont);
                    invinfosr = new PdfPCell(invsgst);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
                    invbsdtl.addCell(invinfosr);

                    Paragraph invcgst = new Paragraph("" + formatter.format(i_cgstr) + "\n@" + formatter.format(i_cgstp) + "%", invdtlFont);
                    invinfosr = new PdfPCell(invcgst);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
                    invbsdtl.addCell(invinfosr);

                    Paragraph invigst = new Paragraph("" + formatter.format(i_igstr) + "\n@" + formatter.format(i_igstp) + "%", invdtlFont);
                    invinfosr = new PdfPCell(invigst);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
                    invbsdtl.addCell(invinfosr);

                    Paragraph invtot = new Paragraph("" + formatter.format(tota), invdtlFont);
                    invinfosr = new PdfPCell(invtot);
                    invinfosr.setPaddingBottom(6);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
                    invinfosr.setBorderWidthRight(1);
                    invbsdtl.addCell(invinfosr);

                    count++;
                }
                rs.close();
                conn.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Adds the item table's height to the heights of this copy's header tables, giving the
            // space already used on the page.
            tableHeight += invbsdtl.calculateHeights();
            // Fill the remaining page height with an empty row so the footer sits at the bottom
            float margin = 60 + TOP_MARG;
            // 220 points are kept for the total and footer tables, plus 8 for each optional
            // packing or round-off row that createPDFInvTotal adds. These two checks must keep the
            // same conditions as the rows there.
            float fixfooter = 220;
            if(INVD_PACKCOST>0)
            {
                fixfooter = fixfooter + 8;
            }
            if(INVD_ROUNDOFF!=0)
            {
                fixfooter = fixfooter + 8;
            }
            // For example, with the 842-point A4 height, a top margin of 20, 300 points of tables
            // and no optional rows, the filler is 842 - 300 - 80 - 220 = 242 points. When 10
            // points or fewer are left, no filler row is added and the totals follow the items
            // directly.
            float itemblank = (float) ((pageSize.getHeight())-tableHeight-margin-fixfooter);
            if(itemblank>10)
            {
                Paragraph invtblank1 = new Paragraph("", invdtlFont);
                invinfosr = new PdfPCell(invtblank1);
                // The first filler cell spans the first seven columns and five single cells fill
                // the rest, 12 in all. Only left and right sides are drawn, so the column lines
                // run down to the totals with no closing line. The fixed height on this one cell
                // sets the height of the whole row.
                invinfosr.setColspan(7);
                invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(Rectangle.RIGHT | Rectangle.LEFT);
                invinfosr.setBorderWidthLeft(1);
                invinfosr.setFixedHeight(itemblank);
                invbsdtl.addCell(invinfosr);

                Paragraph invtblank2 = new Paragraph("", invdtlFont);
                invinfosr = new PdfPCell(invtblank2);
                invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(Rectangle.RIGHT);
                invbsdtl.addCell(invinfosr);

                Paragraph invtblank3 = new Paragraph("", invdtlFont);
                invinfosr = new PdfPCell(invtblank3);
                invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(Rectangle.RIGHT);
                invbsdtl.addCell(invinfosr);

                Paragraph invtblank4 = new Paragraph("", invdtlFont);
                invinfosr = new PdfPCell(invtblank4);
                invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(Rectangle.RIGHT);
                invbsdtl.addCell(invinfosr);

                Paragraph invtblank5 = new Paragraph("", invdtlFont);
                invinfosr = new PdfPCell(invtblank5);
                invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(Rectangle.RIGHT);
                invbsdtl.addCell(invinfosr);

                Paragraph invtblank6 = new Paragraph("", invdtlFont);
                invinfosr = new PdfPCell(invtblank6);
                invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(Rectangle.RIGHT);
                invinfosr.setBorderWidthRight(1);
                invbsdtl.addCell(invinfosr);
            }
            // The table is added even when no item rows were read, leaving only the heading and
            // the filler.
            document.add(invbsdtl);
        } catch (Exception ie) {
            ie.printStackTrace();
        }
    }

    /**
     * Adds the totals table and the footer, then the optional stamp image, logo watermark and page
     * watermark. It reads the totals, packing cost, round off, company fields and colours set by
     * earlier steps, so it must run last for a copy. as turns on the stamp image, sp is its
     * vertical position, and writer supplies the drawing layer and the page-event hook.
     */
    static void createPDFInvTotal(Document document, String invno, boolean as, PdfWriter writer, double sp) {
        try {
            PdfPTable invbsdtl = new PdfPTable(6);
            invbsdtl.setTotalWidth(new float[]{340, 50, 50, 50, 50, 50});
            invbsdtl.setLockedWidth(true);

            Font invdtlFontt = FontFactory.getFont("Courier-Bold", 9, BaseColor.BLACK);
            // A smaller font for the bank and footer lines.
            Font bankd = FontFactory.getFont("Courier-Bold", 7, BaseColor.BLACK);
            Font invdtlFonttB = FontFactory.getFont("Courier-Bold", 9, Font.BOLD, BaseColor.BLACK);

            // The first row repeats the column totals in the same order as the item table's amount
            // columns.
            Paragraph invttot = new Paragraph("Total", invdtlFonttB);
            PdfPCell invinfo = new PdfPCell(invttot);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.TOP | Rectangle.LEFT);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setPaddingLeft(4);
            invinfo.setBorderWidthLeft(1);
            invbsdtl.addCell(invinfo);

            Paragraph invttaxa = new Paragraph("" + formatter.format(taxableVal), invdtlFontt);
            invinfo = new PdfPCell(invttaxa);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.TOP | Rectangle.LEFT | Rectangle.RIGHT);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            Paragraph invtsgst = new Paragraph("" + formatter.format(totsgst), invdtlFontt);
            invinfo = new PdfPCell(invtsgst);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.TOP | Rectangle.RIGHT);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            Paragraph invtcgst = new Paragraph("" + formatter.format(totcgst), invdtlFontt);
            invinfo = new PdfPCell(invtcgst);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.TOP | Rectangle.RIGHT);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            Paragraph invtigst = new Paragraph("" + formatter.format(totigst), invdtlFontt);
            invinfo = new PdfPCell(invtigst);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.TOP | Rectangle.RIGHT);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            Paragraph invttgst = new Paragraph("" + formatter.format(totinv), invdtlFontt);
            invinfo = new PdfPCell(invttgst);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.TOP | Rectangle.RIGHT);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBorderWidthRight(1);
            invinfo.setPaddingBottom(4);
            invbsdtl.addCell(invinfo);

            Paragraph invttaxamount = new Paragraph("Taxable Amount", invdtlFontt);
            invinfo = new PdfPCell(invttaxamount);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.TOP | Rectangle.LEFT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setPaddingLeft(4);
            invinfo.setBorderWidthLeft(1);
            invbsdtl.addCell(invinfo);

            Paragraph invttaxamountr = new Paragraph("" + formatter.format(taxableVal), invdtlFontt);
            invinfo = new PdfPCell(invttaxamountr);
            invinfo.setColspan(5);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.TOP | Rectangle.LEFT | Rectangle.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setPaddingBottom(4);
            invinfo.setBorderWidthRight(1);
            invbsdtl.addCell(invinfo);

            Paragraph invttottax = new Paragraph("Total Tax", invdtlFontt);
            invinfo = new PdfPCell(invttottax);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.TOP | Rectangle.LEFT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setPaddingLeft(4);
            invinfo.setBorderWidthLeft(1);
            invbsdtl.addCell(invinfo);

            // Total tax is the sum of all three tax totals, so the same line serves every tax
            // mode.
            Paragraph invttottaxr = new Paragraph("" + formatter.format(totsgst + totcgst + totigst), invdtlFontt);
            invinfo = new PdfPCell(invttottaxr);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setColspan(5);
            invinfo.setBorder(Rectangle.TOP | Rectangle.LEFT | Rectangle.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setPaddingBottom(4);
            invinfo.setBorderWidthRight(1);
            invbsdtl.addCell(invinfo);
            
            // The packing row appears only for a positive cost and the round-off row for any
            // non-zero value, negative included. A negative packing cost gets no row but is still
            // added to the invoice total.
            if(INVD_PACKCOST> 0)
            {
                Paragraph invtspc = new Paragraph("Shipping & Packing Costs", invdtlFontt);
                invinfo = new PdfPCell(invtspc);
                invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfo.setBorder(Rectangle.TOP | Rectangle.LEFT | Rectangle.RIGHT);
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfo.setPaddingLeft(4);
                invinfo.setBorderWidthLeft(1);
                invbsdtl.addCell(invinfo);

                Paragraph invtspr = new Paragraph("" + formatter.format(INVD_PACKCOST), invdtlFontt);
                invinfo = new PdfPCell(invtspr);
                invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfo.setColspan(5);
                invinfo.setBorder(Rectangle.TOP | Rectangle.LEFT | Rectangle.RIGHT);
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfo.setPaddingBottom(4);
                invinfo.setBorderWidthRight(1);
                invbsdtl.addCell(invinfo);
            }
            if(INVD_ROUNDOFF!= 0)
            {
                Paragraph invtro = new Paragraph("Round Off", invdtlFontt);
                invinfo = new PdfPCell(invtro);
                invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfo.setBorder(Rectangle.TOP | Rectangle.LEFT);
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfo.setPaddingLeft(4);
                invinfo.setBorderWidthLeft(1);
                invbsdtl.addCell(invinfo);

                Paragraph invtror = new Paragraph("" + formatter.format(INVD_ROUNDOFF), invdtlFontt);
                invinfo = new PdfPCell(invtror);
                invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfo.setColspan(5);
                invinfo.setBorder(Rectangle.TOP | Rectangle.LEFT | Rectangle.RIGHT);
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfo.setPaddingBottom(4);
                invinfo.setBorderWidthRight(1);
                invbsdtl.addCell(invinfo);
            }
            
            Paragraph invtinvtot = new Paragraph("Invoice Total", invdtlFontt);
            invinfo = new PdfPCell(invtinvtot);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.TOP | Rectangle.LEFT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setPaddingLeft(4);
            invinfo.setBorderWidthLeft(1);
            invbsdtl.addCell(invinfo);

            // The invoice total is the taxed item total plus packing cost plus round off: 330.40 +
            // 50 + 0.60 gives 381.00.
            Paragraph invtinvtotr = new Paragraph("" + formatter.format(totinv+INVD_PACKCOST+INVD_ROUNDOFF), invdtlFontt);
            invinfo = new PdfPCell(invtinvtotr);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setColspan(5);
            invinfo.setBorder(Rectangle.TOP | Rectangle.LEFT | Rectangle.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setPaddingBottom(4);
            invinfo.setBorderWidthRight(1);
            invbsdtl.addCell(invinfo);

            Paragraph invtinvtotiw = new Paragraph("Invoice Total (In words)", invdtlFontt);
            invinfo = new PdfPCell(invtinvtotiw);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.TOP | Rectangle.LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setPaddingLeft(4);
            invinfo.setBorderWidthLeft(1);
            invbsdtl.addCell(invinfo);

            // The words are converted from the same two-decimal text as the figure above. The
            // replace turns each pair of spaces into one in a single pass, so a run of three
            // spaces still leaves two.
            Paragraph invtinvtotiws = new Paragraph("" + new AmountToWordConverter().converter("" + formatter.format(totinv + INVD_PACKCOST+INVD_ROUNDOFF)).replace("  ", " "), invdtlFontt);
            invinfo = new PdfPCell(invtinvtotiws);
            invinfo.setColspan(5);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.TOP | Rectangle.LEFT | Rectangle.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setPaddingBottom(4);
            invinfo.setBorderWidthRight(1);
            invbsdtl.addCell(invinfo);

            // The reverse-charge value is printed inside the brackets as stored, and a NULL column
            // prints as null.
            Paragraph invrc = new Paragraph("Tax is Payable On Reverse Charge (" + INVD_RC + ")", invdtlFontt);
            invinfo = new PdfPCell(invrc);
            invinfo.setColspan(6);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.TOP | Rectangle.LEFT | Rectangle.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setPaddingLeft(4);
            invinfo.setPaddingBottom(4);
            invinfo.setBorderWidthRight(1);
            invinfo.setBorderWidthLeft(1);
            invbsdtl.addCell(invinfo);

            // The totals table is added before the footer table, so it sits above it.
            document.add(invbsdtl);

            PdfPTable footerd = new PdfPTable(2);
            // Label column 90 and text column 500, again 590 points in all.
            footerd.setTotalWidth(new float[]{90, 500});
            footerd.setLockedWidth(true);

            Paragraph invdec = new Paragraph("Declaration", invdtlFonttB);
            invinfo = new PdfPCell(invdec);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.TOP | Rectangle.LEFT);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setPaddingLeft(4);
            invinfo.setBorderWidthLeft(1);
            footerd.addCell(invinfo);

            Paragraph invdecl = new Paragraph(ORG_DECLR, invdtlFontt);
            invinfo = new PdfPCell(invdecl);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_TOP);
            invinfo.setPaddingBottom(4);
            invinfo.setBorderWidthRight(1);
            footerd.addCell(invinfo);

            Paragraph ast = new Paragraph("Authorised Signatory", invdtlFonttB);
            invinfo = new PdfPCell(ast);
            invinfo.setColspan(2);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setPaddingLeft(4);
            invinfo.setPaddingBottom(4);
            invinfo.setBorderWidthRight(1);
            invinfo.setBorderWidthLeft(1);
            footerd.addCell(invinfo);

            // An empty 50-point cell leaves room for a signature between the heading and the
            // designation.
            Paragraph astf = new Paragraph("", invdtlFonttB);
            invinfo = new PdfPCell(astf);
            invinfo.setColspan(2);
            invinfo.setFixedHeight(50);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_TOP);
            invinfo.setPaddingLeft(4);
            invinfo.setPaddingBottom(4);
            invinfo.setBorderWidthRight(1);
            invinfo.setBorderWidthLeft(1);
            footerd.addCell(invinfo);

            Paragraph asdesc = new Paragraph(ORG_DESIG, invdtlFonttB);
            invinfo = new PdfPCell(asdesc);
            invinfo.setColspan(2);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setPaddingLeft(10);
            invinfo.setPaddingRight(10);
            invinfo.setPaddingBottom(4);
            invinfo.setBorderWidthRight(1);
            invinfo.setBorderWidthLeft(1);
            footerd.addCell(invinfo);
            
            // The four bank fields are joined into one line in the small font.
            Paragraph asdescl = new Paragraph("Bank Name: "+ORG_BNAME+", A/C No.: "+ORG_BAC +", Branch Name: "+ORG_BRNAME+", IFC Code: "+ORG_BIFC, bankd);
            invinfo = new PdfPCell(asdescl);
            invinfo.setColspan(2);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.BOX);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_TOP);
            invinfo.setPaddingLeft(4);
            invinfo.setPaddingBottom(4);
            invinfo.setBorderWidthRight(1);
            invinfo.setBorderWidthBottom(1);
            invinfo.setBorderWidthLeft(1);
            footerd.addCell(invinfo);

            Paragraph bbr = new Paragraph(" "+ORG_FOOTER, bankd);
            invinfo = new PdfPCell(bbr);
            invinfo.setColspan(2);
            // Drawn with no box, as free text below the framed footer.
            invinfo.setBorder(Rectangle.NO_BORDER);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setPaddingBottom(10);
            invinfo.setBorderWidthBottom(3);            
            footerd.addCell(invinfo);
            document.add(footerd);
            // The stamp image is placed only when it is requested and a path is stored. It goes at
            // x 430 and the caller's y, in points from the bottom left of the page, on the page of
            // the current copy. An image that cannot be loaded is skipped without a message.
            if (as && ORG_ADDS.length() > 0) {
                Image img = null;
                try {
                    img = Image.getInstance(ORG_ADDS);
                    img.setAbsolutePosition(430, (float) sp);
                    document.add(img);
                } catch (Exception e) {
                }
            }          
            // The IWM setting turns on the logo watermark when it is above 0. With no row or a
            // failed query it stays 0 and no logo is drawn.
            int iwmprm = 0;
            try{
                Connection conn = DBCon.getConnection();
                String q = "select parm from settings where cat='IWM'";
                PreparedStatement statement = conn.prepareStatement(q);
                ResultSet rs = statement.executeQuery();                
                while (rs.next()) {
                    iwmprm = rs.getInt(1);
                }
                conn.close();
            }catch(Exception e){}
            if (iwmprm>0&&ORG_LOGO.length() > 0) {
                Image img = null;
                try {
                    img = Image.getInstance(ORG_LOGO);
                    // The scaled sizes are the image's size in points as loaded.
                    float imgH = img.getScaledHeight();
                    float imgW = img.getScaledWidth();
                    System.out.println("Img W = " + imgH + ", Img H= "+imgW);
                    // Caps the width at 200 points. scaleToFit keeps the proportions, so a 400 by
                    // 100 logo is drawn 200 by 50.
                    if(imgW> 200)
                    {
                        imgW = 200;
                    }
                    img.scaleToFit(imgW, imgH);
                    // Draw the logo centred under the page content as a translucent watermark
                    PdfContentByte canvas = writer.getDirectContentUnder();
                    img.setAbsolutePosition(pageSize.getWidth()/2-(imgW/2), (pageSize.getHeight()/2)-(imgH/2));
                    // saveState and restoreState keep the 0.6 opacity from applying to anything
                    // drawn later on this layer.
                    canvas.saveState();
                    PdfGState state = new PdfGState();
                    state.setFillOpacity(0.6f);
                    canvas.setGState(state);
                    // The image is drawn at the absolute position set above, on the page that is
                    // current when the copy ends.
                    canvas.addImage(img);
                    canvas.restoreState();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // In demo mode a demo watermark event is used. Otherwise the WM setting decides
            // whether the company watermark event is registered. The event is set while the first
            // copy's page is still open, so it also runs for that page.
            if(new Version().isDemo())
            {
                // One event serves every page of the file, so later copies add none.
                if (writer.getPageEvent() == null) {
                    writer.setPageEvent(new DemoPdfWatermarkPageEvent());
                }
            }else{
            try {
                Connection conn = DBCon.getConnection();
                String q = "select parm from settings where cat='WM'";
                PreparedStatement statement = conn.prepareStatement(q);
                ResultSet rs = statement.executeQuery();
                int iprm = 0;
                while (rs.next()) {
                    iprm = rs.getInt(1);
                }
                conn.close();
                if (iprm > 0 && writer.getPageEvent() == null) {
                     // The event gets the company code and the coordinates 297.5 and 421, which
                     // equal half the A4 width and height.
                     writer.setPageEvent(new PdfWatermarkPageEvent(CID, 297.5f, 421f));
                }
            } catch (Exception e) {
            }
            }
        } catch (Exception ie) {
            ie.printStackTrace();
        }
    }

    /**
     * Adds the receiver and work-details table. The left two columns carry the buyer block, and
     * the right two carry four label and value pairs whose labels come from CustomInvField, read
     * by index 0 to 3. It reloads the invoice row first, then loads the buyer named by that row's
     * buyer id.
     */
    static void createPDFInvoiceInfo(Document document, String invno, String invtotal) {
        getInvDetails(invno);
        getBuySpiDetails(invno, INVD_BID);
        CustomInvField cf = new CustomInvField();
        try {
            PdfPTable invdtl = new PdfPTable(4);
            // 100 + 200 make the 300-point buyer half and 100 + 190 the 290-point details half.
            invdtl.setTotalWidth(new float[]{100,200,100,190});
            invdtl.setLockedWidth(true);

            Font normal = FontFactory.getFont("Courier-Bold", 9, BaseColor.BLACK);
            Font bold = FontFactory.getFont("Courier-Bold", 9, Font.BOLD);
           
            // Heading cell for the buyer half. Both heading cells are filled with the second
            // colour.
            Paragraph invnos = new Paragraph("Details Of Receiver (Billed to)", bold);
            PdfPCell invinfo = new PdfPCell(invnos);
            invinfo.setColspan(2);
            invinfo.setBorderWidthLeft(1);
            invinfo.setPaddingBottom(5);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            Paragraph invdt = new Paragraph("Work Details", bold);
            invinfo = new PdfPCell(invdt);
            invinfo.setColspan(2);
            // The left border is left to the neighbouring cell.
            invinfo.setBorder(Rectangle.RIGHT | Rectangle.BOTTOM | Rectangle.TOP);
            invinfo.setBorderWidthRight(1);
            invinfo.setPaddingBottom(5);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            Paragraph buyname = new Paragraph(INVD_BNAME, normal);
            invinfo = new PdfPCell(buyname);
            invinfo.setColspan(2);            
            invinfo.setPaddingLeft(4);
            invinfo.setBorderWidthLeft(1);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.LEFT | Rectangle.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            // Each right-hand label is followed by its value cell, and together they pair row by
            // row with the buyer cell on the left.
            Paragraph invort = new Paragraph(""+cf.getCustomInvR()[0]+" : ", bold);
            invinfo = new PdfPCell(invort);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.NO_BORDER);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);
            // An empty value is shown as a spaced dash. The dash is written back into the static
            // field and replaced again by the next getInvDetails.
            if (INVD_INVON.length() == 0) {
                INVD_INVON = " - ";
            }

            Paragraph invor = new Paragraph(INVD_INVON, normal);
            invinfo = new PdfPCell(invor);
            invinfo.setBorderWidthRight(1);
            invinfo.setPaddingBottom(4);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);
            String cs = "";
            // Builds an optional contact line. With both values it reads Mobile : M Email : E,
            // with only one it holds just that part, and with neither it is empty.
            if(INVD_BMOB.length()>0 || INVD_BEMAIL.length()>0){
                String bmob = "";
                if(INVD_BMOB.length()>0){
                    bmob = "Mobile : " +INVD_BMOB+ " ";
                }
                String bemail = "";
                if(INVD_BEMAIL.length()>0){
                    bemail = "Email : "+INVD_BEMAIL;
                }
                cs = "\n"+bmob+bemail;
            }
            String baddress = "";
            // An address saved on the invoice replaces the buyer's stored address.
            if(INV_IADDR.length()>0)
            { baddress = INV_IADDR;}
            else{baddress = INVD_BADDR; }
            // The comma and space are always appended, so the address ends with a trailing comma
            // when there is no contact line.
            Paragraph buyadd = new Paragraph(baddress + ", "+ cs, normal);
            invinfo = new PdfPCell(buyadd);
            invinfo.setPaddingLeft(4);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.LEFT | Rectangle.RIGHT);
            invinfo.setBorderWidthLeft(1);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setColspan(2);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            Paragraph invordtt = new Paragraph(""+cf.getCustomInvR()[1]+" : ", bold);
            invinfo = new PdfPCell(invordtt);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.NO_BORDER);            
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);
            // Checked for null rather than empty, because the order date comes from strftime,
            // which yields NULL for a missing date.
            if(INVD_INVOD==null)
            {
                INVD_INVOD = " - ";
            }
            Paragraph invebv = new Paragraph(INVD_INVOD, normal);
            invinfo = new PdfPCell(invebv);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorderWidthRight(1);
            invinfo.setBorder(Rectangle.RIGHT);
            invinfo.setPaddingBottom(4);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            // The state and GSTIN rows split the buyer half into a 100-point label and a 200-point
            // value.
            Paragraph statel = new Paragraph("State : ", bold);
            invinfo = new PdfPCell(statel);
            invinfo.setPaddingLeft(4);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.LEFT);
            invinfo.setBorderWidthLeft(1);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            Paragraph state = new Paragraph(INVD_BSTATE, normal);
            invinfo = new PdfPCell(state);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            Paragraph invdistt = new Paragraph(""+cf.getCustomInvR()[2]+" : ", bold);
            invinfo = new PdfPCell(invdistt);
            invinfo.setBorder(Rectangle.LEFT);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            if (INVD_INVTR.length() == 0) {
                INVD_INVTR = " - ";
            }
            Paragraph invdist = new Paragraph(INVD_INVTR, normal);
            invinfo = new PdfPCell(invdist);
            invinfo.setBorderWidthRight(1);
            invinfo.setPaddingBottom(4);
            invinfo.setBorder(Rectangle.RIGHT);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            Paragraph bgst = new Paragraph("GSTIN/UIN : ", bold);
            invinfo = new PdfPCell(bgst);
            invinfo.setPaddingLeft(4);
            invinfo.setBorderWidthLeft(1);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.LEFT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            // The buyer GSTIN is set in the bold font, unlike the other values.
            Paragraph bgstno = new Paragraph(INVD_BGST, bold);
            invinfo = new PdfPCell(bgstno);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            Paragraph invebt = new Paragraph(""+cf.getCustomInvR()[3]+" : ", bold);
            invinfo = new PdfPCell(invebt);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.NO_BORDER);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            if (INV_EBILL.length() == 0) {
                INV_EBILL = " - ";
            }
            Paragraph invordt = new Paragraph(INV_EBILL, normal);
            invinfo = new PdfPCell(invordt);
            invinfo.setBorderWidthRight(1);
            invinfo.setPaddingBottom(4);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);
            
            // Adds this table's height to tableHeight for the filler calculation.
            tableHeight += invdtl.calculateHeights();
            
            document.add(invdtl);
        } catch (Exception ie) {
            ie.printStackTrace();
        }
    }

    /**
     * Colours are loaded here, so this method must run before any other table is built in the
     * same copy.
     */
    static void createPDFComInfo(Document document, String invno, String invtitle, String pl, String invtotal) {
        getCompanyDetails(invno);
        getInvDetails(invno);
        invColor();
        try {
            // Title row: the invoice title in the first colour, right aligned in the 330-point
            // cell, then the copy label in red in the 260-point cell.
            PdfPTable ht = new PdfPTable(2);
            ht.setTotalWidth(new float[]{330, 260});
            ht.setHorizontalAlignment(Element.ALIGN_CENTER);
            ht.setLockedWidth(true);
            
            Font fonttop = FontFactory.getFont("Courier-Bold", 10, Font.BOLD, new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            Paragraph ht_p = new Paragraph(invtitle, fonttop);
            PdfPCell htc = new PdfPCell(ht_p);
            // The paired cell adds the right border, so together they form one box.
            htc.setBorder(Rectangle.TOP | Rectangle.BOTTOM | Rectangle.LEFT);
            htc.setBorderWidthLeft(1);
            htc.setBorderWidthTop(1);
            htc.setPaddingBottom(4);
            htc.setHorizontalAlignment(Element.ALIGN_RIGHT);
            htc.setVerticalAlignment(Element.ALIGN_TOP);
            ht.addCell(htc);

            Font fonttopc = FontFactory.getFont("Courier-Bold", 8.5f, BaseColor.RED);
            // A non-empty label is wrapped in brackets, so Original for re prints as (Original for
            // re). An empty label leaves the cell blank.
            if (pl.length() > 0) {
                pl = "(" + pl + ")";
            }
            Paragraph ht_it = new Paragraph(pl, fonttopc);
            htc = new PdfPCell(ht_it);
            htc.setBorder(Rectangle.TOP | Rectangle.BOTTOM | Rectangle.RIGHT);
            htc.setBorderWidthTop(1);
            htc.setBorderWidthRight(1);
            htc.setHorizontalAlignment(Element.ALIGN_RIGHT);
            htc.setVerticalAlignment(Element.ALIGN_TOP);
            ht.addCell(htc);
            // The title row's height comes first. writeUsingIText has reset tableHeight to 0
            // before this call.
            tableHeight += ht.calculateHeights();
            document.add(ht);
            
            PdfPTable logot = new PdfPTable(4);
            // The left two columns, 70 and 300, carry the company block, and the right two, 110
            // each, carry label and value pairs. Only the GSTIN row splits the left side into a
            // label and a number.
            logot.setTotalWidth(new float[]{70,300,110,110});
            logot.setLockedWidth(true);
            
            Font invdtlFontit = FontFactory.getFont("Courier-Bold", 10, BaseColor.BLACK);
           
            Paragraph cname = new Paragraph(ORG_NAME, invdtlFontit);
            PdfPCell cinfo = new PdfPCell(cname);
            cinfo.setBorder(Rectangle.LEFT);
            cinfo.setBorderWidthLeft(1);
            cinfo.setPaddingLeft(4);
            cinfo.setColspan(2);
            cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            cinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            cinfo.setVerticalAlignment(Element.ALIGN_TOP);
            logot.addCell(cinfo);
            
            Font invdtlFont = FontFactory.getFont("Courier-Bold", 9, BaseColor.BLACK);
            Font rupee = FontFactory.getFont("Courier-Bold", 9, Font.BOLD, BaseColor.BLACK);
            // The value beside this label is the total passed in by the caller, not the sum worked
            // out from the items.
            Paragraph invtat = new Paragraph("Total : ", rupee);
            PdfPCell invinfo = new PdfPCell(invtat);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.LEFT);            
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            logot.addCell(invinfo);
            
            // invtotal must parse as a number. Otherwise the exception is printed below and the
            // company header table is not added.
            Paragraph invta = new Paragraph(formatter.format(Double.parseDouble(invtotal)), invdtlFont);
            invinfo = new PdfPCell(invta);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.RIGHT);
            invinfo.setBorderWidthRight(1);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            logot.addCell(invinfo);
            
            Font adandoth = FontFactory.getFont("Courier-Bold", 9, BaseColor.BLACK);
             Paragraph padandoth = new Paragraph(ORG_ADDRS, adandoth);
            cinfo = new PdfPCell(padandoth);
            cinfo.setColspan(2);
            cinfo.setPaddingLeft(4);
            cinfo.setBorderWidthLeft(1);
            cinfo.setBorder(Rectangle.LEFT);
            cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            cinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            cinfo.setVerticalAlignment(Element.ALIGN_TOP);
            logot.addCell(cinfo);
            
            Paragraph invnost = new Paragraph("Invoice No. : ", rupee);
            invinfo = new PdfPCell(invnost);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.LEFT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            logot.addCell(invinfo);
            
            // The invoice number comes from the invoice row just loaded, not from the invno
            // argument.
            Paragraph invnos = new Paragraph(INVD_INVNO, invdtlFont);            
            invinfo = new PdfPCell(invnos);
            invinfo.setPaddingBottom(4);
            invinfo.setPaddingLeft(4);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorderWidthRight(1);
            invinfo.setBorder(Rectangle.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            logot.addCell(invinfo);       
            
            String pm = "";
            // Joins phone and mobile. Both give Ph : P Mob : M, one gives just that part, and
            // neither leaves the cell empty.
            if(ORG_PH.length()>0 && ORG_MOB.length()>0){pm = "Ph : "+ORG_PH+" Mob : "+ORG_MOB;}else
                if(ORG_PH.length()>0){pm = "Ph : "+ORG_PH;}else
                    if(ORG_MOB.length()>0){pm = "Mob : "+ORG_MOB;}
            String ef = "";
            // Email and fax follow the same rule, with email first when both are set.
            if(ORG_FAX.length()>0 && ORG_EMAIL.length()>0){ef = "Email : "+ORG_EMAIL+" Fax : "+ORG_FAX;}else
                if(ORG_EMAIL.length()>0){ef = "Email : "+ORG_EMAIL;}else
                    if(ORG_FAX.length()>0){ef = "Fax : "+ORG_FAX;}
            
            Paragraph ppm = new Paragraph(pm, invdtlFont);
            cinfo = new PdfPCell(ppm);
            cinfo.setColspan(2);
            cinfo.setPaddingLeft(4);
            cinfo.setBorderWidthLeft(1);
            cinfo.setBorder(Rectangle.LEFT);
            cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            cinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            cinfo.setVerticalAlignment(Element.ALIGN_TOP);
            logot.addCell(cinfo);
            
            Paragraph invdtt = new Paragraph("Invoice Date : ", rupee);
            invinfo = new PdfPCell(invdtt);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.LEFT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            logot.addCell(invinfo);
            
            Paragraph invdt = new Paragraph(INVD_INVDT, invdtlFont);            
            invinfo = new PdfPCell(invdt);
            invinfo.setPaddingBottom(4);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorderWidthRight(1);
            invinfo.setBorder(Rectangle.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            logot.addCell(invinfo);
            
            Paragraph pef = new Paragraph(ef, adandoth);
            cinfo = new PdfPCell(pef);
            cinfo.setColspan(2);
            cinfo.setPaddingLeft(4);
            cinfo.setBorderWidthLeft(1);
            cinfo.setBorder(Rectangle.LEFT);
            cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            cinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            cinfo.setVerticalAlignment(Element.ALIGN_TOP);
            logot.addCell(cinfo);
            
            Paragraph invduedtt = new Paragraph("Payment Due Date : ", rupee);
            invinfo = new PdfPCell(invduedtt);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.LEFT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            logot.addCell(invinfo);
            // The due date is checked for null for the same reason as the order date: strftime
            // yields NULL when the date is missing.
            if(INVD_DUEDT==null)
            {
                INVD_DUEDT = " - ";
            }
            Paragraph invduedt = new Paragraph(INVD_DUEDT, invdtlFont);
            invinfo = new PdfPCell(invduedt);
            invinfo.setPaddingBottom(4);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.RIGHT);
            invinfo.setBorderWidthRight(1);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            logot.addCell(invinfo);
            
            Paragraph pgst = new Paragraph("GSTIN No. : ", rupee);
            cinfo = new PdfPCell(pgst);
            cinfo.setBorderWidthLeft(1);
            cinfo.setPaddingLeft(4);
            cinfo.setBorder(Rectangle.LEFT);
            cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            cinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            cinfo.setVerticalAlignment(Element.ALIGN_TOP);
            logot.addCell(cinfo);
            
            Paragraph pgstno = new Paragraph(ORG_GST, invdtlFont);
            cinfo = new PdfPCell(pgstno);
            cinfo.setBorder(Rectangle.RIGHT);
            cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            cinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            cinfo.setVerticalAlignment(Element.ALIGN_TOP);
            logot.addCell(cinfo);
            
            // With no border, this cell sits between the GSTIN number's right line and the PAN
            // number's outer right line.
            Paragraph pgpan = new Paragraph("PAN No. : ", rupee);
            cinfo = new PdfPCell(pgpan);
            cinfo.setBorder(Rectangle.NO_BORDER);
            cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            cinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            cinfo.setVerticalAlignment(Element.ALIGN_TOP);
            logot.addCell(cinfo);
            
            Paragraph pgpanno = new Paragraph(ORG_PAN, invdtlFont);
            cinfo = new PdfPCell(pgpanno);
            cinfo.setBorderWidthRight(1);
            cinfo.setBorder(Rectangle.RIGHT);
            cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            cinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            cinfo.setVerticalAlignment(Element.ALIGN_TOP);
            cinfo.setPaddingBottom(4);
            logot.addCell(cinfo);
            
            // The header tables add their heights so the item step knows how much of the page is
            // already taken.
            tableHeight += logot.calculateHeights();
            document.add(logot);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sample run: one copy labelled Original for re, invoice DEE/1/19-20 with total 100, stamp on
     * at height 0 and buyer Buyer1. It needs the database and prints the returned path, which is
     * empty if the file could not be written.
     */
    public static void main(String[] arg) {
        ArrayList<String> l_print = new ArrayList<>();
        l_print.add("Original for re");
        Date date = new Date();
        String fnamei = writeUsingIText("DEE/1/19-20", "100", "TAX INVOICE", l_print, true, date, "Buyer1", 0);
        System.out.print(fnamei);
    }
}
