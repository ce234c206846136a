/*
 * Lists the cache file kinds; toString gives the bare extension, such as ".json".
 */
package network.cache;

public enum CacheFileType {
	JSON(".json"),
	ZIP(".zip"),
	GZIP(".gz");

	public final String extension;

	CacheFileType(String extension) {
		this.extension = extension;
	}

	@Override public final String toString() {
		return extension;
	}
}
