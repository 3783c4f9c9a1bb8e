/*
 * Mutable holder for one student's stored x/y position in a poll's soziogram. The soziogram DAO
 * fills it through the setters when reading and takes it unchanged for insert and update.
 */
package ch.telretra.core.data;

/**
 * Die Position eines Schülers im Soziogramm einer Umfrage
 * (Tabelle soziogram_elem_pos).
 */
public class SoziogrammElemPos {

    /**
     * Together with studentId, this identifies the row that the update statement changes.
     */
    private Integer pollId;
    private Integer studentId;
    private Integer posX;
    private Integer posY;

    public Integer getPollId() {
        return pollId;
    }

    public void setPollId(Integer pollId) {
        this.pollId = pollId;
    }

    public Integer getStudentId() {
        return studentId;
    }

    public void setStudentId(Integer studentId) {
        this.studentId = studentId;
    }

    public Integer getPosX() {
        return posX;
    }

    public void setPosX(Integer posX) {
        this.posX = posX;
    }

    public Integer getPosY() {
        return posY;
    }

    public void setPosY(Integer posY) {
        this.posY = posY;
    }
}
