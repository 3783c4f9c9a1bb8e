package ch.telretra.core.data.dao.def;

import ch.telretra.core.data.PollItem;
import ch.telretra.core.data.dao.exception.DaoException;

import java.util.List;

/**
 * Zugriff auf die Bewertungen einer Matrix.
 */
public interface DaoPollItem {

    /**
     * Liefert alle Bewertungen einer Matrix.
     * @param pollMatrixId
     * @return Liste der Bewertungen
     */
    List<PollItem> getPollForPollMatrix(Integer pollMatrixId) throws DaoException;
}
