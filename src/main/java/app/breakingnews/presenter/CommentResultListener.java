/*
 * Serves two callbacks for the main activity. A tab page change selects the matching menu entry.
 * An OK activity result that carries an Intent opens the shared comment bottom sheet for a TV
 * comment URL.
 */
package app.breakingnews.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.channel.ChannelTabsFragment;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import comment.CommentSheetFragment;

import org.pelsatra.rss.ui.main.MainActivity;

public final class CommentResultListener implements ChannelTabsFragment.PageSelectedCallback, ActivityResultCallback<ActivityResult> {
   public final MainActivity activity;

   public CommentResultListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPageIndexChanged(int index) {
      // The page index is passed on unchanged as the menu type.
      this.activity.selectMenuByType(index);
   }

   @Override
   public void onActivityResult(ActivityResult activityResult) {
      MainActivity mainActivity = this.activity;
      // Other results do nothing.
      if (activityResult.getResultCode() == Activity.RESULT_OK) {
         Bundle bundle = new Bundle();
         Intent data = activityResult.getData();
         // An OK result without an Intent shows nothing.
         if (data != null) {
            String commentUrl = data.getStringExtra("COMMENT_URL");
            if (commentUrl != null) {
               // The title is "Chat" when the URL contains the chat host and "Komentar" otherwise.
               // If the extra is missing, the title key is not set.
               bundle.putString("key_title", commentUrl.contains("chat.newsportal.example") ? "Chat" : "Komentar");
            }

            bundle.putBoolean("key_is_from_tv", true);
            // These keys are set even when the extra is missing, so the sheet can get a null URL.
            bundle.putString("key_data_url_comment_tv", commentUrl);
            CommentSheetFragment commentSheet = mainActivity.commentBottomSheet;
            commentSheet.setArguments(bundle);
            commentSheet.show(mainActivity.getSupportFragmentManager(), "comment_bottom_sheet");
         }
      }
   }
}
