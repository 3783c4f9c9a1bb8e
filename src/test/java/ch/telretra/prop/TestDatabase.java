/*
 * Runs the schema and the test polls once per JVM into an in-memory H2 database and points the DAO
 * factory at it through a system property, so every test class calls load before its work.
 */
package ch.telretra.prop;

import ch.telretra.core.data.dao.impl.DaoFactoryImpl;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Lädt die Testumfragen (polls.sql) in die Tabellen einer H2 Datenbank im
 * Speicher, die über telretra.db.url gesetzt wird.
 */
public final class TestDatabase {

    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the last connection closes, so
     * the loaded data stays for later connections.
     */
    public static final String URL = "jdbc:h2:mem:telretra;DB_CLOSE_DELAY=-1";

    private static boolean loaded;

    private TestDatabase() {
    }

    public static synchronized void load() throws SQLException {
        if (!loaded) {
            System.setProperty(DaoFactoryImpl.DB_URL_PROPERTY, URL);
            try (Connection con = DriverManager.getConnection(URL); Statement st = con.createStatement()) {
                st.execute("RUNSCRIPT FROM 'classpath:schema.sql'");
                st.execute("RUNSCRIPT FROM 'classpath:polls.sql'");
            }
            // Set only after both scripts succeed; if one throws, the next call runs them again.
            loaded = true;
        }
    }
}
