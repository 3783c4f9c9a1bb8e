package ch.telretra.core.interpretation.def;

import ch.telretra.core.data.PollItem;
import ch.telretra.core.data.Student;

import java.util.ArrayList;

/**
 * Filter für Bewertungen und Schüler.
 */
public interface Filter {

    /**
     * Liefert die Bewertungen, die der Filter durchlässt.
     */
    ArrayList<PollItem> execute(ArrayList<PollItem> items, PollDataHandler dh);

    /**
     * Lässt der Filter den Schüler durch?
     */
    boolean test(Student std);
}
