/*
 * Replays a finished test read-only. onCreate loads every row of the given type through QuizDao
 * into quizList, and methodFetchQuestion draws the row at currentQuestionPostion. Next and Back
 * move that index and draw again, and nextClick records the direction so slidelatout slides the
 * card in from the matching side. Rows with a recorded pick go through methodCheckEveryQuestion,
 * which paints the pick green when it matches the correct option and otherwise hands off to
 * checkCorrectAns. view() must run before the query, since it binds the views and creates quizDao.
 */
package peltania.emmcqs.Activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.room.Room;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import peltania.emmcqs.R;
import peltania.emmcqs.RoomDatabase.AppDatabase;
import peltania.emmcqs.RoomDatabase.QuizDao;
import peltania.emmcqs.RoomDatabase.StartQuiz;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps through a finished test of the quiz type in the "type" extra, showing each question with
 * the user's pick and the correct option marked.
 */
public class ResultActivity extends AppCompatActivity {

    /**
     * Built in view() on the Room database "db_quiz_app" with main-thread queries allowed, so the
     * lookup in onCreate runs on the UI thread.
     */
    QuizDao quizDao;
    TextView tvQuestion, optionA, optionB, optionC, optionD, btnNext, btnBack,tvCurrentQuestion;
    /**
     * Zero-based index into quizList of the question on screen; the counter shows it plus one.
     */
    int currentQuestionPostion = 0;

    /**
     * Replaced in onCreate by the list the DAO returns; the click handlers pass that list to
     * methodFetchQuestion.
     */
    List<StartQuiz> quizList = new ArrayList<>();

