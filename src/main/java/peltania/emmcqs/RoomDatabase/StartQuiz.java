/*
 * Room entity for one row of a quiz in progress: a question with its options and correct answer,
 * tagged with category and type, plus the user's selected option and an answer status. QuizDao
 * filters on the category, type and status columns and updates selection and status by quizId.
 */
package peltania.emmcqs.RoomDatabase;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room names the table and columns after the class and its public fields, and QuizDao's SQL uses
 * those names directly, so renaming one requires editing the matching queries.
 */
@Entity
public class StartQuiz {
    /**
     * Generated on insert; DAO updates pass quizId alone to pick out the row being answered or
     * skipped.
     */
    @PrimaryKey(autoGenerate = true)
    public int quizId;

    public String quizQuestion;

    public String quizOptionA;

    public String quizOptionB;

    public String quizOptionC;

    public String quizOptionD;

    public String quizCorrectOption;

    public String quizCategory;

    /**
     * Set only together with answerStatus by the selection updates; skip updates leave it
     * unchanged.
     */
    public String quizUserSelectedOption;

    /**
     * Result queries compare this by exact string equality, so the same spelling must be used when
     * writing and when counting.
     */
    public String answerStatus;

    /**
     * TakeTest queries select by this value alone, ignoring quizCategory.
     */
    public String quizType;

    /**
     * Room builds rows through this constructor, matching parameter names to fields. Passing 0 as
     * quizId lets Room generate a new id on insert; a non-zero id already present makes the insert
     * fail under the default abort conflict strategy.
     */
    public StartQuiz(int quizId, String quizQuestion, String quizOptionA, String quizOptionB, String quizOptionC, String quizOptionD,
                     String quizCorrectOption, String quizCategory, String quizUserSelectedOption, String answerStatus, String quizType) {
        this.quizId = quizId;
        this.quizQuestion = quizQuestion;
        this.quizOptionA = quizOptionA;
        this.quizOptionB = quizOptionB;
        this.quizOptionC = quizOptionC;
        this.quizOptionD = quizOptionD;
        this.quizCorrectOption = quizCorrectOption;
        this.quizCategory = quizCategory;
        this.quizUserSelectedOption = quizUserSelectedOption;
        this.answerStatus = answerStatus;
        this.quizType = quizType;
    }

    public int getQuizId() {
        return quizId;
    }

    public void setQuizId(int quizId) {
        this.quizId = quizId;
    }

    public String getQuizQuestion() {
        return quizQuestion;
    }

    public void setQuizQuestion(String quizQuestion) {
        this.quizQuestion = quizQuestion;
    }

    public String getQuizOptionA() {
        return quizOptionA;
    }

    public void setQuizOptionA(String quizOptionA) {
        this.quizOptionA = quizOptionA;
    }

    public String getQuizOptionB() {
        return quizOptionB;
    }

    public void setQuizOptionB(String quizOptionB) {
        this.quizOptionB = quizOptionB;
    }

    public String getQuizOptionC() {
        return quizOptionC;
    }

    public void setQuizOptionC(String quizOptionC) {
        this.quizOptionC = quizOptionC;
    }

    public String getQuizOptionD() {
        return quizOptionD;
    }

    public void setQuizOptionD(String quizOptionD) {
        this.quizOptionD = quizOptionD;
    }

    public String getQuizCorrectOption() {
        return quizCorrectOption;
    }

    public void setQuizCorrectOption(String quizCorrectOption) {
        this.quizCorrectOption = quizCorrectOption;
    }

    public String getQuizCategory() {
        return quizCategory;
    }

    public void setQuizCategory(String quizCategory) {
        this.quizCategory = quizCategory;
    }

    public String getQuizUserSelectedOption() {
        return quizUserSelectedOption;
    }

    public void setQuizUserSelectedOption(String quizUserSelectedOption) {
        this.quizUserSelectedOption = quizUserSelectedOption;
    }

    public String getAnswerStatus() {
        return answerStatus;
    }

    public void setAnswerStatus(String answerStatus) {
        this.answerStatus = answerStatus;
    }

    public String getQuizType() {
        return quizType;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }
}
