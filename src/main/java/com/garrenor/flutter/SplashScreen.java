/*
 * Full-screen splash that starts Utility's content fetch and stores a decoded configuration value
 * in Constants.BASE. After one second it opens MainActivity from a background thread.
 */
package com.garrenor.flutter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.garrenor.flutter.Beans.Constants;
import com.garrenor.flutter.utility.Utility;

public class SplashScreen extends AppCompatActivity {
    private Utility utility;
    public String decode(String enc){
        return new String(Base64.decode(enc.getBytes(), Base64.DEFAULT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.
                FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        this.utility = new Utility(this);
        utility.getContent();
        // Drops the first seven characters before Base64 decoding; a resource string shorter than
        // seven characters would throw.
        Constants.BASE= decode(getString(R.string.conf_id).substring(7));
        new Thread(){
            @Override
            public void run() {
                try{
                    sleep(1000);
                    // Skips launching MainActivity if the splash is already closing; finish runs
                    // either way, and any exception is ignored.
                    if(!isFinishing()) startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();
                }catch (Exception e){
                }
            }
        }.start();
    }
}
