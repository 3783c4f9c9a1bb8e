package ch.telretra.prop.graphics.def;

import ch.telretra.prop.graphics.impl.Soziogram;
import ch.telretra.prop.graphics.impl.Sozioprofil;

/**
 * The implementation returns an empty Soziogram, without calculation or stored positions, when
 * pollId is null.
 */
public interface DiagramFactory {

    /**
     * Erstellt ein gefülltes Soziogram.
     * @param pollId
     * @return
     */
    public Soziogram createSoziogram(Integer pollId);

    /**
     * Erstellt ein Sozioprofil.
     * @param pollId
     * @param studentId
     * @return
     */
    public Sozioprofil createSozioprofil(Integer pollId, Integer studentId);
}
