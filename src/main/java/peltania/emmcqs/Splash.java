package peltania.emmcqs;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the splash layout, then opens MainActivity.
 */
public class Splash extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Waits off the UI thread. The finally block starts MainActivity even if the sleep is
        // interrupted, but not once the splash has been left and finished.
        Thread thread = new Thread(){
            public void run(){

                try{
                    sleep(3000);
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    Intent k = new Intent(Splash.this, MainActivity.class);
                    if (!isFinishing()) startActivity(k);
                }
            }
        };
        thread.start();
    }

    /**
     * Finishing on pause keeps the splash out of the back stack once MainActivity covers it.
     */
    protected void onPause(){
        super.onPause();
        finish();
    }
}
