/*
 * Runs a screen that downloads a list of apps from a server, shows them in a grid whose taps open
 * each app's store page, and puts an interstitial ad in front of the way to MainActivity. onCreate
 * starts FetchAppsTask when a network is reported. Its background step calls fetchAppList, which
 * parses the JSON reply into the static AppInfo.apps list, and its main-thread step builds the
 * grid adapter from that list. Grid taps read the same static list by position. btnClick and the
 * interstitial's onAdClosed both lead to MainActivity, and the back key opens a rate-or-later
 * dialog.
 */
package com.allania.likertips.fbsocial;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppGridAdapter;

public class MainAct extends AppCompatActivity {

    GridView gridView;
    private ArrayList<AppInfo> appList;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.startact);
        // Replaces this thread's StrictMode policy with one that permits everything, so StrictMode
        // flags no disk or network access made on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        appList = new ArrayList<>();
        gridView = findViewById(R.id.list);
        // GridView Item onClickListener
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position indexes AppInfo.getApps(), the same static list that showApps handed to
                // the adapter.
                openAppPage(AppInfo.getApps().get(position).getName(), AppInfo.getApps().get(position).getPackageName());

            }
        });

        // The fetch is started only here; if no network is reported, no task runs and the grid
        // gets no adapter during this onCreate.
        if (isNetworkAvailable())
        {
            new FetchAppsTask().execute();
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        // Set an AdListener.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests the next ad first, then opens MainActivity, so a closed ad leads to the
                // same screen that btnClick opens when no ad is loaded.
                loadInterstitialAd();
                startActivity(new Intent(MainAct.this,MainActivity.class));
            }
        });
        loadInterstitialAd();

        // A local banner loaded once; this activity passes no pause, resume or destroy calls on to
        // it.
        NativeExpressAdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * Public, with a single View argument, so it can be bound as a click handler. Exactly one
     * branch runs: either show() is called or MainActivity is started directly.
     */
    public void btnClick(View view)
    {
        if (interstitialAd.isLoaded()) {
            // MainActivity is started later, from onAdClosed, not here.
            interstitialAd.show();

        }else {
            startActivity(new Intent(MainAct.this, MainActivity.class));
        }
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
    }
    @Override
    public void onResume() {
        super.onResume();

        // Issues a new request whenever no ad is ready on return to this screen.
        if (!interstitialAd.isLoaded()) {
            loadInterstitialAd();
        }
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    private boolean isNetworkAvailable() {
        // Stays false on any exception, including a null ConnectivityManager, so a failed check
        // means no fetch is started.
        boolean isConnected = false;

        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);


            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // if no network is available networkInfo will be null
            // otherwise check if we are connected
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                // isConnectedOrConnecting also counts a network that is still connecting as
                // available.
                isConnected = true;
            }
        } catch (Exception e) {
        }
        return isConnected;
    }

    /**
     * Blocking network call; FetchAppsTask runs it from doInBackground, off the main thread.
     */
    public void fetchAppList()
    {
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost("http://catalog.example/api/app_list.php");

        try {
            // The capacity of 3 is only an initial size; the form carries one field.
            List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);

            // pid is set to this app's own package name.
            pairs.add(new BasicNameValuePair("pid", getApplicationContext().getPackageName()));

            post.setEntity(new UrlEncodedFormEntity(pairs));
            HttpResponse response = client.execute(post);

            HttpEntity entity = response.getEntity();
            // Reads the whole response body into one string before the JSON parse.
            String result = EntityUtils.toString(entity);
            JSONObject jsonObject = new JSONObject(result);

            // getInt throws JSONException if success is missing, and that exception lands in the
            // empty catch; any value other than 1 leaves AppInfo.apps unchanged.
            if (jsonObject.getInt("success") == 1) {
                JSONArray apps_list = jsonObject.getJSONArray("app_list");
                for(int i = 0; i < apps_list.length();i++){
                    JSONObject jsonObject2 = apps_list.getJSONObject(i);
                    // getString throws if any of the three keys is missing, which leaves the loop
                    // before setApps runs, so one bad entry discards the whole reply.
                    String appName = jsonObject2.getString("app_name");
                    String pkgName = jsonObject2.getString("package_name");
                    String appIcon = jsonObject2.getString("infinity_icon");

                    AppInfo appInfo = new AppInfo();
                    appInfo.setName(appName);
                    appInfo.setPackageName(pkgName);
                    appInfo.setIconUrl(appIcon);

                    apps.add(appInfo);
                }

                // Reached only after every entry has parsed; for example, a reply with success 1
                // and two objects in app_list replaces the static list with two AppInfo items in
                // that order.
                AppInfo.setApps(apps);
            }

        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        } catch (JSONException e) {

        }

    }

    /* Opens the store page of the given package */

    private void openAppPage(String name, String pkgname) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + pkgname)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + pkgname)));
        }
    }

    /**
     * Holder for one listed app; being static, it keeps no reference to a MainAct instance.
     */
    public static class AppInfo
    {
        /**
         * The fields start as empty strings, so the getters return "" until a setter runs.
         */
        String name    =    "";
        String packageName = "";
        String iconUrl = "";
        /**
         * Shared across the process: fetchAppList writes it, and showApps and the grid click
         * listener read it.
         */
        public static ArrayList<AppInfo> apps = new ArrayList<AppInfo>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public static ArrayList<AppInfo> getApps() {
            return apps;
        }

        public static void setApps(ArrayList<AppInfo> apps) {
            // Stores the caller's list object itself, so later changes to that list show through
            // getApps.
            MainAct.AppInfo.apps = apps;
        }
    }

    /**
     * Inner class, so it reaches gridView and fetchAppList of the MainAct that started it.
     */
    class FetchAppsTask extends AsyncTask<Void,Void,Void>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Called on the worker thread by doInBackground; returns null because the result travels
         * through AppInfo.apps.
         */
        protected Void fetchApps(Void...params) {
            fetchAppList();
            return null;
        }

        protected void showApps(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread after the fetch; if the fetch failed, the adapter gets
            // whatever AppInfo.apps already held, an empty list at first.
            AppGridAdapter adapter = new AppGridAdapter(
                    getApplicationContext(), AppInfo.getApps());

            gridView.setAdapter(adapter);

        }

        @Override
        protected Void doInBackground(Void... params) {
            return fetchApps(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            showApps(result);
        }

    }

    @Override
    public void onBackPressed() {

        // Back never calls super here; the activity closes only through finish() in one of the two
        // buttons, while cancelling the dialog leaves it open.
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(MainAct.this);

        // Setting Dialog Title
        alertdialog.setTitle(MainAct.this.getTitle());

        // Setting Dialog Message
        alertdialog.setMessage("If you enjoy using this app, would you mind taking a moment to rate it? It won't take more than a minute. Thanks for your support!");

        // On pressing Rate Now button
        alertdialog.setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same market-then-web fallback as openAppPage, using this app's own package name.
                Uri uri = Uri.parse("market://details?id=" + MainAct.this.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {

                    MainAct.this.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {

                    MainAct.this.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + MainAct.this.getPackageName())));
                }
                dialog.dismiss();
                // finish runs whichever store intent opened, so Rate Now also closes this screen.
                finish();
            }
        });

        // on pressing cancel button
        alertdialog.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                finish();
            }
        });

        // Showing Alert Message
        alertdialog.create();

        // Builder.show() creates a dialog and displays it.
        alertdialog.show();

    }

}
