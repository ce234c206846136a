/*
 * Holds fixed tracker settings (endpoint URL, batch size 20 and a name) with value equality over
 * those three; the user agent is mutable and is left out of equals and hashCode.
 */
package app.tracking;

import java.net.MalformedURLException;
import java.net.URL;

public final class TrackerConfig {

    public final String url;
    public final int batchSize;
    public String userAgent;
    public final String name;

    public TrackerConfig() {
        // The URL is parsed only to check that it is well formed; a MalformedURLException is
        // rethrown unchecked, and the string, not the URL object, is stored.
        try {
            new URL("https://tracker.example/matomo.php");
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
        this.url = "https://tracker.example/matomo.php";
        this.batchSize = 20;
        this.name = "Default Tracker";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && TrackerConfig.class == o.getClass()) {
            TrackerConfig other = (TrackerConfig) o;
            return this.batchSize != other.batchSize
                    ? false
                    : (!this.url.equals(other.url) ? false : this.name.equals(other.name));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int urlHash = this.url.hashCode();
        // Combines the fields with multiplier 31 in the order url, batchSize, name, the same
        // fields that equals compares.
        return (urlHash * 31 + this.batchSize) * 31 + this.name.hashCode();
    }
}
