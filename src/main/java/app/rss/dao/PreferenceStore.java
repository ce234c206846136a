/*
 * Wraps the private SharedPreferences file "pelsatra_pref_file" and stores scalars and
 * Gson-serialized lists under fixed keys or keys derived from a mid. Writes go through apply, so
 * they show in memory at once and reach disk in the background. Lists are saved as JSON strings
 * and read back by parsing them into arrays. A missing key or malformed JSON gives null rather
 * than an empty list. getInstance caches one shared object, but the constructor is also public, so
 * other objects can exist over the same file.
 */
package app.rss.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.analytics.dispatch.BundleBuilder;
import org.pelsatra.rss.data.model.item.LayananPromoWpBoxItem;
import org.pelsatra.rss.data.model.item.NewsFeedChannelboxitem;
import org.pelsatra.rss.data.model.pojo.PartnershipNewsFeedResponse;
import org.pelsatra.rss.data.model.pojo.ProgramResponse;
import org.pelsatra.rss.data.model.pojo.WhitelistItem;

public final class PreferenceStore {

    public PreferenceStore(Context context) {
        // Mode 0 is MODE_PRIVATE. The application context lets a cached instance outlive the
        // context passed in.
        prefs = context.getApplicationContext().getSharedPreferences("pelsatra_pref_file", 0);
        preferences = sharedPreferences = prefs;
    }

    /**
     * The context is used only on the first call; every later call returns the cached object,
     * whatever context it passes.
     */
    public static PreferenceStore getInstance(Context context)
    {
        if(instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    public final void putString(String name, String value)
    {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(name, value);
        editor.apply();
    }

    public final void putBoolean(String name, boolean value)
    {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(name, value);
        editor.apply();
    }

    /**
     * The argument order is value first, then key, the reverse of putString and putBoolean.
     */
    public final void putInt(int value, String name)
    {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(name, value);
        editor.apply();
    }

    public final void putLong(long value, String name)
    {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(name, value);
        editor.apply();
    }

    public final void saveCookieDomainWhitelist(List<WhitelistItem> cookieDomainWhitelist) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("cookie_domain_whitelist", new Gson().toJson(cookieDomainWhitelist));
        editor.apply();
    }

    /**
     * Compares JSON text, not objects. With nothing stored the default "[]" equals what Gson
     * writes for an empty list, so an empty list counts as unchanged. A null list serializes to
     * "null" and never matches.
     */
    public final boolean isMultipleProgramUnchanged(List<ProgramResponse> list)
    {
        String contentString = (new Gson()).toJson(list);
        String s1 = prefs.getString("multiple_program", "[]");
        if(contentString.equals(s1))
        {
            return true;
        }
        return false;
    }

    /**
     * Returns a new mutable ArrayList copied from the parsed array. It returns null when the key
     * is absent, the JSON is malformed, or the stored JSON is the literal null.
     */
    public final ArrayList<WhitelistItem> getDomainWhitelist() {
        String contentString = prefs.getString("domain_whitelist", null);
        if(contentString != null)
        {
            Gson gson = new Gson();
            try
            {
                WhitelistItem[] whitelistItemsArray = gson.fromJson(contentString, org.pelsatra.rss.data.model.pojo.WhitelistItem[].class);
                if(whitelistItemsArray != null)
                {
                    List<WhitelistItem> whitelistItemList = Arrays.asList(whitelistItemsArray);
                    ArrayList<WhitelistItem> list = new ArrayList<WhitelistItem>(whitelistItemList);
                    return list;
                }
            }
            catch(JsonSyntaxException syntaxExeption) { }
        }
        return null;
    }

    /**
     * Parses the same way as getDomainWhitelist, but under the key that saveCookieDomainWhitelist
     * writes.
     */
    public final ArrayList<WhitelistItem> getCookieDomainWhitelist() {
        if(prefs.contains("cookie_domain_whitelist")) {
            String data = prefs.getString("cookie_domain_whitelist", null);
            if(data != null) {
                Gson gson = new Gson();
                try {
                    Class<WhitelistItem[]> aChannelboxClass = WhitelistItem[].class;
                    WhitelistItem[] whitelistItemArray = gson.fromJson(data, aChannelboxClass);
                    if(whitelistItemArray != null) {
                        List<WhitelistItem> whitelistItemList = Arrays.asList(whitelistItemArray);
                        ArrayList<WhitelistItem> list = new ArrayList<WhitelistItem>(whitelistItemList);                
                        return list;
                    }
                } catch(JsonSyntaxException jsonSyntaxException) { }
            } 
        }
        return null;
    }

    public final void savePartnership(NewsFeedChannelboxitem channelbox)
    {
        SharedPreferences.Editor editor = prefs.edit();
        String s = new Gson().toJson(channelbox);
        // The key ends up holding the new JSON either way. The remove-and-apply step runs only
        // when the key already exists, and the same editor is then reused for the put.
        if (prefs.contains("partnership"))
        {
            editor.remove("partnership");
            editor.apply();
        }
        editor.putString("partnership", s);
        editor.apply();
    }

    public final void saveLayananPromo(String mid, ArrayList<LayananPromoWpBoxItem> listLayananPromo)
    {
        // The key is built from mid and a fixed suffix by BundleBuilder.concat, so each mid has
        // its own entry.
        String key = BundleBuilder.concat(mid, "layanan_promo_multiple");
        SharedPreferences.Editor editor = prefs.edit();

        Gson gson = new Gson();
        String json = gson.toJson(listLayananPromo);
        if (prefs.contains(key))
        {
            editor.remove(key);
            editor.apply();
        }
        editor.putString(key, json);
        editor.apply();

    }

    public final void saveMultipleChannelbox(String mid, List<PartnershipNewsFeedResponse> channelbox)
    {
        SharedPreferences.Editor editor = prefs.edit();

        Gson gson = new Gson();
        String json = gson.toJson(channelbox);
        // The key has no separator: mid "12" gives "12multiple_channelbox", and a null mid gives
        // "nullmultiple_channelbox".
        editor.putString(mid + "multiple_channelbox", json);
        editor.apply();
    }

    public static PreferenceStore instance;
    public final SharedPreferences prefs;
    /** The same file as prefs, under the names other callers read it by. */
    public final SharedPreferences preferences, sharedPreferences;
}
