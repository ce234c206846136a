/*
 * Wraps an article's HTML fragment in a full UTF-8 page whose head holds inline CSS and two script
 * tags. The CSS declares the regular font and a bold family pointing at the same asset file, then
 * the body rule with any caller CSS appended, then width limits so images and iframes fit the
 * view.
 */
package app.util3;

import android.content.Context;
import android.provider.Settings;

public final class ArticleHtmlBuilder {
    public static String buildArticleHtml(Context context, String html, String customCss) {
        String string = "body { font-family: DetikFont; margin: 0px; padding: 0px; background-color:transparent;}";
        // Null or empty customCss leaves the default body rule alone.
        if (customCss != null && customCss.length() > 0) {
            string = "body { font-family: DetikFont; margin: 0px; padding: 0px; background-color:transparent;}".concat(customCss);
        }
        String fontBold = "DetikFont".concat("_bold");
        String fontFaces = "@font-face { font-family: DetikFont; src: url(\"file:///android_asset/helvetica_regular.ttf\"); }"
                + "@font-face { font-family: " + fontBold + "; src: url(\"file:///android_asset/helvetica_regular.ttf\"); }\nstrong {font-family: " + fontBold + ";}\nb {font-family: " + fontBold + ";}";
        String css = fontFaces + "\n" + string + "img{display: inline; height: auto; max-width: 100%;}" + "iframe{display: inline; max-width: 100%;}";
        // The device's android_id is placed in the fragment of the counter script URL.
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        String scripts = "<script src=\"https://cdn.newsportal.example/video/lib/jquery-1.11.2.min.js\"></script><script src=\"https://cdn.newsportal.example/libs/livecounter/liveUserCounterResponse.js?v=123456#mobileid="
                + androidId + "\"></script>";
        return "<html><head><meta http-equiv=\"content-type\" content=\"text/html;charset=utf-8\"><style type=\"text/css\">"
                + css + "</style>" + scripts + "</head><body><div>" + html + "</div></body></html>";
    }
}
