/*
 * Stores content delivered by a ContentLoader in the hostActivity field of the fragment that
 * encloses the given listener.
 */
package app.adapter2;

import content.LoadedContent;
import loading.ContentLoader;

public final class ReportResultCallback implements ContentLoader.CompletionListener
{
    public final NewsDetailFragment.ReportResultListener outer;

    public ReportResultCallback(NewsDetailFragment.ReportResultListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onCompleted(LoadedContent content) {
        // Each completion overwrites whatever the enclosing fragment held before.
        this.outer.this$0.hostActivity = content;
    }
}
