package ch.telretra.prop.graphics.elements.def;

/**
 * Ein GraphicsConnection definiert eine Beziehung zweier Elemente.
 * 
 */
public interface GraphicsConnection extends DrawableElement{

    /**
     * Fügt eine Verbindung hinzu
     * @param element   Eine Verbindung
     */
    public void addElement(GraphicsElement element);

    /**
     * Löscht eine Verbindung
     * @param element   Löscht eine Verbindung
     */
    public void removeElement(GraphicsElement element);
}
