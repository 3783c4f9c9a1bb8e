/*
 * Lazily created singleton that hands out new DAO implementations and opens the JDBC connections
 * they use. getConnection reads the telretra.db.url system property on every call, so setting it
 * before the first DAO call is enough; already created DAOs need no change. AbstractDaoJdbc asks
 * for one connection per statement and closes it afterwards.
 */
package ch.telretra.core.data.dao.impl;

import ch.telretra.core.data.dao.def.DaoPollItem;
import ch.telretra.core.data.dao.def.DaoPollMatrix;
import ch.telretra.core.data.dao.def.DaoPollStudent;
import ch.telretra.core.data.dao.def.DaoSoziogramElemPos;
import ch.telretra.core.data.dao.def.DaoStudent;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Erstellt die DAOs. Die Datenbank ist die JDBC URL der System Property
 * telretra.db.url, standardmässig jdbc:h2:./telretra.
 */
public class DaoFactoryImpl {

    public static final String DB_URL_PROPERTY = "telretra.db.url";
    public static final String DB_URL_DEFAULT = "jdbc:h2:./telretra";

    private static DaoFactoryImpl instance;

    private DaoFactoryImpl() {
    }

    public static DaoFactoryImpl getInstance() {
        if (instance == null) {
            instance = new DaoFactoryImpl();
        }
        return instance;
    }

    /**
     * Öffnet eine neue Verbindung zur Datenbank.
     * @return Connection
     */
    Connection getConnection() throws SQLException {
        // Falls back to the local H2 file database when the property is unset. There is no
        // pooling: each call returns a fresh connection that the caller must close.
        return DriverManager.getConnection(System.getProperty(DB_URL_PROPERTY, DB_URL_DEFAULT));
    }

    /**
     * Each create method returns a new instance of a DAO class that keeps no fields.
     */
    public DaoStudent createDaoStudent() {
        return new DaoStudentImpl();
    }

    public DaoPollStudent createDaoPollStudent() {
        return new DaoPollStudentImpl();
    }

    public DaoPollMatrix createDaoPollMatrix() {
        return new DaoPollMatrixImpl();
    }

    public DaoPollItem createDaoPollItem() {
        return new DaoPollItemImpl();
    }

    public DaoSoziogramElemPos createDaoSoziogramElemPos() {
        return new DaoSoziogramElemPosImpl();
    }
}
