/*
 * Robolectric tests for the practice flow, using the same Room database name as the activities.
 * Most tests reach PracticeActivity as a user would, through the home card, the category list and
 * the first row. They then tap options, Next and Back, and compare screen text with rows read
 * through QuizDao. Other tests insert StartQuiz rows directly to set up QuizEndActivity or a
 * resume. correctOf turns a Transformer question index into its correct letter from the resource
 * arrays.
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
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import peltania.emmcqs.Activities.CategoryActivity;
import peltania.emmcqs.Activities.PracticeActivity;
import peltania.emmcqs.Activities.QuizEndActivity;
import peltania.emmcqs.Activities.ResumeActivity;
import peltania.emmcqs.RoomDatabase.AppDatabase;
import peltania.emmcqs.RoomDatabase.QuizDao;
import peltania.emmcqs.RoomDatabase.StartQuiz;

/** Practice by category, its score and resume. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    static final String TRANSFORMER = "Transformer";
    QuizDao dao;
    String[] correctOption, questionCategory;

    @Before
    public void setUp() {
        Constents.orignalInterstitialAd = null;
        // Same database name as PracticeActivity, with main-thread queries, so reads see what the
        // screens wrote.
        dao = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "db_quiz_app")
                .allowMainThreadQueries().build().quizDao();
        correctOption = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.correctOption);
        questionCategory = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.questionCategory);
    }

    /** Taps a row as the screen lays it out: it must be on screen. */
    private static void tapRow(Activity activity, int id, int position) {
        // Idling lets the RecyclerView lay out; findViewHolderForAdapterPosition returns null for
        // a row that is not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(id);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertTrue(row.isShown() && row.getHeight() > 0);
        row.performClick();
    }

    /** Home card, category list, tap on the first category: the practice of Transformer opens. */
    private PracticeActivity startTransformerPractice() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.card_start_quiz).performClick();
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class, next(home, CategoryActivity.class)).setup().get();
        RecyclerView list = categories.findViewById(R.id.rcy_category);
        assertEquals(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.categories).length,
                list.getAdapter().getItemCount());
        // the due ad fails to show: the practice opens all the same
        Screens.withAdFailingToShow(() -> tapRow(categories, R.id.rcy_category, 0));
        Intent intent = next(categories, PracticeActivity.class);
        // "Inactive" makes PracticeActivity copy fresh rows instead of resuming.
        assertEquals("Inactive", intent.getStringExtra("status"));
        assertEquals(TRANSFORMER, intent.getStringExtra("category"));
        return Robolectric.buildActivity(PracticeActivity.class, intent).setup().get();
    }

    private String correctOf(int question) {
        // Counts Transformer entries in resource order from 0. For example, correctOf(1) returns
        // the correctOption at the second index whose category is Transformer; it throws
        // AssertionError if there are too few. It matches the practice rows only while they keep
        // resource order.
        int seen = -1;
        for (int i = 0; i < questionCategory.length; i++) {
            if (questionCategory[i].equals(TRANSFORMER) && ++seen == question) {
                return correctOption[i];
            }
        }
        throw new AssertionError();
    }

    @Test
    public void categoryTapStartsFreshPracticeOnFirstQuestion() {
        // A stale answered row for the same category and type. After a category tap the test
        // expects 11 rows with the first one active, so this row must not survive.
        dao.insertQuizQuestion(new StartQuiz(0, "old", "a", "b", "c", "d", "A", TRANSFORMER, "A", "correct", "practice"));
        PracticeActivity practice = startTransformerPractice();
        List<StartQuiz> rows = dao.getQuizQuestions(TRANSFORMER, "practice");
        assertEquals(11, rows.size());
        assertEquals("active", rows.get(0).getAnswerStatus());
        assertEquals("1/11", text(practice, R.id.tv_current_question));
        assertEquals(rows.get(0).getQuizQuestion(), text(practice, R.id.tv_quiz_question));
        // a rotation keeps the same rows
        Robolectric.buildActivity(PracticeActivity.class, practice.getIntent()).setup(new Bundle());
        assertEquals(11, dao.getQuizQuestions(TRANSFORMER, "practice").size());
    }

    @Test
    public void practiceStoresPicksAndScoresAtTheEnd() {
        PracticeActivity practice = startTransformerPractice();
        practice.findViewById(optionId(correctOf(0))).performClick();
        // Each pick advances: the right pick on index 0 moves to index 1, and the wrong pick moves
        // to index 2. Next then skips index 2 and shows "4/11".
        practice.findViewById(optionId(wrong(correctOf(1)))).performClick();
        practice.findViewById(R.id.tv_next_question).performClick();
        assertEquals("4/11", text(practice, R.id.tv_current_question));
        practice.findViewById(R.id.tv_pre_question).performClick();
        assertEquals("3/11", text(practice, R.id.tv_current_question));
        practice.findViewById(R.id.tv_pre_question).performClick();
        // Two Backs reach index 1, which is already answered, so its options are disabled.
        assertFalse(practice.findViewById(R.id.tv_optionA_quiz).isEnabled());

        List<StartQuiz> rows = dao.getQuizQuestions(TRANSFORMER, "practice");
        assertEquals("correct", rows.get(0).getAnswerStatus());
        assertEquals(correctOf(0), rows.get(0).getQuizUserSelectedOption());
        assertEquals("incorrect", rows.get(1).getAnswerStatus());
        assertEquals("skip", rows.get(2).getAnswerStatus());

        // Nine Nexts from index 1 reach index 10, "11/11", marking every untouched row as skip.
        for (int i = 1; i < 10; i++) {
            practice.findViewById(R.id.tv_next_question).performClick();
        }
        assertEquals("11/11", text(practice, R.id.tv_current_question));
        // One more Next goes past the last row.
        practice.findViewById(R.id.tv_next_question).performClick();
        Intent intent = next(practice, QuizEndActivity.class);
        assertEquals(TRANSFORMER, intent.getStringExtra("category"));
        assertEquals("practice", intent.getStringExtra("type"));
        assertTrue(practice.isFinishing());

        QuizEndActivity end = Robolectric.buildActivity(QuizEndActivity.class, intent).setup().get();
        assertEquals("1", text(end, R.id.tv_correct_question_result));
        assertEquals("1", text(end, R.id.tv_incorrect_question_result));
        // 1 correct of 11 rows is 1/11, about 9.09, shown as "9%" and too low to pass.
        assertEquals("9%", text(end, R.id.tv_percentage_result));
        assertEquals("Failed", text(end, R.id.tv_result_status));

        end.findViewById(R.id.tv_restart_quiz_end).performClick();
        Intent restart = next(end, PracticeActivity.class);
        assertEquals("Inactive", restart.getStringExtra("status"));
        assertEquals(TRANSFORMER, restart.getStringExtra("category"));
        // Restart opens a new practice with "Inactive" and leaves no stored rows.
        assertEquals(0, dao.getQuizQuestions(TRANSFORMER, "practice").size());
    }

    private QuizEndActivity scoreOf(String... statuses) {
        for (String status : statuses) {
            // Only the status matters for the score; the letters in these rows are the same for
            // every status.
            dao.insertQuizQuestion(new StartQuiz(0, "q", "a", "b", "c", "d", "A", TRANSFORMER, "A", status, "practice"));
        }
        Intent intent = new Intent().putExtra("category", TRANSFORMER).putExtra("type", "practice");
        return Robolectric.buildActivity(QuizEndActivity.class, intent).setup().get();
    }

    @Test
    public void halfCorrectPassesAndQuitClearsRows() {
        QuizEndActivity end = scoreOf("correct", "incorrect", "skip", "correct");
        assertEquals("2", text(end, R.id.tv_correct_question_result));
        assertEquals("1", text(end, R.id.tv_incorrect_question_result));
        // 2 of 4 rows correct gives "50%", which already passes; the skip counts as neither
        // correct nor incorrect.
        assertEquals("50%", text(end, R.id.tv_percentage_result));
        assertEquals("Passed", text(end, R.id.tv_result_status));
        Screens.withAdFailingToShow(() -> end.findViewById(R.id.tv_quit_quiz_end).performClick());
        assertTrue(end.isFinishing());
        // Quitting from the end screen deletes the category's practice rows.
        assertEquals(0, dao.getQuizQuestions(TRANSFORMER, "practice").size());
    }

    @Test
    public void resumeListsStoredPracticeAndResumesAfterLastAnswer() {
        ResumeActivity empty = Robolectric.buildActivity(ResumeActivity.class).setup().get();
        // With no stored rows, only the empty message shows.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_no_resume).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.rcy_resume).getVisibility());

        PracticeActivity practice = startTransformerPractice();
        practice.findViewById(optionId(correctOf(0))).performClick();
        practice.findViewById(R.id.tv_next_question).performClick();
        // A right pick on index 0, Next skipping index 1, and a right pick on index 2 leave three
        // rows that are no longer active, at position 3.
        practice.findViewById(optionId(correctOf(2))).performClick();
        practice.onBackPressed();
        assertTrue(practice.isFinishing());

        ResumeActivity resume = Robolectric.buildActivity(ResumeActivity.class).setup().get();
        RecyclerView list = resume.findViewById(R.id.rcy_resume);
        assertEquals(1, list.getAdapter().getItemCount());
        tapRow(resume, R.id.rcy_resume, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_quiz_status_popup)).getText().toString()
                .startsWith("You have done already 3 Questions"));
        dialog.findViewById(R.id.img_close_popup).performClick();
        assertFalse(dialog.isShowing());

        tapRow(resume, R.id.rcy_resume, 0);
        // Continue resumes with "Active", even though the due ad fails to show.
        Screens.withAdFailingToShow(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue_quiz_status_allert).performClick());
        Intent intent = next(resume, PracticeActivity.class);
        assertEquals("Active", intent.getStringExtra("status"));
        PracticeActivity resumed = Robolectric.buildActivity(PracticeActivity.class, intent).setup().get();
        // The last non-active row is index 2, so checkQuizState gives position 3, shown as "4/11".
        assertEquals("4/11", text(resumed, R.id.tv_current_question));

        tapRow(resume, R.id.rcy_resume, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_leave_quiz_status_allert).performClick();
        // Leave clears the stored rows and starts again with "Inactive".
        assertEquals("Inactive", next(resume, PracticeActivity.class).getStringExtra("status"));
        assertEquals(0, dao.getQuizQuestions(TRANSFORMER, "practice").size());
    }

    @Test
    public void resumeWithLastQuestionAnsweredStaysOnIt() {
        for (int i = 0; i < 3; i++) {
            // Rows are correct, active, correct.
            dao.insertQuizQuestion(new StartQuiz(0, "q" + i, "a", "b", "c", "d", "A", TRANSFORMER, "A", i == 1 ? "active" : "correct", "practice"));
        }
        Intent intent = new Intent().putExtra("status", "Active").putExtra("category", TRANSFORMER);
        PracticeActivity resumed = Robolectric.buildActivity(PracticeActivity.class, intent).setup().get();
        // The last non-active index is 2, and min(3, 2) = 2 gives "3/3". That row is correct, so
        // its options are disabled.
        assertEquals("3/3", text(resumed, R.id.tv_current_question));
        assertFalse(resumed.findViewById(R.id.tv_optionA_quiz).isEnabled());
    }
}
