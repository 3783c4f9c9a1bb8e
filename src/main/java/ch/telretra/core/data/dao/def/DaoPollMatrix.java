package ch.telretra.core.data.dao.def;

import ch.telretra.core.data.PollMatrix;
import ch.telretra.core.data.dao.exception.DaoException;

import java.util.List;

/**
 * Zugriff auf die Matrizen einer Umfrage.
 */
public interface DaoPollMatrix {

    /**
     * Liefert die Matrizen einer Umfrage.
     * @param pollId
     * @return Liste der Matrizen
     */
    List<PollMatrix> getForPoll(Integer pollId) throws DaoException;
}
