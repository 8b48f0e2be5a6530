/*
 * Lays out the estimate copy as fixed-width tables, added in turn: a title row with the copy
 * label, the company block beside the estimate number and date, the buyer beside the amount, then
 * the amount in words, signatory, bank line and footer. The three package-level methods share
 * state through fields statically imported from CreateInvoicePdf_T8 and through the amount field.
 * createPDFInvoiceInfo sets amount and createPDFInvTotal spells it out, so they must run in that
 * order on the same instance. Each method catches its own exceptions and prints the trace, so a
 * failure drops only that block.
 */
package gst.invoice.PDF;

import static gst.invoice.PDF.CreateInvoicePdf_T8.*;

import Utility.AmountToWordConverter;
import Utility.DemoPdfWatermarkPageEvent;
import Utility.Version;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

/**
 * Draws the "estimate" copy of an invoice: the title and company block, the buyer and the
 * estimate's amount, the amount in words and the signatory. It has no item table. The data comes
 * from CreateInvoicePdf_T8's loaders, and the methods run in the order writeUsingIText calls them.
 */
public class Estimate {

    /**
     * Both fonts use the Courier-Bold face, so "normal" text is also printed in bold.
     */
    private final Font normal = FontFactory.getFont("Courier-Bold", 9, BaseColor.BLACK);
    private final Font bold = FontFactory.getFont("Courier-Bold", 9, Font.BOLD, BaseColor.BLACK);
    /**
     * Written by createPDFInvoiceInfo and spelled out by createPDFInvTotal. If createPDFInvTotal
     * runs first, or the total fails to parse, it stays "0.00" and the words read "Rupees Zero
     * Only".
     */
    private String amount = "0.00";

