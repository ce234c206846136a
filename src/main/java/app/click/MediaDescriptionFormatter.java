/*
 * getTrackName first settles the track kind from the sample MIME type; when that is unknown it
 * falls back to codecs, then to frame dimensions, then to channel count or sample rate. From that
 * kind it builds a label: flags, size and bitrate for video; language, channel layout and bitrate
 * for audio; language alone otherwise. Each part goes through joinNonEmpty, so empty parts drop
 * out, and the separator comes from a resource format string. If every part is empty, the raw
 * language code or a fixed resource string is returned.
 */
package app.click;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;
import androidx.media3.ui.TrackNameProvider;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.util.Locale;
import java.util.Objects;

/**
 * Builds readable track names from Format fields, and as a transcoder wraps a bitmap resource
 * in a LazyBitmapDrawableResource using the held Resources.
 */
public final class MediaDescriptionFormatter implements TrackNameProvider, ResourceTranscoder {

    public final Resources resources;

    /**
     * Kind 1 stores resources without a check; any other kind throws NullPointerException for
     * null. Later getString calls need a non-null value either way.
     */
    public MediaDescriptionFormatter(Resources resources, int kind) {
        switch (kind) {
            case 1:
                this.resources = resources;
                return;
            default:
                Objects.requireNonNull(resources);
                this.resources = resources;
                return;
        }
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        // A null input gives null; otherwise the bitmap resource is wrapped, and the drawable is
        // built from it only when first requested.
        if (resource == null) {
            return null;
        }

        return LazyBitmapDrawableResource.obtain(resources, resource);
    }

    @Override
    public String getTrackName(Format format) {
        // Track types follow the media3 constants: 2 is video, 1 is audio, and -1 means unknown.
        int trackType = MimeTypes.getTrackType(format.sampleMimeType);

        int channelCount = format.channelCount;
        int height = format.height;
        int width = format.width;

        // With no sample MIME type, codecs "avc1.64001F,mp4a.40.2" resolve to a video type first,
        // so the track is treated as video even though an audio codec is listed too.
        if (trackType == -1) {
            if (getVideoMediaType(format.codecs) != null) {
                trackType = 2;
            } else if (getAudioMediaType(format.codecs) != null) {
                trackType = 1;
            } else if (width != -1 || height != -1) {
                trackType = 2;
            } else if (channelCount != -1 || format.sampleRate != -1) {
                trackType = 1;
            }
        }
        int bitrate = format.bitrate;

        Resources res = this.resources;
        String description;
        if (trackType == 2) {
            description = joinNonEmpty(
                    buildFlagsLabel(format),
                    (width != -1 && height != -1) ? res.getString(2131820980, width, height) : "",
                    (bitrate != -1) ? res.getString(2131820978, bitrate / 1000000f) : ""
            );
        } else if (trackType == 1) {
            String languageText = buildLanguageDescription(format);
            String channelText;
            // Counts 1 and 2 each get their own string; 6 and 7 share one, 8 has another, and any
            // other count of 3 or more, such as 4 or 9, uses a fourth.
            if (channelCount == -1 || channelCount < 1) {
                channelText = "";
            } else {
                switch (channelCount) {
                    case 1:
                        channelText = res.getString(2131820979);
                        break;
                    case 2:
                        channelText = res.getString(2131820988);
                        break;
                    default:
                        if (channelCount != 6 && channelCount != 7) {
                            if (channelCount != 8) {
                                channelText = res.getString(2131820989);
                                break;
                            } else {
                                channelText = res.getString(2131820991);
                                break;
                            }
                        } else {
                            channelText = res.getString(2131820990);
                            break;
                        }
                }
            }
            String bitrateText = "";
            if (bitrate != -1) {
                bitrateText = res.getString(2131820978, bitrate / 1000000f);
            }
            description = joinNonEmpty(languageText, channelText, bitrateText);
        } else {
            description = buildLanguageDescription(format);
        }

        // When every part is empty, a blank or null language gives a fixed string; otherwise the
        // raw language code, such as "xx", is filled into a format string.
        if (!description.isEmpty()) {
            return description;
        } else {
            String lang = format.language;
            if (lang == null || lang.trim().isEmpty()) {
                return res.getString(2131820992);
            }
            return res.getString(2131820993, lang);
        }
    }
    /** Returns a textual representation of the language, label and role flags of the given format. */
    public String buildLanguageDescription(Format format) {
        String language = format.language;
        // "und" is the standard code for an undetermined language and is treated like no language.
        // Other codes are shown as their name in the device's display locale.
        String result = TextUtils.isEmpty(language) || "und".equals(language)
                ? ""
                : Locale.forLanguageTag(language).getDisplayName(Locale.getDefault(Locale.Category.DISPLAY));
        if (!TextUtils.isEmpty(result)) {
            try {
                // Working by code point keeps a surrogate pair whole while the first letter is
                // uppercased; "français", for example, becomes "Français".
                int end = result.offsetByCodePoints(0, 1);
                result = result.substring(0, end).toUpperCase(Locale.getDefault(Locale.Category.DISPLAY))
                                + result.substring(end);
            } catch (IndexOutOfBoundsException e) {
                // Do nothing.
            }
        }
        String joinedNameAndRoleFlags = joinNonEmpty(result,buildFlagsLabel(format));

        // The format's label is used only when neither the language name nor any flag text is
        // present.
        if (TextUtils.isEmpty(joinedNameAndRoleFlags)) {
            String label = format.label;
            return TextUtils.isEmpty(label) ? "" : label;
        } else {
            return joinedNameAndRoleFlags;
        }
    }

