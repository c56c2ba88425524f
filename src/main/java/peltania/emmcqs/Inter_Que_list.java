/*
 * Lists the questions from the inter_questions string array, numbered from 1. Tapping a row opens
 * Inter_Explanation with that row's number, its question and the matching entry of the answer
 * array. A banner ad loads at start and one interstitial is loaded for reuse. On even positions a
 * ready interstitial is shown first and the explanation opens when it closes, while odd positions
 * open at once. All three arrays are indexed by the same list position, so answer needs at least
 * as many entries as inter_questions for every row to open.
 */
package peltania.emmcqs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Inter_Que_list extends AppCompatActivity {
    ListView inter_lv;
    String [] question_no,inter_questions,answers;
    QArrayAdapter qArrayAdapter;
    Toolbar toolbar;
    InterstitialAd mInterstitialAd;
    private InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter__que_list);

        ///Banner
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        ///Interstitial_add
        interstitial = new InterstitialAd(Inter_Que_list.this);
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
        AdRequest interadRequest = new AdRequest.Builder().build();
       // The ad starts loading now, so it may be ready by the first even-row tap.
       interstitial.loadAd(interadRequest);

        toolbar=findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("QUESTIONS LIST");


                inter_lv=findViewById(R.id.inter_lv);
                 inter_questions=getResources().getStringArray(R.array.inter_questions);
        answers=getResources().getStringArray(R.array.answer);

        // Labels are position plus one: index 0 gives "1" and index 9 gives "10".
        question_no=new String[inter_questions.length];
        for (int i=0;i<question_no.length;i++){
            question_no[i]=""+(i+1);
        }

        qArrayAdapter=new QArrayAdapter(getApplicationContext(),R.layout.inter_lv_costum);
        inter_lv.setAdapter(qArrayAdapter);
        int index=0;
        // Rows are added in array order, so list position i shows label question_no[i] and
        // question inter_questions[i], and the click handler relies on that.
        for (String name:question_no){
            QusNoProvider q=new QusNoProvider(name,inter_questions[index]);
            qArrayAdapter.add(q);
            index++;
        }
        inter_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // position is zero-based, so rows 0, 2 and 4 (labelled 1, 3 and 5) take the ad
                    // path, and rows 1, 3 and 5 open directly.
                    if (position % 2 == 0) {
                        try {
                            // A ready ad is shown and opening waits for onAdClosed; otherwise the
                            // explanation opens now.
                            if (interstitial.isLoaded()) {
                                interstitial.show();
                            } else {
                                Intent i = new Intent(Inter_Que_list.this, Inter_Explanation.class);
                                i.putExtra("s1", question_no[position]);
                                i.putExtra("s2", inter_questions[position]);
                                i.putExtra("s3", answers[position]);
                                startActivity(i);

                            }

                        } catch (Exception ex) {

                            // Any exception while checking or showing the ad falls back to opening
                            // the explanation directly.
                            Intent i = new Intent(Inter_Que_list.this, Inter_Explanation.class);
                            i.putExtra("s1", question_no[position]);
                            i.putExtra("s2", inter_questions[position]);
                            i.putExtra("s3", answers[position]);
                            startActivity(i);


                        }
                        // The listener is replaced on each even-row tap, so the position captured
                        // here decides which question opens when the ad closes.
                        interstitial.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                Intent i = new Intent(Inter_Que_list.this, Inter_Explanation.class);
                                i.putExtra("s1", question_no[position]);
                                i.putExtra("s2", inter_questions[position]);
                                i.putExtra("s3", answers[position]);
                                startActivity(i);


                                // A shown interstitial can't be reused, so a new one is requested
                                // for a later even-row tap.
                                interstitial.loadAd(new AdRequest.Builder().build());
                            }
                        });
                    } else {
                        // Odd rows never touch the interstitial and go straight to the
                        // explanation.
                        Intent i = new Intent(Inter_Que_list.this, Inter_Explanation.class);
                        i.putExtra("s1",question_no[position]);
                        i.putExtra("s2",inter_questions[position]);
                        i.putExtra("s3",answers[position]);
                        startActivity(i);
                    }
                }





            });



    }
}
