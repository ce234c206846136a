/*
 * Shows one loaded ad inside a recycled list item whose root view is a FrameLayout. The
 * constructor registers the title, text, call-to-action and (for the third view only) image
 * children of the three NativeAdView instances as their asset views. Each bind method fills those
 * TextViews from the ad, moves its ad view into itemView and makes the item match the parent's
 * width and wrap its height. Because each move clears the ad view's old parent, itemView ends up
 * holding only the ad view bound last.
 */
package detail;

import app.ads.DfpAdLoader;
import app.click.ClickDispatcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import org.pelsatra.rss.DetikApp;
import org.pelsatra.rss.R;

/**
 * Ad holder manager
 */
public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
  public static final int NONE = 0;

  public final DfpAdLoader adLoader;

  public final LinearLayout customAdView;

  public final NativeAdView firstAdView;
  
  public final NativeAdView secondAdView;

  public final NativeAdView thirdAdView;

  /**
   * The application context must be the app's Application subclass, or the cast throws. Asset
   * views are registered here because every bind method reads them back through getHeadlineView
   * and similar getters and casts them to TextView.
   */
  public NativeAdViewHolder(
      View itemView,
      NativeAdView first,
      NativeAdView second,
      LinearLayout detailAd,
      NativeAdView popularPageAd) {
    super(itemView);
    DetikApp application = (DetikApp) itemView.getContext().getApplicationContext();
    // The loader is taken from the application's component graph when the holder is created; no
    // method in this class uses it.
    this.adLoader = application.appComponent.pushProvider.get();
    this.firstAdView = first;
    this.secondAdView = second;
    customAdView = detailAd;
    thirdAdView = popularPageAd;
    // The third view also gets an image asset view; the first and second register only the three
    // text views.
    thirdAdView.setHeadlineView(thirdAdView.findViewById(R.id.ad_title));
    thirdAdView.setBodyView(thirdAdView.findViewById(R.id.ad_text));
    thirdAdView.setCallToActionView(thirdAdView.findViewById(R.id.sponsored_by));
    thirdAdView.setImageView(thirdAdView.findViewById(R.id.ad_image));
    firstAdView.setHeadlineView(firstAdView.findViewById(R.id.ad_title));
    firstAdView.setBodyView(firstAdView.findViewById(R.id.ad_text));
    firstAdView.setCallToActionView(firstAdView.findViewById(R.id.sponsored_by));
    secondAdView.setHeadlineView(secondAdView.findViewById(R.id.ad_title));
    secondAdView.setBodyView(secondAdView.findViewById(R.id.ad_text));
    secondAdView.setCallToActionView(secondAdView.findViewById(R.id.sponsored_by));
  }

  /**
   * A null ad returns at once and leaves the holder as it was. A null headline, call to action or
   * body keeps whatever text an earlier binding left in that view.
   */
  public final void bindSecondAd(NativeAd ad) {
    if (ad == null) return;
    if (ad.getHeadline() != null) {
      ((TextView) secondAdView.getHeadlineView()).setText(ad.getHeadline());
    }
    if (ad.getCallToAction() != null) {
      ((TextView) secondAdView.getCallToActionView()).setText(ad.getCallToAction());
    }
    if (ad.getBody() != null) {
      ((TextView) secondAdView.getBodyView()).setText(ad.getBody());
    }

    // Registers the ad with the view only after the asset texts are set.
    secondAdView.setNativeAd(ad);
    // removeAllViews empties the whole old parent. When that parent is itemView, any ad view added
    // by an earlier bind call is dropped too.
    if (secondAdView.getParent() != null) {
      ((ViewGroup) secondAdView.getParent()).removeAllViews();
    }
    ((FrameLayout) itemView).addView(secondAdView);

    // The item must already have layout params, or this throws. They are changed in place and set
    // again so the new size takes effect.
    ViewGroup.LayoutParams params = itemView.getLayoutParams();
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    itemView.setLayoutParams(params);
    itemView.setVisibility(View.VISIBLE);
    secondAdView.setVisibility(View.VISIBLE);
  }

  /**
   * Binds a custom-format ad into the plain LinearLayout by looking up its children by id. A null
   * ad is ignored. A null Headline or Sponsored text keeps the earlier text.
   */
  public final void bindCustomAd(NativeCustomFormatAd ad) {
    if (ad == null) return;
    // A null or empty SubTitle hides the title row, so no blank line is shown.
    if (ad.getText("SubTitle") != null && !ad.getText("SubTitle").equals("")) {
      ((TextView) customAdView.findViewById(R.id.ad_title))
          .setText(ad.getText("SubTitle"));
      ((TextView) customAdView.findViewById(R.id.ad_title))
          .setVisibility(View.VISIBLE);
    } else {
      ((TextView) customAdView.findViewById(R.id.ad_title))
          .setVisibility(View.GONE);
    }

    if (ad.getText("Headline") != null) {
      ((TextView) customAdView.findViewById(R.id.ad_text))
          .setText(ad.getText("Headline"));
    }

    if (ad.getText("Sponsored") != null) {
      ((TextView) customAdView.findViewById(R.id.sponsored_by))
          .setText(ad.getText("Sponsored"));
    }

    if (customAdView.getParent() != null) {
      ((ViewGroup) customAdView.getParent()).removeAllViews();
    }

    // The LinearLayout is not a NativeAdView, so clicks go through a ClickDispatcher built from
    // the ad and 5.
    customAdView.setOnClickListener(new ClickDispatcher(ad, 5));
    ((FrameLayout) itemView).addView(customAdView);

    ViewGroup.LayoutParams params = itemView.getLayoutParams();
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    itemView.setLayoutParams(params);
    itemView.setVisibility(View.VISIBLE);
    customAdView.setVisibility(View.VISIBLE);
  }

  /**
   * Same steps as bindSecondAd, applied to the first ad view.
   */
  public final void bindFirstAd(NativeAd ad) {
    if (ad == null) return;
    if (ad.getHeadline() != null)
      ((TextView) firstAdView.getHeadlineView()).setText(ad.getHeadline());
    if (ad.getCallToAction() != null)
      ((TextView) firstAdView.getCallToActionView())
          .setText(ad.getCallToAction());
    if (ad.getBody() != null)
      ((TextView) firstAdView.getBodyView()).setText(ad.getBody());

    firstAdView.setNativeAd(ad);
    if (firstAdView.getParent() != null) {
      ((ViewGroup) firstAdView.getParent()).removeAllViews();
    }
    ((FrameLayout) itemView).addView(firstAdView);

    ViewGroup.LayoutParams params = itemView.getLayoutParams();
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    itemView.setLayoutParams(params);
    itemView.setVisibility(View.VISIBLE);
    firstAdView.setVisibility(View.VISIBLE);
  }

  /**
   * Same steps as bindSecondAd, applied to the third ad view. Its image asset view is registered,
   * but no image is set here.
   */
  public final void bindThirdAd(NativeAd ad) {
    if (ad == null) return;
    if (ad.getHeadline() != null) {
      ((TextView) thirdAdView.getHeadlineView()).setText(ad.getHeadline());
    }
    if (ad.getCallToAction() != null) {
      ((TextView) thirdAdView.getCallToActionView())
          .setText(ad.getCallToAction());
    }
    if (ad.getBody() != null) {
      ((TextView) thirdAdView.getBodyView()).setText(ad.getBody());
    }

    thirdAdView.setNativeAd(ad);
    if (thirdAdView.getParent() != null) {
      ((ViewGroup) thirdAdView.getParent()).removeAllViews();
    }
    ((FrameLayout) itemView).addView(thirdAdView);

    ViewGroup.LayoutParams params = itemView.getLayoutParams();
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    itemView.setLayoutParams(params);
    itemView.setVisibility(View.VISIBLE);
    thirdAdView.setVisibility(View.VISIBLE);
  }

}
