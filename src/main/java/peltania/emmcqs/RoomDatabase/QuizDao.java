package peltania.emmcqs.RoomDatabase;

import java.util.List;

/**
 * One DAO serves both StartQuiz rows and QuestionsRoom rows.
 */
public interface QuizDao {
    public void insertQuizQuestion(StartQuiz startQuiz);

    public List<StartQuiz> getQuizQuestions(String category, String quizType);


    public void userSelectedOption(int quizId, String category, String userSelectedOption);

    /**
     * TakeTest variants take no quizType argument, so they are scoped by category alone.
     */
    public void userSelectedOptionTakeTest(int quizId, String category, String userSelectedOption);


    public void skipQuestion(int quizId, String category);

    public void skipQuestionTakeTest(int quizId, String category);

    public List<StartQuiz> getQuestionsTakeTest(String category);


    /**
     * The caller's answeredOption string is passed through unchanged, so it must use the same form
     * as the stored option values.
     */
    public List<StartQuiz> checkQuizResult(String category, String quizType, String answeredOption);

    public List<StartQuiz> checkCorrectOptionTakeTest(String category, String answeredOption);


    public void leaveQuiz(String category, String quizType);

    public void leaveTakeTest(String category);


    //Questions Query

    public void insertQuestion(QuestionsRoom questionsRoom);

    public List<QuestionsRoom> getAllQuestions();

    /**
     * This differs from getAllQuestions by one letter. The two are separate methods, so check
     * which one a call site needs.
     */
    public List<QuestionsRoom> getAllQuestion();

    public List<QuestionsRoom> getQuestionByCategory(String category);

    public List<QuestionsRoom> checkQuestionsForTakeTest();


    public void deleteAllQuestion();

    public void deleteQuestionByCategory(String category);


}
