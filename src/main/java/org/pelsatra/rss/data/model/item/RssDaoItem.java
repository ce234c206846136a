/*
 * Holds one feed or article entry, filled in by callers field by field and by setters that take
 * raw JSON bytes, and carries it between Android components as a Parcelable. Each byte setter
 * keeps the raw array in a field and parses it with org.json into a typed list (inner pages, other
 * stories, photos or related news), turning HTML titles and captions into plain text. The Parcel
 * constructor must read values in exactly the order writeToParcel writes them. Fields left out of
 * that sequence, such as the ad objects and several nested section objects, come back with their
 * initializer values. Instances can be passed wherever ForYouPage or PopularPage is expected.
 */
package org.pelsatra.rss.data.model.item;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import app.ui.tagpopular.TagSectionModel;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.util.ArrayList;
import java.util.List;

import org.pelsatra.rss.data.model.item.explore.Event;
import org.pelsatra.rss.data.model.item.explore.VerticalVideo;
import org.pelsatra.rss.data.model.item.for_you.ForYouPage;
import org.pelsatra.rss.data.model.item.home.BeritaUtama;
import org.pelsatra.rss.data.model.item.home.InternalBanner;
import org.pelsatra.rss.data.model.item.home.MpcLogin;
import org.pelsatra.rss.data.model.item.home.Partnership;
import org.pelsatra.rss.data.model.item.popular.PopularPage;
import org.pelsatra.rss.data.model.pojo.AlloResponse;
import org.pelsatra.rss.data.model.pojo.NewsDetailResponse;
import org.pelsatra.rss.data.model.pojo.NewsFeedBreakingNews;
import org.json.JSONArray;
import org.json.JSONObject;

public class RssDaoItem implements Parcelable, ForYouPage, PopularPage {

    /**
     * JSON key names used by the byte setters. They are instance fields, not constants, and they
     * go first in the Parcel sequence, so an item rebuilt from a Parcel looks up the same keys as
     * the item that was sent.
     */
    private String  TITLE = "title";
    private String  TEXT = "text";
    private String  DESC = "desc";
    private String  LABEL = "label";
    private String  TEXT_FOTO = "teks_foto";
    private String  DESCRIPTION = "description";
    private String  STORY = "story";
    private String  COVER = "cover";
    private String  ID_BERITA = "idberita";
    private String  ID_KANAL = "idkanal";
    private String  DATE = "date";
    private String  PUB_TIMESTAMP = "publish_timestamp";
    private String  DATE_TIMESTAMP = "date_timestamp";
    private String  IMAGE = "image";
    /**
     * This key field is lower case, unlike its neighbours. setOtherStory and setRelatedNews read
     * each item's link with it, while URL further down is a separate value field.
     */
    private String  url = "url";
    private String  PARENT_KANAL = "parentkanal";
    private String  SITENAME = "sitename";
    private String  CAPTION = "caption";
    private String  ID = "id";
    private String  DATE_EVENT = "dateevent";
    private String  TIME_EVENT = "timeevent";
    private String  TITLE_KEY_EVENT = "titlekeyevent";
    private String  HIGHLIGHT = "highlight";
    private String  KEY_EVENT = "keyevent";
    private String  EMBED_VIDEO = "embed_video";

    /**
     * Not written to the Parcel, so it is null after unparceling.
     */
    public AdsItem ads;
    /**
     * These ad objects are transient and are not parcelled. removeAllNativeAds clears the four
     * native ones but leaves mBannerAdView.
     */
    public transient NativeCustomFormatAd nativeCustomTemplateAd;
    public transient NativeAd unifiedNativeAd;
    public transient NativeAd nativeAppInstallAd;
    public transient NativeAd nativeContentAd;
    public transient AdManagerAdView mBannerAdView;
    /**
     * Also outside the Parcel sequence, so both are 0 on an unparceled item.
     */
    public int widthAd;
    public int heightAd;

