/*
 * Reads every rating row of one poll matrix as PollItem objects, in database order, since the
 * query has no ORDER BY.
 */
package ch.telretra.core.data.dao.impl;

import ch.telretra.core.data.PollItem;
import ch.telretra.core.data.dao.def.DaoPollItem;
import ch.telretra.core.data.dao.exception.DaoException;

import java.util.List;

/**
 * JDBC Zugriff auf die Tabelle poll_item.
 */
public class DaoPollItemImpl extends AbstractDaoJdbc implements DaoPollItem {

    public List<PollItem> getPollForPollMatrix(Integer pollMatrixId) throws DaoException {
        // rating is read with getObject, so an unanswered SQL NULL stays null, while the student
        // ids come from getInt, which maps NULL to 0.
        return query("SELECT active_student_id, passive_student_id, rating FROM poll_item WHERE poll_matrix_id = ?",
                rs -> new PollItem(rs.getInt("active_student_id"), rs.getInt("passive_student_id"), rs.getObject("rating", Integer.class)),
                pollMatrixId);
    }
}
