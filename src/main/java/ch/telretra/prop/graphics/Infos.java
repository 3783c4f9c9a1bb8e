/*
 * Declares an empty public class in the graphics package, with no members.
 */
package ch.telretra.prop.graphics;

public class Infos {

}
