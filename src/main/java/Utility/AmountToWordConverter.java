/*
 * Turns a decimal amount string into rupees and paise in words. converter splits the string at the
 * point, reads the rupees as a long and the paise from the first two fraction digits, and spells
 * each with inWords. inWords peels off crores, lakhs, thousands and hundreds recursively, and join
 * adds the remainder only when it is non-zero.
 */
package Utility;

/**
 * Writes an amount such as "1199.60" in words in the Indian system (Crore, Lakh, Thousand,
 * Hundred): "Rupees One Thousand One Hundred Ninety Nine and Sixty Paise Only".
 */
public class AmountToWordConverter {

    /**
     * Covers 0 to 19, so the teens come out as single words. Index 0 is empty so that a zero units
     * digit adds nothing.
     */
    private static final String[] ONES = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven",
        "Eight", "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen",
        "Seventeen", "Eighteen", "Nineteen"};
    /**
     * Indexed by the tens digit. Slots 0 and 1 stay empty because values below 20 go to ONES.
     */
    private static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty",
        "Seventy", "Eighty", "Ninety"};

    public String converter(String amount) {
        String[] parts = amount.split("\\.");
        long rupees = Long.parseLong(parts[0]);
        // Pads the fraction with a '0' and keeps two digits, so "1199.6" gives 60 paise and
        // "0.405" gives 40; later digits are dropped, not rounded. With no point the paise are 0.
        int paise = parts.length > 1 ? Integer.parseInt((parts[1] + "0").substring(0, 2)) : 0;
        // inWords(0) returns "", so zero rupees needs its own word. Zero paise are left out, which
        // makes "0.00" read "Rupees Zero Only".
        String words = "Rupees " + (rupees == 0 ? "Zero" : inWords(rupees));
        if (paise > 0) {
            words = words + " and " + inWords(paise) + " Paise";
        }
        return words + " Only";
    }

    /**
     * Example: 123405011 becomes 12 Crore with remainder 3405011, then 34 Lakh with 5011, then 5
     * Thousand with 11, then "Eleven".
     */
    private static String inWords(long n) {
        if (n >= 10000000) {
            return join(inWords(n / 10000000) + " Crore", n % 10000000);
        }
        if (n >= 100000) {
            return join(inWords(n / 100000) + " Lakh", n % 100000);
        }
        if (n >= 1000) {
            return join(inWords(n / 1000) + " Thousand", n % 1000);
        }
        if (n >= 100) {
            return join(ONES[(int) (n / 100)] + " Hundred", n % 100);
        }
        if (n >= 20) {
            // trim drops the trailing space when the units digit is zero, as in 70 giving
            // "Seventy".
            return (TENS[(int) (n / 10)] + " " + ONES[(int) (n % 10)]).trim();
        }
        return ONES[(int) n];
    }

    private static String join(String head, long rest) {
        return rest == 0 ? head : head + " " + inWords(rest);
    }
}
