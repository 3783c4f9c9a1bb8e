package ch.telretra.core.data;

/**
 * Ein Schüler einer Umfrage (Tabelle poll_student).
 */
public class PollStudent {

    private Integer studentId;

    public PollStudent(Integer studentId) {
        this.studentId = studentId;
    }

    public Integer getStudentId() {
        return studentId;
    }
}
