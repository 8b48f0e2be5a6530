package Utility;

/**
 * STAND-IN for the product's licence check. No licence can be had here, so this copy is always a
 * demo: isDemo() answers true, and nothing turns that off.
 */
public class Version {

    public boolean isDemo() {
        // When this returns true, Estimate adds the DEMO watermark to the document.
        return true;
    }
}
