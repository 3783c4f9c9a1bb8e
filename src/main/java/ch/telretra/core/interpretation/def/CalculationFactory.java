package ch.telretra.core.interpretation.def;

/**
 * Erstellt die Auswertung einer Umfrage.
 */
public interface CalculationFactory {

    /**
     * Liest die Umfrage aus der Datenbank und liefert ihre Auswertung.
     * @param pollId
     * @return Calculation
     */
    Calculation createCalculation(Integer pollId);
}
