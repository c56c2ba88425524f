/*
 * Shows the logo, checks the connection in the background, and after a fixed wait either offers a
 * start button tied to a loaded interstitial ad or opens MainActivity directly. TestInternet
 * starts a new check after every result, keeping Constents.internetConnection current. After each
 * successful check it starts the interstitial and native ad loads when their Constents flags allow
 * it, clearing each flag first so no further request is made until something sets it again. Two
 * chained Handler posts time the screen: the logo slides up after one second, and nextActivity
 * decides four seconds later. Ad state is shared with other screens through static fields of
 * Constents.
 */
package peltania.emmcqs.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import peltania.emmcqs.Ads.InterstitialAdsLoader;
import peltania.emmcqs.Ads.NativeAdHelper;
import peltania.emmcqs.Constents;
import peltania.emmcqs.MainActivity;
import peltania.emmcqs.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class SplashActivity extends AppCompatActivity {
    LinearLayout view;
    Button btnGetStart;
    ProgressBar progressBar;
    /**
     * Kept so the click lambda can pass this activity to show().
     */
    Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        getSupportActionBar().hide();

        view = findViewById(R.id.logo_layout);
        btnGetStart = findViewById(R.id.btn_get_start);
        progressBar=findViewById(R.id.progressbar_splash);
        activity=this;
        // The button only becomes visible through slideUp, which runs only if an interstitial was
        // loaded. MainActivity opens only when the ad is dismissed or fails to show.
        btnGetStart.setOnClickListener(v -> {
            Constents.orignalInterstitialAd.show(activity);
            Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Counts one shown ad and allows a new interstitial load, which a later
                    // successful check in TestInternet can make.
                    Constents.adsCount++;
                    Constents.orignalInterstitialAd=null;
                    Constents.adsLoadingPermission=true;
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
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
                    // The shared field is cleared as soon as the ad shows, so other screens see no
                    // ad; dismissal still reaches this callback because it is attached to the ad
                    // object.
                    Constents.orignalInterstitialAd=null;

                }
            });
        });

        // Runs alongside the timers; whether an interstitial has loaded by about 5000 ms after
        // this point (1000 + 4000) decides the path in nextActivity.
        new TestInternet().execute();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                view.setVisibility(View.VISIBLE);

                view.setTranslationY(800);
                view.setAlpha(0);
                view.animate().translationY(0).alpha(1)
                        .setDuration(1000)
                        .setStartDelay(300)
                        .start();

                nextActivity();
            }
        }, 1000);
    }


    /**
     * Fires 4000 ms after the logo animation starts, about 5 seconds after onCreate.
     */
    private void nextActivity() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Nothing opens once the user has left the splash with Back.
                if (isFinishing()) return;
                if(Constents.orignalInterstitialAd!=null) {
                    slideUp();
                }else {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }
            }
        },4000);
    }
    /**
     * Slides the start button up 200 px into place over 1000 ms and hides the spinner;
     * setFillAfter keeps the button at its final position.
     */
    private void slideUp() {
        TranslateAnimation animate = new TranslateAnimation(0,0,200,0);
        animate.setDuration(1000);
        animate.setFillAfter(true);


        btnGetStart.startAnimation(animate);
        btnGetStart.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }


    /**
     * Returns true only when a fixed HTTPS address answers with HTTP 200, using a 5000 ms connect
     * timeout. Any other response code or an IOException counts as offline.
     */
    class TestInternet extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                URL url = new URL("https://www.google.com");
                HttpURLConnection urlConnect = (HttpURLConnection)url.openConnection();

                urlConnect.setConnectTimeout(5000);
                urlConnect.connect();
                if(urlConnect.getResponseCode() == HttpURLConnection.HTTP_OK){
                    return true;
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {

            // A new check starts immediately after either result, so checks run back to back with
            // no pause between them.
            if(!aBoolean){
                Constents.internetConnection = false;
                new TestInternet().execute();
            }else {
                Constents.internetConnection = true;
                if (Constents.adsLoadingPermission){
                    Constents.adsLoadingPermission = false;
                    InterstitialAdsLoader.loadInterstitialAd(SplashActivity.this, getResources().getString(R.string.intersititial_ad_id));
                }
                if(Constents.nativeAdsRequest){
                    Constents.nativeAdsRequest=false;
                    NativeAdHelper.loadNativeAd(SplashActivity.this,getResources().getString(R.string.native_ad_id));

                }
                new TestInternet().execute();
            }
        }
    }
}
