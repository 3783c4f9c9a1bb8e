-- Tabellen einer Umfrage (H2). Mehrfaches Laden schadet nicht.
CREATE TABLE IF NOT EXISTS student (
    id INT PRIMARY KEY,
    name VARCHAR(100) NOT NULL,
    prename VARCHAR(100) NOT NULL,
    gender VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS poll_student (
    poll_id INT NOT NULL,
    student_id INT NOT NULL REFERENCES student (id),
    PRIMARY KEY (poll_id, student_id)
);

CREATE TABLE IF NOT EXISTS poll_matrix (
    id INT PRIMARY KEY,
    poll_id INT NOT NULL,
    poll_type VARCHAR(20) NOT NULL
);

CREATE TABLE IF NOT EXISTS poll_item (
    poll_matrix_id INT NOT NULL REFERENCES poll_matrix (id),
    active_student_id INT NOT NULL REFERENCES student (id),
    passive_student_id INT NOT NULL REFERENCES student (id),
    rating INT CHECK (rating BETWEEN 1 AND 4),
    PRIMARY KEY (poll_matrix_id, active_student_id, passive_student_id)
);

CREATE TABLE IF NOT EXISTS soziogram_elem_pos (
    poll_id INT NOT NULL,
    student_id INT NOT NULL REFERENCES student (id),
    pos_x INT NOT NULL,
    pos_y INT NOT NULL,
    PRIMARY KEY (poll_id, student_id)
);
