package ch.telretra.core.data.dao.def;

import ch.telretra.core.data.Student;
import ch.telretra.core.data.dao.exception.DaoException;

/**
 * Zugriff auf die Schüler.
 */
public interface DaoStudent {

    /**
     * Liest einen Schüler.
     * @param id
     * @return Student oder null, wenn es ihn nicht gibt
     */
    Student read(Integer id) throws DaoException;
}
