/*
 * Declares an empty public interface with no methods to implement.
 */
package ch.telretra.prop.interpretation.def;

public interface CalculationManager {
}
