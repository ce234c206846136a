/*
 * Gives Gson the full generic type, a List of UpdaterDFPSizes, so it can deserialize ad size JSON.
 */
package app.ads;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.pelsatra.rss.data.model.pojo.UpdaterDFPSizes;

public final class AdSizeListToken extends TypeToken<List<UpdaterDFPSizes>> {
    public AdSizeListToken() {
    }
}
