/*
 * Room database over the StartQuiz and QuestionsRoom tables at schema version 1, reached through
 * its single QuizDao.
 */
package peltania.emmcqs.RoomDatabase;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {StartQuiz.class, QuestionsRoom.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract QuizDao quizDao();
}
