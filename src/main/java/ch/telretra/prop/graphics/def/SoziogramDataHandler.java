package ch.telretra.prop.graphics.def;

import ch.telretra.core.data.dao.exception.DaoException;
import ch.telretra.prop.graphics.impl.Soziogram;

/**
 * Datenhandler für Soziogramm
 */
public interface SoziogramDataHandler {
    
    /**
     * Lädt die gespeicherten Positionen der Elemente.
     * @param soziogram
     */
    public void loadPositions(Soziogram soziogram) throws DaoException;

    /**
     * Speichert die Positionen der Elemente.
     * @param soziogram
     */
    public void savePositions(Soziogram soziogram) throws DaoException;
    
}
