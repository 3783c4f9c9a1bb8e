/*
 * Shared JDBC plumbing for the DAO implementations. Each call opens its own connection from
 * DaoFactoryImpl, binds the given parameters in order, runs the statement and closes everything
 * through try-with-resources. query turns each result row into an object through a RowMapper, and
 * execute runs a write. Any SQLException reaches the caller wrapped in a DaoException.
 */
package ch.telretra.core.data.dao.impl;

import ch.telretra.core.data.dao.exception.DaoException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Gemeinsamer JDBC Zugriff der DAOs: jede SQLException wird zur DaoException.
 */
abstract class AbstractDaoJdbc {

    /**
     * Liest ein Objekt aus der aktuellen Zeile.
     */
    interface RowMapper<T> {
        /**
         * Called once per row while the cursor stands on it; advancing the cursor here would skip
         * rows in query.
         */
        T map(ResultSet rs) throws SQLException;
    }

    /**
     * Führt eine Abfrage aus und liefert ein Objekt je Zeile.
     */
    protected <T> List<T> query(String sql, RowMapper<T> mapper, Object... params) throws DaoException {
        // Result set, statement and connection close in reverse order, even when the mapper
        // throws.
        try (Connection con = DaoFactoryImpl.getInstance().getConnection();
                PreparedStatement st = prepare(con, sql, params);
                ResultSet rs = st.executeQuery()) {
            List<T> retVal = new ArrayList<T>();
            while (rs.next()) {
                retVal.add(mapper.map(rs));
            }
            return retVal;
        } catch (SQLException ex) {
            throw new DaoException(ex);
        }
    }

    /**
     * Führt ein INSERT oder UPDATE aus.
     */
    protected void execute(String sql, Object... params) throws DaoException {
        try (Connection con = DaoFactoryImpl.getInstance().getConnection();
                PreparedStatement st = prepare(con, sql, params)) {
            st.executeUpdate();
        } catch (SQLException ex) {
            throw new DaoException(ex);
        }
    }

    private PreparedStatement prepare(Connection con, String sql, Object... params) throws SQLException {
        PreparedStatement st = con.prepareStatement(sql);
        // Binding is 1-based and follows the order of params, so params must match the question
        // marks of sql one to one; for example, params (5) binds 5 to the first ?.
        for (int i = 0; i < params.length; i++) {
            st.setObject(i + 1, params[i]);
        }
        return st;
    }
}
