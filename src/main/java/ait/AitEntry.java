/*
 * Media3 metadata entry built by AitParser for each loop item that yields both URL parts: the
 * 8-bit control code, and the URL formed by joining base and extension; toString prints both.
 */
package ait;

import androidx.media3.common.Metadata;

public final class AitEntry implements Metadata.Entry {
    public final int controlCode;
    public final String url;

    public AitEntry(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Ait(").append("controlCode=").append(this.controlCode).append(",url=");
        return sb.append(this.url).append(")").toString();
    }
}
