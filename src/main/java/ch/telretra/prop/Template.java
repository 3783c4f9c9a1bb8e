/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package ch.telretra.prop;

public class Template {

}
