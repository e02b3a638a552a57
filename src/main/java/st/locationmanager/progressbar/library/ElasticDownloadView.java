package st.locationmanager.progressbar.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows a download's progress through the ProgressDownloadView it holds: an intro that fills part
 * of the bar, then success, which fills the rest.
 */
public class ElasticDownloadView extends FrameLayout {

    private final ProgressDownloadView mProgressDownloadView;

    public ElasticDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressDownloadView = new ProgressDownloadView(context);
        addView(mProgressDownloadView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void startIntro() {
        mProgressDownloadView.startIntro();
    }

    public void success() {
        mProgressDownloadView.success();
    }
}
