CREATE TABLE record (test_id INTEGER, isRight INTEGER, isFavorite INTEGER);
