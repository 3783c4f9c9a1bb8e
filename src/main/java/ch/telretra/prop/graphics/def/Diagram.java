package ch.telretra.prop.graphics.def;

import javax.swing.JPanel;

public interface Diagram {

    /**
     * Zum speichern des ganzen diagramms
     * @param fileName
     */
    public void save(String fileName);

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
