package ch.telretra.core.interpretation.def;

import ch.telretra.core.data.PollItem;
import ch.telretra.core.data.Student;

import java.util.ArrayList;
import java.util.Set;

/**
 * Die Schüler und Bewertungen einer Matrix einer Umfrage.
 */
public interface PollDataHandler {

    /**
     * Adds one rating of the matrix.
     */
    void addItem(PollItem item);

    void addStudent(Student student);

    ArrayList<PollItem> getPollItems();

    /**
     * Like getPollItems(), but only the ratings that the filter's execute lets through.
     */
    ArrayList<PollItem> getPollItems(Filter filter);

    /**
     * Der Schüler oder null.
     */
    Student getStudent(Integer studentId);

    /**
     * Die Bewertungen, die der Schüler abgegeben hat.
     */
    ArrayList<Integer> getActiveValuesForStudent(Integer studentId);

    /**
     * Like the one-argument form, with the ratings narrowed by the filter first.
     */
    ArrayList<Integer> getActiveValuesForStudent(Integer studentId, Filter filter);

    /**
     * Die Bewertungen, die der Schüler erhalten hat.
     */
    ArrayList<Integer> getPassivValuesForStudent(Integer studentId);

    ArrayList<Integer> getPassivValuesForStudent(Integer studentId, Filter filter);

    /**
     * Die Schüler, die der Schüler mit 4 bewertet hat.
     */
    Set<Integer> getPathDistanceOne(Integer studentId);

    /**
     * Die Schüler, die der Schüler mit 4 bewertet hat und die ihn mit 4 bewertet haben.
     */
    Set<Integer> getMutualPathDistanceOne(Integer studentId);

    ArrayList<Student> getStudents();

    /**
     * Only the students whose test on the filter gives true.
     */
    ArrayList<Student> getStudents(Filter filter);
}
