/*
 * Scores the test just taken and sends the user on, showing an interstitial ad on some exits.
 * onCreate counts all, correct and incorrect rows of the given type with three DAO queries, then
 * shows the counts, a whole-number percentage and a pass or fail label. Both buttons go through
 * checkAds. It either shows the shared interstitial and leaves goToNext to the ad's callback, or
 * advances the Constents.adsCount cycle and calls goToNext at once.
 */
package peltania.emmcqs.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.room.Room;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import peltania.emmcqs.Constents;
import peltania.emmcqs.R;
import peltania.emmcqs.RoomDatabase.AppDatabase;
import peltania.emmcqs.RoomDatabase.QuizDao;
import peltania.emmcqs.RoomDatabase.StartQuiz;

import java.util.List;

/**
 * Scores the finished test of the quiz type in the "type" extra. It then either quits or opens
 * ResultActivity for the same type.
 */
public class TestEndActivity extends AppCompatActivity {

    QuizDao quizDao;
    TextView tvResult,tvStatus,tvCorrect,tvIncorrect,tvPercentage,btnQuit,btnCheck;
    /**
     * Quiz type from the intent, kept for the DAO calls and for goToNext.
     */
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_end);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        Window window =getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.blue));


        view();
        type=getIntent().getStringExtra("type");
        List<StartQuiz> allQuestions;
        List<StartQuiz> correctQuestions;
        List<StartQuiz> incorrectQuestions;

        // Uses the same database name as ResultActivity and ResumeActivity, so all three read the
        // same rows.
        quizDao = Room.databaseBuilder(getApplicationContext(), AppDatabase.class,
                "db_quiz_app").allowMainThreadQueries().build().quizDao();

        allQuestions=quizDao.getQuestionsTakeTest(type);

        // Correct and incorrect come from separate queries; a row matched by neither is counted
        // only in total, so correct plus incorrect can be below total.
        correctQuestions=quizDao.checkCorrectOptionTakeTest("correct",type);
        incorrectQuestions=quizDao.checkCorrectOptionTakeTest("incorrect",type);

        int total=allQuestions.size();
        int correct=correctQuestions.size();
        int incorrect=incorrectQuestions.size();

        // Integer division truncates: 7 correct out of 15 gives 700/15 = 46, which fails. total
        // must be nonzero here.
        int percentage=(correct*100)/total;

        tvCorrect.setText(String.valueOf(correct));
        tvIncorrect.setText(String.valueOf(incorrect));
        tvPercentage.setText(String.valueOf(percentage)+"%");

        // A score of exactly 50 passes.
        if (percentage<50){
            tvResult.setText("Oh! Sorry");
            tvStatus.setText("Fail");
            tvStatus.setBackgroundResource(R.drawable.red_bg);
        }
        else {
            tvResult.setText("Congratulation!");
            tvStatus.setText("Passed");
            tvStatus.setBackgroundResource(R.drawable.green_bg);
        }

        btnQuit.setOnClickListener(v -> checkAds("quit"));

        btnCheck.setOnClickListener(v -> checkAds("check"));

    }
    private void view(){
        btnQuit=findViewById(R.id.tv_quit_quiz_end);
        btnCheck=findViewById(R.id.tv_check_quiz_end);

        tvResult=findViewById(R.id.tv_quiz_result);
        tvStatus=findViewById(R.id.tv_result_status);
        tvCorrect=findViewById(R.id.tv_correct_question_result);
        tvIncorrect=findViewById(R.id.tv_incorrect_question_result);
        tvPercentage=findViewById(R.id.tv_percentage_result);
    }

    /**
     * Shows the interstitial only when one is loaded and adsCount is 0. Otherwise, with an ad
     * loaded, each exit raises adsCount by one until it equals adsClick, and that exit resets it
     * to 0. With adsClick 2, dismissal sets the count to 1, the next two exits make it 2 and then
     * 0, and the third exit shows an ad again. When no ad is loaded, the count is left unchanged.
     */
    private void checkAds(String action){
        if(Constents.orignalInterstitialAd!=null) {
            if (Constents.adsCount == 0) {
                Constents.orignalInterstitialAd.show(TestEndActivity.this);
                // Navigation waits for the ad's dismissal, or its failure to show.
                Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        Constents.adsCount++;
                        Constents.orignalInterstitialAd=null;
                        Constents.adsLoadingPermission=true;
                        goToNext(action);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // An ad that fails to show moves on as a dismissed one would.
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        Constents.orignalInterstitialAd=null;

                    }
                });
            } else{
                if(Constents.adsCount==Constents.adsClick){
                    Constents.adsCount=0;
                }else {
                    Constents.adsCount++;
                }
                goToNext(action);
            }
        }
        else {
            goToNext(action);
        }
    }
    /**
     * "quit" calls leaveTakeTest for this type before going back. "check" opens ResultActivity
     * with the same type and finishes this screen. Any other action does nothing.
     */
    private void goToNext(String action){
        if(action.equals("quit")){
            quizDao.leaveTakeTest(type);
            super.onBackPressed();
        }
        else if(action.equals("check")){
            // finish() keeps this score screen out of the back stack, so Back from the review does
            // not return here.
            startActivity(new Intent(TestEndActivity.this,ResultActivity.class)
                    .putExtra("type",type));
            finish();
        }

    }
}
