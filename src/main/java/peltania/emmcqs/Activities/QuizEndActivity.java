/*
 * Shows the score for the quiz rows matching the category and type passed in the intent, counting
 * correct and incorrect rows and turning them into a whole-number percentage with a pass mark of
 * 50. Both buttons go through checkAds, which may show the shared interstitial ad held in
 * Constents before goToNext runs. goToNext clears those quiz rows and then either closes the
 * screen or opens PracticeActivity again.
 */
package peltania.emmcqs.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import peltania.emmcqs.Constents;
import peltania.emmcqs.R;
import peltania.emmcqs.RoomDatabase.AppDatabase;
import peltania.emmcqs.RoomDatabase.QuizDao;
import peltania.emmcqs.RoomDatabase.StartQuiz;

import java.util.List;

public class QuizEndActivity extends AppCompatActivity {

    TextView btnQuit, btnRestart, tvResult, tvStatus;
    TextView tvCorrect, tvIncorrect, tvPercentage;
    QuizDao quizDao;
    String category, type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_end);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        view();
        category = getIntent().getStringExtra("category");
        type = getIntent().getStringExtra("type");
        quizDao = Room.databaseBuilder(QuizEndActivity.this.getApplicationContext(),
                AppDatabase.class, "db_quiz_app").allowMainThreadQueries()
                .build().quizDao();

        // All three queries use the same category and type, so the counts describe a single quiz.
        List<StartQuiz> dbList = quizDao.getQuizQuestions(category,type);
        List<StartQuiz> listCorrect = quizDao.checkQuizResult(category,type,"correct");
        List<StartQuiz> listIncorrect = quizDao.checkQuizResult(category,type,"incorrect");
        int intTotalQuestion = dbList.size();
        int intCorrectQuestion = listCorrect.size();
        int intIncorrectQuestion = listIncorrect.size();

        // Integer division truncates; for example, 5 correct out of 11 gives 500 / 11 = 45, which
        // shows as 45% and fails.
        int totalPercentage = (intCorrectQuestion * 100) / intTotalQuestion;
        tvCorrect.setText(String.valueOf(intCorrectQuestion));
        tvIncorrect.setText(String.valueOf(intIncorrectQuestion));
        tvPercentage.setText(String.valueOf(totalPercentage) + "%");


        if (totalPercentage < 50) {
            tvResult.setText("Oh! Sorry");
            tvStatus.setText("Failed");
            tvStatus.setBackgroundResource(R.drawable.red_bg);

        } else {
            tvResult.setText("Congratulation!");
            tvStatus.setText("Passed");
            tvStatus.setBackgroundResource(R.drawable.green_bg);
        }


        btnQuit.setOnClickListener(view -> checkAds("quit"));
        btnRestart.setOnClickListener(view -> checkAds("restart") );

    }

    private void view() {
        btnQuit = findViewById(R.id.tv_quit_quiz_end);
        btnRestart = findViewById(R.id.tv_restart_quiz_end);
        tvResult = findViewById(R.id.tv_quiz_result);
        tvStatus = findViewById(R.id.tv_result_status);
        tvCorrect = findViewById(R.id.tv_correct_question_result);
        tvIncorrect = findViewById(R.id.tv_incorrect_question_result);
        tvPercentage = findViewById(R.id.tv_percentage_result);
    }
    /**
     * Shows an ad only when one is loaded and adsCount is 0, otherwise it advances the counter.
     * With adsClick 2, a shown ad leaves the count at 1 once it is dismissed, the next two taps
     * move it to 2 and then 0, and the tap after that can show an ad again.
     */
    private void checkAds(String strKey) {
        if (Constents.orignalInterstitialAd != null) {
            if (Constents.adsCount == 0) {
                Constents.orignalInterstitialAd.show(QuizEndActivity.this);

                Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // An ad that fails to show moves on as a dismissed one would.
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // The shared ad is cleared once it is shown, so it cannot be shown a
                        // second time.
                        Constents.orignalInterstitialAd = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        Constents.adsCount++;
                        Constents.orignalInterstitialAd = null;
                        Constents.adsLoadingPermission = true;
                        goToNext(strKey);
                    }


                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }
                });
            } else {
                // When no ad is shown, the counter goes up by one per tap and wraps back to 0
                // after it reaches adsClick.
                if (Constents.adsCount == Constents.adsClick) {
                    Constents.adsCount = 0;

                } else {
                    Constents.adsCount++;
                }
                goToNext(strKey);
            }
        } else {
            goToNext(strKey);
        }
    }

    /**
     * Both keys delete the finished quiz's rows before leaving, and any key other than "quit" or
     * "restart" does nothing.
     */
    private void goToNext(String strKey) {
        if (strKey.equals("quit")) {
            quizDao.leaveQuiz(category,type);
            super.onBackPressed();
        } else if (strKey.equals("restart")){
            quizDao.leaveQuiz(category,type);
            // The new practice screen is started with status "Inactive" and the same category.
            startActivity(new Intent(QuizEndActivity.this, PracticeActivity.class)
                    .putExtra("status", "Inactive")
                    .putExtra("category", category));
            finish();

        }
    }
}
