CREATE TABLE module (id INTEGER PRIMARY KEY, type INTEGER, name TEXT, iphone_icon TEXT,
  iphone_classname TEXT, param1 TEXT, param2 TEXT);
CREATE TABLE test (id INTEGER PRIMARY KEY, module_id INTEGER);
INSERT INTO module VALUES
  (1, 1, 'Practice', 'icon_practice', 'com.beltetix.app.exercise.activity.testdetail.TestDetailActivity', '1', '0'),
  (2, 1, 'Exam', 'icon_exam', 'com.beltetix.app.exercise.activity.testdetail.TestDetailActivity', '2', '1'),
  (3, 2, 'Notes', 'icon_exam', 'com.beltetix.app.exercise.activity.testdetail.TestDetailActivity', '3', '0');
INSERT INTO test (module_id) VALUES (1), (1), (1), (1), (2), (2), (2);
