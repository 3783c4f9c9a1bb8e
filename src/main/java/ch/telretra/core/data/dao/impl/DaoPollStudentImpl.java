/*
 * Lists the ids of the students taking part in one poll, sorted ascending.
 */
package ch.telretra.core.data.dao.impl;

import ch.telretra.core.data.PollStudent;
import ch.telretra.core.data.dao.def.DaoPollStudent;
import ch.telretra.core.data.dao.exception.DaoException;

import java.util.List;

/**
 * JDBC Zugriff auf die Tabelle poll_student.
 */
public class DaoPollStudentImpl extends AbstractDaoJdbc implements DaoPollStudent {

    public List<PollStudent> getForPoll(Integer pollId) throws DaoException {
        // An unknown poll id yields an empty list, not an error; a NULL student_id would come back
        // as 0 from getInt.
        return query("SELECT student_id FROM poll_student WHERE poll_id = ? ORDER BY student_id",
                rs -> new PollStudent(rs.getInt("student_id")), pollId);
    }
}