    /** Returns a string describing the role flags of the given format. */
    public String buildFlagsLabel(Format format) {
        // Each set bit adds its string in a fixed order; roleFlags 6, for example, adds two
        // strings joined by the list format.
        String result = "";
        if ((format.roleFlags & 2) != 0) {
            result = resources.getString(2131820981);
        }
        if ((format.roleFlags & 4) != 0) {
            result = joinNonEmpty(result,resources.getString(2131820984));
        }
        if ((format.roleFlags & 8) != 0) {
            result = joinNonEmpty(result,resources.getString(2131820983));
        }
        // Either bit inside 0x440 adds the same final string, and it is added only once.
        if ((format.roleFlags & 0x440)
                != 0) {
            result = joinNonEmpty(result,resources.getString(2131820982));
        }
        return result;
    }

    /** Joins the non-empty strings using the list item string format. */
    public String joinNonEmpty(String... items) {
        // Items must be non-null, since isEmpty is called on each one. For ("a", "", "b"), "a" is
        // taken as is, the empty item is skipped, and "b" is joined to "a" through the format
        // string.
        String itemsJoined = "";
        for (String item : items) {
            if (!item.isEmpty()) {
                itemsJoined =
                        TextUtils.isEmpty(itemsJoined)
                                ? item
                                : resources.getString(2131820977, itemsJoined, item);
            }
        }
        return itemsJoined;
    }

    /**
     * Returns the first entry from Util.splitCodecs whose mapped type passes MimeTypes.isVideo. Null codecs, or
     * no match, give null.
     */
    private static String getVideoMediaType(String codecs) {
        if (codecs == null) {
            return null;
        }
        for (String codec : Util.splitCodecs(codecs)) {
            String mediaType = MimeTypes.getMediaMimeType(codec);
            if (mediaType != null && MimeTypes.isVideo(mediaType)) {
                return mediaType;
            }
        }
        return null;
    }

    /**
     * Works like getVideoMediaType but accepts the first entry whose media type passes
     * MimeTypes.isAudio.
     */
    private static String getAudioMediaType(String codecs) {
        if (codecs == null) {
            return null;
        }
        for (String codec : Util.splitCodecs(codecs)) {
            String mediaType = MimeTypes.getMediaMimeType(codec);
            if (mediaType != null && MimeTypes.isAudio(mediaType)) {
                return mediaType;
            }
        }
        return null;
    }
}
