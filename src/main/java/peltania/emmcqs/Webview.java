/*
 * Shows a page bundled with the app: the "s3" string extra is both the title and the base name of
 * an HTML file in the assets folder, loaded with JavaScript enabled.
 */
package peltania.emmcqs;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Webview extends AppCompatActivity {
    WebView webwiev;
    String s3;
    TextView title2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);

        title2 = findViewById(R.id.tilte2);
        webwiev = findViewById(R.id.webview);
        Intent inten2 = getIntent();
        s3 = inten2.getStringExtra("s3");
        title2.setText(s3);
        webwiev.getSettings().setJavaScriptEnabled(true);

        String url = "file:///android_asset/"+s3+".html";
        webwiev.loadUrl(url);

        // A plain WebViewClient keeps links followed from the page inside this view instead of
        // handing them to another app.
        webwiev.setWebViewClient(new WebViewClient());

    }


}