    public int         count = 0;
    public int         totalPage = 0;
    public int         rating = 0;
    public int         editorial_rating_value = 0;
    public int         isProkontra = 0;
    public int         duration = 0;
    public int         status_video = 0;
    public int         itemNumber = 0;
    /**
     * page starts at 1 and is never read from the Parcel, so an unparceled item always has page 1.
     */
    public int         page = 1;
    public String      pubTimestamp = "";
    public String      kanal = "";
    public String      id_content_type = "";
    public String      kanalParent = "";
    public String      polling = "";
    public String      genre = "";
    public String      keywordauto = "";
    public String      id = "";
    public String      title = "";
    public String      pubDate = "";
    public String      tag = "";
    public String      URL = "";
    public String      imageURL= "";
    public String      description = "";
    public String      subtitle = "";
    public String      idParent = "";
    public String      penulis = "";
    public String      editor = "";
    public String      reporter = "";
    public String      videoURL = "";
    public String      caption = "";
    public String      pageUrl = "";
    public String      resume = "";
    public String      cover = "";
    public String      keyword = "";
    public String      embedVideo = "";
    public String      news_type = "";
    public String      editorial_rating_label = "";
    public String      comment_intro = "";
    public String      prokontra_label1 = "";
    public String      prokontra_label2 = "";
    public String      created_original = "";
    public String      publish_original = "";
    public String      duration_pretty = "";
    public String      user_photo = "";
    public String      user_name = "";
    public String      related_video = "";
    public String      app_page_type = "";
    public String      channel_logo = "";
    public String      contributor_name = "";
    public String      contributor_photo = "";
    public String      contributor_description = "";
    public String      news_id = "";
    public String      kanalId = "";
    public String      kanalParentId = "";
    public String      account_code = "";
    public String      createdDate = "";
    public String      typechannel = "";
    public String      lastDate = "";
    /**
     * Each array starts as 64 zero bytes and is written to the Parcel as is until a setter
     * replaces it. After a round trip it can be null if null was stored.
     */
    public byte[]      data_img = new byte[64];
    public byte[]      foto_img = new byte[64];
    public byte[]      otherStory = new byte[64];
    public byte[]      related = new byte[64];
    public boolean     is_foto = false;
    public boolean     multipage = false;
    public boolean     livereport = false;
    public boolean     liveupdate = false;
    public boolean     isPostMood = false;
    public boolean     isBookmarked = false;
    /**
     * Defaults to true, unlike the other flags, and is parcelled, so the current value survives a
     * round trip.
     */
    public boolean     isPlay = true;
    public boolean     isBookmarkReadyToDelete = false;
    public boolean comment = false;
    /**
     * Not parcelled; an unparceled item has false here.
     */
    public boolean     isBigLayout = false;

    /**
     * These lists are created empty so the setters can clear and add without null checks. The
     * Parcel constructor replaces each one with a list built from the Parcel.
     */
    public ArrayList<OtherStoryItem> otherStories = new ArrayList<>();
    public ArrayList<RelatedNewsItem> relatedNews = new ArrayList<>();
    public ArrayList<PhotoItem> fotoList = new ArrayList<>();
    public ArrayList<InnerPageItem> pageItem = new ArrayList<>();
    /**
     * videos is parcelled and a null list survives a round trip as null. fokusList and partnership
     * are not parcelled.
     */
    public List<NewsFeedVideoItem> videos = null;
    public List<NewsFeedFokusItem> fokusList = null;
    public NewsFeedChannelboxitem partnership = null;
    public RecommendationItem recommendationItem = null;
    public CommentedItem commentedItem = null;
    public CountdownPemiluItem countdownPemiluItem = null;

    /**
     * From verticalVideo through tagTerpopuler, every field except allobanner is outside the
     * Parcel sequence, so these are null after unparceling.
     */
    public VerticalVideo verticalVideo = null;
    public VerticalVideo verticalVideoMini = null;
    public Event event = null;

    public BeritaUtama beritaUtama = null;
    public Partnership newsPartnership = null;
    public MpcLogin mpcLogin = null;
    public InternalBanner internalBanner = null;

    public NewsFeedChannelboxBeritaDaerahitem beritadaerah = null;
    public AlloResponse allobox = null;
    public boolean allobanner = false;
    public LayananPromoWpBoxItem layanan = null;
    public TagSectionModel tagTerpopuler = null;
    public NewsFeedBreakingNews breakingNews = null;
    public boolean     isBNewsAutoPlay = false;
    /**
     * No initializer, so it starts false; it is parcelled along with the two banner flags.
     */
    public boolean	   nativeAdLoaded;
    public boolean	   bannerAdLoaded = false;
    public boolean	   bannerAdReceived = false;
    public NewsDetailResponse.Content.Prokontra prokontra = null;
    /**
     * Neither flag is parcelled, so both are false on an unparceled item.
     */
    public boolean isHeadline = false;
    public boolean isRemoveBottomDivider = false;

