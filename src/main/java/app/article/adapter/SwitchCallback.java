package app.article.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.budiyev.android.codescanner.DecodeCallback;
import com.budiyev.android.codescanner.ErrorCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.zxing.Result;

import org.pelsatra.rss.ui.androidtv.TVLoginConfirmationActivity;
import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity;
import org.pelsatra.rss.ui.news_list.list_item.list_index.IndexListActivity;
import org.pelsatra.rss.ui.profile.ProfileActivity;
import org.pelsatra.rss.ui.qrcode.ActivityQRCode;

import comment.CommentSheetFragment;
import app.newslist.popular.PopularFragment;
import app.remoteconfig.RemoteConfigLoader;
import webview.ChromeClient;

/**
 * One object stands in for several listener types. Methods that switch on kind pick a branch by
 * it; the rest cast target to one fixed type. A kind/target pair that doesn't match throws
 * ClassCastException when the callback fires. Kinds: 3 the index list and 4 the popular list
 * (pull to refresh), 8 the remote config fetch, 10 the profile screen's comment result, 11 the QR
 * screen's scanner, 22 the feature page's file chooser.
 */
public final class SwitchCallback implements SwipeRefreshLayout.OnRefreshListener, OnCompleteListener, ActivityResultCallback<ActivityResult>, ChromeClient.FileChooserLauncher, DecodeCallback, ErrorCallback {
    public final int kind;
    public final Object target;

    /**
     * The kind must match the runtime type of obj for every callback this instance is registered
     * with.
     */
    public SwitchCallback(Object obj, int i10) {
        this.kind = i10;
        this.target = obj;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                // Only -1 (Activity.RESULT_OK) with a non-null data intent opens the sheet.
                // Cancelled results do nothing.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        String stringExtra = intent.getStringExtra("COMMENT_URL");
                        Bundle bundle = new Bundle();
                        // The title defaults to "Komentar". A null URL never takes the "Chat"
                        // title.
                        String str = "Komentar";
                        if (stringExtra != null && stringExtra.contains("chat.portal.example")) {
                            str = "Chat";
                        }
                        bundle.putBoolean("key_is_from_tv", true);
                        bundle.putString("key_data_url_comment_tv", stringExtra);
                        bundle.putString("key_title", str);
                        // The same fragment instance is reused, and each result replaces its
                        // arguments before it is shown.
                        CommentSheetFragment commentSheetFragment = profileActivity.getCommentSheet();
                        commentSheetFragment.setArguments(bundle);
                        commentSheetFragment.show(profileActivity.getSupportFragmentManager(), "comment_bottom_sheet");
                    }
                }
    }

    @Override
    public void onRefresh() {
                // Kind 3 is the index list and 4 popular.
                switch (this.kind) {
                    case 3:
                        IndexListActivity indexListActivity = (IndexListActivity) this.target;
                        indexListActivity.loadData();
                        return;
                    default:
                        PopularFragment popularFragment = (PopularFragment) this.target;
                        popularFragment.getPresenter().loadPopular();
                        return;
                }
    }

    @Override
    public void launchFileChooser(Intent intent, ValueCallback<Uri[]> valueCallback, String str) {
                DetikFeatureDetailActivity detikFeatureDetailActivity = (DetikFeatureDetailActivity) this.target;
                // Both fields are set before the chooser starts, so the result handler can find
                // the callback and URI.
                detikFeatureDetailActivity.setPendingUri(str);
                detikFeatureDetailActivity.setFilePathCallback(valueCallback);
                // The result handler must check for this same request code, 777.
                detikFeatureDetailActivity.startActivityForResult(intent, 777);
    }

    /**
     * A scanned code is the TV login's confirmation link (https on auth.portal.example), which opens
     * the confirmation screen; any other code gets the mismatch dialog, whose OK scans again. The
     * scanner reports from its own thread, so the screen is driven on the main thread, and one code
     * is handled at a time until scanning is cleared.
     */
    @Override
    public void onDecoded(Result result) {
                ActivityQRCode activity = (ActivityQRCode) this.target;
                String text = result.getText();
                activity.runOnUiThread(() -> {
                    if (activity.getScanning()) {
                        return;
                    }
                    activity.setScanning(true);
                    Uri uri = text != null ? Uri.parse(text) : null;
                    if (uri != null && "https".equalsIgnoreCase(uri.getScheme())
                            && "auth.portal.example".equalsIgnoreCase(uri.getHost())) {
                        Intent intent = new Intent(activity, TVLoginConfirmationActivity.class);
                        intent.putExtra("CONFIRMATION_URL", text);
                        activity.startActivity(intent);
                    } else {
                        activity.showMismatchDialog();
                    }
                });
    }

    /** A camera failure leaves the screen as it is; the error is only printed. */
    @Override
    public void onError(Throwable thrown) {
                thrown.printStackTrace();
    }

    @Override
    public void onComplete(Task task) {
                // Kind 8 activates remote config.
                RemoteConfigLoader remoteConfigLoader = (RemoteConfigLoader) this.target;
                // A failed task is ignored, and nothing is fetched or retried here.
                if (task.isSuccessful()) {
                    remoteConfigLoader.remoteConfig.fetchAndActivate();
                }
    }
}
