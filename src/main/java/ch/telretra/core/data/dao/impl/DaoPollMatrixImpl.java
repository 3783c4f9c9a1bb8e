/*
 * Lists the matrices of one poll, ordered by id, each with its type string.
 */
package ch.telretra.core.data.dao.impl;

import ch.telretra.core.data.PollMatrix;
import ch.telretra.core.data.dao.def.DaoPollMatrix;
import ch.telretra.core.data.dao.exception.DaoException;

import java.util.List;

/**
 * JDBC Zugriff auf die Tabelle poll_matrix.
 */
public class DaoPollMatrixImpl extends AbstractDaoJdbc implements DaoPollMatrix {

    public List<PollMatrix> getForPoll(Integer pollId) throws DaoException {
        // The type is passed through unchanged; PollMatrix treats only "speak" as the speak matrix
        // and any other value as anger.
        return query("SELECT id, poll_type FROM poll_matrix WHERE poll_id = ? ORDER BY id",
                rs -> new PollMatrix(rs.getInt("id"), rs.getString("poll_type")), pollId);
    }
}