    /**
     * Leaves every field at its initializer value; callers and the setters fill the item
     * afterwards.
     */
    public RssDaoItem(){
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A field added to one method
     * must go at the same position in the other, or every later read is shifted onto the wrong
     * value.
     */
    public RssDaoItem(Parcel in){
        this.TITLE = in.readString();
        this.TEXT = in.readString();
        this.DESC = in.readString();
        this.LABEL = in.readString();
        this.TEXT_FOTO = in.readString();
        this.DESCRIPTION = in.readString();
        this.STORY = in.readString();
        this.COVER = in.readString();
        this.ID_BERITA = in.readString();
        this.ID_KANAL = in.readString();
        this.DATE = in.readString();
        this.PUB_TIMESTAMP = in.readString();
        this.DATE_TIMESTAMP = in.readString();
        this.IMAGE = in.readString();
        this.url = in.readString();
        this.PARENT_KANAL = in.readString();
        this.SITENAME = in.readString();
        this.CAPTION = in.readString();
        this.ID = in.readString();
        this.DATE_EVENT = in.readString();
        this.TIME_EVENT = in.readString();
        this.TITLE_KEY_EVENT = in.readString();
        this.HIGHLIGHT = in.readString();
        this.KEY_EVENT = in.readString();
        this.EMBED_VIDEO = in.readString();
        count = in.readInt();
        totalPage = in.readInt();
        rating = in.readInt();
        editorial_rating_value = in.readInt();
        isProkontra = in.readInt();
        duration = in.readInt();
        itemNumber = in.readInt();
        id = in.readString();
        title = in.readString();
        pubDate = in.readString();
        pubTimestamp = in.readString();
        tag = in.readString();
        URL = in.readString();
        imageURL = in.readString();
        description = in.readString();
        subtitle = in.readString();
        kanal = in.readString();
        kanalParent = in.readString();
        idParent = in.readString();
        penulis = in.readString();
        editor = in.readString();
        reporter = in.readString();
        videoURL = in.readString();
        caption = in.readString();
        pageUrl = in.readString();
        resume = in.readString();
        cover = in.readString();
        keyword = in.readString();
        embedVideo = in.readString();
        news_type = in.readString();
        editorial_rating_label = in.readString();
        comment_intro = in.readString();
        prokontra_label1 = in.readString();
        prokontra_label2 = in.readString();
        created_original = in.readString();
        publish_original = in.readString();
        duration_pretty = in.readString();
        status_video = in.readInt();
        user_photo = in.readString();
        user_name = in.readString();
        id_content_type = in.readString();
        polling = in.readString();
        genre = in.readString();
        keywordauto = in.readString();
        related_video = in.readString();
        app_page_type = in.readString();
        channel_logo = in.readString();
        contributor_name = in.readString();
        contributor_photo = in.readString();
        contributor_description = in.readString();
        news_id = in.readString();
        kanalId = in.readString();
        kanalParentId = in.readString();
        account_code = in.readString();
        createdDate = in.readString();
        typechannel = in.readString();
        lastDate = in.readString();
        // The raw arrays are restored as stored and are not parsed again; the typed lists come
        // from their own entries further down.
        data_img = in.createByteArray();
        foto_img = in.createByteArray();
        otherStory = in.createByteArray();
        related = in.createByteArray();
        // Each flag is one byte, and any non-zero byte reads as true.
        is_foto = in.readByte() != 0;
        multipage = in.readByte() != 0;
        livereport = in.readByte() != 0;
        liveupdate = in.readByte() != 0;
        isPostMood = in.readByte() != 0;
        isBookmarked = in.readByte() != 0;
        isPlay = in.readByte() != 0;
        comment = in.readByte() != 0;
        isBookmarkReadyToDelete = in.readByte() != 0;
        // createTypedArrayList rebuilds each list through the element's CREATOR. It returns null
        // where a null list was written, which can leave these fields null despite their empty
        // initial lists.
        otherStories = in.createTypedArrayList(OtherStoryItem.CREATOR);
        relatedNews = in.createTypedArrayList(RelatedNewsItem.CREATOR);
        fotoList = in.createTypedArrayList(PhotoItem.CREATOR);
        pageItem = in.createTypedArrayList(InnerPageItem.CREATOR);
        videos = in.createTypedArrayList(NewsFeedVideoItem.CREATOR);
        // Each read uses the expected class's loader to find the concrete type. A null that was
        // written reads back as null.
        recommendationItem = in.readParcelable(RecommendationItem.class.getClassLoader());
        commentedItem = in.readParcelable(CommentedItem.class.getClassLoader());
        countdownPemiluItem = in.readParcelable(CountdownPemiluItem.class.getClassLoader());
        allobanner = in.readByte() != 0;
        breakingNews = in.readParcelable(NewsFeedBreakingNews.class.getClassLoader());
        isBNewsAutoPlay = in.readByte() != 0;
        nativeAdLoaded = in.readByte() != 0;
        bannerAdLoaded = in.readByte() != 0;
        bannerAdReceived = in.readByte() != 0;
        prokontra = in.readParcelable(NewsDetailResponse.Content.Prokontra.class.getClassLoader());
    }

    /**
     * Drops the references to the four native ad objects. The banner view and the loaded flags are
     * left as they are.
     */
    public void removeAllNativeAds() {
        nativeCustomTemplateAd = null;
        unifiedNativeAd = null;
        nativeAppInstallAd = null;
        nativeContentAd = null;
    }

    /**
     * Returns at once on null. Otherwise it stores the raw bytes before parsing, so they are kept
     * even when parsing fails. pageItem is rebuilt only when the array has more than one element.
     * With zero or one element the existing list is left untouched rather than cleared. Example:
     * an array of three objects clears pageItem and then adds three InnerPageItems in order.
     */
    public void setDataImg(byte[] dataImg) {
        if (dataImg == null ) return;
        data_img = dataImg;
        JSONArray jsonArray = null;
        try {
            // new String(byte[]) decodes with the platform default charset, unlike setPhotoImages,
            // which names UTF-8.
            jsonArray = new JSONArray(new String(dataImg));
            int size = jsonArray.length();
            JSONObject jsonObj = null;
            if (size > 1) {
                pageItem.clear();
                int i;
                for (i = 0; i < size; i++) {
                    jsonObj = jsonArray.getJSONObject(i);
                    // This local shadows the pageItem field, which is why the add at the end of
                    // the loop uses this.pageItem.
                    InnerPageItem pageItem = new InnerPageItem();
                    // isNull is true both for a missing key and for a JSON null. In either case
                    // the InnerPageItem keeps its own default for that field.
                    if (!jsonObj.isNull(TITLE)) {
                        // fromHtml turns markup into plain text; for example "<b>A</b> &amp; B"
                        // becomes "A & B".
                        pageItem.mStrTitle = Html.fromHtml(jsonObj.getString(TITLE), Html.FROM_HTML_MODE_LEGACY).toString();
                    }
                    if (!jsonObj.isNull(DESCRIPTION)) {
                        pageItem.mStrDesc = jsonObj.getString(DESCRIPTION);
                    }
                    if (!jsonObj.isNull(STORY)) {
                        pageItem.mStrImg = jsonObj.getString(STORY);
                    }
                    if (!jsonObj.isNull(CAPTION)) {
                        // The raw caption is always kept in mStrCaption. A plain-text copy goes to
                        // mStrText only when the caption is non-empty.
                        String caption = jsonObj.getString(CAPTION);
                        pageItem.mStrCaption = caption;
                        if(!caption.equals("")) {
                            pageItem.mStrText = Html.fromHtml(caption, Html.FROM_HTML_MODE_LEGACY).toString();
                        }
                    }
                    if (!jsonObj.isNull(ID)) {
                        pageItem.mId = jsonObj.getString(ID);
                    }
                    if (!jsonObj.isNull(DATE_EVENT)) {
                        pageItem.mDateEvent = jsonObj.getString(DATE_EVENT);
                    }
                    if (!jsonObj.isNull(TIME_EVENT)) {
                        pageItem.mTimeEvent = jsonObj.getString(TIME_EVENT);
                    }
                    if (!jsonObj.isNull(TITLE_KEY_EVENT)) {
                        pageItem.mTitleKeyEvent = jsonObj.getString(TITLE_KEY_EVENT);
                    }
                    if (!jsonObj.isNull(HIGHLIGHT)) {
                        // getBoolean accepts a JSON boolean or the strings "true" and "false". Any
                        // other value throws, which ends the loop through the catch below.
                        pageItem.mHighlight = jsonObj.getBoolean(HIGHLIGHT);
                    }
                    if (!jsonObj.isNull(KEY_EVENT)) {
                        pageItem.mKeyEvent = jsonObj.getBoolean(KEY_EVENT);
                    }
                    this.pageItem.add(pageItem);
                }
            }
        }
        catch (Exception e) {
            // Every exception is printed and swallowed. pageItem then holds the items added before
            // the failure, and data_img still holds the new bytes.
            e.printStackTrace();
        }
    }

    /**
     * Only exactly 1 sets the flag; 0, 2 or -1 all give false.
     */
    public void setIsLiveReport(int livereport) {
        this.livereport = (livereport == 1);
    }

    public void setIsLiveUpdate(int liveupdate) {
        this.liveupdate = (liveupdate == 1);
    }

    public void setIsMultiplePage(int value) {
        multipage = value == 1;
    }

    /**
     * There is no null check here. A null argument is stored in otherStory, the String constructor
     * then throws, and the catch swallows it, so otherStories keeps its previous contents.
     */
    public void setOtherStory(byte[] otherStory) {
        this.otherStory = otherStory;
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(new String(otherStory));
            int size = jsonArray.length();
            // The list is cleared only after the bytes parse as a JSON array. A malformed array
            // therefore leaves the previous entries in place.
            otherStories.clear();
            OtherStoryItem item = null;
            JSONObject jsonObj = null;
            for (int i=0; i<size; i++) {
                item = new OtherStoryItem();
                jsonObj = jsonArray.getJSONObject(i);
                if (!jsonObj.isNull(ID_BERITA)) {
                    item.newsId = jsonObj.getString(ID_BERITA);
                }
                if (!jsonObj.isNull(ID_KANAL)) {
                    item.channelId = jsonObj.getString(ID_KANAL);
                }
                if (!jsonObj.isNull(DATE)) {
                    item.date = jsonObj.getString(DATE);
                }
                if (!jsonObj.isNull(DATE_TIMESTAMP)) {
                    // getLong also accepts a numeric string such as "12345". A non-numeric value
                    // throws and ends the loop with only the earlier items added.
                    item.dateTimeStamp = jsonObj.getLong(DATE_TIMESTAMP);
                }
                if (!jsonObj.isNull(TITLE)) {
                    item.title = Html.fromHtml(jsonObj.getString(TITLE), Html.FROM_HTML_MODE_LEGACY).toString();
                }
                if (!jsonObj.isNull(url)) {
                    item.link = jsonObj.getString(url);
                }
                if (!jsonObj.isNull(IMAGE)) {
                    item.image = jsonObj.getString(IMAGE);
                }
                if (!jsonObj.isNull(PARENT_KANAL)) {
                    item.parentChannel = jsonObj.getString(PARENT_KANAL);
                }
                if (!jsonObj.isNull(SITENAME)) {
                    item.sitename = jsonObj.getString(SITENAME);
                }
                otherStories.add(item);
                item = null;
            }
        }
        catch (Exception e) {
            // A failure partway through leaves otherStories holding the items added before it.
            e.printStackTrace();
        }
    }
    public void setIsPhoto(int is_foto) {
        this.is_foto = (is_foto == 1);
    }

