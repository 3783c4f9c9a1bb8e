package ch.telretra.prop.graphics.elements;

/**
 * Declares no fields or methods; it only names a type.
 */
public class test {
}
