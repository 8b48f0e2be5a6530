package Database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens the invoice database: the SQLite file named by the system property db.path, by default
 * invoice.db in the working directory. Callers close the connection they get.
 */
public class DBCon {

    public static Connection getConnection() throws SQLException {
        // db.path is read on every call, so setting the property later sends later connections to
        // the new file.
        return DriverManager.getConnection("jdbc:sqlite:" + System.getProperty("db.path", "invoice.db"));
    }
}
