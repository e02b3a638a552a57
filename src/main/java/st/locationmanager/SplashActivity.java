/*
 * Shows a splash screen, then opens MainActivity. onCreate fades in the app name and shows the
 * version name. It also starts the ElasticDownloadView intro and calls success() on it 1250 ms
 * later. mUpdateUI polls the static ProgressDownloadView.SPIN_SUCCESS flag, first right away and
 * then every 5000 ms; once the flag is true, it starts MainActivity and finishes. Polling stops in
 * onStop and on back, and resumes in onRestart.
 */
package st.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import st.locationmanager.progressbar.library.ElasticDownloadView;
import st.locationmanager.progressbar.library.ProgressDownloadView;

public class SplashActivity extends Activity {
    Context mContext = this;
    TextView versiondetail;
    int SPLASHTIME = 3;
    ElasticDownloadView mElasticDownloadView;
    int progressStatus = 0;
    /**
     * Created on the main thread during construction, so every mUpdateUI run happens on the UI
     * thread.
     */
    private final Handler mHandler = new Handler();

    private final Runnable mUpdateUI = new Runnable() {
        public void run() {
            Log.e("Status =", "" + ProgressDownloadView.SPIN_SUCCESS);
            // Because checks run at 0, 5000, 10000 ms and so on, MainActivity opens at the first
            // check after the flag turns true, not at the moment it changes.
            if (ProgressDownloadView.SPIN_SUCCESS) {
                mHandler.removeCallbacks(mUpdateUI);
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }
            mHandler.postDelayed(mUpdateUI, 5000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
        anim.reset();
        Typeface tf= STConnector.Appttf(SplashActivity.this);
        TextView tv = (TextView) findViewById(R.id.text_app);
        tv.setTypeface(tf);
        tv.clearAnimation();
        tv.startAnimation(anim);

        mElasticDownloadView = (ElasticDownloadView) findViewById(R.id.elastic_download_view);
        // Posted rather than called directly, so the intro starts on a later pass of the main
        // looper, after onCreate returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mElasticDownloadView.startIntro();
            }
        });

        // Uses its own Handler, so removing mUpdateUI from mHandler does not cancel this call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mElasticDownloadView.success();
            }
        }, 1250);

        mHandler.post(mUpdateUI);
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            versiondetail = (TextView) findViewById(R.id.version);
            // Shows the versionName with a "Version: v" prefix; on an exception, the stack trace
            // is printed and the view keeps its layout text.
            versiondetail.setText("Version: v" + version);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            versiondetail = (TextView) findViewById(R.id.version);
            versiondetail.setText("Version: v" + version);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBackPressed() {
        // Removes the pending poll before System.exit(0) ends the process.
        mHandler.removeCallbacks(mUpdateUI);
        System.exit(0);
        finish();
    }

    public void onStop() {
        super.onStop();
        // Stops polling while the screen is hidden, so MainActivity is not opened from the
        // background.
        mHandler.removeCallbacks(mUpdateUI);
    }

    public void onRestart() {
        super.onRestart();
        // Posts the poll for an immediate check when the user returns.
        mHandler.post(mUpdateUI);
    }
}
