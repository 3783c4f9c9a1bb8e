package ch.telretra.core.data.dao.def;

import ch.telretra.core.data.PollStudent;
import ch.telretra.core.data.dao.exception.DaoException;

import java.util.List;

/**
 * Zugriff auf die Schüler einer Umfrage.
 */
public interface DaoPollStudent {

    /**
     * Liefert die Schüler einer Umfrage.
     * @param pollId
     * @return Liste der Schüler der Umfrage
     */
    List<PollStudent> getForPoll(Integer pollId) throws DaoException;
}
