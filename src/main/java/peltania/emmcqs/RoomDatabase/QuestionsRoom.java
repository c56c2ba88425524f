/*
 * Room entity for the question bank, one row per question. It is built through the nine-argument
 * constructor, whose parameter names match the public fields, and read back through getters.
 * PracticeActivity copies each row's text, options, correct letter and category into a StartQuiz
 * row.
 */
package peltania.emmcqs.RoomDatabase;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One question of the question bank, copied from the string-array resources. StartQuiz rows are
 * made from these when a practice or a test starts.
 */
@Entity
public class QuestionsRoom {
    /**
     * Inserted as 0, so Room generates it.
     */
    @PrimaryKey(autoGenerate = true)
    public int questionId;

    public String questionDesc;

    public String questionOptionA;

    public String questionOptionB;

    public String questionOptionC;

    public String questionOptionD;

    public String correctOption;

    public String questionCategory;

    /**
     * Set only through the constructor or the public field; it has no getter, and PracticeActivity
     * does not copy it into StartQuiz rows.
     */
    public String questionStatus;

    public QuestionsRoom(int questionId, String questionDesc, String questionOptionA, String questionOptionB, String questionOptionC,
                         String questionOptionD, String correctOption, String questionCategory, String questionStatus) {
        this.questionId = questionId;
        this.questionDesc = questionDesc;
        this.questionOptionA = questionOptionA;
        this.questionOptionB = questionOptionB;
        this.questionOptionC = questionOptionC;
        this.questionOptionD = questionOptionD;
        this.correctOption = correctOption;
        this.questionCategory = questionCategory;
        this.questionStatus = questionStatus;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    public String getQuestionOptionA() {
        return questionOptionA;
    }

    public String getQuestionOptionB() {
        return questionOptionB;
    }

    public String getQuestionOptionC() {
        return questionOptionC;
    }

    public String getQuestionOptionD() {
        return questionOptionD;
    }

    /**
     * Carried into StartQuiz by PracticeActivity and later compared with the tapped letter "A" to
     * "D".
     */
    public String getCorrectOption() {
        return correctOption;
    }

    public String getQuestionCategory() {
        return questionCategory;
    }
}
