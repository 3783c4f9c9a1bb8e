package ch.telretra.core.interpretation.exception;

/**
 * Die verlangte Berechnung gibt es nicht.
 */
public class CalculationNotFoundException extends CalculationException {

    public CalculationNotFoundException(String message) {
        super(message);
    }
}
