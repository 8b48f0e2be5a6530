/*
 * Checks the words converter against sample amounts, and checks that the watermark page event
 * marks both pages of a two-page PDF written to memory and read back as text.
 */
package Utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import java.io.ByteArrayOutputStream;
import org.junit.jupiter.api.Test;

class UtilityTest {

    @Test
    void amountsInIndianWords() {
        AmountToWordConverter c = new AmountToWordConverter();
        // 1199 splits into One Thousand plus 199, then One Hundred plus 99, then "Ninety Nine";
        // ".60" gives Sixty Paise.
        assertEquals("Rupees One Thousand One Hundred Ninety Nine and Sixty Paise Only", c.converter("1199.60"));
        assertEquals("Rupees Two Lakh Fifty Thousand Only", c.converter("250000.00"));
        assertEquals("Rupees One Crore Only", c.converter("10000000.00"));
        // 123405011 splits into 12 crore, 34 lakh, 5 thousand and 11, and ".05" gives Five Paise.
        assertEquals("Rupees Twelve Crore Thirty Four Lakh Five Thousand Eleven and Five Paise Only",
                c.converter("123405011.05"));
        // A zero units digit must not leave a double space in "Seventy and".
        assertEquals("Rupees Seventy and Nineteen Paise Only", c.converter("70.19"));
        // Zero rupees are still written as "Zero" when there are paise.
        assertEquals("Rupees Zero and Forty Paise Only", c.converter("0.40"));
        assertEquals("Rupees Zero Only", c.converter("0.00"));
    }

    @Test
    void companyCodeWatermarkOnEachPage() throws Exception {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        Document document = new Document();
        PdfWriter writer = PdfWriter.getInstance(document, pdf);
        // The event is registered before open, so it also fires when the first page ends.
        writer.setPageEvent(new PdfWatermarkPageEvent("DEE", 297.5f, 421f));
        document.open();
        document.add(new Paragraph("first"));
        document.newPage();
        document.add(new Paragraph("second"));
        document.close();
        PdfReader reader = new PdfReader(pdf.toByteArray());
        assertEquals(2, reader.getNumberOfPages());
        for (int i = 1; i <= 2; i++) {
            // Text extraction still finds the watermark even though it is drawn rotated and
            // translucent.
            assertTrue(PdfTextExtractor.getTextFromPage(reader, i).contains("DEE"));
        }
    }
}
