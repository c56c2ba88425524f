package peltania.emmcqs.RoomDatabase;

import androidx.room.RoomDatabase;

/**
 * Abstract so that Room supplies the concrete database. quizDao reaches every query.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract QuizDao quizDao();
}
