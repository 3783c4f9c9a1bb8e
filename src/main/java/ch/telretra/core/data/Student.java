/*
 * Immutable value for one student row, built by the student DAO from the id, name, prename and
 * gender columns.
 */
package ch.telretra.core.data;

/**
 * Ein Schüler (Tabelle student).
 */
public class Student {

    /**
     * equals and hashCode are not overridden, so a HashSet of students counts two instances with
     * the same id as different elements.
     */
    private Integer id;
    private String name; // Nachname
    private String prename; // Vorname
    private String gender; // Geschlecht, wie gespeichert (siehe Gender.parse)

    public Student(Integer id, String name, String prename, String gender) {
        this.id = id;
        this.name = name;
        this.prename = prename;
        this.gender = gender;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrename() {
        return prename;
    }

    public String getGender() {
        return gender;
    }
}
