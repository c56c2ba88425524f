/*
 * Runs the practice screen over rows read through QuizDao. onCreate either copies the category's
 * QuestionsRoom rows into new StartQuiz rows or reuses the stored ones, loads them into quizList,
 * and on a resume places the position with checkQuizState. An option tap goes through
 * methodUserSelectOption, which records the pick and calls moveToNext. moveToNext marks an
 * untouched row as skipped, advances, and then either redraws with methodFetchQuestion or opens
 * QuizEndActivity. Each change is written to the database and to the matching quizList object, so
 * the list is never read again after onCreate.
 */
package peltania.emmcqs.Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import peltania.emmcqs.R;
import peltania.emmcqs.RoomDatabase.AppDatabase;
import peltania.emmcqs.RoomDatabase.QuestionsRoom;
import peltania.emmcqs.RoomDatabase.QuizDao;
import peltania.emmcqs.RoomDatabase.StartQuiz;

import java.util.ArrayList;
import java.util.List;

/**
 * Practice over the "practice" StartQuiz rows of one category, one question at a time and with no
 * timer. Every answer or skip is written straight back to those rows, so Back keeps them for
 * Resume.
 */
public class PracticeActivity extends AppCompatActivity {
    LinearLayout layoutMain;
    /**
     * Zero-based index into quizList, shown to the user as index + 1.
     */
    int currentQuestionPostion = 0;
    TextView tvQuestion, optionA, optionB, optionC, optionD;
    TextView btnBack, btnNext, tvCurrentQuestion;
    String strQuizStatus, strCategory;
    /**
     * Type tag written into every new row, used to query those rows, and passed on to
     * QuizEndActivity as "type".
     */
    String strPractice = "practice";
    List<StartQuiz> quizList = new ArrayList<>();
    QuizDao quizDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        view();
        // Queries run on the main thread, so each DAO call finishes before the next line runs.
        // PracticeTest opens the same database name, so both see the same rows.
        quizDao = Room.databaseBuilder(getApplicationContext(), AppDatabase.class,
                "db_quiz_app").allowMainThreadQueries().build().quizDao();

        strQuizStatus = getIntent().getStringExtra("status");
        strCategory = getIntent().getStringExtra("category");
        // "Active", or a screen rebuilt after rotation, resumes the stored rows; any other status
        // first copies the category's questions into fresh rows.
        if (!strQuizStatus.equals("Active") && savedInstanceState == null) {
            fetchDataAndInsertDataInNewTable();
        }
        // Read after any insert, so freshly copied rows are included.
        quizList = quizDao.getQuizQuestions(strCategory, strPractice);
        // The "Active" extra is capitalised, unlike the lowercase "active" row status.
        if (strQuizStatus.equals("Active") || savedInstanceState != null) {
            checkQuizState();
        }
        methodFetchQuestion();

        optionA.setOnClickListener(v -> methodUserSelectOption("A"));
        optionB.setOnClickListener(v -> methodUserSelectOption("B"));
        optionC.setOnClickListener(v -> methodUserSelectOption("C"));
        optionD.setOnClickListener(v -> methodUserSelectOption("D"));

