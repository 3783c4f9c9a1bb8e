/*
 * Checked exception that carries only a message; base of CalculationNotFoundException.
 */
package ch.telretra.core.interpretation.exception;

/**
 * Fehler bei einer Berechnung.
 */
public class CalculationException extends Exception {

    public CalculationException(String message) {
        super(message);
    }
}
