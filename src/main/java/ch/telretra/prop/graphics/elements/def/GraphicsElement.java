package ch.telretra.prop.graphics.elements.def;

import ch.telretra.prop.graphics.def.Position;

/**
 * Ein GraphicsElement repräsentiert ein Element im Diagramm.
 * 
 */
public interface GraphicsElement extends DrawableElement {

    /**
     * Liefert die Position des Elementes.
     * @return Position
     */
    Position getPosition();
    
    /**
     * Setzt die Position des Elementes.
     * @param pos Position
     */
    void setPosition(Position pos);

    /**
     * Rückgabe der Id
     * @return
     */
    Integer getId();
}
