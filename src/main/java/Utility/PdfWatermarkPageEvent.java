/*
 * Paints a text over each page as iText finishes it, on the writer's direct canvas. One registered
 * instance therefore marks every page, including one started by document.newPage.
 */
package Utility;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

/**
 * Draws a text at the end of each page, large, light grey and translucent, turned 45 degrees and
 * centred at (x, y).
 */
public class PdfWatermarkPageEvent extends PdfPageEventHelper {

    /**
     * Shared by all instances: 72-point Helvetica Bold in light grey.
     */
    private static final Font WM_FONT = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 72, BaseColor.LIGHT_GRAY);

    private final String text;
    private final float x;
    private final float y;

    public PdfWatermarkPageEvent(String text, float x, float y) {
        this.text = text;
        this.x = x;
        this.y = y;
    }

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        PdfContentByte canvas = writer.getDirectContent();
        // The save/restore pair around the 30% fill opacity keeps it from applying to anything
        // drawn afterwards on this canvas.
        canvas.saveState();
        PdfGState state = new PdfGState();
        state.setFillOpacity(0.3f);
        canvas.setGState(state);
        // Centre alignment puts the middle of the text at x, and the text is turned 45 degrees
        // about (x, y).
        ColumnText.showTextAligned(canvas, Element.ALIGN_CENTER, new Phrase(text, WM_FONT), x, y, 45);
        canvas.restoreState();
    }
}
