/*
 * Shows one question with its explanation. It reads the extras "s1" (question number), "s2"
 * (question text) and "s3" (answer text) from the starting intent, as the question list sends
 * them, and puts them into three text views under a banner ad.
 */
package peltania.emmcqs;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Inter_Explanation extends AppCompatActivity {

    String s1,s2,s3;
    TextView explanation_of_questions,ques_satatment,title_q_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter__explanation);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        title_q_no=findViewById(R.id.title_q_no);
        ques_satatment=findViewById(R.id.ques_statment);

        explanation_of_questions=findViewById(R.id.explanation_of_questions);
        Intent i=getIntent();
        s1=i.getStringExtra("s1");
        // If "s1" is absent, getStringExtra returns null and the title reads "QUESTION NO. null".
        title_q_no.setText("QUESTION NO. "+s1);
      s2 = i.getStringExtra("s2");
        ques_satatment.setText(s2);
          s3=i.getStringExtra("s3");
        explanation_of_questions.setText(s3);
    }
}
