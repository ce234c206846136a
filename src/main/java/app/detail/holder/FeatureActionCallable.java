package app.detail.holder;

import app.article.adapter.TagAdapter;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import functions.ValueSupplier;
import database.DatabaseConfig;
import app.sqlite.SupportOpenHelper;
import core.VoidResult;
import app.services.ui.ServicesFragment;
import org.pelsatra.rss.data.model.item.LayananItem;
import org.pelsatra.rss.data.model.item.detail_article.DetailRelatedTopic;
import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity;
import org.pelsatra.rss.ui.profile.ProfileActivity;

/**
 * Runs one of several callbacks on target, chosen by action. The target must have the type its
 * case casts to, or call() throws ClassCastException.
 */
public final class FeatureActionCallable implements ValueSupplier {
    public final int action;
    public final Object target;

    public FeatureActionCallable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final Object call() {
        Object obj = this.target;
        // The action value picks which bundled callback runs on the target.
        switch (this.action) {
            case 0:
                RelatedTopicHolder relatedTopicHolder = (RelatedTopicHolder) obj;
                Intrinsics.checkNotNullParameter(relatedTopicHolder, "this$0");
                return new TagAdapter(((DetailRelatedTopic) relatedTopicHolder.getData()).getListTag(), new RelatedTopicHolder.RelatedTopicTagListener(relatedTopicHolder));
            case 1:
                androidx.room.c_2 roomState = (androidx.room.c_2) obj;
                return Boolean.valueOf(!roomState.a.m() || roomState.a.p());
            case 2:
                DatabaseConfig databaseConfig = (DatabaseConfig) obj;
                DatabaseConfig.DefaultErrorHandler defaultErrorHandler;
                SQLiteOpenHelper configuredOpenHelper;
                String name = databaseConfig.name;
                SupportOpenHelper.Callback callback = databaseConfig.callback;
                String fileName = databaseConfig.name;
                Context context = databaseConfig.context;
                // The no-backup directory is used only when a name is set and useNoBackupDirectory
                // is on. A null name always takes this branch, since no file path can be built
                // from it, and the helper gets the null name as it is.
                if (name == null || !databaseConfig.useNoBackupDirectory) {
                    defaultErrorHandler = new DatabaseConfig.DefaultErrorHandler();
                    configuredOpenHelper = new DatabaseConfig.ConfiguredOpenHelper(context, fileName, defaultErrorHandler, callback);
                } else {
                    Intrinsics.checkNotNullParameter(context, "context");
                    File noBackupFilesDir = context.getNoBackupFilesDir();
                    Intrinsics.checkNotNullExpressionValue(noBackupFilesDir, "getNoBackupFilesDir(...)");
                    // An absolute path is passed in place of the bare name, so the database file
                    // sits under the no-backup directory.
                    String absolutePath = new File(noBackupFilesDir, fileName).getAbsolutePath();
                    defaultErrorHandler = new DatabaseConfig.DefaultErrorHandler();
                    configuredOpenHelper = new DatabaseConfig.ConfiguredOpenHelper(context, absolutePath, defaultErrorHandler, callback);
                }
                // Write-ahead logging is set before the helper is returned, so the database's
                // first open already uses the configured journal mode.
                configuredOpenHelper.setWriteAheadLoggingEnabled(databaseConfig.writeAheadLogging);
                return configuredOpenHelper;
            case 3:
                ProfileActivity profileActivity = (ProfileActivity) obj;
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package: URI names this app, so the system details screen opens for this app
                // and not a chooser.
                intent.setData(Uri.fromParts("package", profileActivity.getPackageName(), null));
                profileActivity.startActivity(intent);
                return VoidResult.INSTANCE;
            default:
                ServicesFragment servicesFragment = (ServicesFragment) obj;
                Intrinsics.checkNotNullParameter(servicesFragment, "this$0");
                LayananItem layananItem = new LayananItem(null, null, false, null, null, null, false, null, false, null, 0, null, 4095, null);
                layananItem.setTitle("VideoHub");
                layananItem.setHeaderImage(null);
                layananItem.setUrl("https://video.news.example");
                layananItem.setNew(false);
                layananItem.setTrusted(false);
                layananItem.setIconStaticId(0);
                layananItem.setHeaderStaticId(0);
                // The title "VideoHub" is passed both on the item and as the last argument. The
                // analytics event is sent only after the launch call returns.
                DetikFeatureDetailActivity.Launcher.start(servicesFragment.requireContext(), layananItem, "grid", "VideoHub");
                servicesFragment.getAnalytics().trackEvent("wp newsportal", "klik channel VideoHub", "category");
                return VoidResult.INSTANCE;
        }
    }
}