    /** The part of invoicen before the first '/' is the company code. */
    void createPDFComInfo(Document document, String invoicen, String invtitle, String pl) {
        // These loaders run before any ORG_*, INVD_* or colour field is read below, so the values
        // belong to this invoice.
        getCompanyDetails(invoicen);
        getInvDetails(invoicen);
        invColor();
        try {
            // Every table on this copy is 590 points wide (330+260, 370+220, 390+200, 120+470), so
            // the vertical borders line up from block to block.
            PdfPTable ht = table(330, 260);
            PdfPCell htc = cell(invtitle, FontFactory.getFont("Courier-Bold", 10, Font.BOLD, borderColor()), Rectangle.TOP | Rectangle.BOTTOM | Rectangle.LEFT);
            htc.setHorizontalAlignment(Element.ALIGN_RIGHT);
            ht.addCell(htc);
            // A non-empty copy label is printed in parentheses, for example "(ESTIMATE)". An empty
            // one leaves the cell blank.
            htc = cell(pl.length() > 0 ? "(" + pl + ")" : pl, FontFactory.getFont("Courier-Bold", 8.5f, BaseColor.RED), Rectangle.TOP | Rectangle.BOTTOM | Rectangle.RIGHT);
            htc.setHorizontalAlignment(Element.ALIGN_RIGHT);
            ht.addCell(htc);
            document.add(ht);

            // Each contact line keeps only the parts that have a value. trim removes the trailing
            // space when the second part is missing, and with both missing the line is empty.
            String pm = ((ORG_PH.length() > 0 ? "Ph : " + ORG_PH + " " : "") + (ORG_MOB.length() > 0 ? "Mob : " + ORG_MOB : "")).trim();
            String ef = ((ORG_EMAIL.length() > 0 ? "Email : " + ORG_EMAIL + " " : "") + (ORG_FAX.length() > 0 ? "Fax : " + ORG_FAX : "")).trim();
            Paragraph company = new Paragraph(new Chunk(ORG_NAME + "\n", FontFactory.getFont("Courier-Bold", 10, BaseColor.BLACK)));
            company.add(new Chunk(ORG_ADDRS + "\n" + pm + "\n" + ef + "\nGSTIN No. : " + ORG_GST + "   PAN No. : " + ORG_PAN, normal));
            PdfPTable comt = table(370, 220);
            PdfPCell cinfo = cell("", normal, Rectangle.LEFT | Rectangle.BOTTOM);
            // Replaces the cell's empty text with the paragraph, so the company name can use its
            // own 10-point font.
            cinfo.setPhrase(company);
            comt.addCell(cinfo);
            comt.addCell(cell("Estimate No. : " + INVD_INVNO + "\nEstimate Date : " + INVD_INVDT, bold, Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM));
            document.add(comt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The buyer block, where the invoice's own address overrides the buyer's, and the amount. */
    void createPDFInvoiceInfo(Document document, String invoicen, String invtotal) {
        // Loads the invoice again so that INVD_BID names this invoice's buyer before the buyer
        // details are read. This lets the method work even if createPDFComInfo was not called
        // first.
        getInvDetails(invoicen);
        getBuySpiDetails(invoicen, INVD_BID);
        try {
            // invtotal must parse as a double. A NumberFormatException jumps to the catch, so no
            // buyer table is added and amount keeps its earlier value.
            amount = formatter.format(Double.parseDouble(invtotal));
            PdfPTable bt = table(390, 200);
            bt.addCell(header("Details Of Receiver (Billed to)", Rectangle.LEFT | Rectangle.BOTTOM));
            bt.addCell(header("Estimate Amount", Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM));
            String contact = ((INVD_BMOB.length() > 0 ? "Mobile : " + INVD_BMOB + " " : "") + (INVD_BEMAIL.length() > 0 ? "Email : " + INVD_BEMAIL : "")).trim();
            // An address stored on the invoice itself replaces the buyer's stored address.
            String baddress = INV_IADDR.length() > 0 ? INV_IADDR : INVD_BADDR;
            bt.addCell(cell(INVD_BNAME + "\n" + baddress + "\nState : " + INVD_BSTATE + "\n" + contact, normal, Rectangle.LEFT | Rectangle.BOTTOM));
            PdfPCell amt = cell(amount, bold, Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM);
            amt.setHorizontalAlignment(Element.ALIGN_CENTER);
            bt.addCell(amt);
            document.add(bt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The amount in words, the signatory, bank and footer, the signature image and the watermark. */
    void createPDFInvTotal(Document document, String invoicen, boolean as, PdfWriter writer, double sp) {
        try {
            Font bankd = FontFactory.getFont("Courier-Bold", 7, BaseColor.BLACK);
            PdfPTable footerd = table(120, 470);
            footerd.addCell(header("Amount (In words)", Rectangle.LEFT | Rectangle.BOTTOM));
            // The converter needs plain digits with a point. For example, "1493.60" gives "Rupees
            // One Thousand Four Hundred Ninety Three and Sixty Paise Only".
            footerd.addCell(cell(new AmountToWordConverter().converter(amount).replace("  ", " "), normal, Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM));
            PdfPCell sign = cell("Authorised Signatory", bold, Rectangle.LEFT | Rectangle.RIGHT);
            sign.setColspan(2);
            sign.setHorizontalAlignment(Element.ALIGN_CENTER);
            footerd.addCell(sign);
            PdfPCell space = cell("", bold, Rectangle.LEFT | Rectangle.RIGHT);
            space.setColspan(2);
            // A fixed 50-point blank row between "Authorised Signatory" and the designation leaves
            // room for the signature image.
            space.setFixedHeight(50);
            footerd.addCell(space);
            PdfPCell desig = cell(ORG_DESIG, bold, Rectangle.LEFT | Rectangle.RIGHT);
            desig.setColspan(2);
            desig.setHorizontalAlignment(Element.ALIGN_CENTER);
            footerd.addCell(desig);
            PdfPCell bank = cell("Bank Name: " + ORG_BNAME + ", A/C No.: " + ORG_BAC + ", Branch Name: " + ORG_BRNAME + ", IFC Code: " + ORG_BIFC, bankd, Rectangle.BOX);
            bank.setColspan(2);
            bank.setBorderWidthBottom(1);
            footerd.addCell(bank);
            PdfPCell footer = cell(" " + ORG_FOOTER, bankd, Rectangle.NO_BORDER);
            footer.setColspan(2);
            footerd.addCell(footer);
            document.add(footerd);
            // The signature image is added only when as is true and an image path is set. It is
            // placed at absolute coordinates, x 430 and y sp from the caller, rather than flowing
            // with the tables. A load failure is ignored, so the PDF still completes without it.
            if (as && ORG_ADDS.length() > 0) {
                try {
                    Image img = Image.getInstance(ORG_ADDS);
                    img.setAbsolutePosition(430, (float) sp);
                    document.add(img);
                } catch (Exception e) {
                }
            }
            // Version.isDemo() returns true, so the demo watermark is registered. The null check
            // stops a later copy from replacing or stacking an event that the shared writer
            // already has.
            if (new Version().isDemo()) {
                if (writer.getPageEvent() == null) {
                    writer.setPageEvent(new DemoPdfWatermarkPageEvent());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static BaseColor borderColor() {
        return new BaseColor(color_c1_r, color_c1_g, color_c1_b);
    }

    /**
     * Widths are in points. Locking the width makes the table exactly their sum, whatever the page
     * margins.
     */
    private static PdfPTable table(float... widths) throws Exception {
        PdfPTable t = new PdfPTable(widths.length);
        t.setTotalWidth(widths);
        t.setLockedWidth(true);
        return t;
    }

    /** A cell in the invoice's style; its outer left and right borders are 1 point wide. */
    private static PdfPCell cell(String text, Font font, int border) {
        PdfPCell c = new PdfPCell(new Paragraph(text, font));
        c.setBorder(border);
        c.setBorderColor(borderColor());
        // Only the outer left and right borders get 1 point; any other side that is drawn keeps
        // the default width.
        if ((border & Rectangle.LEFT) != 0) {
            c.setBorderWidthLeft(1);
        }
        if ((border & Rectangle.RIGHT) != 0) {
            c.setBorderWidthRight(1);
        }
        c.setPaddingLeft(4);
        c.setPaddingBottom(4);
        c.setHorizontalAlignment(Element.ALIGN_LEFT);
        c.setVerticalAlignment(Element.ALIGN_MIDDLE);
        return c;
    }

    private PdfPCell header(String text, int border) {
        PdfPCell c = cell(text, bold, border);
        c.setHorizontalAlignment(Element.ALIGN_CENTER);
        // Header cells are bold and centred on the invoice's second colour.
        c.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
        return c;
    }
}
