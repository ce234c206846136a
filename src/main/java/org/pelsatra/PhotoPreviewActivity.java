/*
 * Shows one article image full-screen with its caption, taken from the RssDaoItem in the "data"
 * extra. For a multi-page item with inner pages, it shows the page at the "position" extra and
 * treats the screen as a gallery, which changes the path sent to analytics in onStart. Tapping the
 * image shows or hides the caption and close button together. Page tracking starts in onStart and
 * ends in onPause and onStop.
 */
package org.pelsatra;

import android.os.Bundle;
import android.support.v7.app.c_2;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ortiz.touch.TouchImageView;

import org.pelsatra.item.InnerPageItem;
import org.pelsatra.item.RssDaoItem;
import org.pelsatra.rss.R;
import org.pelsatra.util.Analytics;
import org.pelsatra.util.Analytics2;
import org.pelsatra.util.ImageLoader;
import org.pelsatra.util.UserSession;

/**
 * Photo preview activity - to preview photos, gallery and multipage
 *
 */
public class PhotoPreviewActivity extends c_2 {

    private TouchImageView photoView;
    private TextView captionView;
    private ImageView closeButton;
    private RssDaoItem item;
    private int position;
    private UserSession sessionHelper;

    /**
     * Set in onCreate and read in onStart. onCreate runs first, so the flag is ready when tracking
     * starts.
     */
    private boolean isGallery = false;

    /**
     * Whether the caption and close button are shown. They start visible and are only ever
     * switched as a pair.
     */
    private boolean captionVisible = true;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_photo);

        this.photoView = (TouchImageView) findViewById(R.id.image);
        this.captionView = (TextView) findViewById(R.id.caption);
        this.closeButton = (ImageView) findViewById(R.id.iv_close);

        // user session helper
        this.sessionHelper = UserSession.getInstance(this);

        //get extras
        position = this.getIntent().getIntExtra("position", 0);
        item = this.getIntent().getParcelableExtra("data");

        // A null page list counts as empty, so such items fall back to the main image even when
        // isMultiPage is set. position must be a valid index into innerPages, since get throws
        // otherwise.
        int len = item.innerPages == null ? 0 : item.innerPages.size();

        if (item.isMultiPage && len > 0) {
            InnerPageItem subImage = item.innerPages.get(position);

            ImageLoader.loadImage(this, photoView, subImage.imageUrl, 0, item.imageType);

            if (subImage.caption != null) {
                captionView.setText(subImage.caption);
            } else {
                captionView.setText("");
            }
            isGallery = true;
        } else {
            ImageLoader.loadImage(this, photoView, item.imageUrl, 0, item.imageType);
            if (item.imageCaption != null)
                captionView.setText(item.imageCaption);
            else
                captionView.setText("");
        }

        // toggle caption & close button on tap
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (captionVisible) {
                    captionVisible = false;
                    closeButton.setVisibility(View.GONE);
                    captionView.setVisibility(View.GONE);
                } else {
                    captionVisible = true;
                    closeButton.setVisibility(View.VISIBLE);
                    captionView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Close the preview
     */
    public void close(View v) {
        // Public with a single View parameter, the signature a layout android:onClick attribute
        // needs; it closes through the normal back path.
        onBackPressed();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onStart() {
        super.onStart();

        // log page visit
        Analytics2.getInstance().onActivityStart(this);

        // Gallery paths include the page number only after the first page. Position 3 gives
        // channel/subChannel/section/articleId/3/Galeri/1, and position 0 gives
        // .../articleId/Galeri/1. Both send "multiplepaging" with the index and page count; single
        // images send null, 0 and 0.
        if (isGallery) {
            if (position > 0) {
                String galleryUrl = item.channel + "/" + item.subChannel + "/" + item.section + "/"
                        + item.articleId + "/" + position + "/Galeri/1";
                Analytics2.getInstance().trackScreen(this, galleryUrl);

                Analytics.trackPageView(galleryUrl, item.articleId, item.title, item.link,
                        item.section, item.author, "multiplepaging", position, item.innerPages.size(),
                        sessionHelper.getUserId(), item.keywords);
            } else {
                // first page without page number
                String galleryUrl = item.channel + "/" + item.subChannel + "/" + item.section + "/"
                        + item.articleId + "/Galeri/1";
                Analytics2.getInstance().trackScreen(this, galleryUrl);

                Analytics.trackPageView(galleryUrl, item.articleId, item.title, item.link,
                        item.section, item.author, "multiplepaging", position, item.innerPages.size(),
                        sessionHelper.getUserId(), item.keywords);
            }
        } else {
            String galleryUrl = item.channel + "/" + item.subChannel + "/" + item.section + "/"
                    + item.articleId + "/Galeri/1";

            Analytics2.getInstance().trackScreen(this, galleryUrl);

            Analytics.trackPageView(galleryUrl, item.articleId, item.title, item.link,
                    item.section, item.author, null, 0, 0,
                    sessionHelper.getUserId(), item.keywords);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onStop() {
        super.onStop();

        // log end of page visit
        Analytics2.getInstance().onActivityStop(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPause() {
        super.onPause();

        // stop page tracking
        Analytics.stopTracking();
    }
}
