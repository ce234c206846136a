/*
 * Bridges two kinds of result back into the article detail fragment. One is an activity result
 * that restores video playback at a returned position. The other is a web page's file chooser
 * request, whose callback is stored on the fragment before a permission request is raised.
 */
package app.article.adapter;

import android.app.Activity;
import android.content.Intent;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import webview.ChromeClient;

import kotlin.jvm.internal.Intrinsics;

import app.util3.AppUtils;

public final class FileChooserCallbacks implements ActivityResultCallback<ActivityResult>, ChromeClient.FileChooserListener {
    public final ArticleDetailFragment fragment;

    public FileChooserCallbacks(ArticleDetailFragment articleDetailFragment) {
        this.fragment = articleDetailFragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        ArticleDetailFragment articleDetailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(articleDetailFragment, "this$0");
        // Only an OK result that carries data restores the player. A
        // missing extra resumes from position 0.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                articleDetailFragment.playbackPosition = data.getLongExtra("last_duration_position", 0L);
                // The position is written before restorePlayer runs, so the player resumes from
                // it.
                articleDetailFragment.restorePlayer();
            }
        }
    }

    @Override
    public void onShowFileChooser(ValueCallback valueCallback) {
        ArticleDetailFragment articleDetailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(articleDetailFragment, "this$0");
        Intrinsics.checkNotNullParameter(valueCallback, "filePathCallback");
        // The callback is stored before permissions are requested, so it stays reachable through
        // the fragment after this call returns. Request code 1 marks the permission request.
        articleDetailFragment.filePathCallback = valueCallback;
        AppUtils.requestPermissionsWithRationale(null, articleDetailFragment, 1, AppUtils.getPermissions(true), articleDetailFragment.getFragmentManager());
    }
}
