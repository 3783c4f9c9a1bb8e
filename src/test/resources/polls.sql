-- Testumfragen. Umfrage 1: Anna, Beat und Clara wählen sich gegenseitig mit 4.
-- Umfrage 2: Fritz und Gina, Gina und Ida wählen sich gegenseitig mit 4, Hans wählt Fritz und Gina allein mit 4.
-- Umfrage 3 (Ids über 127): Ueli und Vera wählen sich gegenseitig mit 4, Ueli bewertet keinen Knaben.
INSERT INTO student VALUES (1, 'Muster', 'Anna', 'w'), (2, 'Keller', 'Beat', 'm'), (3, 'Frei', 'Clara', 'f'),
    (4, 'Rossi', 'Dario', 'M'), (5, 'Brun', 'Eva', 'W'),
    (6, 'Huber', 'Fritz', 'm'), (7, 'Meier', 'Gina', 'w'), (8, 'Vogel', 'Hans', 'm'), (9, 'Graf', 'Ida', 'w');
INSERT INTO poll_student VALUES (1, 1), (1, 2), (1, 3), (1, 4), (1, 5), (2, 6), (2, 7), (2, 8), (2, 9);
INSERT INTO poll_matrix VALUES (1, 1, 'speak'), (2, 1, 'anger'), (3, 2, 'speak'), (4, 2, 'anger');
INSERT INTO poll_item VALUES
    (1, 1, 2, 4), (1, 1, 3, 4), (1, 1, 4, 3), (1, 1, 5, 2),
    (1, 2, 1, 4), (1, 2, 3, 4), (1, 2, 4, 2), (1, 2, 5, 1),
    (1, 3, 1, 4), (1, 3, 2, 4), (1, 3, 4, 1), (1, 3, 5, NULL),
    (1, 4, 1, 4), (1, 4, 2, 3), (1, 4, 3, 2), (1, 4, 5, 1),
    (1, 5, 1, 3), (1, 5, 2, 2), (1, 5, 3, NULL), (1, 5, 4, 1),
    (2, 1, 2, 1), (2, 1, 3, 1), (2, 1, 4, 2), (2, 1, 5, 1),
    (2, 2, 1, 1), (2, 2, 3, 1), (2, 2, 4, 3), (2, 2, 5, 2),
    (2, 3, 1, 1), (2, 3, 2, 1), (2, 3, 4, 2), (2, 3, 5, 2),
    (2, 4, 1, 1), (2, 4, 2, 1), (2, 4, 3, 2), (2, 4, 5, 4),
    (2, 5, 1, 2), (2, 5, 2, 1), (2, 5, 3, 3), (2, 5, 4, 4),
    (3, 6, 7, 4), (3, 6, 8, 1), (3, 6, 9, 2),
    (3, 7, 6, 4), (3, 7, 8, 2), (3, 7, 9, 4),
    (3, 8, 6, 4), (3, 8, 7, 4), (3, 8, 9, 1),
    (3, 9, 6, 1), (3, 9, 7, 4), (3, 9, 8, NULL),
    (4, 6, 7, 1), (4, 6, 8, 3), (4, 6, 9, 1),
    (4, 7, 6, 1), (4, 7, 8, 3), (4, 7, 9, 1),
    (4, 8, 6, 2), (4, 8, 7, 1), (4, 8, 9, 2),
    (4, 9, 6, 1), (4, 9, 7, 1), (4, 9, 8, 3);
INSERT INTO student VALUES (201, 'Zaugg', 'Ueli', 'm'), (202, 'Wyss', 'Vera', 'w');
INSERT INTO poll_student VALUES (3, 201), (3, 202);
INSERT INTO poll_matrix VALUES (5, 3, 'speak'), (6, 3, 'anger');
INSERT INTO poll_item VALUES (5, 201, 202, 4), (5, 202, 201, 4), (6, 201, 202, 1), (6, 202, 201, 1);
