/*
 * Shows a menu of five topic buttons, and each one opens the Webview screen with a topic key
 * passed as the "s3" extra. A banner ad loads at start, and one interstitial ad is loaded and
 * shared by the transformer, induction motor and synchronous motor buttons. When that ad is ready,
 * it is shown first, the topic opens only when the ad is closed, and then a new ad is requested.
 * The generator and DC motor buttons open their topic at once. The field s3 holds the key of the
 * chosen topic and web() reads it, so each handler sets s3 before calling web().
 */
package peltania.emmcqs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class EM_Terms extends AppCompatActivity {
InterstitialAd mInterstitialAd;

ImageButton t_terms,in_terms,d_terms,g_terms,syn_terms;
    String s3;
    /**
     * One interstitial is shared by three buttons; each of their clicks replaces its listener, so
     * the topic opened on close comes from the latest click.
     */
    private InterstitialAd interstitial;
Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_em__terms);

        ///Banner add
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



        ///Interstitial_add
        interstitial = new InterstitialAd(EM_Terms.this);
        // The ad unit id comes from a string resource, and loading starts here so the ad may be
        // ready by the first click.
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
        AdRequest interadRequest = new AdRequest.Builder().build();
        interstitial.loadAd(interadRequest);

        toolbar=findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // This needs the setSupportActionBar call above, which makes the toolbar the action bar
        // that getSupportActionBar returns.
        getSupportActionBar().setTitle("EM IMPORTANT TERMS ");



        t_terms=findViewById(R.id.transformer_terms_btn);
        g_terms=findViewById(R.id.generator_terms_btn);
        in_terms=findViewById(R.id.induction_motor_terms_btn);
        d_terms=findViewById(R.id.dc_motor_terms_btn);
        syn_terms=findViewById(R.id.syn_motor_terms_btn);


        t_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // When the ad is ready it is shown and opening the topic waits for onAdClosed
                    // below; otherwise the topic opens now.
                    if(interstitial.isLoaded()){
                        interstitial.show();
                    }else {

s3="transformer";

                        web();
                    }

                }
                catch (Exception ex){
                    // Any exception while checking or showing the ad falls back to opening the
                    // topic directly.
                    s3="transformer";

                    web();


                }
                // The listener is set after show(), which returns before the user dismisses the
                // ad, so it is in place when the ad closes.
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        s3="transformer";
 web();

                        // A shown interstitial can't be shown again, so a fresh one is requested
                        // for the next click.
                        interstitial.loadAd(new AdRequest.Builder().build());
                    }
                });
            }
        });
     // There is no ad on this path: the generator topic opens at once.
     g_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

         s3="generator";
       web();
            }
        });
        // This follows the same ad-then-open pattern as the transformer button, with the key
        // "induction_motor".
        in_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if(interstitial.isLoaded()){
                        interstitial.show();
                    }else {

                        s3="induction_motor";

                        web();
                    }

                }
                catch (Exception ex){
                    s3="induction_motor";

                    web();


                }
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        s3="induction_motor";
                        web();

                        interstitial.loadAd(new AdRequest.Builder().build());
                    }
                });

            }
        });
       // The DC motor topic also skips the ad and opens at once.
       d_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                     s3="dc_motor";
        web();
            }
        });

        syn_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if(interstitial.isLoaded()){
                        interstitial.show();
                    }else {

                        s3="syn_motor";

                        web();
                    }

                }
                catch (Exception ex){
                    s3="syn_motor";

                    web();


                }
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        s3="syn_motor";
                        web();

                        interstitial.loadAd(new AdRequest.Builder().build());
                    }
                });

            }



        });

    }




    /**
     * web() takes no argument and reads the shared field s3, so the key set just before the call
     * is the one Webview receives under "s3".
     */
    public void web(){
        Intent i=new Intent(EM_Terms.this,Webview.class);
        i.putExtra("s3",s3);
        startActivity(i);
    }
}
