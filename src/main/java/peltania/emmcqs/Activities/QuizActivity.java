/*
 * Runs one timed quiz over rows of the StartQuiz table that carry Constents.quizType, showing a
 * single question at a time and writing every answer, skip or timeout straight back to that table.
 * onCreate either resumes existing rows at the first unanswered position or first copies questions
 * from the question table, then startQuiz loads the rows into quizList. methodFetchQuestion draws
 * the current entry and restarts the per-question timer, and moveToNext advances the shared index
 * until it passes the last row and opens TestEndActivity. Each database call builds its own Room
 * handle with main-thread queries allowed, so every read and write runs synchronously on the UI
 * thread.
 */
package peltania.emmcqs.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.room.Room;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;

import peltania.emmcqs.Constents;
import peltania.emmcqs.R;
import peltania.emmcqs.RoomDatabase.AppDatabase;
import peltania.emmcqs.RoomDatabase.QuestionsRoom;
import peltania.emmcqs.RoomDatabase.QuizDao;
import peltania.emmcqs.RoomDatabase.StartQuiz;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class QuizActivity extends AppCompatActivity {
    LinearLayout layoutMain;
    /**
     * Index into quizList of the question on screen; it is shared by the click handlers, the timer
     * callbacks and moveToNext, and it only leaves the range 0 to size minus 1 in the step that
     * ends the quiz.
     */
    int currentQuestionPostion = 0;
    TextView  tvQuestion, tvTimer, optionA, optionB, optionC, optionD;
    TextView btnBack, btnNext, tvCurrentQuestion;
    /**
     * answerStatus must be set by an option click before methodUserSelectOption reads it, since
     * that method stores whatever value is held here.
     */
    String strQuizStatus, strTakeTestType, answerStatus;
    List<StartQuiz> quizList = new ArrayList<>();
    /**
     * Reset to "Nothing" each time a new question is shown.
     */
    String strUserSelectOption = "Nothing";
    /**
     * Replaced on every question; stopTimer cancels the one held here, which is null until the
     * first question is drawn.
     */
    CountDownTimer countDownTimer;
    /**
     * Only ever read in this code; while it stays false, tapping the time-over button advances to
     * the next question.
     */
    boolean resultAllert = false;
    private RewardedAd rewardedAd;
    private final String TAG = "Testing";
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        getSupportActionBar().hide();
        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.blue));
        view();

        // Both extras are compared with equals, so the starting intent has to carry a non-null
        // "status" and, for a fresh quiz, a non-null "type".
        strQuizStatus = getIntent().getStringExtra("status");
        strTakeTestType = getIntent().getStringExtra("type");
        // "Active", or a screen rebuilt after rotation, resumes rows already in the table at the
        // first unanswered position; any other status first copies a fresh set of questions into it.
        if (strQuizStatus.equals("Active") || savedInstanceState != null) {
            checkQuizState();
            startQuiz();
        } else {
            fetchDataAndInsertDataInNewTable();
        }

        optionA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four options are disabled before anything is recorded, so a second tap
                // cannot store a second answer for the same question.
                optionA.setEnabled(false);
                optionB.setEnabled(false);
                optionC.setEnabled(false);
                optionD.setEnabled(false);


                if (quizList.get(currentQuestionPostion).getQuizCorrectOption().equals("A")) {
                    answerStatus = "correct";
                } else {
                    answerStatus = "incorrect";
                }
                strUserSelectOption = "A";
                int quizID = quizList.get(currentQuestionPostion).getQuizId();
                // The answer is stored before moveToNext runs; because the status is then no
                // longer "active", moveToNext will not overwrite it with "skip".
                methodUserSelectOption(currentQuestionPostion, strUserSelectOption, quizID);
            }
        });

        optionB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionA.setEnabled(false);
                optionB.setEnabled(false);
                optionC.setEnabled(false);
                optionD.setEnabled(false);

                if (quizList.get(currentQuestionPostion).getQuizCorrectOption().equals("B")) {
                    answerStatus = "correct";
                } else {
                    answerStatus = "incorrect";
                }
                strUserSelectOption = "B";
                int quizID = quizList.get(currentQuestionPostion).getQuizId();
                methodUserSelectOption(currentQuestionPostion, strUserSelectOption, quizID);
            }

        });


        optionC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionA.setEnabled(false);
                optionB.setEnabled(false);
                optionC.setEnabled(false);
                optionD.setEnabled(false);

                if (quizList.get(currentQuestionPostion).getQuizCorrectOption().equals("C")) {
                    answerStatus = "correct";
                } else {
                    answerStatus = "incorrect";
                }
                strUserSelectOption = "C";
                int quizID = quizList.get(currentQuestionPostion).getQuizId();
                methodUserSelectOption(currentQuestionPostion, strUserSelectOption, quizID);
            }
        });

        optionD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionA.setEnabled(false);
                optionB.setEnabled(false);
                optionC.setEnabled(false);
                optionD.setEnabled(false);

                if (quizList.get(currentQuestionPostion).getQuizCorrectOption().equals("D")) {
                    answerStatus = "correct";
                } else {
                    answerStatus = "incorrect";
                }
                strUserSelectOption = "D";
                int quizID = quizList.get(currentQuestionPostion).getQuizId();
                methodUserSelectOption(currentQuestionPostion, strUserSelectOption, quizID);
            }
        });

        // Next stores "skip" for an unanswered question; Previous shows the one before.
        btnNext.setOnClickListener(v -> moveToNext());

        // Going back does not mark the current question; at position 0 the tap does nothing, and
        // otherwise the earlier question is redrawn with a fresh timer.
        btnBack.setOnClickListener(v -> {
            if (currentQuestionPostion != 0) {
                currentQuestionPostion--;
                methodFetchQuestion(currentQuestionPostion, quizList);
            }
        });
    }

    /**
     * Picks the resume position from the stored statuses. For example, statuses correct, skip,
     * active, active end the loop with position 1 and last index 3, so the quiz resumes at 2. If
     * nothing has been answered the position stays 0, and if the last row is answered the position
     * stays on that last row.
     */
    private void checkQuizState() {
        QuizDao quizDao = Room.databaseBuilder(getApplicationContext(), AppDatabase.class
                , "db_quiz_app").allowMainThreadQueries().build().quizDao();
        List<StartQuiz> dbList = quizDao.getQuestionsTakeTest(Constents.quizType);

        boolean boolAnswerActive = false;
        int indexOfAllQuestion = 0;
        // resume after the last question that was already answered or skipped
        for(int i=0; i<dbList.size(); i++){
            if (!dbList.get(i).getAnswerStatus().equals("active")){
                currentQuestionPostion  = i;
                boolAnswerActive = true;
            }
            indexOfAllQuestion = i;
        }
        // The step past the last answered row is skipped when that row is the final one, which
        // keeps the index inside the list.
        if (boolAnswerActive==true &&  currentQuestionPostion !=indexOfAllQuestion){
            currentQuestionPostion = currentQuestionPostion + 1;
        }
    }

    /**
     * The parameter hides the field of the same name but is given that field's value by every
     * caller.
     */
    private void methodUserSelectOption(int currentQuestionPostion, String strUserSelectOption,
                                        int quizID) {
        QuizDao quizDao = Room.databaseBuilder(getApplicationContext(), AppDatabase.class
                , "db_quiz_app").allowMainThreadQueries().build().quizDao();

        // The database row and the in-memory entry are both updated, so redrawing this question
        // later shows it as answered without reloading.
        quizDao.userSelectedOptionTakeTest(quizID, strUserSelectOption, answerStatus);
        quizList.get(currentQuestionPostion).setAnswerStatus(answerStatus);
        quizList.get(currentQuestionPostion).setQuizUserSelectedOption(strUserSelectOption);

        moveToNext();

    }

    /**
     * A question left at "active" is stored as "skip" before the index moves on, so no row that
     * has been passed stays "active".
     */
    private void moveToNext() {
        if (quizList.get(currentQuestionPostion).getAnswerStatus().equals("active")) {
            skipQuestion(currentQuestionPostion, "skip", quizList.get(currentQuestionPostion).getQuizId());
        }
        currentQuestionPostion++;
        // With 10 questions, leaving index 9 makes the index 10, which equals the size, so the
        // timer stops and the end screen opens instead of reading past the list.
        if (currentQuestionPostion == quizList.size()) {
            stopTimer();
            // finish removes this screen, so going back from the end screen does not return to a
            // finished quiz.
            startActivity(new Intent(QuizActivity.this, TestEndActivity.class).putExtra("type", "taketest"));
            finish();

        } else {
            methodFetchQuestion(currentQuestionPostion, quizList);
            strUserSelectOption = "Nothing";
        }
    }

    /**
     * Writes the given status to both the table and quizList, keeping the two in step for later
     * checks in moveToNext and the timer.
     */
    private void skipQuestion(int currentQuestionPostion, String skip, int quizID) {
        QuizDao quizDao = Room.databaseBuilder(getApplicationContext(), AppDatabase.class
                , "db_quiz_app").allowMainThreadQueries().build().quizDao();
        quizDao.skipQuestionTakeTest(quizID, skip);
        quizList.get(currentQuestionPostion).setAnswerStatus(skip);
    }

    /**
     * Binds the views and starts loading the banner ad; it must run before anything sets text or
     * listeners on these fields.
     */
    private void view() {
        layoutMain = findViewById(R.id.layout_quiz_question);
        tvTimer = findViewById(R.id.tv_timer_quiz);
        adView = findViewById(R.id.quiz_banner_adView);
        AdRequest adRequest =
                new AdRequest.Builder().build();

// Start loading the ad in the background.
        adView.loadAd(adRequest);
        tvQuestion = findViewById(R.id.tv_quiz_question);
        optionA = findViewById(R.id.tv_optionA_quiz);
        optionB = findViewById(R.id.tv_optionB_quiz);
        optionC = findViewById(R.id.tv_optionC_quiz);
        optionD = findViewById(R.id.tv_optionD_quiz);
        btnNext = findViewById(R.id.tv_next_question);
        btnBack = findViewById(R.id.tv_pre_question);
        tvCurrentQuestion = findViewById(R.id.tv_current_question);
    }


    /**
     * Copies questions into the quiz table with the user option set to "Nothing" and the status
     * set to "active", then reads them back through startQuiz so quizList holds the stored rows
     * and their ids.
     */
    private void fetchDataAndInsertDataInNewTable() {

        QuizDao quizDao = Room.databaseBuilder(
                QuizActivity.this.getApplicationContext(), AppDatabase.class,
                "db_quiz_app").allowMainThreadQueries().build()
                .quizDao();
        List<QuestionsRoom> dbListTemp = new ArrayList<>();

        // Only "Category" and "All" fetch questions; any other type leaves the list empty, so
        // nothing is inserted.
        if (strTakeTestType.equals("Category")) {

            dbListTemp = quizDao.getQuestionByCategory(Constents.categoryTakeTest);

        } else if (strTakeTestType.equals("All")) {
            dbListTemp = quizDao.getAllQuestions();

        }

        //        insert questions in new table, at most as many as there are
        for (int i = 0; i < Constents.quizTotalQuestion && i < dbListTemp.size(); i++) {
            String question = dbListTemp.get(i).getQuestionDesc();
            String questionOptionA = dbListTemp.get(i).getQuestionOptionA();
            String questionOptionB = dbListTemp.get(i).getQuestionOptionB();
            String questionOptionC = dbListTemp.get(i).getQuestionOptionC();
            String questionOptionD = dbListTemp.get(i).getQuestionOptionD();
            String correctOption = dbListTemp.get(i).getCorrectOption();
            String questionCategory = dbListTemp.get(i).getQuestionCategory();

            // Each copy is tagged with Constents.quizType, the same key startQuiz and
            // checkQuizState query by.
            quizDao.insertQuizQuestion(new StartQuiz(0, question,
                    questionOptionA, questionOptionB, questionOptionC,
                    questionOptionD, correctOption, questionCategory,"Nothing",
                    "active", Constents.quizType));
        }
        startQuiz();
    }

    private void startQuiz() {
        QuizDao quizDao = Room.databaseBuilder(
                QuizActivity.this.getApplicationContext(), AppDatabase.class,
                "db_quiz_app").allowMainThreadQueries().build().quizDao();
        quizList.clear();
        // The field is pointed at the list the DAO returns, so the earlier clear only empties the
        // previous list object.
        quizList = quizDao.getQuestionsTakeTest(Constents.quizType);
        // With no question to show, the screen closes.
        if (quizList.isEmpty()) {
            finish();
            return;
        }
        methodFetchQuestion(currentQuestionPostion, quizList);
    }

    @SuppressLint("SetTextI18n")
    private void methodFetchQuestion(int currentQuestionPostion, List<StartQuiz> dbList) {
        String strTotalQuestion = String.valueOf(dbList.size());
        String strCurrentQuestion = String.valueOf(currentQuestionPostion + 1);
        tvCurrentQuestion.setText(strCurrentQuestion + "/" + strTotalQuestion);
        tvQuestion.setText(dbList.get(currentQuestionPostion).getQuizQuestion());
        optionA.setText(dbList.get(currentQuestionPostion).getQuizOptionA());
        optionB.setText(dbList.get(currentQuestionPostion).getQuizOptionB());
        optionC.setText(dbList.get(currentQuestionPostion).getQuizOptionC());
        optionD.setText(dbList.get(currentQuestionPostion).getQuizOptionD());

        // Questions still "active" or "skip" can be answered; any other status means an answer or
        // timeout was stored, so the options are locked.
        if (dbList.get(currentQuestionPostion).getAnswerStatus().equals("skip")
                || dbList.get(currentQuestionPostion).getAnswerStatus().equals("active")) {
            optionA.setEnabled(true);
            optionB.setEnabled(true);
            optionC.setEnabled(true);
            optionD.setEnabled(true);

        } else {
            optionA.setEnabled(false);
            optionB.setEnabled(false);
            optionC.setEnabled(false);
            optionD.setEnabled(false);
        }
        int min = 0;
        int sec = Constents.questionSec;
        //                start timer
        stopTimer();
        // The previous timer is cancelled first, because replacing the field alone would leave it
        // running and firing its own onFinish.
        quizTimer(min, sec);
        slidelatout();


    }

    /**
     * The card starts 800 pixels to the right and fully transparent, then slides in and fades over
     * 1000 ms after a 300 ms delay.
     */
    private void slidelatout() {
        layoutMain.setTranslationX(800);
        layoutMain.setAlpha(0);
        layoutMain.animate().translationX(0).alpha(1).setDuration(1000).setStartDelay(300).start();
    }


    @Override
    public void onBackPressed() {
        // Back never leaves directly; leaving only happens through the confirmation dialog.
        leaveQuizDialog();
    }

    private void leaveQuizDialog() {
        final Dialog dialog = new Dialog(QuizActivity.this);
        dialog.setContentView(R.layout.layout_allert_leave_quiz);
        // The dialog cannot be dismissed by touching outside it or by pressing back, so one of its
        // two buttons has to be chosen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView btnNo, btnYes;
        btnNo = dialog.findViewById(R.id.tv_leave_quiz_app_no);
        btnYes = dialog.findViewById(R.id.tv_leave_quiz_app_yes);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                currentQuestionPostion = 0;
                stopTimer();
                // This calls the base class back handling directly; calling the overridden method
                // would just open this dialog again.
                QuizActivity.super.onBackPressed();
            }
        });
    }

