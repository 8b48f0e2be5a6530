/*
 * Prints invoices through InvoiceDb and checks the extracted page text. Each test first calls
 * create, which points db.path at a new temporary database of sample rows plus the test's extra
 * statements, so no state carries over between tests. print returns one string per page with all
 * white space folded to single spaces, so each expected string lists adjacent cell values
 * separated by one space.
 */
package gst.invoice.PDF;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.jupiter.api.Test;

class CreateInvoicePdf_T8Test {

    /**
     * The sample invoice; the part before the first '/' is the company code.
     */
    private static final String INV = "DEE/1/19-20";

    private static void assertShows(String page, String... texts) {
        for (String text : texts) {
            // The message carries the whole page text, so a failure shows what was actually
            // printed.
            assertTrue(page.contains(text), "missing \"" + text + "\" in: " + page);
        }
    }

    @Test
    void printsInvoiceWithTaxSplitPackingAndTotals() throws Exception {
        // The invap row adds a shipping and packing cost of 20 and a round-off of 0.40, so the
        // total is 1280 taxable plus 213.60 tax plus 20.40, which gives 1514.00.
        InvoiceDb.create("insert into invap (invno, sap, ro) values ('DEE/1/19-20', 20, 0.40)");
        String[] pages = InvoiceDb.print(INV, "1514", "Original for recipient");
        assertEquals(1, pages.length);
        // At 18%, 1000 splits into 90 and 90 for a line total of 1180. At 12%, 280 gives 16.80
        // twice, 313.60 in all, so each tax column totals 106.80.
        assertShows(pages[0], "(Original for recipient)", "Dee Engineering Works", "33AABCD1234E1Z5", "AABCD1234E",
                "Buyer1", "Tamil Nadu", "Steel Bracket", "7326", "NOS", "1000.00", "90.00 90.00 0.00 1180.00",
                "Hex Bolt Set", "280.00", "@9.00% @9.00% @0.00%", "16.80 16.80 0.00", "313.60", "@6.00% @6.00%",
                "Total 1280.00 106.80 106.80 0.00", "1280.00 Taxable Amount", "213.60 Total Tax",
                "Shipping & Packing Costs", "Round Off", "1514.00 Invoice Total",
                "Rupees One Thousand Five Hundred Fourteen", "Reverse Charge (No)", "For Dee Engineering Works",
                "IFC Code: SBIN0001234", "This is a computer generated invoice.");
    }

    @Test
    void taxTypeTwoPutsWholeRateUnderIgst() throws Exception {
        // Tax type 2 moves the whole rate into the third tax column: 180 on 1000 and 33.60 on 280.
        // The printed total, 1493.60, follows the item rows rather than the 1313.6 passed in.
        InvoiceDb.create("update invnos set taxtyp = 2");
        String page = InvoiceDb.print(INV, "1313.6", "Original")[0];
        assertShows(page, "0.00 0.00 180.00 1180.00", "@0.00% @0.00% @18.00%", "0.00 0.00 33.60", "@12.00%",
                "Total 1280.00 0.00 0.00 213.60", "1493.60 Invoice Total");
    }

    @Test
    void otherTaxTypePrintsNoTax() throws Exception {
        // Any tax type other than the two above prints zero in all three tax columns, so the total
        // equals the taxable 1280.
        InvoiceDb.create("update invnos set taxtyp = 0");
        String page = InvoiceDb.print(INV, "1280", "Original")[0];
        assertShows(page, "Total 1280.00 0.00 0.00 0.00 1280.00", "1280.00 Invoice Total");
    }

    @Test
    void eachCopyHasItsOwnPagesWithTheSameTotals() throws Exception {
        InvoiceDb.create();
        String[] pages = InvoiceDb.print(INV, "1493.6", "Original for recipient", "Duplicate for transporter");
        assertEquals(2, pages.length);
        assertShows(pages[0], "(Original for recipient)", "1493.60 Invoice Total");
        assertShows(pages[1], "(Duplicate for transporter)", "Total 1280.00 106.80 106.80 0.00", "1493.60 Invoice Total");
        // 2987.20 is twice 1493.60, so its absence shows the second copy does not add onto the
        // first copy's sums.
        assertFalse(pages[1].contains("2987.20"));
    }

    @Test
    void estimateCopyHasNoItemTable() throws Exception {
        InvoiceDb.create();
        // The label "ESTIMATE" prints that copy in the estimate layout, which has no HSN column
        // header and carries the demo watermark.
        String[] pages = InvoiceDb.print(INV, "1493.6", "Original for recipient", "ESTIMATE");
        assertEquals(2, pages.length);
        assertShows(pages[0], "HSN", "1493.60 Invoice Total");
        assertShows(pages[1], "(ESTIMATE)", "Dee Engineering Works", "Estimate No. : DEE/1/19-20", "Buyer1",
                "4, Anna Salai", "1493.60", "Rupees One Thousand Four Hundred Ninety Three and Sixty Paise Only",
                "Authorised Signatory", "For Dee Engineering Works", "DEMO");
        assertFalse(pages[1].contains("HSN"));
    }

