/*
 * Runs one phase of a balloon-bursting task with twenty small balloons, ten red and ten white.
 * Tapping a balloon bursts it and plays a crack sound; when an interstitial unit id is known, it
 * also loads an interstitial ad behind a blocking progress dialog. On start, an AsyncTask posts to
 * AppUtil.ads_url and takes the interstitial unit id and banner id from the returned Adlist, so
 * ads only work after that request succeeds. Once all twenty per-balloon flags are true, the big
 * balloon can be burst, and its own interstitial listener decides the outcome. Leaving the app
 * through that ad starts BalloonService. Closing the ad afterwards either posts the user id to
 * AppUtil.earnurl via BurstDone, when isInstalling has been set, or shows a reject dialog. A
 * successful credit saves the level through saveLevel and returns to the screen given by
 * levelPicker.
 */
package ralmeto.baloon;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import ralmeto.baloon.Model.AppUtil;
import ralmeto.baloon.Model.Phase1Levelinfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Phase1Actvity extends AppCompatActivity implements View.OnClickListener {
/**
 * Last "status" value read from the earn response in BurstDone.onPostExecute; a value starting
 * with "Su" counts as success.
 */
private String status;
/**
 * Preference wrapper that supplies the user id posted by BurstDone.
 */
private PerefernecInfo perefernecInfo;
/**
 * Level store written by saveLevel after a successful credit.
 */
private  Phase1Levelinfo levelInfoPreference;
/**
 * One shared, non-cancelable progress dialog for both interstitials. Only the ad listeners'
 * onAdLoaded and onAdFailedToLoad dismiss it, so it must not be shown without a listener attached.
 */
private  ProgressDialog progressDialog;
/**
 * Unburst balloons: tapping one hides it and shows the matching burst image from the img_redbN and
 * img_whitebN sets below.
 */
private ImageView img_white1;
private ImageView img_red1;
private ImageView img_white2;
private ImageView img_white3;
private ImageView img_white4;
private ImageView img_white5;
private ImageView img_red2;
private ImageView img_red3;
private ImageView img_red4;
private ImageView img_red5;
private ImageView img_white6;
private ImageView img_red6;
private ImageView img_red7;
private ImageView img_white7;
private ImageView img_red8;
private ImageView img_white8;
private ImageView img_red9;
private ImageView img_white9;
private ImageView img_red10;
private ImageView img_white10;
/**
 * The big balloon; a tap on it only acts once all twenty small-balloon flags are set.
 */
private ImageView big_white;

/**
 * Burst images shown in place of img_redN; they get no click listener, so a burst balloon cannot
 * be tapped again.
 */
private ImageView img_redb1;
private ImageView img_redb2;
private ImageView img_redb3;
private ImageView img_redb4;
private ImageView img_redb5;
private ImageView img_redb6;
private ImageView img_redb7;
private ImageView img_redb8;
private ImageView img_redb9;
private ImageView img_redb10;

/**
 * Burst images for the white balloons, likewise without click listeners.
 */
private ImageView img_whiteb1;
private ImageView img_whiteb2;
private ImageView img_whiteb3;
private ImageView img_whiteb4;
private ImageView img_whiteb5;
private ImageView img_whiteb6;
private ImageView img_whiteb7;
private ImageView img_whiteb8;
private ImageView img_whiteb9;
private ImageView img_whiteb10;

/**
 * Burst image for the big balloon; it is registered as a click target, but onClick has no case for
 * its id, so taps on it do nothing.
 */
private ImageView big_whiteb;



/**
 * One flag per small balloon, set only by a tap made while a network is available. Nothing in this
 * class clears them, so they last for the life of the activity instance and together gate the big
 * balloon.
 */
boolean img_redone=false;
boolean img_redtwo=false;
boolean img_redthree=false;
boolean img_redfour=false;
boolean img_redfive=false;
boolean img_redsix=false;
boolean img_redseven=false;
boolean img_redeight=false;
boolean img_rednine=false;
boolean img_redten=false;
boolean img_whiteone=false;
boolean img_whitetwo=false;
boolean img_whitethree=false;
boolean img_whitefour=false;
boolean img_whitefive=false;
boolean img_whitesix=false;
boolean img_whiteseven=false;
boolean img_whiteeight=false;
boolean img_whitenine=false;
boolean img_whiteten=false;
/**
 * Set when the big balloon is burst and cleared by BurstDone.tryAgain; no code in this class reads
 * it.
 */
boolean img_redbig=false;
/**
 * Non-null once the user has left the app through the big balloon's interstitial; onAdClosed uses
 * it to tell a merely dismissed ad from one that was followed out of the app. Nothing here resets
 * it.
 */
String leftThroughAd;

/**
 * Holds the most recently created player; each burst creates a new one that releases itself when
 * playback completes.
 */
MediaPlayer mp;



/**
 * Public, static and volatile, so code outside this instance can set it; this class only ever
 * clears it. It is cleared when the user leaves through the big balloon's ad and again once
 * BurstDone is started, so only a true value set in between leads to a credit request.
 */
public static volatile boolean isInstalling=false;
/**
 * Interstitial unit id from the Adlist response. While it stays null, dialogload and
 * bigballondialog return at once and the big balloon gets no ad listener.
 */
private String popupads;
/**
 * Interstitial for small-balloon bursts; its listener is attached in AdsDialog.onPostExecute.
 */
private InterstitialAd interstitialAd;
/**
 * Separate interstitial for the big balloon, so its listener, which drives the credit flow, does
 * not also fire for small-balloon ads.
 */
private InterstitialAd interstitialAd1;
/**
 * Creates the preference helpers and the progress dialog before anything can use them, starts the
 * ad-list request only when a network is present, and binds every balloon view. The InterstitialAd
 * objects built here have no unit id until AdsDialog finishes, so taps made before that load no
 * ad.
 */
@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_chellenge_cativity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        perefernecInfo=new PerefernecInfo(Phase1Actvity.this);
        levelInfoPreference=new Phase1Levelinfo(Phase1Actvity.this);
        progressDialog=new ProgressDialog(Phase1Actvity.this);

        // Without a connection here, the ad list is never fetched for this activity instance. That
        // leaves popupads null and disables all ads and the credit flow until the activity is
        // created again.
        if(checkconncetion()){
        new AdsDialog().execute();
        }else{
        Toast.makeText(Phase1Actvity.this, "No internet connection ", Toast.LENGTH_LONG).show();
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd1 = new InterstitialAd(this);

        big_white=(ImageView)findViewById(R.id.big_white);
        big_whiteb=(ImageView)findViewById(R.id.big_whiteb);

    img_red1  = (ImageView) findViewById(R.id.img_red1);
    img_red2  = (ImageView) findViewById(R.id.img_red2);
    img_red3  = (ImageView) findViewById(R.id.img_red3);
    img_red4  = (ImageView) findViewById(R.id.img_red4);
    img_red5  = (ImageView) findViewById(R.id.img_red5);
    img_red6  = (ImageView) findViewById(R.id.img_red6);
    img_red7  = (ImageView) findViewById(R.id.img_red7);
    img_red8  = (ImageView) findViewById(R.id.img_red8);
    img_red9  = (ImageView) findViewById(R.id.img_red9);
    img_red10  = (ImageView) findViewById(R.id.img_red10);

    img_white1 = (ImageView) findViewById(R.id.img_white1);
    img_white2 = (ImageView) findViewById(R.id.img_white2);
    img_white3 = (ImageView) findViewById(R.id.img_white3);
    img_white4 = (ImageView) findViewById(R.id.img_white4);
    img_white5 = (ImageView) findViewById(R.id.img_white5);
    img_white6 = (ImageView) findViewById(R.id.img_white6);
    img_white7 = (ImageView) findViewById(R.id.img_white7);
    img_white8 = (ImageView) findViewById(R.id.img_white8);
    img_white9 = (ImageView) findViewById(R.id.img_white9);
    img_white10 = (ImageView) findViewById(R.id.img_white10);

        img_redb1 = (ImageView) findViewById(R.id.img_redb1);
        img_redb2 = (ImageView) findViewById(R.id.img_redb2);
        img_redb3 = (ImageView) findViewById(R.id.img_redb3);
        img_redb4 = (ImageView) findViewById(R.id.img_redb4);
        img_redb5 = (ImageView) findViewById(R.id.img_redb5);
        img_redb6 = (ImageView) findViewById(R.id.img_redb6);
        img_redb7 = (ImageView) findViewById(R.id.img_redb7);
        img_redb8 = (ImageView) findViewById(R.id.img_redb8);
        img_redb9 = (ImageView) findViewById(R.id.img_redb9);
        img_redb10 = (ImageView) findViewById(R.id.img_redb10);
    img_whiteb1= (ImageView) findViewById(R.id.img_whiteb1);
    img_whiteb2= (ImageView) findViewById(R.id.img_whiteb2);
    img_whiteb3= (ImageView) findViewById(R.id.img_whiteb3);
    img_whiteb4= (ImageView) findViewById(R.id.img_whiteb4);
    img_whiteb5= (ImageView) findViewById(R.id.img_whiteb5);
    img_whiteb6= (ImageView) findViewById(R.id.img_whiteb6);
    img_whiteb7= (ImageView) findViewById(R.id.img_whiteb7);
    img_whiteb8= (ImageView) findViewById(R.id.img_whiteb8);
    img_whiteb9= (ImageView) findViewById(R.id.img_whiteb9);
    img_whiteb10= (ImageView) findViewById(R.id.img_whiteb10);

    // Only the unburst balloons and both big-balloon views get this activity as listener; every
    // tap goes through the single onClick switch.
    img_red1.setOnClickListener(Phase1Actvity.this);
    img_red2.setOnClickListener(Phase1Actvity.this);
    img_red3.setOnClickListener(Phase1Actvity.this);
    img_red4.setOnClickListener(Phase1Actvity.this);
    img_red5.setOnClickListener(Phase1Actvity.this);
    img_red6.setOnClickListener(Phase1Actvity.this);
    img_red7.setOnClickListener(Phase1Actvity.this);
    img_red8.setOnClickListener(Phase1Actvity.this);
    img_red9.setOnClickListener(Phase1Actvity.this);
    img_red10.setOnClickListener(Phase1Actvity.this);

    img_white1.setOnClickListener(Phase1Actvity.this);
    img_white2.setOnClickListener(Phase1Actvity.this);
    img_white3.setOnClickListener(Phase1Actvity.this);
    img_white4.setOnClickListener(Phase1Actvity.this);
    img_white5.setOnClickListener(Phase1Actvity.this);
    img_white6.setOnClickListener(Phase1Actvity.this);
    img_white7.setOnClickListener(Phase1Actvity.this);
    img_white8.setOnClickListener(Phase1Actvity.this);
    img_white9.setOnClickListener(Phase1Actvity.this);
    img_white10.setOnClickListener(Phase1Actvity.this);
    big_white.setOnClickListener(Phase1Actvity.this);
    big_whiteb.setOnClickListener(Phase1Actvity.this);
}
/**
 * Replaces the default back action with a non-cancelable confirmation. Confirming starts the
 * levelPicker screen without finishing this activity; declining just closes the dialog.
 */
@Override
public void onBackPressed() {

    LayoutInflater inflater = getLayoutInflater();
    View alertLayout = inflater.inflate(R.layout.backpress_confirmation, null);
    final Button btnno = (Button) alertLayout.findViewById(R.id.btnno);
    final Button btnyes = (Button) alertLayout.findViewById(R.id.btnyes);
    AlertDialog.Builder alert = new AlertDialog.Builder(Phase1Actvity.this);
    alert.setView(alertLayout);
    alert.setCancelable(false);
    final AlertDialog dialog = alert.create();
    dialog.show();
    btnno.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    });
    btnyes.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent i = new Intent(Phase1Actvity.this, levelPicker());
            startActivity(i);
            dialog.dismiss();
        }
    });

}
/**
 * The toolbar's up arrow goes straight to the levelPicker screen, skipping the back confirmation.
 */
