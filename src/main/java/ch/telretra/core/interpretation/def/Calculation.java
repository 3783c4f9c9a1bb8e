package ch.telretra.core.interpretation.def;

import ch.telretra.core.data.PollItem;
import ch.telretra.core.data.Student;
import ch.telretra.core.interpretation.exception.CalculationException;

import java.util.HashSet;
import java.util.Set;

/**
 * Die Auswertung einer Umfrage.
 */
public interface Calculation {

    /**
     * Alle Schüler der Umfrage.
     */
    Set<Student> getStudents();

    void addStudent(Student std);

    /**
     * Fügt eine Bewertung der Sprech-Matrix hinzu.
     */
    void addPollItemSpeak(PollItem item);

    /**
     * Fügt eine Bewertung der Ärger-Matrix hinzu.
     */
    void addPollItemAnger(PollItem item);

    /**
     * Wert eines Schülers.
     */
    Double getStudentValue(CalculationName name, Integer studentId) throws CalculationException;

    /**
     * Wert der Klasse; CalculationNotFoundException für einen Namen, der kein Klassenwert ist.
     */
    Double getClassValue(CalculationName name) throws CalculationException;

    /**
     * Wert eines Schülers, auf drei Stellen formatiert.
     */
    String getStudentStr(CalculationName name, Integer studentId) throws CalculationException;

    /**
     * Wert der Klasse, auf drei Stellen formatiert.
     */
    String getClassStr(CalculationName name) throws CalculationException;

    /**
     * Die Cliquen (Vor- und Nachnamen) von mindestens drei Schülern, die sich
     * gegenseitig mit zusammen mindestens value bewerten.
     */
    HashSet<HashSet<String>> getClique(Integer value);
}