    @Test
    void workDetailsLabelsComeFromTheCinvrSetting() throws Exception {
        InvoiceDb.create();
        // "Dispatched Through :" is checked in two pieces because the label can wrap inside its
        // cell.
        assertShows(InvoiceDb.print(INV, "1", "Original")[0], "Order No. :", "Order Date :", "Dispatched", "Through :",
                "E-Way Bill No. :");
        // A blank second part keeps "Order Date"; the other three parts replace their default
        // labels.
        InvoiceDb.create("insert into settings (cat, parm) values ('CINVR', 'Job No.~ ~Carrier~Permit')");
        String page = InvoiceDb.print(INV, "1", "Original")[0];
        assertShows(page, "Job No. :", "Order Date :", "Carrier :", "Permit :");
        assertFalse(page.contains("Order No."));
    }

    @Test
    void everyPageCarriesTheDemoWatermark() throws Exception {
        InvoiceDb.create();
        // Both copies share one writer, so the watermark must appear on the pages of each copy.
        for (String page : InvoiceDb.print(INV, "1", "Original", "Duplicate")) {
            assertShows(page, "DEMO");
        }
    }

    @Test
    void invoiceWithoutInvapRowHasNoPackingCostOfThePreviousOne() throws Exception {
        // The second invoice has no invap row. Printing it after the first shows that the packing
        // cost and round-off do not carry over. Its total is 10 × 10 at 18%, which gives 118.
        InvoiceDb.create("insert into invap (invno, sap, ro) values ('DEE/1/19-20', 20, 0.40)",
                "insert into invnos (invno, indt, bid, taxtyp, rc) values ('DEE/2/19-20', '2019-06-06', 'B1', 1, 'No')",
                "insert into invdtl (invno, \"desc\", hs, qty, unit, rate, gst, cc, ic) values ('DEE/2/19-20', 'Washer', '7318', 10, 'NOS', 10, 18, 'DEE', 'I3')");
        assertShows(InvoiceDb.print(INV, "1514", "Original")[0], "Shipping & Packing Costs");
        String page = InvoiceDb.print("DEE/2/19-20", "118", "Original")[0];
        assertFalse(page.contains("Shipping & Packing Costs"));
        assertFalse(page.contains("Round Off"));
        assertShows(page, "118.00 Invoice Total", "Rupees One Hundred Eighteen Only");
    }

    @Test
    void itemLabelsKeepAllRows() throws Exception {
        // The extra itm row gives the second item a batch label as well.
        InvoiceDb.create("insert into itm (cc, ic, l1) values ('DEE', 'I2', 'B-202')");
        String page = InvoiceDb.print(INV, "1493.6", "Original")[0];
        assertShows(page, "Steel Bracket", "Batch No:B-101", "Hex Bolt Set", "Batch No:B-202", "1493.60 Invoice Total");
        // fewer than three groups, and a group with a flag but no label text
        InvoiceDb.create("update settings set parm = '1,Batch No~1' where cat = 'ITM'");
        // Even with this shortened setting, both items and the totals must still print.
        page = InvoiceDb.print(INV, "1493.6", "Original")[0];
        assertShows(page, "Steel Bracket", "Batch No:B-101", "Hex Bolt Set", "1493.60 Invoice Total");
    }

    @Test
    void pdfThatCannotBeWrittenGivesNoPath() throws Exception {
        InvoiceDb.create();
        // The buyer name goes into the file name, so its '/' leaves a path that cannot be written,
        // and the method answers with an empty string.
        String path = CreateInvoicePdf_T8.writeUsingIText(INV, "1493.6", "TAX INVOICE",
                new ArrayList<>(List.of("Original")), false, new Date(), "M/s Buyer1", 0);
        assertEquals("", path);
    }

    @Test
    void sampleRunPrintsThePathOfItsPdf() throws Exception {
        InvoiceDb.create();
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Captures standard output with autoflush so main's printed path can be read afterwards.
        System.setOut(new PrintStream(buf, true));
        try {
            CreateInvoicePdf_T8.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String printed = buf.toString();
        // Takes the text after the last newline, so main must print the path last and with no line
        // break after it.
        String path = printed.substring(printed.lastIndexOf('\n') + 1);
        assertTrue(path.startsWith("Documents\\DEE\\Invoice\\19-20\\") && path.contains("Inv_1_Buyer1_"), path);
        assertTrue(new File(path).isFile());
        assertShows(InvoiceDb.pages(path)[0], "(Original for re)", "1000.00", "280.00", "1493.60 Invoice Total");
    }
}