@Override
public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
        Intent i = new Intent(Phase1Actvity.this, levelPicker());
        startActivity(i);
        return true;
        }
        return super.onOptionsItemSelected(item);
        }

/**
 * Dispatches every balloon tap by view id. Each small-balloon case checks the network, swaps the
 * balloon for its burst image, sets its flag, starts an ad load and plays the crack sound. Without
 * a network the balloon stays and only a toast is shown, so its flag stays false.
 */
@Override
public void onClick(View v) {


        switch (v.getId()) {

        case R.id.img_red1:

        // The flag is set before any ad loads, so a balloon counts as burst even when its ad then
        // fails.
        if(checkconncetion()){
        img_red1.setVisibility(View.GONE);
        img_redb1.setVisibility(View.VISIBLE);
        img_redone=true;
        dialogload();
        volumestart();
        }else{
        Toast.makeText(Phase1Actvity.this, "No internet connection ", Toast.LENGTH_LONG).show();
        }

        break;
        case R.id.img_white1:

        if(checkconncetion()){
        img_white1.setVisibility(View.GONE);
        img_whiteb1.setVisibility(View.VISIBLE);
        img_whiteone=true;
        dialogload();
        volumestart();
        }else{
        Toast.makeText(Phase1Actvity.this, "No internet connection ", Toast.LENGTH_LONG).show();
        }
        break;
        case R.id.img_white2:

        if(checkconncetion()){
        img_white2.setVisibility(View.GONE);
        img_whiteb2.setVisibility(View.VISIBLE);
        img_whitetwo=true;
        dialogload();
        volumestart();
        }else{
        Toast.makeText(Phase1Actvity.this, "No internet connection ", Toast.LENGTH_LONG).show();
        }
        break;
        case R.id.img_red2:

        if(checkconncetion()){
        img_red2.setVisibility(View.GONE);
        img_redb2.setVisibility(View.VISIBLE);
        img_redtwo=true;
        dialogload();
        volumestart();
        }else{
        Toast.makeText(Phase1Actvity.this, "No internet connection ", Toast.LENGTH_LONG).show();
        }
        break;
        case R.id.img_red3:

        if(checkconncetion()){
        img_red3.setVisibility(View.GONE);
        img_redb3.setVisibility(View.VISIBLE);
        img_redthree=true;
        dialogload();
        volumestart();
        }else{
        Toast.makeText(Phase1Actvity.this, "No internet connection ", Toast.LENGTH_LONG).show();
        }
        break;
        case R.id.img_white3:

        if(checkconncetion()){
        img_white3.setVisibility(View.GONE);
        img_whiteb3.setVisibility(View.VISIBLE);
        img_whitethree=true;
        dialogload();
        volumestart();
        }else{
        Toast.makeText(Phase1Actvity.this, "No internet connection ", Toast.LENGTH_LONG).show();
        }
        break;
        case R.id.img_red4:

        if(checkconncetion()){
        img_red4.setVisibility(View.GONE);
        img_redb4.setVisibility(View.VISIBLE);
        img_redfour=true;
        dialogload();
        volumestart();
        }else{
        Toast.makeText(Phase1Actvity.this, "No internet connection ", Toast.LENGTH_LONG).show();
        }
        break;
        case R.id.img_white4:

        if(checkconncetion()){
        img_white4.setVisibility(View.GONE);
        img_whiteb4.setVisibility(View.VISIBLE);
        img_whitefour=true;
        dialogload();
        volumestart();
        }else{
        Toast.makeText(Phase1Actvity.this, "No internet connection ", Toast.LENGTH_LONG).show();
        }
        break;
        case R.id.img_red5:

        if(checkconncetion()){
        img_red5.setVisibility(View.GONE);
        img_redb5.setVisibility(View.VISIBLE);
        img_redfive=true;
        dialogload();
        volumestart();
        }else{
        Toast.makeText(Phase1Actvity.this, "No internet connection ", Toast.LENGTH_LONG).show();
        }
        break;
        case R.id.img_white5:

        if(checkconncetion()){
        img_white5.setVisibility(View.GONE);
        img_whiteb5.setVisibility(View.VISIBLE);
        img_whitefive=true;
        dialogload();
        volumestart();
        }else{
        Toast.makeText(Phase1Actvity.this, "No internet connection ", Toast.LENGTH_LONG).show();
        }
        break;

       // The big balloon acts only when all twenty flags are true; otherwise the tap is ignored
       // without feedback. For example, with nineteen balloons burst and img_white10 still up, the
       // condition is false and nothing changes.
       case R.id.big_white:

           if(img_redone && img_redtwo  && img_redthree && img_redfour && img_redfive
                   && img_redsix && img_redseven && img_redeight && img_rednine && img_redten && img_whiteone
                   && img_whitetwo && img_whitethree && img_whitefour && img_whitefive && img_whitesix
                   && img_whiteseven && img_whiteeight && img_whitenine && img_whiteten) {

               // Hiding big_white stops a second tap from starting another load; it becomes
               // tappable again only when onAdClosed or tryAgain restores it.
               big_white.setVisibility(View.GONE);
               big_whiteb.setVisibility(View.VISIBLE);
               bigballondialog();
               img_redbig=true;
               volumestart();
               // With no interstitial unit id, no listener is attached, so none of the outcomes
               // below can happen and the big balloon simply stays burst.
               if (popupads != null) {

                   interstitialAd1.setAdListener(new AdListener() {
                       // Shows the ad as soon as it is ready, then drops the blocking progress
                       // dialog that bigballondialog opened.
                       @Override
                       public void onAdLoaded() {
                           if (interstitialAd1.isLoaded()) {
                               interstitialAd1.show();
                               progressDialog.dismiss();
                           }
                       }

                       // A failed load only dismisses the dialog; with no ad shown, onAdClosed
                       // never runs, so no credit is attempted for this burst.
                       @Override
                       public void onAdFailedToLoad(int errorCode) {
                           progressDialog.dismiss();
                       }

                       // Decides the result when the ad is closed. If the user never left through
                       // the ad, the big balloon is restored for another try. If they did, a true
                       // isInstalling leads to the credit request, and a false one stops
                       // BalloonService and shows the reject dialog. Both of these need a network;
                       // without one only a toast is shown and the state stays as it was.
                       @Override
                       public void onAdClosed() {

                           if (leftThroughAd != null) {
                               if (isInstalling) {
                                   if (checkconncetion()) {
                                       Toast.makeText(Phase1Actvity.this, "App install Done", Toast.LENGTH_LONG).show();
                                       // BurstDone runs in the background and shows its own
                                       // success or retry UI. Clearing isInstalling right after
                                       // means a later close takes the reject path unless the flag
                                       // is set again.
                                       new BurstDone().execute();
                                       Intent myIntent = new Intent(Phase1Actvity.this, BalloonService.class);
                                       stopService(myIntent);
                                       isInstalling = false;
                                   } else {
                                       Toast.makeText(Phase1Actvity.this, "No internet connection", Toast.LENGTH_LONG).show();
                                   }
                               } else {
                                   if (checkconncetion()) {

                                       // The service started in onAdLeftApplication is stopped
                                       // before the reject dialog, whose OK button leads to the
                                       // levelPicker screen.
                                       Intent myIntent = new Intent(Phase1Actvity.this, BalloonService.class);
                                       stopService(myIntent);
                                       LayoutInflater inflater = getLayoutInflater();
                                       View alertLayout = inflater.inflate(R.layout.reject_ballondialog, null);
                                       final Button btnok = (Button) alertLayout.findViewById(R.id.btnok);


                                       AlertDialog.Builder alert = new AlertDialog.Builder(
                                               Phase1Actvity.this);
                                       alert.setView(alertLayout);
                                       alert.setCancelable(false);
                                       final AlertDialog dialog = alert.create();
                                       dialog.show();

                                       btnok.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               dialog.dismiss();

                                               Intent i = new Intent(Phase1Actvity.this, levelPicker());
                                               startActivity(i);
                                           }
                                       });

                                   } else {
                                       Toast.makeText(Phase1Actvity.this, "No internet connection", Toast.LENGTH_LONG).show();
                                   }
                               }
                           } else {

                               // The ad was dismissed without leaving the app, so the big balloon
                               // is shown again for another attempt.
                               big_white.setVisibility(View.VISIBLE);
                               big_whiteb.setVisibility(View.GONE);
                               img_redbig = true;
                           }

                       }

                       // Runs when a tap on the ad takes the user out of the app. It marks the
                       // exit and starts BalloonService, which only onAdClosed stops, and only on
                       // a path where a network is available.
                       @Override
                       public void onAdLeftApplication() {
                           leftThroughAd = "yes";
                           // Only an install made after leaving through this ad counts for its task.
                           isInstalling = false;
                           Intent myIntent = new Intent(Phase1Actvity.this, BalloonService.class);
                           startService(myIntent);

                       }

                   });
               }

           }





          break;

        // The remaining cases repeat the small-balloon steps for balloons six to ten.
        case R.id.img_white6:

        if(checkconncetion()){
        img_white6.setVisibility(View.GONE);
        img_whiteb6.setVisibility(View.VISIBLE);
        img_whitesix=true;
            dialogload();
            volumestart();
        }else{
        Toast.makeText(Phase1Actvity.this, "No internet connection ", Toast.LENGTH_LONG).show();
        }
        break;
        case R.id.img_red6:

        if(checkconncetion()){
        img_red6.setVisibility(View.GONE);
        img_redb6.setVisibility(View.VISIBLE);
        img_redsix=true;
            dialogload();
            volumestart();
        }else{
        Toast.makeText(Phase1Actvity.this, "No internet connection ", Toast.LENGTH_LONG).show();
        }
        break;
        case R.id.img_red7:

        if(checkconncetion()){
        img_red7.setVisibility(View.GONE);
        img_redb7.setVisibility(View.VISIBLE);
        img_redseven=true;
            dialogload();
            volumestart();
        }else{
        Toast.makeText(Phase1Actvity.this, "No internet connection ", Toast.LENGTH_LONG).show();
        }
        break;
        case R.id.img_white7:

        if(checkconncetion()){
        img_white7.setVisibility(View.GONE);
        img_whiteb7.setVisibility(View.VISIBLE);
        img_whiteseven=true;
            dialogload();
            volumestart();
        }else{
        Toast.makeText(Phase1Actvity.this, "No internet connection ", Toast.LENGTH_LONG).show();
        }
        break;
        case R.id.img_red8:

        if(checkconncetion()){
        img_red8.setVisibility(View.GONE);
        img_redb8.setVisibility(View.VISIBLE);
        img_redeight=true;
            dialogload();
            volumestart();
        }else{
        Toast.makeText(Phase1Actvity.this, "No internet connection ", Toast.LENGTH_LONG).show();
        }
        break;
        case R.id.img_white8:

        if(checkconncetion()){
        img_white8.setVisibility(View.GONE);
        img_whiteb8.setVisibility(View.VISIBLE);
        img_whiteeight=true;
            dialogload();
            volumestart();
        }else{
        Toast.makeText(Phase1Actvity.this, "No internet connection ", Toast.LENGTH_LONG).show();
        }
        break;
        case R.id.img_red9:

        if(checkconncetion()){
        img_red9.setVisibility(View.GONE);
        img_redb9.setVisibility(View.VISIBLE);
        img_rednine=true;
            dialogload();
            volumestart();
        }else{
        Toast.makeText(Phase1Actvity.this, "No internet connection ", Toast.LENGTH_LONG).show();
        }
        break;
        case R.id.img_white9:

        if(checkconncetion()){
        img_white9.setVisibility(View.GONE);
        img_whiteb9.setVisibility(View.VISIBLE);
        img_whitenine=true;
            dialogload();
            volumestart();
        }else{
        Toast.makeText(Phase1Actvity.this, "No internet connection ", Toast.LENGTH_LONG).show();
        }
        break;
        case R.id.img_red10:

        if(checkconncetion()){
        img_red10.setVisibility(View.GONE);
        img_redb10.setVisibility(View.VISIBLE);
        img_redten=true;
            dialogload();
            volumestart();
        }else{
        Toast.makeText(Phase1Actvity.this, "No internet connection ", Toast.LENGTH_LONG).show();
        }
        break;
        case R.id.img_white10:

        if(checkconncetion()){
        img_white10.setVisibility(View.GONE);
        img_whiteb10.setVisibility(View.VISIBLE);
        img_whiteten=true;
            dialogload();
            volumestart();
        }else{
        Toast.makeText(Phase1Actvity.this, "No internet connection ", Toast.LENGTH_LONG).show();
        }
        break;
        }
 }
    // The points where the phases differ: Phase2Activity overrides them.
    protected Class<?> levelPicker() {
        // Screen opened by the back confirmation, the up arrow, the reject dialog and the success
        // dialog.
        return ChallengeActivity.class;
    }

    /**
     * Called only after the earn response reports success; it stores AppUtil.phase1levlno as the
     * task id.
     */
    protected void saveLevel() {
        levelInfoPreference.setKey_TaskId(AppUtil.phase1levlno);
    }

    /**
     * Each call creates a fresh MediaPlayer for the crack sound, so rapid taps can overlap. The
     * completion listener releases each player, and mp keeps only the latest reference.
     */
    private void volumestart() {
        mp = MediaPlayer.create(this, R.raw.cracksound);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
        mp.start();
    }