        btnNext.setOnClickListener(v -> moveToNext());
        btnBack.setOnClickListener(v -> {
            // On the first question Back does nothing, and moving back never changes a row's
            // status.
            if (currentQuestionPostion != 0) {
                currentQuestionPostion--;
                methodFetchQuestion();
            }
        });
    }

    private void view() {
        layoutMain = findViewById(R.id.layout_quiz_question);
        tvQuestion = findViewById(R.id.tv_quiz_question);
        optionA = findViewById(R.id.tv_optionA_quiz);
        optionB = findViewById(R.id.tv_optionB_quiz);
        optionC = findViewById(R.id.tv_optionC_quiz);
        optionD = findViewById(R.id.tv_optionD_quiz);
        btnNext = findViewById(R.id.tv_next_question);
        btnBack = findViewById(R.id.tv_pre_question);
        tvCurrentQuestion = findViewById(R.id.tv_current_question);
    }

    private void fetchDataAndInsertDataInNewTable() {
        for (QuestionsRoom question : quizDao.getQuestionByCategory(strCategory)) {
            // Each new row gets id 0 so Room assigns one, user option "Nothing" and status
            // "active".
            quizDao.insertQuizQuestion(new StartQuiz(0, question.getQuestionDesc(),
                    question.getQuestionOptionA(), question.getQuestionOptionB(),
                    question.getQuestionOptionC(), question.getQuestionOptionD(),
                    question.getCorrectOption(), question.getQuestionCategory(), "Nothing",
                    "active", strPractice));
        }
    }

    /**
     * Puts currentQuestionPostion just after the last row whose status is not "active", or on
     * that row when it is the last one.
     */
    private void checkQuizState() {
        for (int i = 0; i < quizList.size(); i++) {
            if (!quizList.get(i).getAnswerStatus().equals("active")) {
                // The loop keeps the last match. Rows correct, skip, correct, active give position
                // 3, shown as "4/11" with eleven rows. Rows correct, active, correct give min(3,
                // 2) = 2, so an answered last row is shown again instead of indexing past the end.
                // If every row is active, the position stays 0.
                currentQuestionPostion = Math.min(i + 1, quizList.size() - 1);
            }
        }
    }

    private void methodUserSelectOption(String strUserSelectOption) {
        StartQuiz question = quizList.get(currentQuestionPostion);
        // Compares the tapped letter with the stored correct letter; for example, "B" against "B"
        // gives "correct".
        String answerStatus = question.getQuizCorrectOption().equals(strUserSelectOption) ? "correct" : "incorrect";
        quizDao.userSelectedOption(question.getQuizId(), strUserSelectOption, answerStatus);
        question.setAnswerStatus(answerStatus);
        question.setQuizUserSelectedOption(strUserSelectOption);
        // An answer advances at once. The row is no longer "active", so moveToNext leaves its new
        // status alone.
        moveToNext();
    }

    private void moveToNext() {
        StartQuiz question = quizList.get(currentQuestionPostion);
        // Only untouched rows become "skip"; a row answered earlier keeps its status when Next
        // passes over it.
        if (question.getAnswerStatus().equals("active")) {
            quizDao.skipQuestion(question.getQuizId(), "skip");
            question.setAnswerStatus("skip");
        }
        currentQuestionPostion++;
        // One step past the last row, for example index 11 with 11 rows, opens the end screen and
        // finishes this one, so Back does not return to a completed practice.
        if (currentQuestionPostion == quizList.size()) {
            startActivity(new Intent(PracticeActivity.this, QuizEndActivity.class)
                    .putExtra("category", strCategory).putExtra("type", strPractice));
            finish();
        } else {
            methodFetchQuestion();
        }
    }

    @SuppressLint("SetTextI18n")
    private void methodFetchQuestion() {
        StartQuiz question = quizList.get(currentQuestionPostion);
        // One-based position, for example "1/11" for index 0 of 11 rows.
        tvCurrentQuestion.setText((currentQuestionPostion + 1) + "/" + quizList.size());
        tvQuestion.setText(question.getQuizQuestion());
        optionA.setText(question.getQuizOptionA());
        optionB.setText(question.getQuizOptionB());
        optionC.setText(question.getQuizOptionC());
        optionD.setText(question.getQuizOptionD());

        // Only unanswered or skipped questions accept input; an answered one is shown read-only.
        boolean open = question.getAnswerStatus().equals("skip") || question.getAnswerStatus().equals("active");
        optionA.setEnabled(open);
        optionB.setEnabled(open);
        optionC.setEnabled(open);
        optionD.setEnabled(open);

        // Every redraw moves the card 800 px to the right and makes it transparent. It then slides
        // and fades back over one second after a 300 ms delay.
        layoutMain.setTranslationX(800);
        layoutMain.setAlpha(0);
        layoutMain.animate().translationX(0).alpha(1).setDuration(1000).setStartDelay(300).start();
    }
}
