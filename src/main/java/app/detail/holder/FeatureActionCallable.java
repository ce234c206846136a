package app.detail.holder;

import app.article.adapter.TagAdapter;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.services.ui.ServicesFragment;
import org.pelsatra.rss.data.model.item.LayananItem;
import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity;
import org.pelsatra.rss.ui.profile.ProfileActivity;

/**
 * Runs one of several callbacks on target, chosen by action. The target must have the type its
 * case casts to, or call() throws ClassCastException. As a dialog's button action (invoke), the
 * result is dropped. (The Room database-config roles of this class are created by no app file and
 * are left out.)
 */
public final class FeatureActionCallable implements Callable<Object>, Function0<Unit> {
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
                return new TagAdapter(relatedTopicHolder.getData().getListTag(), new RelatedTopicHolder.RelatedTopicTagListener(relatedTopicHolder));
            case 3:
                ProfileActivity profileActivity = (ProfileActivity) obj;
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package: URI names this app, so the system details screen opens for this app
                // and not a chooser.
                intent.setData(Uri.fromParts("package", profileActivity.getPackageName(), null));
                profileActivity.startActivity(intent);
                return Unit.INSTANCE;
            default:
                ServicesFragment servicesFragment = (ServicesFragment) obj;
                Intrinsics.checkNotNullParameter(servicesFragment, "this$0");
                LayananItem layananItem = new LayananItem();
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
                servicesFragment.getPresenter().sendEvent("wp newsportal", "klik channel VideoHub", "category");
                return Unit.INSTANCE;
        }
    }

    @Override
    public Unit invoke() {
        call();
        return Unit.INSTANCE;
    }
}
