/*
 * Robolectric tests for the older screens, each started with the extras its caller would pass and
 * checked through the Screens helpers. They cover the terms menu and its web pages, the interview
 * list and its explanation screen, and the older Quiz and Result screens, using extras built by
 * the test.
 */
package peltania.emmcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static peltania.emmcqs.Screens.next;
import static peltania.emmcqs.Screens.text;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

/** The screens from older versions, started as their callers would start them. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    @Test
    public void termButtonsOpenTheirTopicPages() throws Exception {
        EM_Terms terms = Robolectric.buildActivity(EM_Terms.class).setup().get();
        // Compared exactly, trailing space included.
        assertEquals("EM IMPORTANT TERMS ", terms.getSupportActionBar().getTitle());
        int[] buttons = {R.id.transformer_terms_btn, R.id.generator_terms_btn, R.id.induction_motor_terms_btn,
                R.id.dc_motor_terms_btn, R.id.syn_motor_terms_btn};
        // topics[i] belongs to buttons[i]. Each name is both the "s3" extra and the asset file
        // name.
        String[] topics = {"transformer", "generator", "induction_motor", "dc_motor", "syn_motor"};
        for (int i = 0; i < buttons.length; i++) {
            terms.findViewById(buttons[i]).performClick();
            Intent intent = next(terms, Webview.class);
            assertEquals(topics[i], intent.getStringExtra("s3"));

            Webview page = Robolectric.buildActivity(Webview.class, intent).setup().get();
            assertEquals(topics[i], text(page, R.id.tilte2));
            WebView webView = page.findViewById(R.id.webview);
            // The page must load the local asset named after the topic.
            assertEquals("file:///android_asset/" + topics[i] + ".html", shadowOf(webView).getLastLoadedUrl());
            // A positive height shows the web view was laid out.
            assertTrue(webView.getMeasuredHeight() > 0);
            try (InputStream asset = page.getAssets().open(topics[i] + ".html")) {
                // The first byte must be positive; read returns -1 for an empty file.
                assertTrue(asset.read() > 0);
            }
        }
    }

    @Test
    public void interviewQuestionOpensItsExplanation() {
        String[] questions = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.inter_questions);
        String[] answers = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.answer);
        // Question and answer arrays are parallel and must match in length.
        assertEquals(questions.length, answers.length);

        Inter_Que_list list = Robolectric.buildActivity(Inter_Que_list.class).setup().get();
        ListView listView = list.findViewById(R.id.inter_lv);
        assertEquals(questions.length, listView.getAdapter().getCount());
        // the rows are on screen as the activity lays them out
        View row = listView.getChildAt(1);
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_q_no)).getText().toString());
        assertEquals(questions[1], ((TextView) row.findViewById(R.id.tv_q_statment)).getText().toString());

        for (int position = 0; position < 2; position++) {
            // The same view is used for both clicks; position and id pick the question.
            listView.performItemClick(row, position, position);
            Intent intent = next(list, Inter_Explanation.class);
            Inter_Explanation explanation = Robolectric.buildActivity(Inter_Explanation.class, intent).setup().get();
            // Position 0 shows "QUESTION NO. 1".
            assertEquals("QUESTION NO. " + (position + 1), text(explanation, R.id.title_q_no));
            assertEquals(questions[position], text(explanation, R.id.ques_statment));
            assertEquals(answers[position], text(explanation, R.id.explanation_of_questions));
        }
    }

    @Test
    public void olderQuizScoresPicksAndOpensResult() {
        // Six arrays of 100 entries, passed as s1 to s6: question texts, then the four options,
        // then the correct option's text.
        String[][] extras = new String[6][100];
        for (int i = 0; i < 100; i++) {
            extras[0][i] = "Question " + i;
            for (int o = 1; o <= 4; o++) {
                extras[o][i] = "Option " + o + " of " + i;
            }
            // The correct text for source i is option 1 + i % 4, so sources 0, 4, 8 and so on all
            // have option 1 right.
            extras[5][i] = extras[1 + i % 4][i];
        }
        Intent start = new Intent();
        for (int k = 0; k < 6; k++) {
            start.putExtra("s" + (k + 1), extras[k]);
        }
        Quiz quiz = Robolectric.buildActivity(Quiz.class, start).setup().get();
        // its theme shows the older block of activity_quiz and hides QuizActivity's
        assertTrue(quiz.findViewById(R.id.t_r_group).isShown());
        assertFalse(quiz.findViewById(R.id.tv_quiz_question).isShown());
        assertEquals("Question 0", text(quiz, R.id.t_ques_statment_id));

        // the 25-question set takes every 4th question: set index 1 is source 4 (correct: option 1)
        int[] options = {R.id.t_op1, R.id.t_op2, R.id.t_op3, R.id.t_op4};
        // This tap lands in the default set. The two set switches that follow must reset the
        // score, or this tap would be counted.
        quiz.findViewById(R.id.t_op1).performClick();
        // a new set size starts a new score, and a second tap on the right option counts once
        quiz.findViewById(R.id.questions_100).performClick();
        quiz.findViewById(R.id.questions_25).performClick();
        quiz.findViewById(R.id.t_op1).performClick();
        // A second tap on the same right option must not add another point.
        quiz.findViewById(R.id.t_op1).performClick();
        quiz.findViewById(R.id.t_next_btn).performClick();
        // Next moves four sources ahead in the 25-question set.
        assertEquals("Question 4", text(quiz, R.id.t_ques_statment_id));
        quiz.findViewById(R.id.t_op1).performClick();
        // A right pick must set option 1's background to exactly this colour.
        assertEquals(0xFF00FF00, ((android.graphics.drawable.ColorDrawable) quiz.findViewById(R.id.t_op1).getBackground()).getColor());
        quiz.findViewById(R.id.t_next_btn).performClick();
        // only the first pick counts: wrong, then right
        quiz.findViewById(options[2]).performClick();
        quiz.findViewById(R.id.t_op1).performClick();
        // back from the unanswered next question to this one takes back no point
        quiz.findViewById(R.id.t_next_btn).performClick();
        // Next to question 12 and back to question 8 must not remove the point already scored.
        quiz.findViewById(R.id.t_pre_btn).performClick();
        // 23 taps move from set index 2 to index 25, past the end, which opens Result.
        for (int i = 2; i < 25; i++) {
            quiz.findViewById(R.id.t_next_btn).performClick();
        }
        Intent intent = next(quiz, Result.class);
        assertEquals(2, intent.getIntExtra("correct", -1));
        // 25 questions minus 2 right gives 23: wrong, unanswered and skipped all count as wrong.
        assertEquals(23, intent.getIntExtra("wron", -1));

        Result result = Robolectric.buildActivity(Result.class, intent).setup().get();
        assertEquals("correct answers = 2", text(result, R.id.correct_question));
        assertEquals("wrong answers = 23", text(result, R.id.wrong_questions));
        // 2 / 25 = 8.0 %.
        assertEquals("You have got 8.0 %", text(result, R.id.res_percent));
    }
}
