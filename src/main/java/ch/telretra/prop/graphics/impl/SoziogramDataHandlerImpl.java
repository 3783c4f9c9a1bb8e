/*
 * Moves element positions between a Soziogram and the stored position rows of its poll, matched by
 * student id. Loading overwrites the position of each element that has a matching row. Saving
 * updates each matching row or creates a new one. Both directions cast every diagram element to
 * GraphicsElement, so only such elements may be present.
 */
package ch.telretra.prop.graphics.impl;

import ch.telretra.core.data.SoziogrammElemPos;
import ch.telretra.core.data.dao.def.DaoSoziogramElemPos;
import ch.telretra.core.data.dao.exception.DaoException;
import ch.telretra.core.data.dao.impl.DaoFactoryImpl;
import ch.telretra.prop.graphics.def.Position;
import ch.telretra.prop.graphics.def.SoziogramDataHandler;
import ch.telretra.prop.graphics.elements.def.DrawableElement;
import ch.telretra.prop.graphics.elements.def.GraphicsElement;

import java.util.List;

/**
 * Datenhandler für Soziogramm
 */
public class SoziogramDataHandlerImpl implements SoziogramDataHandler{
    
    /**
     * Lädt die gespeicherten Positionen der Elemente.
     * @param soziogram
     */
    public void loadPositions(Soziogram soziogram) throws DaoException {
        DaoSoziogramElemPos dao = DaoFactoryImpl.getInstance().createDaoSoziogramElemPos();
        // Each row is compared with every element. Rows without a matching element are ignored,
        // and elements without a row keep their circle position. Elements need a non-null id here,
        // because equals is called on it.
        for (SoziogrammElemPos pos : dao.readForPoll(soziogram.getPollId())){
            for (DrawableElement elem : soziogram.getElements()){
                GraphicsElement ge = (GraphicsElement) elem;
                if (ge.getId().equals(pos.getStudentId())){
                    ge.setPosition(new Position(pos.getPosX().intValue(), pos.getPosY().intValue()));
                }
            }
        }
    }

    /**
     * Speichert die Positionen der Elemente.
     * @param soziogram
     */
    public void savePositions(Soziogram soziogram) throws DaoException {
        DaoSoziogramElemPos dao = DaoFactoryImpl.getInstance().createDaoSoziogramElemPos();
        List<SoziogrammElemPos> positions = dao.readForPoll(soziogram.getPollId()) ;  
        for (DrawableElement elem : soziogram.getElements()){
            GraphicsElement ge = (GraphicsElement) elem;
            SoziogrammElemPos elemToSave = null;
            // The search does not stop at a match, so when several rows share a student id the
            // last one is updated. An element with a null id never matches and gets a new row on
            // each save.
            for (SoziogrammElemPos pos : positions){
                if (ge.getId() != null && ge.getId().equals(pos.getStudentId())){
                    elemToSave = pos;
                }
            }
            if (elemToSave == null){
                // Erstellen
                elemToSave = new SoziogrammElemPos();
                elemToSave.setPollId(soziogram.getPollId());
                elemToSave.setStudentId(ge.getId());
                elemToSave.setPosX(ge.getPosition().getX());
                elemToSave.setPosY(ge.getPosition().getY());
                dao.create(elemToSave);
            } else {
                // Updaten
                elemToSave.setPosX(ge.getPosition().getX());
                elemToSave.setPosY(ge.getPosition().getY());
                dao.update(elemToSave);
            }
        }
    }
    
}