    /**
     * Returns on null. The bytes are decoded explicitly as UTF-8. foto_img is replaced only after
     * the JSON array parses, unlike the other setters, which store the raw bytes first.
     */
    public void setPhotoImages(byte[] photo) {
        if (photo == null) return;
        JSONArray jsonArray = null;
        try {
            String t = new String(photo, "UTF-8");
            jsonArray = new JSONArray(t);
            int size = jsonArray.length();
            PhotoItem item = null;
            fotoList.clear();
            this.foto_img = photo;
            for (int i = 0; i < size; i++) {
                JSONObject jobj = jsonArray.getJSONObject(i);
                item = new PhotoItem();
                // The story key supplies the image, and the cover key supplies errorImage.
                if (!jobj.isNull(STORY)) item.image = jobj.getString(STORY);
                if (!jobj.isNull(COVER)) item.errorImage = jobj.getString(COVER);
                // The description is stripped of HTML the same way titles are.
                if (!jobj.isNull(DESCRIPTION)) item.text = Html.fromHtml(jobj.getString(DESCRIPTION), Html.FROM_HTML_MODE_LEGACY).toString();
                fotoList.add(item);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same steps as setOtherStory, including storing a null argument and swallowing
     * the resulting exception. The differences are that the parent key goes to channelParentId, no
     * image is read, and the timestamp is kept as a string.
     */
    public void setRelatedNews(byte[] relatedNews) {
        this.related = relatedNews;
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(new String(relatedNews));
            int size = jsonArray.length();
            this.relatedNews.clear();
            RelatedNewsItem item = null;
            JSONObject jsonObj = null;
            for (int i=0; i<size; i++) {
                item = new RelatedNewsItem();
                jsonObj = jsonArray.getJSONObject(i);
                if (!jsonObj.isNull(ID_BERITA)) {
                    item.newsId = jsonObj.getString(ID_BERITA);
                }
                if (!jsonObj.isNull(ID_KANAL)) {
                    item.channelId = jsonObj.getString(ID_KANAL);
                }
                if (!jsonObj.isNull(PARENT_KANAL)) {
                    item.channelParentId = jsonObj.getString(PARENT_KANAL);
                }
                if (!jsonObj.isNull(DATE)) {
                    item.date = jsonObj.getString(DATE);
                }
                if (!jsonObj.isNull(DATE_TIMESTAMP)) {
                    // getString also returns a JSON number as text, so 12345 becomes "12345". This
                    // contrasts with the long that setOtherStory stores.
                    item.dateTimestamp = jsonObj.getString(DATE_TIMESTAMP);
                }
                if (!jsonObj.isNull(TITLE)) {
                    item.title = Html.fromHtml(jsonObj.getString(TITLE), Html.FROM_HTML_MODE_LEGACY).toString();
                }
                if (!jsonObj.isNull(url)) {
                    item.link = jsonObj.getString(url);
                }
                if (!jsonObj.isNull(SITENAME)) {
                    item.sitename = jsonObj.getString(SITENAME);
                }
                this.relatedNews.add(item);
                item = null;
            }
        }
        catch (Exception e) {
            // A failure partway through leaves relatedNews holding only the items added before it.
            e.printStackTrace();
        }
    }

    /**
     * Only exactly 1 counts as true.
     */
    public void setComment(int i) {
        comment = i == 1;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(TITLE);
        dest.writeString(TEXT);
        dest.writeString(DESC);
        dest.writeString(LABEL);
        dest.writeString(TEXT_FOTO);
        dest.writeString(DESCRIPTION);
        dest.writeString(STORY);
        dest.writeString(COVER);
        dest.writeString(ID_BERITA);
        dest.writeString(ID_KANAL);
        dest.writeString(DATE);
        dest.writeString(PUB_TIMESTAMP);
        dest.writeString(DATE_TIMESTAMP);
        dest.writeString(IMAGE);
        dest.writeString(url);
        dest.writeString(PARENT_KANAL);
        dest.writeString(SITENAME);
        dest.writeString(CAPTION);
        dest.writeString(ID);
        dest.writeString(DATE_EVENT);
        dest.writeString(TIME_EVENT);
        dest.writeString(TITLE_KEY_EVENT);
        dest.writeString(HIGHLIGHT);
        dest.writeString(KEY_EVENT);
        dest.writeString(EMBED_VIDEO);
        dest.writeInt( count );
        dest.writeInt( totalPage );
        dest.writeInt( rating );
        dest.writeInt( editorial_rating_value );
        dest.writeInt( isProkontra );
        dest.writeInt( duration );
        dest.writeInt( itemNumber );
        dest.writeString( id );
        dest.writeString( title );
        dest.writeString( pubDate );
        dest.writeString( pubTimestamp );
        dest.writeString( tag );
        dest.writeString( URL );
        dest.writeString( imageURL );
        dest.writeString( description );
        dest.writeString( subtitle );
        dest.writeString( kanal );
        dest.writeString( kanalParent );
        dest.writeString( idParent );
        dest.writeString( penulis );
        dest.writeString( editor );
        dest.writeString( reporter );
        dest.writeString( videoURL );
        dest.writeString( caption );
        dest.writeString( pageUrl );
        dest.writeString( resume );
        dest.writeString( cover );
        dest.writeString( keyword );
        dest.writeString( embedVideo );
        dest.writeString( news_type );
        dest.writeString( editorial_rating_label );
        dest.writeString( comment_intro );
        dest.writeString( prokontra_label1 );
        dest.writeString( prokontra_label2 );
        dest.writeString( created_original );
        dest.writeString( publish_original );
        dest.writeString( duration_pretty );
        dest.writeInt( status_video );
        dest.writeString( user_photo );
        dest.writeString( user_name );
        dest.writeString( id_content_type );
        dest.writeString( polling );
        dest.writeString( genre );
        dest.writeString( keywordauto );
        dest.writeString( related_video );
        dest.writeString( app_page_type );
        dest.writeString( channel_logo );
        dest.writeString( contributor_name );
        dest.writeString( contributor_photo );
        dest.writeString( contributor_description );
        dest.writeString( news_id );
        dest.writeString( kanalId );
        dest.writeString( kanalParentId );
        dest.writeString( account_code );
        dest.writeString( createdDate );
        dest.writeString( typechannel );
        dest.writeString( lastDate );
        // A null array is written with a length marker, so createByteArray can restore it as null.
        dest.writeByteArray( data_img );
        dest.writeByteArray( foto_img );
        dest.writeByteArray( otherStory );
        dest.writeByteArray( related );
        // Booleans are written as single bytes, 1 or 0, because they are read back with readByte.
        dest.writeByte((byte) (is_foto ? 1 : 0) );
        dest.writeByte((byte) (multipage ? 1 : 0) );
        dest.writeByte((byte) (livereport ? 1 : 0) );
        dest.writeByte((byte) (liveupdate ? 1 : 0) );
        dest.writeByte((byte) (isPostMood ? 1 : 0) );
        dest.writeByte((byte) (isBookmarked ? 1 : 0) );
        dest.writeByte((byte) (isPlay ? 1 : 0) );
        dest.writeByte((byte) (comment ? 1 : 0) );
        dest.writeByte((byte) (isBookmarkReadyToDelete ? 1 : 0) );
        // Each element writes itself through its own writeToParcel. A null list is written as a
        // marker that reads back as null.
        dest.writeTypedList(otherStories);
        dest.writeTypedList(relatedNews);
        dest.writeTypedList(fotoList);
        dest.writeTypedList(pageItem);
        dest.writeTypedList(videos);
        // writeParcelable records the concrete class before the contents, and null is allowed.
        dest.writeParcelable(recommendationItem, flag);
        dest.writeParcelable(commentedItem, flag);
        dest.writeParcelable(countdownPemiluItem, flag);
        // allobanner sits between countdownPemiluItem and breakingNews in this sequence. The
        // constructor reads it at that same position.
        dest.writeByte((byte) (allobanner ? 1 : 0) );
        dest.writeParcelable(breakingNews, flag);
        dest.writeByte((byte) (isBNewsAutoPlay ? 1 : 0) );
        dest.writeByte((byte) (nativeAdLoaded ? 1 : 0) );
        dest.writeByte((byte) (bannerAdLoaded ? 1 : 0) );
        dest.writeByte((byte) (bannerAdReceived ? 1 : 0) );
        dest.writeParcelable(prokontra, flag);
    }

    /**
     * Parcel and Bundle code finds this static field by name to rebuild items through the Parcel
     * constructor.
     */
    public static final Creator<RssDaoItem> CREATOR = new Creator<RssDaoItem>() {
        @Override
        public RssDaoItem createFromParcel(Parcel in) {
            return new RssDaoItem(in);
        }

        @Override
        public RssDaoItem[] newArray(int size) {
            // Returns an array with every slot null; callers fill it themselves.
            return new RssDaoItem[size];
        }
    };

    /**
     * Only exactly 1 marks the item as bookmarked; any other value clears the flag.
     */
    public void setIsBookmarked(int bookmark) {
        isBookmarked = bookmark == 1;
    }
}
