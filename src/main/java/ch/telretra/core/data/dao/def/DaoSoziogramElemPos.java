package ch.telretra.core.data.dao.def;

import ch.telretra.core.data.SoziogrammElemPos;
import ch.telretra.core.data.dao.exception.DaoException;

import java.util.List;

/**
 * Zugriff auf die gespeicherten Positionen eines Soziogramms.
 */
public interface DaoSoziogramElemPos {

    /**
     * Liefert die Positionen der Schüler einer Umfrage.
     * @param pollId
     * @return Liste der Positionen
     */
    List<SoziogrammElemPos> readForPoll(Integer pollId) throws DaoException;

    /**
     * Speichert eine neue Position.
     * @param pos
     */
    void create(SoziogrammElemPos pos) throws DaoException;

    /**
     * Ändert die Position eines Schülers einer Umfrage.
     * @param pos
     */
    void update(SoziogrammElemPos pos) throws DaoException;
}
