package gallery.photo;

/**
 * One photo of a gallery: its image URL and its caption.
 */
public final class PhotoSlide {
    public final String url;
    public final String caption;

    public PhotoSlide(String url, String caption) {
        this.url = url;
        this.caption = caption;
    }
}
