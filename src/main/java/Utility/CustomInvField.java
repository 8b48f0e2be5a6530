package Utility;

import Database.DBCon;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * The user's labels for the invoice's Work Details column, from the settings row cat='CINVR':
 * four labels separated by '~', for the order number, order date, dispatch and e-way bill number.
 * A missing row, or a missing or blank part, keeps the default label.
 */
public class CustomInvField {

    private static final String[] DEFAULTS = {"Order No.", "Order Date", "Dispatched Through", "E-Way Bill No."};

    public String[] getCustomInvR() {
        // Labels are a copy, so filling them never changes DEFAULTS.
        String[] labels = DEFAULTS.clone();
        try {
            Connection conn = DBCon.getConnection();
            String q = "select parm from settings where cat='CINVR'";
            PreparedStatement statement = conn.prepareStatement(q);
            ResultSet rs = statement.executeQuery();
            String iprm = "";
            while (rs.next()) {
                // If several rows match, only the last one's value is used.
                iprm = rs.getString(1);
            }
            conn.close();
            // split drops trailing empty parts, so "Job No.~~" yields one part; the loop bound
            // handles the short array.
            String[] parts = iprm.split("~");
            for (int i = 0; i < labels.length && i < parts.length; i++) {
                if (parts[i].trim().length() > 0) {
                    labels[i] = parts[i].trim();
                }
            }
        } catch (Exception ex) {
            // Any failure, including a null parm, returns the defaults or the labels filled so
            // far.
            ex.printStackTrace();
        }
        return labels;
    }
}
