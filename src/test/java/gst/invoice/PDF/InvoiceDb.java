package gst.invoice.PDF;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/** A temporary invoice database made from db/schema.sql and db/sample.sql, and the PDFs' text. */
final class InvoiceDb {

    /**
     * Without basedir, db/ is looked for under the parent of the working directory.
     */
    private static final Path ROOT = Paths.get(System.getProperty("basedir", ".."));

    /** Points db.path at a new database holding the schema, the sample data and the extra rows. */
    static void create(String... extra) throws Exception {
        Path db = Files.createTempFile("invoice", ".db");
        // DBCon reads db.path on each call, so the code under test uses this new file from now on,
        // and no rows carry over from earlier tests.
        System.setProperty("db.path", db.toString());
        try (Connection conn = DriverManager.getConnection("jdbc:sqlite:" + db);
             Statement st = conn.createStatement()) {
            // The schema comes first, then the sample rows, then the extras, so extras can update
            // or add to the sample.
            st.executeUpdate(Files.readString(ROOT.resolve("db/schema.sql")));
            st.executeUpdate(Files.readString(ROOT.resolve("db/sample.sql")));
            for (String sql : extra) {
                st.executeUpdate(sql);
            }
        }
    }

    /** Prints the invoice with these copy labels and returns each page's text, white space folded. */
    static String[] print(String invoiceNo, String total, String... labels) throws Exception {
        String file = CreateInvoicePdf_T8.writeUsingIText(invoiceNo, total, "TAX INVOICE",
                new ArrayList<>(Arrays.asList(labels)), false, new Date(), "Buyer1", 0);
        return pages(file);
    }

    static String[] pages(String file) throws Exception {
        PdfReader reader = new PdfReader(file);
        String[] pages = new String[reader.getNumberOfPages()];
        for (int i = 0; i < pages.length; i++) {
            // PdfReader numbers pages from 1. Folding white space lets assertions match text that
            // breaks across lines or cells.
            pages[i] = PdfTextExtractor.getTextFromPage(reader, i + 1).replaceAll("\\s+", " ");
        }
        reader.close();
        return pages;
    }
}
