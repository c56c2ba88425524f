/*
 * Runs a multiple-choice quiz over six parallel string arrays passed in the starting Intent:
 * question text, four option texts and the correct option text. A set of 25, 50 or 100 questions
 * is copied out of them by stride, and the current set's arrays and firstPicks are replaced
 * together whenever a set button is pressed. setText draws the question at t_ques_next,
 * selectOption scores and records the first pick, and selectOp colours the options, while the next
 * and previous buttons move the index and adjust the score. At the end of a set, result passes the
 * counts to Result; an interstitial is shown every ten questions and before the result when one
 * has loaded.
 */
package peltania.emmcqs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Quiz extends AppCompatActivity {

    /**
     * Source index of the entry being copied by a set builder; only used inside their loops.
     */
    private int selected_questions;
    private int wrong;
    /**
     * Size of the current set (25, 50 or 100); btnselected switches on it to pick the counter
     * button to update.
     */
    private int questionCount;
    /**
     * Index into the current set's arrays of the question on screen, from 0 to the set size minus
     * one.
     */
    private int t_ques_next;
    /**
     * First-pick right answers in the current set; the set buttons reset it to 0 and stepping back
     * can take one off.
     */
    private int correct;
    /**
     * Parallel arrays from the Intent, all read at the same index: s1 holds question texts, s2 to
     * s5 the four options and s6 the correct option text.
     */
    private String[] s1,s2,s3,s4,s5,s6;
    /**
     * t_correct_text holds the current question's correct text; the others hold option texts read
     * back from the buttons during scoring and colouring.
     */
    private String t_correct_text,t_s2,t_s3,t_s4,t_s5;
    /**
     * The current set, parallel in the same way as s1 to s6 and rebuilt by the set builders.
     */
    private String[] t_ques,t_op1,t_op2,t_op3,t_op4,t_correct_op;
    private RadioButton t_r1,t_r2,t_r3,t_r4;
    private Button t_next_btn,t_pre_btn,questions25,questions50,questions100;
    private TextView tv1,tv2,tv4;
    private TextView t_ques_tv;
    private RadioGroup t_rg;
    /** For each question of the current set: null until its first pick, then whether it was right. */
    private Boolean[] firstPicks;
    /**
     * Loaded here and reloaded after each close; its listener is replaced on each next-button
     * press that reaches an ad.
     */
    private InterstitialAd interstitial;
    InterstitialAd mInterstitialAd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest1);

        // Must be set before setText or btnselected run, since btnselected switches on it.
        questionCount = 25;

        Intent intent = getIntent();
        // All six arrays must be present and long enough for every set: the 100 set reads indices
        // 0 to 99, the 50 set every second one up to 98 and the 25 set every fourth one up to 96.
        s1 = intent.getStringArrayExtra("s1");
        s2 =intent.getStringArrayExtra("s2");
        s3 =intent.getStringArrayExtra("s3");
        s4 =intent.getStringArrayExtra("s4");
        s5 =intent.getStringArrayExtra("s5");
        s6 =intent.getStringArrayExtra("s6");


        t_rg = findViewById(R.id.t_r_group);
        t_r1 = findViewById(R.id.t_op1);
        t_r2 = findViewById(R.id.t_op2);
        t_r3 = findViewById(R.id.t_op3);
        t_r4 = findViewById(R.id.t_op4);
        t_ques_tv = findViewById(R.id.t_ques_statment_id);
        t_next_btn = findViewById(R.id.t_next_btn);
        t_pre_btn = findViewById(R.id.t_pre_btn);
        questions25 = findViewById(R.id.questions_25);
        questions50 = findViewById(R.id.questions_50);
        questions100 = findViewById(R.id.questions_100);

        // Builds the arrays read just below; without it they would still be null.
        questions25();

        // Draws question 0 directly, as setText does but without clearing the check or setting
        // option colours.
        t_ques_next = 0;
        t_correct_text = t_correct_op[t_ques_next];
        t_ques_tv.setText(t_ques[t_ques_next]);
        t_r1.setText(t_op1[t_ques_next]);
        t_r2.setText(t_op2[t_ques_next]);
        t_r3.setText(t_op3[t_ques_next]);
        t_r4.setText(t_op4[t_ques_next]);

        // Marks 25 as the active set and shows the remaining count, 25 at index 0.
        questions25.setBackgroundColor(Color.GREEN);
        questions25.setText(""+(questionCount-t_ques_next));
        questions25.setTextColor(Color.BLACK);

        t_next_btn.setOnClickListener(new  View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Every tenth question, such as when leaving index 10 or 20, shows the
                        // interstitial if it has loaded and otherwise redraws the current
                        // question. Index 0 is excluded, so the first press shows no ad.
                        if (t_ques_next % 10 == 0&&t_ques_next!=0){


                            try {
                                if (interstitial.isLoaded()) {
                                    interstitial.show();
                                } else
                                    setText();
                            } catch (Exception e) {
                                setText();
                            }
                            // The listener is set after show() and replaced on each such press;
                            // closing the ad redraws the question and starts loading the next ad.
                            interstitial.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    setText();
                                    interstitial.loadAd(new AdRequest.Builder().build());
                                }
                            });
                        }

                        // On the last question (index 24 in the 25 set), the index returns to 0
                        // and the result opens, either at once or after the ad closes. The
                        // increment below still runs, so setText draws question 1 before result
                        // finishes the activity.
                        if (t_ques_next == t_ques.length - 1) {
                            t_ques_next = 0;

                            try {
                                if (interstitial.isLoaded()) {
                                    interstitial.show();
                                } else {
                                    result();
                                }
                            } catch (Exception e) {
                                result();
                            }
                            interstitial.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    result();
                                    interstitial.loadAd(new AdRequest.Builder().build());
                                }
                            });
                        }

                        // Moves on, then redraws the next question with no option checked.
                        t_ques_next++;

                        setText();

                    }
                });

        // Steps back one question and opens it to a new pick, taking back its point if its first
        // pick was right. Stepping back from the first question makes the index -1, so the
        // array read throws and the activity finishes.
        t_pre_btn.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    t_ques_next--;
                    if (Boolean.TRUE.equals(firstPicks[t_ques_next])) correct--;
                    firstPicks[t_ques_next] = null;
                    setText();
                }catch (Exception e){
                    finish();
                }
            }
        });

        questions25.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 maps to source entry 0 in every set (0 times any stride), so redrawing
                // before the arrays are rebuilt already shows the new set's first question.
                t_ques_next =0;
                // A new set starts with no score.
                correct = 0;
                setText();
                questionCount=25;
                // Rebuilds the arrays at stride 4 and replaces firstPicks, so every question in
                // the new set is open to a first pick again.
                questions25();

                questions25.setBackgroundColor(Color.GREEN);
                questions25.setText(""+(questionCount-t_ques_next));
                questions25.setTextColor(Color.BLACK);

                // The other two buttons return to the circle background and show their full sizes.
                questions50.setBackgroundResource(R.drawable.circle);
                questions50.setText("50");
                questions50.setTextColor(Color.WHITE);

                questions100.setBackgroundResource(R.drawable.circle);
                questions100.setText("100");
                questions100.setTextColor(Color.WHITE);
            }
        });
        questions50.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the 25 button, using the stride-2 set.
                t_ques_next =0;
                correct = 0;
                setText();
                questionCount=50;
                question_50();

                questions50.setBackgroundColor(Color.GREEN);
                questions50.setText(""+(questionCount-t_ques_next));
                questions50.setTextColor(Color.BLACK);

                questions25.setBackgroundResource(R.drawable.circle);
                questions25.setText("25");
                questions25.setTextColor(Color.WHITE);

                questions100.setBackgroundResource(R.drawable.circle);
                questions100.setText("100");
                questions100.setTextColor(Color.WHITE);
            }
        });
        questions100.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same steps as the 25 button, using the first 100 entries in order.
                t_ques_next =0;
                correct = 0;
                setText();

                questionCount=100;
                questions100();

                questions100.setBackgroundColor(Color.GREEN);
                questions100.setText(""+(questionCount-t_ques_next));
                questions100.setTextColor(Color.BLACK);

                questions25.setBackgroundResource(R.drawable.circle);
                questions25.setText("25");
                questions25.setTextColor(Color.WHITE);

                questions50.setBackgroundResource(R.drawable.circle);
                questions50.setText("50");
                questions50.setTextColor(Color.WHITE);
            }
        });

    }
    /**
     * Redraws the current question with no option checked and the default navy colours. It also
     * stores the correct text in t_correct_text for comparison. t_ques_next must be within the
     * current set, or the array reads throw.
     */
    private void setText(){
        // Refreshes the active set's counter to the questions left; at index 3 of the 25 set it
        // shows 25 - 3 = 22.
        btnselected(questionCount);
        t_ques_tv.setText(t_ques[t_ques_next]);
        t_r1.setText(t_op1[t_ques_next]);
        t_r2.setText(t_op2[t_ques_next]);
        t_r3.setText(t_op3[t_ques_next]);
        t_r4.setText(t_op4[t_ques_next]);
        t_rg.clearCheck();
        t_correct_text = t_correct_op[t_ques_next];

        // Undoes the green and dark-red colouring that selectOp applied to the previous question.
        t_r1.setTextColor(Color.WHITE);
        t_r2.setTextColor(Color.WHITE);
        t_r3.setTextColor(Color.WHITE);
        t_r4.setTextColor(Color.WHITE);
        t_r1.setBackgroundColor(Color.rgb(0,64,128));
        t_r2.setBackgroundColor(Color.rgb(0,64,128));
        t_r3.setBackgroundColor(Color.rgb(0,64,128));
        t_r4.setBackgroundColor(Color.rgb(0,64,128));

    }


    /**
     * Scores a pick by comparing the clicked option's displayed text with the correct text. The s6
     * entry must equal one option string exactly, or no pick ever counts. Only the first pick on a
     * question counts.
     */
    public void selectOption (View v){
        RadioButton r = (RadioButton)v;
        boolean checked = r.isChecked();
        // Read before scoring, so later picks on the same question leave correct unchanged. A
        // wrong first pick stores false, and a right second pick then adds nothing.
        boolean firstPick = firstPicks[t_ques_next] == null;
        // Each case reads its own button's text. An id other than the four options gets no score
        // and no colouring, but the pick is still recorded below.
        switch (v.getId()){
            case R.id.t_op1:
                t_s2 = t_r1.getText().toString();
                if (firstPick && t_s2.equals(t_correct_text))correct++;
                selectOp();
                break;
            case R.id.t_op2:
                t_s2 = t_r2.getText().toString();
                if (firstPick && t_s2.equals(t_correct_text))correct++;
                selectOp();
                break;
            case R.id.t_op3:
                t_s2 = t_r3.getText().toString();
                if (firstPick && t_s2.equals(t_correct_text))correct++;
                selectOp();
                break;
            case R.id.t_op4:
                t_s2 = t_r4.getText().toString();
                if (firstPick && t_s2.equals(t_correct_text))correct++;
                selectOp();
                break;
        }
        // Only the first pick is stored; the previous button sets it back to null so that question
        // can be scored again.
        if (firstPick) firstPicks[t_ques_next] = r.getText().toString().equals(t_correct_text);
    }
    /**
     * Colours all four options after any pick: each option whose text equals the correct text
     * turns green with black text and the rest turn dark red, so the answer is shown whatever was
     * picked. If two options share the correct text, both turn green.
     */
    public void selectOp(){
        t_s2 = t_r1.getText().toString();
        t_s3 = t_r2.getText().toString();
        t_s4 = t_r3.getText().toString();
        t_s5 = t_r4.getText().toString();
        if (t_s2.equals(t_correct_text)) {
            t_r1.setBackgroundColor(Color.GREEN);
            t_r1.setTextColor(Color.BLACK);
        }
        else {
            t_r1.setBackgroundColor(Color.rgb(128, 0, 0));
            t_r1.setTextColor(Color.WHITE);
        }
        if (t_s3.equals(t_correct_text)) {
            t_r2.setBackgroundColor(Color.GREEN);
            t_r2.setTextColor(Color.BLACK);

        }
        else {
            t_r2.setBackgroundColor(Color.rgb(128,0,0));
            t_r2.setTextColor(Color.WHITE);
        }

        if (t_s4.equals(t_correct_text)) {
            t_r3.setBackgroundColor(Color.GREEN);
            t_r3.setTextColor(Color.BLACK);
        }
        else {
            t_r3.setBackgroundColor(Color.rgb(128,0,0));
            t_r3.setTextColor(Color.WHITE);
        }
        if (t_s5.equals(t_correct_text)) {
            t_r4.setBackgroundColor(Color.GREEN);
            t_r4.setTextColor(Color.BLACK);
        }
        else {
            t_r4.setBackgroundColor(Color.rgb(128,0,0));
            t_r4.setTextColor(Color.WHITE);
        }
    }
    /**
     * Builds the 50 set from every second source entry: set index i reads entry 2i, so index 49
     * reads 98. It also starts a new firstPicks.
     */
    public void question_50(){
        t_ques = new String[50];
        t_op1= new String[50];
        t_op2= new String[50];
        t_op3= new String[50];
        t_op4= new String[50];
        t_correct_op= new String[50];
        firstPicks = new Boolean[50];

        for (int i = 0; i<t_ques.length;++i) {
            selected_questions = i*2;
            t_ques[i]=s1[selected_questions];
            t_op1[i]=s2[selected_questions];
            t_op2[i]=s3[selected_questions];
            t_op3[i]=s4[selected_questions];
            t_op4[i]=s5[selected_questions];
            t_correct_op[i]=s6[selected_questions];
        }
    }
    /**
     * Copies the first 100 source entries in order and starts a new firstPicks.
     */
    public void questions100(){
        t_ques = new String[100];
        t_op1= new String[100];
        t_op2= new String[100];
        t_op3= new String[100];
        t_op4= new String[100];
        t_correct_op= new String[100];
        firstPicks = new Boolean[100];

        for (int i = 0; i<t_ques.length;i= i+1) {
            selected_questions = i;
            t_ques[i]=s1[selected_questions];
            t_op1[i]=s2[selected_questions];
            t_op2[i]=s3[selected_questions];
            t_op3[i]=s4[selected_questions];
            t_op4[i]=s5[selected_questions];
            t_correct_op[i]=s6[selected_questions];
        }
    }
    /**
     * Builds the 25 set from every fourth source entry: set index i reads entry 4i, so index 24
     * reads 96.
     */
    public void questions25(){
        t_ques = new String[25];
        t_op1= new String[25];
        t_op2= new String[25];
        t_op3= new String[25];
        t_op4= new String[25];
        t_correct_op= new String[25];
        firstPicks = new Boolean[25];

        for (int i = 0; i<t_ques.length;++i) {
            selected_questions = i*4;
            t_ques[i]=s1[selected_questions];
            t_op1[i]=s2[selected_questions];
            t_op2[i]=s3[selected_questions];
            t_op3[i]=s4[selected_questions];
            t_op4[i]=s5[selected_questions];
            t_correct_op[i]=s6[selected_questions];
        }
    }

    /**
     * Shows the questions left, the set size minus the current index, in black on the button
     * matching i; any other i changes nothing.
     */
    public void btnselected(int i){
        switch (i){
            case 25:
                questions25.setText(""+(i-t_ques_next));
                questions25.setTextColor(Color.BLACK);
                break;
            case 50:
                questions50.setText(""+(i-t_ques_next));
                questions50.setTextColor(Color.BLACK);
                break;
            case 100:
                questions100.setText(""+(i-t_ques_next));
                questions100.setTextColor(Color.BLACK);
                break;
        }
    }

    public void result(){
        // Questions never answered right on the first pick count as wrong; for example, 25 - 18 =
        // 7.
        wrong = t_ques.length-correct;
        Intent intent = new Intent(Quiz.this,Result.class);
        intent.putExtra("wron",wrong);
        intent.putExtra("correct",correct);
        // The set size is passed under the key "string".
        intent.putExtra("string",t_ques.length);
        startActivity(intent);
        // Finishing means going back from Result does not return to this finished quiz.
        finish();
    }
    /**
     * Builds and loads a new interstitial into the same field and shows it as soon as it loads.
     */
    public void inter(){
        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitial.loadAd(adRequest1);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }
    /**
     * Shows the interstitial only if it has loaded; otherwise does nothing.
     */
    public void displayInterstitial(){
        if (interstitial.isLoaded()) {
            interstitial.show();
        }


    }
}