    LinearLayout layoutMain;
    /**
     * True after Next and false after Back; slidelatout reads it to pick the side the card enters
     * from. It starts true, so the first question slides in from the right.
     */
    boolean nextClick=true;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);


        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.blue));


        // Must come before the query below, because it is what assigns quizDao.
        view();
        String type=getIntent().getStringExtra("type");
        quizList.clear();
        quizList=quizDao.getQuestionsTakeTest(type);

        // Shows the first question; get(0) needs at least one row of this type.
        methodFetchQuestion(currentQuestionPostion, quizList);

        btnNext.setOnClickListener(v -> {
            nextClick=true;
            currentQuestionPostion++;
            // On the last question, for example index 4 of 5, Next makes the index 5, which equals
            // the size, so it steps back to 4 and nothing is redrawn or animated.
            if (currentQuestionPostion == quizList.size()) {
                //quiz end
                currentQuestionPostion--;
            } else {
                methodFetchQuestion(currentQuestionPostion, quizList);
            }
        });

        btnBack.setOnClickListener(v -> {
            nextClick=false;
            // At index 0 Back is ignored and the card stays as it is.
            if (currentQuestionPostion != 0) {
                currentQuestionPostion--;
                methodFetchQuestion(currentQuestionPostion, quizList);
            }
        });
    }

    private void view() {
        tvQuestion = findViewById(R.id.tv_quiz_question);
        optionA = findViewById(R.id.tv_optionA_quiz);
        optionB = findViewById(R.id.tv_optionB_quiz);
        optionC = findViewById(R.id.tv_optionC_quiz);
        optionD = findViewById(R.id.tv_optionD_quiz);
        btnNext = findViewById(R.id.tv_next_question);
        btnBack = findViewById(R.id.tv_pre_question);
        tvCurrentQuestion = findViewById(R.id.tv_current_question);
        layoutMain=findViewById(R.id.layout_quiz_question);


        adView=findViewById(R.id.quiz_banner_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //its database creating code
        quizDao = Room.databaseBuilder(getApplicationContext(), AppDatabase.class,
                "db_quiz_app").allowMainThreadQueries().build().quizDao();
    }

    /**
     * Fills the counter, the question and the four option texts from the row at questionNumber,
     * sets the option state from getAnswerStatus, and then runs the slide-in. For index 2 of a
     * 10-row list the counter reads 3/10. questionNumber must lie in 0 to size-1, or get throws.
     * Rows with any other status are shown locked, so their options cannot be tapped, while Next
     * stays enabled in both branches.
     */
    @SuppressLint("SetTextI18n")
    private void methodFetchQuestion(int questionNumber, List<StartQuiz> quizList) {

        String questionNo = String.valueOf(questionNumber + 1);
        String questionTotal = String.valueOf(quizList.size());
        tvCurrentQuestion.setText(questionNo+"/"+questionTotal);
        tvQuestion.setText(quizList.get(questionNumber).getQuizQuestion());
        optionA.setText(quizList.get(questionNumber).getQuizOptionA());
        optionB.setText(quizList.get(questionNumber).getQuizOptionB());
        optionC.setText(quizList.get(questionNumber).getQuizOptionC());
        optionD.setText(quizList.get(questionNumber).getQuizOptionD());

        // "skip" and "active" rows have no pick to mark, so the options stay enabled with the
        // neutral background, and Next still leads on. getAnswerStatus() must not be null here.
        if(quizList.get(questionNumber).getAnswerStatus().equals("skip")||
                quizList.get(questionNumber).getAnswerStatus().equals("active")){
            //if user skip question
            optionA.setEnabled(true);
            optionB.setEnabled(true);
            optionC.setEnabled(true);
            optionD.setEnabled(true);

            //all options set default color
            optionA.setBackgroundResource(R.drawable.precent_bg);
            optionB.setBackgroundResource(R.drawable.precent_bg);
            optionC.setBackgroundResource(R.drawable.precent_bg);
            optionD.setBackgroundResource(R.drawable.precent_bg);
            btnNext.setEnabled(true);
        }
        else {
            //if user attempt question
            optionA.setEnabled(false);
            optionB.setEnabled(false);
            optionC.setEnabled(false);
            optionD.setEnabled(false);
            btnNext.setEnabled(true);

            // When the stored pick is one of A to D, all four backgrounds are set again here, so
            // no colour carries over from the previous question.
            methodCheckEveryQuestion(questionNumber,quizList);
        }

        // Runs on every redraw: the first show, and each Next or Back that moves the index.
        slidelatout();

    }
    /**
     * Places the card 800 px to the right after Next, or 800 px to the left after Back, fully
     * transparent. It then animates the card back to its place at full opacity over 1000 ms, after
     * a 300 ms delay.
     */
    private void slidelatout(){
        if(nextClick){
            layoutMain.setTranslationX(800);
        }else {
            layoutMain.setTranslationX(-800);
        }

        layoutMain.setAlpha(0);
        layoutMain.animate().translationX(0).alpha(1)
                .setDuration(1000)
                .setStartDelay(300)
                .start();
    }
    /**
     * Compares the correct option with the stored pick. On a match only the picked option gets
     * correct_bg and the others get option_bg. On a mismatch each of the four letter branches
     * passes the same two values to checkCorrectAns, so the result does not depend on which branch
     * ran. A pick outside A to D matches no branch and leaves the backgrounds unchanged. Both
     * getters must return non-null where equals is called on them.
     */
    private void methodCheckEveryQuestion(int currentQuestion,List<StartQuiz> quizList) {
        if (quizList.get(currentQuestion).getQuizCorrectOption().equals(quizList.get(currentQuestion).getQuizUserSelectedOption())) {
            if (quizList.get(currentQuestion).getQuizUserSelectedOption().equals("A")) {
                optionA.setBackgroundResource(R.drawable.correct_bg);
                optionB.setBackgroundResource(R.drawable.option_bg);
                optionC.setBackgroundResource(R.drawable.option_bg);
                optionD.setBackgroundResource(R.drawable.option_bg);
            } else if (quizList.get(currentQuestion).getQuizUserSelectedOption().equals("B")) {
                optionA.setBackgroundResource(R.drawable.option_bg);
                optionB.setBackgroundResource(R.drawable.correct_bg);
                optionC.setBackgroundResource(R.drawable.option_bg);
                optionD.setBackgroundResource(R.drawable.option_bg);
            } else if (quizList.get(currentQuestion).getQuizUserSelectedOption().equals("C")) {
                optionA.setBackgroundResource(R.drawable.option_bg);
                optionB.setBackgroundResource(R.drawable.option_bg);
                optionC.setBackgroundResource(R.drawable.correct_bg);
                optionD.setBackgroundResource(R.drawable.option_bg);
            } else if (quizList.get(currentQuestion).getQuizUserSelectedOption().equals("D")) {
                optionA.setBackgroundResource(R.drawable.option_bg);
                optionB.setBackgroundResource(R.drawable.option_bg);
                optionC.setBackgroundResource(R.drawable.option_bg);
                optionD.setBackgroundResource(R.drawable.correct_bg);
            }
        } else if (quizList.get(currentQuestion).getQuizUserSelectedOption().equals("A")) {
            checkCorrectAns(quizList.get(currentQuestion).getQuizCorrectOption(), quizList.get(currentQuestion).getQuizUserSelectedOption());
        } else if (quizList.get(currentQuestion).getQuizUserSelectedOption().equals("B")) {
            checkCorrectAns(quizList.get(currentQuestion).getQuizCorrectOption(), quizList.get(currentQuestion).getQuizUserSelectedOption());
        } else if (quizList.get(currentQuestion).getQuizUserSelectedOption().equals("C")) {
            checkCorrectAns(quizList.get(currentQuestion).getQuizCorrectOption(), quizList.get(currentQuestion).getQuizUserSelectedOption());
        } else if (quizList.get(currentQuestion).getQuizUserSelectedOption().equals("D")) {
            checkCorrectAns(quizList.get(currentQuestion).getQuizCorrectOption(), quizList.get(currentQuestion).getQuizUserSelectedOption());
        }
    }

    /**
     * Paints in two passes. The first sets the user's pick to wrong_bg and the other three to
     * option_bg; the second overwrites only the correct option with correct_bg. For pick B and
     * correct D, B is red, D is green, and A and C are plain. The order matters: if it were
     * reversed, the reset in the first pass would erase the green.
     */
    private void checkCorrectAns(String correctAns, String userSelect) {
        if (userSelect.equals("A")) {
            optionA.setBackgroundResource(R.drawable.wrong_bg);
            optionB.setBackgroundResource(R.drawable.option_bg);
            optionC.setBackgroundResource(R.drawable.option_bg);
            optionD.setBackgroundResource(R.drawable.option_bg);
        } else if (userSelect.equals("B")) {
            optionA.setBackgroundResource(R.drawable.option_bg);
            optionB.setBackgroundResource(R.drawable.wrong_bg);
            optionC.setBackgroundResource(R.drawable.option_bg);
            optionD.setBackgroundResource(R.drawable.option_bg);
        } else if (userSelect.equals("C")) {
            optionA.setBackgroundResource(R.drawable.option_bg);
            optionB.setBackgroundResource(R.drawable.option_bg);
            optionC.setBackgroundResource(R.drawable.wrong_bg);
            optionD.setBackgroundResource(R.drawable.option_bg);
        } else if (userSelect.equals("D")) {
            optionA.setBackgroundResource(R.drawable.option_bg);
            optionB.setBackgroundResource(R.drawable.option_bg);
            optionC.setBackgroundResource(R.drawable.option_bg);
            optionD.setBackgroundResource(R.drawable.wrong_bg);
        }

        if (correctAns.equals("A")) {
            optionA.setBackgroundResource(R.drawable.correct_bg);
        } else if (correctAns.equals("B")) {
            optionB.setBackgroundResource(R.drawable.correct_bg);

        } else if (correctAns.equals("C")) {
            optionC.setBackgroundResource(R.drawable.correct_bg);

        } else if (correctAns.equals("D")) {
            optionD.setBackgroundResource(R.drawable.correct_bg);

        }

    }
}