//    timer

    @SuppressLint("SetTextI18n")
    private void quizTimer(int min, int sec) {


        // The timer counts whole seconds; for example, min 0 and sec 30 give 30000 ms, ticking
        // every 1000 ms.
        int totalSec = sec + min * 60;
        countDownTimer = new CountDownTimer((totalSec) * 1000L, 1000) {
            public void onTick(long millisUntilFinished) {
                NumberFormat f = new DecimalFormat("");
                // Splits the remaining time into minutes and seconds; for example, 65000 ms gives
                // min 1 and sec 5, each padded to two digits with a leading zero.
                long min = (millisUntilFinished / 60000) % 60;
                long sec = (millisUntilFinished / 1000) % 60;

                // now display
                String minuteDis;
                String secDis;
                String dis;
                if (min < 10) {
                    minuteDis = "0" + f.format(min);
                } else {
                    minuteDis = String.valueOf(f.format(min));
                }
                if (sec < 10) {
                    secDis = "0" + f.format(sec);
                } else {
                    secDis = String.valueOf(f.format(sec));
                }
                dis = minuteDis + ":" + secDis;
                tvTimer.setText(dis);

            }

            public void onFinish() {
                // A question still "active" when time runs out is stored as "incorrect", while one
                // already answered keeps its stored result.
                if (quizList.get(currentQuestionPostion).getAnswerStatus().equals("active")) {
                    QuizDao quizDao = Room.databaseBuilder(
                            getApplicationContext(), AppDatabase.class
                            , "db_quiz_app").allowMainThreadQueries().build().quizDao();
                    quizDao.skipQuestion(quizList.get(currentQuestionPostion).getQuizId()
                            , "incorrect");
                    quizList.get(currentQuestionPostion).setAnswerStatus("incorrect");

                }


                // The dialog opens whether or not the question was answered, and the quiz only
                // moves on when its button is tapped.
                methodQuestionTimeEnded();
            }
        }.start();
    }

    private void methodQuestionTimeEnded() {
        final Dialog dialog = new Dialog(QuizActivity.this);
        dialog.setContentView(R.layout.layout_allert_time_over);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView btnTimeOver;
        btnTimeOver = dialog.findViewById(R.id.tv_time_over);


        btnTimeOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                if (resultAllert == false) {
                    stopTimer();
                    moveToNext();
                }

            }
        });

    }


    @Override
    protected void onDestroy() {
        // A timer left running would mark answers and open its dialog on a closed screen.
        stopTimer();
        super.onDestroy();
    }

    /**
     * Safe to call before any timer exists, and more than once.
     */
    public void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
