package Utility;

/**
 * The demo watermark: the word DEMO at the centre of an A4 page.
 */
public class DemoPdfWatermarkPageEvent extends PdfWatermarkPageEvent {

    public DemoPdfWatermarkPageEvent() {
        // (297.5, 421) is half of A4's 595 by 842 points.
        super("DEMO", 297.5f, 421f);
    }
}
