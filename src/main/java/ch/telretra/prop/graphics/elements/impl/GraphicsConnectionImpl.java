/*
 * Holds the elements it links in a HashSet that only the two-argument constructor fills. The
 * drawable methods give fixed results: radius 0, a null position, and a setPosition that stores
 * nothing.
 */
package ch.telretra.prop.graphics.elements.impl;

import ch.telretra.prop.graphics.def.Position;
import ch.telretra.prop.graphics.elements.def.GraphicsConnection;
import ch.telretra.prop.graphics.elements.def.GraphicsElement;

import java.awt.Graphics2D;
import java.util.HashSet;
import java.util.Set;

/**
 *Erstellt eine Verbindung.
 * 
 */
public class GraphicsConnectionImpl implements GraphicsConnection {

    // Welche Elemente sind Verbunden.
     private Set<GraphicsElement> elements = new HashSet<GraphicsElement>();

    public GraphicsConnectionImpl() {}

    /**
     * Both arguments go into a set, so passing the same element twice leaves a single member.
     */
    public GraphicsConnectionImpl(GraphicsElement firstElem, GraphicsElement secondElem) {
        elements.add(firstElem);
        elements.add(secondElem);
    }

    /**
     * @inheritDoc
     */
    public void draw(Graphics2D destination) {
        // TODO Implement
    }

    /**
     * Adding or removing always throws UnsupportedOperationException, so the constructor fixes the
     * set.
     */
    public void addElement(GraphicsElement element) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void removeElement(GraphicsElement element) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public int getRadius() {
        return 0;
    }

    public Position getPosition() {
        return null;
    }

    public void setPosition(Position pos) {
        
    }

}
