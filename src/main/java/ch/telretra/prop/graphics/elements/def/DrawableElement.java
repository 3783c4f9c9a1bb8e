package ch.telretra.prop.graphics.elements.def;

import ch.telretra.prop.graphics.def.Position;

import java.awt.Graphics2D;

/**
 * Interface für das Zeichnen der Elemente.
 * 
 */
public interface DrawableElement {

    /**
     * Zeichnet das Objekt
     * @param destination   Ziel Objekt
     */
    void draw(Graphics2D destination);

    /**
     * Radius des Objektes
     * @return
     */
    int getRadius();

    /**
     * Liefet die Position zurück
     * @return Position
     */
    Position getPosition();

    /**
     * Setzt die Position des Objektes
     * @param pos
     */
    void setPosition(Position pos);
    
    
}
