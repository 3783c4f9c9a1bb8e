/*
 * Reads, inserts and updates the stored soziogram positions of students per poll. create and
 * update take the same object. The caller must use create for a new (poll, student) pair and
 * update for an existing one, because update changes zero rows when nothing matches.
 */
package ch.telretra.core.data.dao.impl;

import ch.telretra.core.data.SoziogrammElemPos;
import ch.telretra.core.data.dao.def.DaoSoziogramElemPos;
import ch.telretra.core.data.dao.exception.DaoException;

import java.util.List;

/**
 * JDBC Zugriff auf die Tabelle soziogram_elem_pos.
 */
public class DaoSoziogramElemPosImpl extends AbstractDaoJdbc implements DaoSoziogramElemPos {

    public List<SoziogrammElemPos> readForPoll(Integer pollId) throws DaoException {
        // getInt maps NULL coordinates to 0.
        return query("SELECT poll_id, student_id, pos_x, pos_y FROM soziogram_elem_pos WHERE poll_id = ?", rs -> {
            SoziogrammElemPos pos = new SoziogrammElemPos();
            pos.setPollId(rs.getInt("poll_id"));
            pos.setStudentId(rs.getInt("student_id"));
            pos.setPosX(rs.getInt("pos_x"));
            pos.setPosY(rs.getInt("pos_y"));
            return pos;
        }, pollId);
    }

    public void create(SoziogrammElemPos pos) throws DaoException {
        execute("INSERT INTO soziogram_elem_pos (poll_id, student_id, pos_x, pos_y) VALUES (?, ?, ?, ?)",
                pos.getPollId(), pos.getStudentId(), pos.getPosX(), pos.getPosY());
    }

    public void update(SoziogrammElemPos pos) throws DaoException {
        // Only pos_x and pos_y change; poll and student select the row and are bound last,
        // matching the order of the placeholders.
        execute("UPDATE soziogram_elem_pos SET pos_x = ?, pos_y = ? WHERE poll_id = ? AND student_id = ?",
                pos.getPosX(), pos.getPosY(), pos.getPollId(), pos.getStudentId());
    }
}
