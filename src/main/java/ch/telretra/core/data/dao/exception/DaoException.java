package ch.telretra.core.data.dao.exception;

/**
 * Fehler beim Zugriff auf die Datenbank.
 */
public class DaoException extends Exception {

    public DaoException(Throwable cause) {
        super(cause);
    }
}
