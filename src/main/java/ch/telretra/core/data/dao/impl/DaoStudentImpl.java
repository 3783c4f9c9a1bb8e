/*
 * Loads a single student by primary id.
 */
package ch.telretra.core.data.dao.impl;

import ch.telretra.core.data.Student;
import ch.telretra.core.data.dao.def.DaoStudent;
import ch.telretra.core.data.dao.exception.DaoException;

import java.util.List;

/**
 * JDBC Zugriff auf die Tabelle student.
 */
public class DaoStudentImpl extends AbstractDaoJdbc implements DaoStudent {

    public Student read(Integer id) throws DaoException {
        List<Student> students = query("SELECT id, name, prename, gender FROM student WHERE id = ?",
                rs -> new Student(rs.getInt("id"), rs.getString("name"), rs.getString("prename"), rs.getString("gender")), id);
        // Returns the first row if several match and null if none match, so callers must check for
        // null.
        return students.isEmpty() ? null : students.get(0);
    }
}
