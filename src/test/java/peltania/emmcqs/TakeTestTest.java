/*
 * Drives the take-test flow under Robolectric. A timed test is created from the home screen,
 * answered with right, wrong, timed-out and skipped answers, then scored and reviewed. The end
 * screen's scoring is also checked on its own, as is leaving a running test. Each test reads and
 * writes the same rows as the screens through a Room dao and shares the static Constents values
 * with them. Time passes only when the main looper is idled, so every timer step is driven
 * explicitly.
 */
package peltania.emmcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static peltania.emmcqs.Screens.next;
import static peltania.emmcqs.Screens.optionId;
import static peltania.emmcqs.Screens.text;
import static peltania.emmcqs.Screens.wrong;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import androidx.room.Room;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import peltania.emmcqs.Activities.QuizActivity;
import peltania.emmcqs.Activities.ResultActivity;
import peltania.emmcqs.Activities.TestEndActivity;
import peltania.emmcqs.RoomDatabase.AppDatabase;
import peltania.emmcqs.RoomDatabase.QuestionsRoom;
import peltania.emmcqs.RoomDatabase.QuizDao;
import peltania.emmcqs.RoomDatabase.StartQuiz;

/** Create a test, the timed test, its score and its review. */
@RunWith(RobolectricTestRunner.class)
public class TakeTestTest {
    QuizDao dao;
    String[] correctOption;

