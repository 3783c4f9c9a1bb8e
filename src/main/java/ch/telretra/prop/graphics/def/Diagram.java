package ch.telretra.prop.graphics.def;

import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * paintDiagram must stay inside getWidth by getHeight, because the static save helper sizes its
 * image from exactly these values.
 */
public interface Diagram {

    /**
     * Zum speichern des ganzen diagramms
     * @param fileName
     */
    public void save(String fileName);

    /**
     * Zeichnet das ganze Diagramm
     * @param g
     */
    void paintDiagram(Graphics2D g);

    /**
     * Es wird ein Fenster welches als JPanel das gesamte Diagram darstellt zurückgegeben
     * @return JPanel
     */
    public JPanel getPanel();

    /**
     * Zur Ermittlung der Grösse des Diagramms
     */
    int getWidth();

    /**
     * Zur Ermittlung der Grösse des Diagramms
     */
    int getHeight();
}