/**
 * A network that is still connecting counts as available, so the check can pass before traffic can
 * flow; it returns false when there is no active network at all.
 */
public boolean checkconncetion() {
        ConnectivityManager cm =
        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting())
        {
        return true;
        }
        return false;
        }

    /**
     * Starts an interstitial load for a small balloon and puts up the non-cancelable progress
     * dialog, which the listener set in AdsDialog dismisses on load or failure. The dialog is
     * shown only if it is not already showing, so quick successive bursts share one dialog.
     */
    private void dialogload() {
        // Without the ad list's interstitial unit id no ad loads, and nothing would close the dialog.
        if (popupads == null) {
            return;
        }
        interstitialAd.loadAd(new AdRequest.Builder().build());
        if(progressDialog!=null){
            if (!progressDialog.isShowing()) {
                progressDialog.setTitle("Please Wait");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }
        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest1);

    }
    /**
     * Same pattern as dialogload, but for the big balloon's interstitialAd1; the dialog it shows
     * is dismissed by the listener that onClick attaches right after this call.
     */
    private void bigballondialog() {
        if (popupads == null) {
            return;
        }
        interstitialAd1.loadAd(new AdRequest.Builder().build());
        if(progressDialog!=null){
            if (!progressDialog.isShowing()) {
                progressDialog.setMessage("Please Wait");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }
        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitialAd1.loadAd(adRequest2);
    }
    /**
     * Asks the server to credit the current user after an install made through the big balloon's
     * ad, then shows success or puts the big balloon back.
     */
    private class BurstDone extends AsyncTask<String, Void, String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {
            try{
                // The body is the JSON parameters encoded by AppUtil.getPost, sent as a POST with
                // 15-second connect and read timeouts.
                URL url = new URL(AppUtil.earnurl);
                JSONObject postDataParams = new JSONObject();
                postDataParams.put("uid", perefernecInfo.getKEY_UId());
                Log.e("params",postDataParams.toString());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(AppUtil.getPost(postDataParams));
                writer.flush();
                writer.close();
                os.close();

                // Failures come back as plain strings instead of exceptions, for example "false :
                // 500" for an HTTP 500. Such strings are not JSON, so onPostExecute lands in its
                // JSONException path and calls tryAgain.
                int responseCode=conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in=new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line="";

                    // Only the first line of the response body is kept, because the loop exits
                    // after one read.
                    while((line = in.readLine()) != null) {

                        sb.append(line);
                        break;
                    }

                    in.close();
                    return sb.toString();

                }
                else {
                    return new String("false : "+responseCode);
                }
            }
            catch(Exception e){
                return new String("Exception: " + e.getMessage());
            }

        }

        /**
         * Runs on the main thread. A "status" starting with "Su" saves the level and shows a
         * non-cancelable success dialog whose OK button opens the levelPicker screen. Any other
         * status, a missing status key or a non-JSON result calls tryAgain.
         */
        @Override
        protected void onPostExecute(String result) {
            try {
                JSONObject json1 = new JSONObject(result);
                status = json1.getString("status");
                if (status.startsWith("Su")) {
                    saveLevel();
                    LayoutInflater inflater = getLayoutInflater();
                    View alertLayout = inflater.inflate(R.layout.succes_ifo, null);
                    final Button btnok = (Button) alertLayout.findViewById(R.id.btnok);
                    AlertDialog.Builder alert = new AlertDialog.Builder(
                            Phase1Actvity.this);
                    alert.setView(alertLayout);
                    alert.setCancelable(false);
                    final AlertDialog dialog = alert.create();
                    dialog.show();
                    btnok.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(Phase1Actvity.this, levelPicker());
                            startActivity(i);
                        }
                    });
                } else {
                    tryAgain();

                }

            } catch (JSONException e) {
                e.printStackTrace();
                tryAgain();
            }

        }

        /** The credit was not given: asks the user to try again and brings the big balloon back. */
        private void tryAgain() {
            Toast.makeText(Phase1Actvity.this, "Please try again", Toast.LENGTH_LONG).show();
            big_white.setVisibility(View.VISIBLE);
            big_whiteb.setVisibility(View.GONE);
            // Clearing img_redbig and showing big_white again lets the user repeat the big balloon
            // right away, since all twenty small flags are still true.
            img_redbig=false;
        }
    }
    /**
     * Fetches the ad configuration once per activity creation; its result fills popupads, both
     * interstitial unit ids and AppUtil.bannerid.
     */
    private class AdsDialog extends AsyncTask<String, Void, String>{

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... arg0) {
            try{
                URL url = new URL(AppUtil.ads_url);
                JSONObject postDataParams = new JSONObject();
                // The request carries a single AdsType parameter; entries in the reply are then
                // sorted by their own AdsType below.
                postDataParams.put("AdsType", "");
                Log.e("params",postDataParams.toString());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(AppUtil.getPost(postDataParams));
                writer.flush();
                writer.close();
                os.close();
                // Error handling matches BurstDone: failures come back as non-JSON strings and end
                // in the JSONException catch, leaving popupads null.
                int responseCode=conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in=new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line="";

                    while((line = in.readLine()) != null) {

                        sb.append(line);
                        break;
                    }

                    in.close();
                    return sb.toString();

                }
                else {
                    return new String("false : "+responseCode);
                }
            }
            catch(Exception e){
                return new String("Exception: " + e.getMessage());
            }

        }

        @Override
        protected void onPostExecute(String result) {
            try {

                // Expects an "Adlist" array of objects with AdsType and AdId. A missing key throws
                // JSONException, which is caught outside the loop, so any entries after the bad
                // one are skipped.
                JSONObject json1 = new JSONObject(result);
                JSONArray jsonArray = json1.getJSONArray("Adlist");

                if(jsonArray!=null){
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject c = jsonArray.getJSONObject(i);
                        String AdsType = c.getString("AdsType");
                        // Both interstitials share this unit id. Only interstitialAd gets its
                        // listener here; interstitialAd1's listener is attached when the big
                        // balloon is burst.
                        if (AdsType.equals("Interstial")){
                        String adid = c.getString("AdId");
                        // SysId is read but not kept; the key must still be present, because
                        // getString throws JSONException when it is absent.
                        c.getString("SysId");
                            popupads=adid;
                            interstitialAd.setAdUnitId(popupads);
                            interstitialAd1.setAdUnitId(popupads);

                            if(popupads!=null){
                                // Shows each small-balloon ad as soon as it loads and closes the
                                // progress dialog from dialogload. There is no onAdClosed or
                                // onAdLeftApplication here, so small-balloon ads never touch the
                                // credit flow.
                                interstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        if (interstitialAd.isLoaded()) {
                                            interstitialAd.show();
                                            progressDialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onAdFailedToLoad(int errorCode) {
                                        progressDialog.dismiss();
                                    }

                                });
                            }

                        }
                        // The banner id is only stored in the static AppUtil.bannerid; this class
                        // does not read it.
                        if (AdsType.equals("Banner")){
                            AppUtil.bannerid = c.getString("AdId");
                        }

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
