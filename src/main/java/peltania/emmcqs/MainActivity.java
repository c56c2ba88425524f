/*
 * Drives the home screen: it hides the action bar, requests a native ad for a template view and
 * wires four cards. Start Quiz and Resume open their screens through an interstitial pacing cycle
 * kept in Constents. There an ad is shown only when adsCount is 0, and the next screen then opens
 * from the ad callback rather than at once. Take Test reloads every question from string-array
 * resources into a Room database. It then offers a dialog for question count and seconds per
 * question before QuizActivity starts. Back shows an exit popup instead of finishing the activity.
 */
package peltania.emmcqs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.room.Room;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.card.MaterialCardView;

import peltania.emmcqs.Activities.CategoryActivity;
import peltania.emmcqs.Activities.PopupExitApp;
import peltania.emmcqs.Activities.QuizActivity;
import peltania.emmcqs.Activities.ResumeActivity;
import peltania.emmcqs.RoomDatabase.AppDatabase;
import peltania.emmcqs.RoomDatabase.QuestionsRoom;
import peltania.emmcqs.RoomDatabase.QuizDao;
import peltania.emmcqs.RoomDatabase.StartQuiz;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    CardView btnQuiz;
    MaterialCardView btnShare, btnTakeTest, btnResume;
    /**
     * Replaced by the list read back from the database in saveQuestionsInRoomDatabase; only its
     * size is used afterwards.
     */
    List<QuestionsRoom> quizQuestionTakeTest = new ArrayList<>();
    ProgressDialog progressDialog;

    /**
     * questions holds the spinner's current text and is null until the spinner's selection
     * listener first fires; strType is the quiz type handed to leaveTakeTest.
     */
    String strType = "taketest", questions;
    Spinner spinnerQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Clears the shared splash flag once the home screen has been created.
        Constents.splashScreen = false;

        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }

        // find view by id
        btnQuiz = findViewById(R.id.card_start_quiz);
        btnTakeTest = findViewById(R.id.card_take_test);
        btnShare = findViewById(R.id.card_share_app);
        btnResume = findViewById(R.id.card_resume);

        // Not cancelable by touch or back, so it stays up until saveQuestionsInRoomDatabase
        // dismisses it.
        progressDialog = new ProgressDialog(MainActivity.this);
        progressDialog.setTitle("Test is starting..");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        // Initializes the ads SDK and requests a native ad; the template view becomes visible only
        // if an ad actually arrives.
        nativeAdsLoad();

        btnShare.setOnClickListener(view -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The shared text is the store listing address built from this app's package name.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share using"));
        });

        // Pacing with adsClick 4 and an ad loaded: a click at count 0 shows the ad, and dismissing
        // it sets the count to 1. Clicks at 1, 2 and 3 step it to 2, 3 and 4, and a click at 4
        // wraps it to 0 with no ad. So the next click shows an ad again, which gives one ad per
        // five clicks.
        btnQuiz.setOnClickListener(view -> {
            if(Constents.orignalInterstitialAd != null){
                if(Constents.adsCount == 0){
                    Constents.orignalInterstitialAd.show(MainActivity.this);
                    // CategoryActivity opens only when the ad is dismissed or fails to show, so
                    // this screen stays put while the ad is on screen.
                    Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // Counting the shown ad moves the cycle off 0; the used ad is dropped
                            // and the shared loading permission is set again for a new
                            // interstitial.
                            Constents.adsCount = Constents.adsCount + 1;
                            Constents.orignalInterstitialAd = null;
                            Constents.adsLoadingPermission = true;
                            startActivity(new Intent(MainActivity.this, CategoryActivity.class));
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
                            // An interstitial is single-use, so the shared reference is cleared as
                            // soon as it is on screen.
                            Constents.orignalInterstitialAd = null;
                        }
                    });
                } else {
                    // Counts below adsClick step up by one; at adsClick the count wraps to 0 so
                    // that the following click shows an ad if one is loaded.
                    if(Constents.adsCount == Constents.adsClick){
                        Constents.adsCount = 0;
                    } else {
                        Constents.adsCount = Constents.adsCount + 1;
                    }
                    startActivity(new Intent(MainActivity.this, CategoryActivity.class));
                }
            }
            else {
                // With no ad loaded, navigation happens at once and the counter is left unchanged.
                startActivity(new Intent(MainActivity.this, CategoryActivity.class));
            }
        });

        btnTakeTest.setOnClickListener(view -> {
            // The rebuild is posted with a one-second delay on this same thread, so the progress
            // dialog can appear before the synchronous Room work occupies it.
            progressDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    saveQuestionsInRoomDatabase();
                }
            }, 1000);
        });

        btnResume.setOnClickListener(view -> {
            resumeButtonAd();
        });

    }
    /**
     * Same pacing cycle as the Start Quiz card, with every branch ending by opening
     * ResumeActivity.
     */
    private void resumeButtonAd(){
        if(Constents.orignalInterstitialAd != null){
            if(Constents.adsCount == 0){
                Constents.orignalInterstitialAd.show(MainActivity.this);
                Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        Constents.adsCount = Constents.adsCount + 1;
                        Constents.orignalInterstitialAd = null;
                        Constents.adsLoadingPermission = true;
                        startActivity(new Intent(MainActivity.this, ResumeActivity.class));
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
                        Constents.orignalInterstitialAd = null;
                    }
                });
            } else {
                if(Constents.adsCount == Constents.adsClick){
                    Constents.adsCount = 0;
                } else {
                    Constents.adsCount = Constents.adsCount + 1;
                }
                startActivity(new Intent(MainActivity.this, ResumeActivity.class));
            }
        }
        else {
            startActivity(new Intent(MainActivity.this, ResumeActivity.class));
        }
    }
    /**
     * Rebuilds the question table from seven parallel string arrays. The loop bound comes from the
     * questions array, so every other array needs at least that many entries or indexing throws.
     * It then reads back quiz-type rows and all questions, dismisses the progress dialog and
     * chooses which dialog to show.
     */
    private void saveQuestionsInRoomDatabase() {
        String[] questions = getResources().getStringArray(R.array.questions);
        String[] optionAArray = getResources().getStringArray(R.array.optionA);
        String[] optionBArray = getResources().getStringArray(R.array.optionB);
        String[] optionCArray = getResources().getStringArray(R.array.optionC);
        String[] optionDArray = getResources().getStringArray(R.array.optionD);
        String[] correctOption = getResources().getStringArray(R.array.correctOption);
        String[] questionCategory = getResources().getStringArray(R.array.questionCategory);

        int q = questions.length;
        // A new database handle is built on each call and closed at the end. Main-thread queries
        // are allowed because this runs from a Handler callback on the UI thread. A schema change
        // drops the data instead of migrating it.
        AppDatabase db = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_quiz_app").allowMainThreadQueries().fallbackToDestructiveMigration().build();
        QuizDao dao = db.quizDao();

        // clear previously stored questions before inserting them again
        List<QuestionsRoom> questionsRoomList = dao.checkQuestionsForTakeTest();
        // deleteAllQuestion runs only when the check query returns at least one row.
        if (questionsRoomList.size() > 0){
            dao.deleteAllQuestion();

        }
        for (int i = 0; i < q; i++) {
            // 0 is passed as the first argument for each new row, and every row starts with status
            // Pending and its category from the parallel array.
            QuestionsRoom questionTakeTest = new QuestionsRoom(
                    0, questions[i], optionAArray[i], optionBArray[i], optionCArray[i], optionDArray[i],correctOption[i], questionCategory[i], "Pending"
            );
            dao.insertQuestion(questionTakeTest);
        }
        // Rows matching the current quiz type, taketest unless changed elsewhere, are read before
        // choosing a dialog.
        List<StartQuiz> startQuizTakeTest = dao.getQuestionsTakeTest(Constents.quizType);

        // for take test all question
        quizQuestionTakeTest.clear();
        // The list built in the field initializer is replaced by the list the DAO returns.
        quizQuestionTakeTest = dao.getAllQuestion();

        progressDialog.dismiss();

        // With quiz-type rows present, leaveTakeTest is called and the create-test dialog opens.
        // Otherwise fewer than 50 stored questions, for example 30, brings the practice popup, and
        // 50 or more opens the create-test dialog, matching the spinner's largest choice of 50.
        if (startQuizTakeTest.size() > 0) {
            dao.leaveTakeTest(strType);
            allertQuiz();
        }
        else if (quizQuestionTakeTest.size() < 50){
            takeTestPracticePopup();
        }
        else {
            allertQuiz();
        }
        // Closed only after the dialogs are set up; neither dialog method makes database calls.
        db.close();
    }
    /**
     * Shows a popup whose two clickable views both just cancel it; this path starts no quiz.
     */
    private void takeTestPracticePopup() {
        Dialog dialog1 = new Dialog(MainActivity.this);
        dialog1.setContentView(R.layout.popup_take_test_practice);
        // Full width and a transparent window background let the layout's own background define
        // the popup's look.
        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.show();

        TextView tvTakeTestPratice = dialog1.findViewById(R.id.tv_take_test_pratice);
        ImageView imgClosePopup = dialog1.findViewById(R.id.img_close_popup);

        tvTakeTestPratice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.cancel();
            }
        });

        imgClosePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.cancel();
            }
        });
    }

    /**
     * Same ad cycle. The quiz opens with the given status once the ad is dismissed or fails to
     * show, or at once when no ad is due or loaded.
     */
    private void checkAds(String status) {
        if(Constents.orignalInterstitialAd != null){
            if(Constents.adsCount == 0){
                Constents.orignalInterstitialAd.show(MainActivity.this);
                Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        Constents.adsCount = Constents.adsCount + 1;
                        Constents.orignalInterstitialAd = null;
                        Constents.adsLoadingPermission = true;
                        getToNext(status);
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
                        Constents.orignalInterstitialAd = null;
                    }
                });
            } else {
                if(Constents.adsCount == Constents.adsClick){
                    Constents.adsCount = 0;
                } else {
                    Constents.adsCount = Constents.adsCount + 1;
                }
                getToNext(status);
            }
        }
        else {
            getToNext(status);
        }
    }

    /**
     * Builds the create-test dialog. Three time buttons set Constents.questionSec and restyle
     * themselves like a radio group, and the spinner fills questions. The start button parses the
     * count into quizTotalQuestion and runs checkAds with status Inactive.
     */
    private void allertQuiz() {
        Dialog dialog1 = new Dialog(MainActivity.this);
        dialog1.setContentView(R.layout.popup_create_test);
        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.show();

        spinnerQuestion = dialog1.findViewById(R.id.spinner_select_questions);
        TextView tvStartCreateTest = dialog1.findViewById(R.id.tv_start_create_test);
        ImageView imgClosePopup = dialog1.findViewById(R.id.img_close_popup);
        TextView tv20Sec = dialog1.findViewById(R.id.tv_20_sec);
        TextView tv40Sec = dialog1.findViewById(R.id.tv_40_sec);
        TextView tv60Sec = dialog1.findViewById(R.id.tv_60_sec);

        // Resets the time to 20 seconds each time the dialog opens, matching the default
        // highlight, whatever was chosen before.
        Constents.questionSec = 20;
        tv20Sec.setOnClickListener(view -> {
            Constents.questionSec = 20;
            tv20Sec.setBackgroundResource(R.drawable.bg_black_stroke);
            tv40Sec.setBackgroundResource(R.drawable.bg_white);
            tv60Sec.setBackgroundResource(R.drawable.bg_white);
        });
        tv40Sec.setOnClickListener(view -> {
            Constents.questionSec = 40;
            tv20Sec.setBackgroundResource(R.drawable.bg_white);
            tv40Sec.setBackgroundResource(R.drawable.bg_black_stroke);
            tv60Sec.setBackgroundResource(R.drawable.bg_white);
        });
        tv60Sec.setOnClickListener(view -> {
            Constents.questionSec = 60;
            tv20Sec.setBackgroundResource(R.drawable.bg_white);
            tv40Sec.setBackgroundResource(R.drawable.bg_white);
            tv60Sec.setBackgroundResource(R.drawable.bg_black_stroke);
        });

        // Must run before the listener below is attached, since it fills the spinner that the
        // listener reads.
        methodSpinnerQuestions();

        imgClosePopup.setOnClickListener(view -> {
            dialog1.cancel();
        });

        spinnerQuestion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the visible text, for example 30, which the start button later parses.
                questions = spinnerQuestion.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        tvStartCreateTest.setOnClickListener(view -> {
            // The placeholder is rejected with a toast and the dialog stays open. Other entries
            // come from the fixed numeric list, so parseInt succeeds, for example 30 gives
            // quizTotalQuestion 30.
            if (questions.equals("Select No. Questions")) {
                Toast.makeText(MainActivity.this, "Select Questions", Toast.LENGTH_SHORT).show();
            }
            else {
                dialog1.cancel();
                Constents.quizTotalQuestion = Integer.parseInt(questions);
                checkAds("Inactive");
            }
        });
    }

    /**
     * The listener puts the ad into the layout's TemplateView with default styles and makes it
     * visible. No failure listener is set, so on failure the template keeps its layout visibility.
     */
    private void nativeAdsLoad() {
        MobileAds.initialize(this);
        AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.native_ad_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        TemplateView template = findViewById(R.id.native_ads);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                        template.setVisibility(View.VISIBLE);
                    }
                }).build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Fixed choices 10 to 50 in steps of 10 behind a placeholder at index 0, which is the
     * spinner's initial selection.
     */
    private void methodSpinnerQuestions() {
        List<String> questionsList = new ArrayList<>();
        questionsList.add("Select No. Questions");
        questionsList.add("10");
        questionsList.add("20");
        questionsList.add("30");
        questionsList.add("40");
        questionsList.add("50");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(MainActivity.this, R.layout.spinner, questionsList);
        adapter.setDropDownViewResource(R.layout.spinner_drop_down);
        spinnerQuestion.setAdapter(adapter);
    }

    /**
     * Every quiz started from this screen uses type All; status comes through checkAds unchanged.
     */
    private void getToNext(String status) {
        startActivity(new Intent(MainActivity.this, QuizActivity.class).putExtra("status", status).putExtra("type", "All"));
    }

    @Override
    public void onBackPressed() {
        PopupExitApp exitApp = PopupExitApp.getInstance();
        exitApp.show(getSupportFragmentManager(), "popup_exit");
    }
}
