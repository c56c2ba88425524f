/*
 * Room DAO for two tables: StartQuiz rows carry quiz questions with the user's selection and an
 * answer status, filtered by category and type or by type alone, while QuestionsRoom holds the
 * question bank. StartQuiz rows are inserted, then updated by quizId as answers or skips arrive,
 * counted by answerStatus, and deleted when a quiz is left.
 */
package peltania.emmcqs.RoomDatabase;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface QuizDao {
    @Insert
    public void insertQuizQuestion(StartQuiz startQuiz);

    /**
     * Both filters must match exactly; Room returns an empty list, not null, when no row does.
     */
    @Query("SELECT * FROM StartQuiz WHERE quizCategory = :category AND quizType = :quizType")
    public List<StartQuiz> getQuizQuestions(String category, String quizType);


    /**
     * Writes the choice and status in one statement; an unknown quizId updates nothing and raises
     * no error.
     */
    @Query("UPDATE StartQuiz SET quizUserSelectedOption = :userSelectedOption, answerStatus = :answerStatus WHERE quizId = :quizId")
    public void userSelectedOption(int quizId, String userSelectedOption, String answerStatus);

    /**
     * TakeTest variants pick out rows by their id or by quizType alone, not by category.
     */
    @Query("UPDATE StartQuiz SET quizUserSelectedOption = :userSelectedOption, answerStatus = :answerStatus WHERE quizId = :quizId")
    public void userSelectedOptionTakeTest(int quizId, String userSelectedOption, String answerStatus);


    /**
     * Only the status changes, so any option stored by an earlier selection stays in place.
     */
    @Query("UPDATE StartQuiz SET answerStatus = :answerStatus WHERE quizId = :quizId")
    public void skipQuestion(int quizId, String answerStatus);

    @Query("UPDATE StartQuiz SET answerStatus = :answerStatus WHERE quizId = :quizId")
    public void skipQuestionTakeTest(int quizId, String answerStatus);

    /**
     * Returns rows of this type across every category.
     */
    @Query("SELECT * FROM StartQuiz WHERE quizType = :quizType")
    public List<StartQuiz> getQuestionsTakeTest(String quizType);


    /**
     * The caller's answeredOption string is passed through unchanged, so it must use the same form
     * as the stored status values.
     */
    @Query("SELECT * FROM StartQuiz WHERE quizCategory = :category AND quizType = :quizType AND answerStatus = :answeredOption")
    public List<StartQuiz> checkQuizResult(String category, String quizType, String answeredOption);

    @Query("SELECT * FROM StartQuiz WHERE answerStatus = :answeredOption AND quizType = :quizType")
    public List<StartQuiz> checkCorrectOptionTakeTest(String answeredOption, String quizType);


    /**
     * Removes only rows matching both category and type, leaving rows for other categories or
     * types intact.
     */
    @Query("DELETE FROM StartQuiz WHERE quizCategory = :category AND quizType = :quizType")
    public void leaveQuiz(String category, String quizType);

    /**
     * Removes every row of this type whatever its category.
     */
    @Query("DELETE FROM StartQuiz WHERE quizType = :quizType")
    public void leaveTakeTest(String quizType);


    //Questions Query

    @Insert
    public void insertQuestion(QuestionsRoom questionsRoom);

    @Query("SELECT * FROM QuestionsRoom")
    public List<QuestionsRoom> getAllQuestions();

    @Query("SELECT * FROM QuestionsRoom")
    public List<QuestionsRoom> getAllQuestion();

    @Query("SELECT * FROM QuestionsRoom WHERE questionCategory = :category")
    public List<QuestionsRoom> getQuestionByCategory(String category);

    @Query("SELECT * FROM QuestionsRoom")
    public List<QuestionsRoom> checkQuestionsForTakeTest();


    @Query("DELETE FROM QuestionsRoom")
    public void deleteAllQuestion();

    /**
     * Leaves questions of other categories in place; deleteAllQuestion clears the whole table.
     */
    @Query("DELETE FROM QuestionsRoom WHERE questionCategory = :category")
    public void deleteQuestionByCategory(String category);


}
