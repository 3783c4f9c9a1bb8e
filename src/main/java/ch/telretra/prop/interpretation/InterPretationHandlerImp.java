/*
 * Declares an empty public class with no fields or methods.
 */
package ch.telretra.prop.interpretation;

public class InterPretationHandlerImp {
}
