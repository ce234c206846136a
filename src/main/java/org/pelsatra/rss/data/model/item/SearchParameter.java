/*
 * Keeps search settings and turns them into a URL query string with generateSearchQuery. Dates are
 * stored as yyyy-MM-dd strings by the two setters and read back as Calendar objects by the two
 * getters, all sharing one formatter. A non-null query always carries the keyword or tag plus
 * limit and page, and it adds sort, location, dates and kanal only when isFilter is true.
 */
package org.pelsatra.rss.data.model.item;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.util3.AppUtils;

public class SearchParameter {
    /**
     * Query keys used by generateSearchQuery; interface fields are implicitly public static final.
     */
    public interface PROPERTY {
        String tag = "tag";
        String keyword = "keyword";
        String sort_by = "sort_by";
        String sort_dir = "sort_dir";
        String start_date = "start_date";
        String end_date = "end_date";
        String location = "location";
        String kanal = "kanal";
        String site = "site";
        String page = "page";
        String limit = "limit";
    }

    public String tag = "";
    public String keyword = "";
    public int sort_by = 0;
    public int sort_dir = 0;
    public String start_date = "";
    public String end_date = "";
    public int location = 0;
    public String kanal = "";
    public int site = 0;
    public int page = 0;
    public int limit = 10;
    public boolean isFilter;
    private SimpleDateFormat mSDF;

    public SearchParameter() {
        // Created first because the two set calls below format with it; moving this line after
        // them would throw a NullPointerException.
        mSDF = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar cal = Calendar.getInstance();
        setStartDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        setEndDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Month is zero-based as in Calendar.MONTH, so 0 means January. The time of day from
     * getInstance is kept but dropped by the format. Because Calendar is lenient by default, month
     * 12 rolls into January of the next year.
     */
    public void setStartDate(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);

        start_date = mSDF.format(cal.getTime());
    }

    public void setEndDate(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);

        end_date = mSDF.format(cal.getTime());
    }

    /**
     * A start_date that does not parse, such as an empty string, is ignored, and the current date
     * and time come back instead.
     */
    public Calendar getStartDateCal() {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(mSDF.parse(start_date));
        } catch (Exception e) {
        }
        return calendar;
    }

    public Calendar getEndDateCal() {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(mSDF.parse(end_date));
        } catch (Exception e) {
        }
        return calendar;
    }

    /**
     * Returns null when both keyword and tag are empty, and keyword wins when both are set. The
     * page argument, not the page field, is written. For example, tag only, limit 10, page 3 and
     * isFilter false give tag=<encoded tag>&limit=10&page=3&, with the trailing ampersand kept.
     */
    public static String generateSearchQuery(SearchParameter params, int page) {
        String keyword = params.keyword;
        String tag = params.tag;

        if (TextUtils.isEmpty(keyword) && TextUtils.isEmpty(tag)) {
            return null;
        }

        String[] sort_by = new String[]{"time", "relevance", "combine"};
        String[] loc = new String[]{"", "Jakarta", "Bandung", "Surabaya", "Jogjakarta"};
        StringBuffer buff = new StringBuffer();

        if (!TextUtils.isEmpty(keyword)) {
            buff.append(PROPERTY.keyword).append("=").append(AppUtils.urlEncode(keyword)).append("&");
        } else if (!TextUtils.isEmpty(tag)) {
            buff.append(PROPERTY.tag).append("=").append(AppUtils.urlEncode(tag)).append("&");
        }
        buff.append(PROPERTY.limit).append("=").append(params.limit).append("&");
        buff.append(PROPERTY.page).append("=").append(page).append("&");
        if (!params.isFilter) {
            return buff.toString();
        }

        // Zero or negative adds nothing; 1 and 2 map to relevance and combine. A sort_by above 2
        // or a location above 4 throws ArrayIndexOutOfBoundsException.
        if (params.sort_by > 0) {
            buff.append(PROPERTY.sort_by).append("=").append(sort_by[params.sort_by]).append("&");
        }
        if (params.location > 0) {
            buff.append(PROPERTY.location).append("=").append(loc[params.location]).append("&");
        }
        if (!TextUtils.isEmpty(params.start_date)) {
            buff.append(PROPERTY.start_date).append("=").append(AppUtils.urlEncode(params.start_date)).append("&");
        }
        if (!TextUtils.isEmpty(params.end_date)) {
            buff.append(PROPERTY.end_date).append("=").append(AppUtils.urlEncode(params.end_date)).append("&");
        }
        if (!TextUtils.isEmpty(params.kanal)) {
            buff.append(PROPERTY.kanal).append("=").append(AppUtils.urlEncode(params.kanal)).append("&");
        }
        return buff.toString();
    }
}
