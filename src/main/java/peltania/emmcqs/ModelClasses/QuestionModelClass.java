/*
 * Holds one multiple-choice question in memory: its id, category, text, four option strings and
 * the correct option. The constructor sets all of them together, and setters change them one at a
 * time. No field is validated, so nulls and empty strings pass through unchanged.
 */
package peltania.emmcqs.ModelClasses;

public class QuestionModelClass {
    /**
     * Fields have package access, so classes in this package can read or write them without the
     * accessors.
     */
    int questionId;
    String strQuesCategory;
    String strQuestion;
    String strOptionA;
    String strOptionB;
    String strOptionC;
    String strOptionD;
    /**
     * Stored as a plain string; nothing here ties its value to any of the four option fields, so
     * callers comparing answers must agree on its form.
     */
    String strCorrectOption;

    /**
     * Arguments map to fields in declaration order; swapping two string arguments compiles
     * silently since they share a type.
     */
    public QuestionModelClass(int questionId, String strQuesCategory, String strQuestion, String strOptionA, String strOptionB, String strOptionC, String strOptionD, String strCorrectOption) {
        this.questionId = questionId;
        this.strQuesCategory = strQuesCategory;
        this.strQuestion = strQuestion;
        this.strOptionA = strOptionA;
        this.strOptionB = strOptionB;
        this.strOptionC = strOptionC;
        this.strOptionD = strOptionD;
        this.strCorrectOption = strCorrectOption;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getStrQuesCategory() {
        return strQuesCategory;
    }

    public void setStrQuesCategory(String strQuesCategory) {
        this.strQuesCategory = strQuesCategory;
    }

    public String getStrQuestion() {
        return strQuestion;
    }

    public void setStrQuestion(String strQuestion) {
        this.strQuestion = strQuestion;
    }

    public String getStrOptionA() {
        return strOptionA;
    }

    public void setStrOptionA(String strOptionA) {
        this.strOptionA = strOptionA;
    }

    public String getStrOptionB() {
        return strOptionB;
    }

    public void setStrOptionB(String strOptionB) {
        this.strOptionB = strOptionB;
    }

    public String getStrOptionC() {
        return strOptionC;
    }

    public void setStrOptionC(String strOptionC) {
        this.strOptionC = strOptionC;
    }

    public String getStrOptionD() {
        return strOptionD;
    }

    public void setStrOptionD(String strOptionD) {
        this.strOptionD = strOptionD;
    }

    public String getStrCorrectOption() {
        return strCorrectOption;
    }

    public void setStrCorrectOption(String strCorrectOption) {
        this.strCorrectOption = strCorrectOption;
    }
}