    @Before
    public void setUp() {
        // Clears any interstitial a previous test installed through withAdFailingToShow, so no ad
        // is due unless a test sets one.
        Constents.orignalInterstitialAd = null;
        // The asserts on rows rely on this builder opening the database under the same name the
        // screens use; main-thread queries let the test thread read it directly.
        dao = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "db_quiz_app")
                .allowMainThreadQueries().build().quizDao();
        // Holds one correct letter per seeded question; its length must equal the seeded count
        // (see the assert in createTest), and question i is answered with entry i.
        correctOption = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.correctOption);
    }

    /**
     * Advances the main looper clock and runs the timers and delayed posts due within that span;
     * idle(0) runs only what is due now.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns the drawable resource id the background was inflated from, so asserts can compare it
     * with R.drawable ids.
     */
    private static int background(android.view.View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static int background(Activity activity, int id) {
        return background(activity.findViewById(id));
    }

    /** Home card, create-test popup with 10 questions and 40 s: the intent that opens the test. */
    private Intent createTest() {
        // A leftover "taketest" row, so the assert below can show that opening the card clears
        // rows left by an earlier test.
        dao.insertQuizQuestion(new StartQuiz(0, "old", "a", "b", "c", "d", "A", "Transformer", "A", "correct", "taketest"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.card_take_test).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // One second of looper time, after which the asserts expect the old test rows gone and one
        // question row per correctOption entry.
        idle(1000);
        assertEquals(0, dao.getQuestionsTakeTest("taketest").size());
        assertEquals(correctOption.length, dao.getAllQuestions().size());

        Dialog popup = ShadowDialog.getLatestDialog();
        Spinner spinner = popup.findViewById(R.id.spinner_select_questions);
        // Lets the spinner settle; with nothing chosen yet, Start only toasts "Select Questions"
        // and leaves the popup open.
        idle(0);
        popup.findViewById(R.id.tv_start_create_test).performClick();
        assertEquals("Select Questions", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());

        popup.findViewById(R.id.tv_40_sec).performClick();
        assertEquals(40, Constents.questionSec);
        assertEquals(R.drawable.bg_black_stroke, background(popup.findViewById(R.id.tv_40_sec)));
        assertEquals(R.drawable.bg_white, background(popup.findViewById(R.id.tv_20_sec)));
        // Item 1 of the spinner gives the 10 questions asserted after Start.
        spinner.setSelection(1);
        idle(0);
        // the due ad fails to show: the test opens all the same
        Screens.withAdFailingToShow(() -> popup.findViewById(R.id.tv_start_create_test).performClick());
        assertEquals(10, Constents.quizTotalQuestion);
        Intent intent = next(home, QuizActivity.class);
        // These extras are the same ones the back-press test uses to open the quiz without the
        // home screen.
        assertEquals("Inactive", intent.getStringExtra("status"));
        assertEquals("All", intent.getStringExtra("type"));
        return intent;
    }

    @Test
    public void timedTestRunsToScoreAndReview() {
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, createTest()).setup().get();
        List<StartQuiz> rows = dao.getQuestionsTakeTest("taketest");
        assertEquals(10, rows.size());
        assertEquals("1/10", text(quiz, R.id.tv_current_question));

        // 40 s minus the 5 s idled gives 00:35; the pattern also accepts down to 00:30, so the
        // exact tick count is not pinned.
        idle(5000);
        assertTrue(text(quiz, R.id.tv_timer_quiz).matches("00:3[0-5]"));
        // Each tap answers the current question and moves to the next one, so questions 1 to 6 end
        // correct and the tap below answers question 7 wrongly.
        for (int i = 0; i < 6; i++) {
            quiz.findViewById(optionId(correctOption[i])).performClick();
        }
        quiz.findViewById(optionId(wrong(correctOption[6]))).performClick();
        // question 8 times out
        idle(41000);
        // 41 s is one more than the 40 s per question, so question 8 has run out and its row
        // (index 7) is stored as incorrect.
        Dialog timeOver = ShadowDialog.getLatestDialog();
        assertTrue(timeOver.isShowing());
        assertEquals("incorrect", dao.getQuestionsTakeTest("taketest").get(7).getAnswerStatus());
        timeOver.findViewById(R.id.tv_time_over).performClick();
        assertEquals("9/10", text(quiz, R.id.tv_current_question));
        // question 9 is skipped, Previous shows it again, then Next leaves it skipped
        quiz.findViewById(R.id.tv_next_question).performClick();
        // The first Previous returns to the unanswered question 9, which is still enabled; the
        // second reaches question 8, which is locked because it timed out.
        quiz.findViewById(R.id.tv_pre_question).performClick();
        assertEquals("9/10", text(quiz, R.id.tv_current_question));
        assertTrue(quiz.findViewById(R.id.tv_optionA_quiz).isEnabled());
        quiz.findViewById(R.id.tv_pre_question).performClick();
        assertFalse(quiz.findViewById(R.id.tv_optionA_quiz).isEnabled());
        quiz.findViewById(R.id.tv_next_question).performClick();
        quiz.findViewById(R.id.tv_next_question).performClick();
        // Answering question 10 ends the test, leaving question 9 stored as skip.
        quiz.findViewById(optionId(correctOption[9])).performClick();
        assertEquals("skip", dao.getQuestionsTakeTest("taketest").get(8).getAnswerStatus());

        Intent intent = next(quiz, TestEndActivity.class);
        assertEquals("taketest", intent.getStringExtra("type"));
        TestEndActivity end = Robolectric.buildActivity(TestEndActivity.class, intent).setup().get();
        // 6 right answers plus question 10 make 7; questions 7 and 8 make 2; 7 of 10 shows as 70%
        // and Passed.
        assertEquals("7", text(end, R.id.tv_correct_question_result));
        assertEquals("2", text(end, R.id.tv_incorrect_question_result));
        assertEquals("70%", text(end, R.id.tv_percentage_result));
        assertEquals("Passed", text(end, R.id.tv_result_status));

        end.findViewById(R.id.tv_check_quiz_end).performClick();
        ResultActivity review = Robolectric.buildActivity(ResultActivity.class, next(end, ResultActivity.class)).setup().get();
        // Six Next taps from 1/10 reach question 7, where the wrong pick shows wrong_bg and the
        // right letter shows correct_bg.
        for (int i = 0; i < 6; i++) {
            review.findViewById(R.id.tv_next_question).performClick();
        }
        assertEquals("7/10", text(review, R.id.tv_current_question));
        assertEquals(R.drawable.wrong_bg, background(review, optionId(wrong(correctOption[6]))));
        assertEquals(R.drawable.correct_bg, background(review, optionId(correctOption[6])));
        review.findViewById(R.id.tv_pre_question).performClick();
        assertEquals("6/10", text(review, R.id.tv_current_question));
        assertEquals(R.drawable.correct_bg, background(review, optionId(correctOption[5])));
        // the skipped 9th question does not end the review
        for (int i = 0; i < 3; i++) {
            // Three taps from 6/10 reach the skipped question 9, and Next must stay enabled there.
            review.findViewById(R.id.tv_next_question).performClick();
        }
        assertEquals("9/10", text(review, R.id.tv_current_question));
        assertTrue(review.findViewById(R.id.tv_next_question).isEnabled());
    }

    /**
     * Stores one test row per given status, then opens the end screen straight from a "taketest"
     * type extra.
     */
    private TestEndActivity scoreOf(String... statuses) {
        for (String status : statuses) {
            dao.insertQuizQuestion(new StartQuiz(0, "q", "a", "b", "c", "d", "A", "Transformer", "A", status, "taketest"));
        }
        return Robolectric.buildActivity(TestEndActivity.class, new Intent().putExtra("type", "taketest")).setup().get();
    }

    @Test
    public void belowHalfFailsAndQuitClearsTestRows() {
        // 1 correct out of 3 rows shows as 33% and Fail.
        TestEndActivity end = scoreOf("correct", "incorrect", "skip");
        assertEquals("33%", text(end, R.id.tv_percentage_result));
        assertEquals("Fail", text(end, R.id.tv_result_status));
        // Quitting still finishes the screen when the due ad fails to show, and it deletes the
        // test rows.
        Screens.withAdFailingToShow(() -> end.findViewById(R.id.tv_quit_quiz_end).performClick());
        assertTrue(end.isFinishing());
        assertEquals(0, dao.getQuestionsTakeTest("taketest").size());
    }

    @Test
    public void backAsksBeforeLeavingTheTest() {
        // Two pending questions, fewer than the three asked for below, so the quiz counts out of
        // 2.
        for (int i = 0; i < 2; i++) {
            dao.insertQuestion(new QuestionsRoom(0, "q", "a", "b", "c", "d", "A", "Transformer", "Pending"));
        }
        // more questions asked for than there are: the two there are
        Constents.quizTotalQuestion = 3;
        Constents.questionSec = 20;
        ActivityController<QuizActivity> controller = Robolectric.buildActivity(QuizActivity.class,
                new Intent().putExtra("status", "Inactive").putExtra("type", "All")).setup();
        assertEquals("1/2", text(controller.get(), R.id.tv_current_question));
        // a rotation keeps the same rows, and only the new screen's timer runs out
        QuizActivity quiz = controller.recreate().get();
        // Still two rows after the rotation, so recreating the screen does not add a second set.
        assertEquals(2, dao.getQuestionsTakeTest("taketest").size());
        // 20 s matches questionSec, so exactly one time-over dialog appears.
        idle(20000);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // the older Quiz's block of activity_quiz stays hidden here
        assertFalse(quiz.findViewById(R.id.t_r_group).isShown());
        // Back opens the leave dialog: No keeps the quiz running, and a second Back followed by
        // Yes finishes it.
        quiz.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_leave_quiz_app_no).performClick();
        assertFalse(quiz.isFinishing());
        quiz.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_leave_quiz_app_yes).performClick();
        assertTrue(quiz.isFinishing());
    }
}
