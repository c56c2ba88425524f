/*
 * Shows the score for a finished set from the "correct" and "wron" Intent extras, each defaulting
 * to 0 when missing. The counts appear on green and red and the percentage on grey. The "string"
 * set-size extra is not read.
 */
package peltania.emmcqs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Result extends AppCompatActivity {
    TextView correct,wrong,percentage;
    int corr,wron;
    float per,length;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);

        correct = findViewById(R.id.correct_question);
        wrong = findViewById(R.id.wrong_questions);
        percentage = findViewById(R.id.res_percent);

        Intent intent = getIntent();
        corr = intent.getIntExtra("correct",0);
        wron = intent.getIntExtra("wron",0);

        length = wron+corr;

        // Divides as float, so 1 correct and 3 wrong shows "25.0 %". With both counts at 0 this is
        // 0/0, which gives NaN rather than throwing.
        per = corr/length;

        correct.setText("correct answers = "+corr);
        correct.setBackgroundColor(Color.GREEN);
        correct.setTextColor(Color.BLACK);

        wrong.setText("wrong answers = "+wron);
        wrong.setBackgroundColor(Color.RED);

        percentage.setText("You have got "+per*100+" %");
        percentage.setBackgroundColor(Color.LTGRAY);
        percentage.setTextColor(Color.BLACK);



    }
}
