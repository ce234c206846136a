/*
 * Wraps Glide so that image URLs can be loaded into ImageViews or custom targets, and fetches
 * bitmaps synchronously either through Glide or over a plain HTTP connection. Small stateless
 * helpers sit beside these: search request parameters, text spans, array ranges, argument checks,
 * time conversion and Room transactions. An instance also serves as several framework interfaces
 * at once: a Glide disk cache that stores nothing, an encoder that writes ByteBuffer or GIF bytes
 * to a file, a Glide lifecycle that starts each listener at once, and a ViewModel factory that
 * uses no-argument constructors. Of the instance methods, only encode reads instance state,
 * through the type field.
 */
package app.click;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.customview.poolingcontainer.PoolingContainer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import app.util3.ImageTarget;
import app.util3.ProgressImageTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.ByteBufferUtil;
import kotlin.Lazy;
import kotlin.UnsafeLazyImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;
import androidx.webkit.WebViewFeature;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RejectedExecutionException;

import org.pelsatra.rss.data.model.item.SearchParameter;
import org.pelsatra.rss.ui.custom.TouchImageView;

/**
 * Every interface method except encode behaves the same whatever type the instance was built with.
 */
public class ImageUtils implements DiskCache, Encoder, ResourceEncoder, Lifecycle, ViewModelProvider.Factory {
    public static ImageUtils instance;

    /**
     * Chooses the encode branch: 6 treats the resource as a raw ByteBuffer, and any other value
     * treats it as a Glide Resource holding a GifDrawable.
     */
    public final int type;

    public ImageUtils(int type) {
        this.type = type;
    }
    /**
     * Uses one drawable for both the placeholder and the error image, turns off the transition
     * animation, and crops the result to a circle.
     */
    public static void loadCircleImage(Context context, ImageView view, String imageUrl) {
        String url = imageUrl;
        // An empty URL is passed on as null, so Glide sees a missing model rather than requesting
        // an empty address; a null Context then ends the call before Glide is used.
        url = TextUtils.isEmpty(url) ? null : url;
        if (context == null) return;

        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                .load(url)
                .placeholder(ContextCompat.getDrawable(context, 2131231239)))
                .error(2131231239))
                .dontAnimate())
                .circleCrop())
                .into(view);
    }

    /**
     * Plain load with Glide's defaults: no placeholder, no error drawable and no transformation.
     */
    public static void loadImage(Context context, ImageView view, String imageUrl) {
        String url = imageUrl;
        url = TextUtils.isEmpty(url) ? null : url;
        if (context == null) return;

        Glide.with(context)
                .load(url)
                .into(view);
    }

    public static void loadImageWithListener(Context context, ImageView view, String imageUrl) {
        String url = imageUrl;
        url = TextUtils.isEmpty(url) ? null : url;
        if (context == null) return;

        // The URL becomes part of the cache key through the signature; a null URL or the literal
        // text "null" both map to the empty key, so such requests share cache entries.
        String signatureKey = (url == null || url.equals("null") || url.equals("")) ? "" : url;

        RequestBuilder builder = (RequestBuilder) Glide.with(context)
                .asBitmap()
                .load(url)
                .signature(new ObjectKey(signatureKey));

        // No listener is attached, and results are delivered on the main thread.
        builder.into(new ImageTarget(view));
    }

    /**
     * The signature rule matches loadImageWithListener; the progress bar, the TouchImageView and
     * imageUrlPass are all handed to ProgressImageTarget, which receives the decoded Bitmap.
     */
    public static void loadImageWithProgress(Context context, TouchImageView view, String imageUrl, String imageUrlPass, ProgressBar progressBar) {
        String url = imageUrl;
        url = TextUtils.isEmpty(url) ? null : url;
        if (context == null) return;

        String signatureKey = (url == null || url.equals("null") || url.equals("")) ? "" : url;

        RequestBuilder builder = (RequestBuilder) Glide.with(context)
                .asBitmap()
                .load(url)
                .signature(new ObjectKey(signatureKey));

        builder.into(new ProgressImageTarget(progressBar, view, context, imageUrlPass)); // Progress target
    }

    /**
     * The same drawable id is resolved twice through ContextCompat, once for the placeholder and
     * once for the error image.
     */
    public static void loadImageWithErrorIcon(Context context,
                                              ImageView view,
                                              String imageUrl,
                                              int drawable) {
        String url = imageUrl;
        url = TextUtils.isEmpty(url) ? null : url;
        if (context == null) return;
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                .load(url)
                .placeholder(ContextCompat.getDrawable(context, drawable)))
                .error(ContextCompat.getDrawable(context, drawable)))
                .dontAnimate())
                .into(view);
    }

    public static void loadImageWithPlaceholder(Context context,
                                                ImageView view,
                                                String imageUrl,
                                                int placeHolderDrawable) {
        String url = imageUrl;
        url = TextUtils.isEmpty(url) ? null : url;
        if (context == null) return;

        // Both branches pass the raw id to error, so Glide resolves the error image itself; only
        // the non-zero branch resolves the placeholder to a Drawable up front.
        if (placeHolderDrawable == 0) {
            // Memuat gambar tanpa placeholder atau error drawable
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                    .load(url)
                    .placeholder(placeHolderDrawable)) // Tanpa placeholder atau error drawable
                    .error(placeHolderDrawable))
                    .dontAnimate())
                    .into(view);
        } else {
            // Memuat gambar dengan placeholder dan error drawable
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                    .load(url)
                    .placeholder(ContextCompat.getDrawable(context, placeHolderDrawable)))
                    .error(placeHolderDrawable))
                    .dontAnimate())
                    .into(view);
        }
    }

    /**
     * A null searchAttribute throws NullPointerException from the Intrinsics check. For example,
     * keyword "cats", limit 20, page 2, isFilter true and sort_by 1 give {keyword=cats, limit=20,
     * page=2, sort_by=relevance}.
     */
    public static final HashMap<String, String> buildSearchParams(SearchParameter searchAttribute, int page) {
        Intrinsics.checkNotNullParameter(searchAttribute, "searchAttribute");
        HashMap<String, String> req_params = new HashMap<>();
        String[] sortBy = {"time", "relevance", "combine"};

        // With neither a keyword nor a tag the map stays empty, so even limit and page are left
        // out.
        if (searchAttribute.keyword == null && searchAttribute.tag == null) {
            return req_params;
        }

        if (searchAttribute.keyword != null) {
            req_params.put("keyword", searchAttribute.keyword);
        }

        if (searchAttribute.tag != null) {
            // Locale.ROOT keeps lowercasing independent of the device language; Turkish rules, for
            // example, would otherwise change how "I" lowercases.
            String tag = searchAttribute.tag.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(tag, "toLowerCase(...)");
            req_params.put("tag", tag);
        }

        req_params.put("limit", String.valueOf(searchAttribute.limit));
        req_params.put("page", String.valueOf(page));

        // Without a filter, sort_by is never added, so the map holds only the search term or
        // terms, limit and page.
        if (!searchAttribute.isFilter) {
            return req_params;
        }

        // sort_by 0 maps to "time" and 1 to "relevance"; any larger value adds no sort_by entry.
        if (searchAttribute.sort_by < 2) {
            req_params.put("sort_by", sortBy[searchAttribute.sort_by]);
        }

        return req_params;
    }
    /**
     * Blocks the calling thread until Glide has produced the bitmap, so it should be called off
     * the main thread. An empty URL or a null Context gives null.
     */
    public static Bitmap loadBitmap(Context context, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        try {
            Bitmap bitmap = null;
            if (context != null) {
                RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                        .asBitmap()
                        .load(imageUrl);
                // The future serves as both target and listener, and completes on the finishing
                // thread, not the main thread.
                FutureTarget<Bitmap> futureTarget = requestBuilder.submit();
                // An interrupt or a failed load is printed and turned into a null return rather
                // than rethrown.
                bitmap = futureTarget.get();
            }
            return bitmap;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Opens a blocking HTTP connection on the calling thread and decodes the whole response body;
     * BitmapFactory returns null when the bytes are not a decodable image.
     */
    public static Bitmap downloadBitmap(String imageUrl) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                // Get InputStream
                InputStream input = connection.getInputStream();
                // The nested finally blocks close the stream before the connection is
                // disconnected, even when decoding throws.
                try {
                    // Decode the InputStream into a Bitmap
                    bitmap = BitmapFactory.decodeStream(input);
                } finally {
                    input.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // Malformed URLs are IOExceptions too, so they also end here and the method returns
            // null.
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Lets callers check that the installed WebView supports web message listeners before they try
     * to register one.
     */
    public static boolean isWebMessageListenerSupported() {
        return WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER);
    }

    public static boolean isNonEmpty(String s) {
        return (s != null && !TextUtils.isEmpty(s));
    }

    /**
     * UnsafeLazyImpl does no locking, so if the value is first read from several threads the
     * supplier can run more than once.
     */
    public static Lazy createWrapper(Function0 supplier){
        // The value starts uninitialized, with the supplier kept as its initializer.
        return new UnsafeLazyImpl(supplier);
    }

    /**
     * Names of up to 14 characters are kept whole; a longer name keeps its first 13, so a
     * 20-character class name yields "newsfeed_" plus 13 characters.
     */
    public static String getLogTag(Class cls) {
        String s = cls.getSimpleName();
        if (s.length() > 14) {
            s = s.substring(0, 13);
        }
        return "newsfeed_" + s;
    }

    /**
     * Clears the half-open range from fromIndex up to but not including toIndex; when fromIndex is
     * not below toIndex nothing changes, and indices outside the array throw.
     */
    public static final void fillNulls(Object[] array, int fromIndex, int toIndex) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        for (int index = fromIndex; index < toIndex; index++) {
            array[index] = null;
        }
    }

    /**
     * Locale.US fixes the decimal point. Alpha is scaled to 0..1, so 0x80FF0000 becomes
     * "rgba(255,0,0,0.502)", because 128 / 255 rounds to 0.502.
     */
    public static String colorToRgba(int color) {
        return String.format(
                Locale.US,
                "rgba(%d,%d,%d,%.3f)",
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                Color.alpha(color) / 255.0);
    }

    /**
     * A length that differs from the list size is false at once. Otherwise array[offset] onward is
     * compared pairwise with Intrinsics.areEqual.
     */
    public static final boolean rangeEquals(Object[] array, int offset, int length, List list) {
        if (length != list.size()) {
            return false;
        }
        for (int index = 0; index < length; index++) {
            // areEqual treats two nulls as equal and otherwise uses equals. An offset plus length
            // that runs past the array's end throws ArrayIndexOutOfBoundsException.
            if (!Intrinsics.areEqual(array[offset + index], list.get(index))) {
                return false;
            }
        }
        return true;
    }

    public static final String rangeToString(Object[] array, int offset, int length, Collection collection) {
        // The capacity is only a starting size guess; the builder grows for longer elements.
        StringBuilder sb = new StringBuilder((length * 3) + 2);
        sb.append("[");
        for (int index = 0; index < length; index++) {
            if (index > 0) {
                sb.append(", ");
            }
            Object element = array[offset + index];
            // An element that is the collection itself prints as a marker instead of recursing
            // into its own toString. Two elements 1 and null give "[1, null]".
            if (element == collection) {
                sb.append("(this Collection)");
            } else {
                sb.append(element);
            }
        }
        sb.append("]");
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    public static void setExclusiveSpan(SpannableStringBuilder spannableStringBuilder, Object what, int start, int end) {
        // getSpans also returns spans that merely overlap, so only same-class spans with exactly
        // this range and the exclusive flag are removed; repeated calls therefore do not stack
        // duplicates, and all other spans stay.
        for (Object span : spannableStringBuilder.getSpans(start, end, what.getClass())) {
            if (spannableStringBuilder.getSpanStart(span) == start
                    && spannableStringBuilder.getSpanEnd(span) == end
                    && spannableStringBuilder.getSpanFlags(span) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                spannableStringBuilder.removeSpan(span);
            }
        }
        spannableStringBuilder.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static final void clearViewTagCallbacks(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Every view of the tree gets its pooling-container listeners released, last added first.
        PoolingContainer.callPoolingContainerOnRelease(view);
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Delegates with a fixed message, so callers get a NullPointerException saying that an
     * argument must not be null.
     */
    public static void checkNotNull(Object reference) {
        checkNotNullWithMessage(reference, "Argument must not be null");
    }
    public static void checkNotNullWithMessage(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }
    public static void checkNonNullReturn(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    public static void checkComponentNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Only values of 1 and above pass; 0 or -3, for example, throw IllegalArgumentException.
     */
    public static final void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException(app.analytics.dispatch.BundleBuilder.format(parallelism, "Expected positive parallelism level, but got ").toString());
        }
    }

    public static final Object runInTransaction(RoomDatabase database, Function1 function1, Continuation continuation2) {
        // Runs the block in the database's transaction; inside one already, it runs directly.
        return RoomDatabaseKt.withTransaction(database, function1, continuation2);
    }

    /**
     * Conversion goes through java.util.concurrent.TimeUnit, which truncates toward zero and
     * clamps at Long.MIN_VALUE or Long.MAX_VALUE on overflow; 1500 milliseconds to seconds gives
     * 1.
     */
    public static final long convertTime(long time, DurationUnit sourceTimeUnit, DurationUnit targetTimeUnit) {
        Intrinsics.checkNotNullParameter(sourceTimeUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(targetTimeUnit, "targetUnit");
        return DurationUnitKt.toTimeUnit(targetTimeUnit).convert(time, DurationUnitKt.toTimeUnit(sourceTimeUnit));
    }

    /**
     * Maps the Kotlin class to its Java class and follows the chain create(Class, extras) to
     * create(Class); the extras are never read.
     */
    @Override
    public ViewModel create(KClass kClass, CreationExtras extras) {
        return create(JvmClassMappingKt.getJavaClass(kClass), extras);
    }

    /**
     * Tells Glide to write the source data, meaning the bytes that encode receives.
     */
    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.SOURCE;
    }

    /**
     * No listeners are stored, so there is nothing to remove.
     */
    @Override
    public void removeListener(LifecycleListener target) {
    }

    /**
     * The cache holds nothing, so clearing has no effect.
     */
    @Override
    public void clear() {
    }

    @Override
    public void delete(Key key) {
        // Nothing is cached, so there is nothing to delete.
    }

    /**
     * Returns false when writing the file throws IOException. A resource of the wrong type for the
     * chosen branch throws ClassCastException.
     */
    @Override
    public boolean encode(Object resource, File file, Options options) {
        switch (type) {
            case 6:
                ByteBuffer bytes = (ByteBuffer) resource;
                boolean success = false;
                try {
                    ByteBufferUtil.toFile(bytes, file);
                    success = true;
                } catch (IOException e) {
                    // We couldn't write the ByteBuffer to the File.
                }
                return success;
            default:
                GifDrawable drawable = (GifDrawable) ((Resource) resource).get();
                success = false;
                try {
                    ByteBuffer buffer = drawable.getBuffer();
                    // asReadOnlyBuffer gives an independent position over the same bytes, so
                    // writing the file does not move the position of the drawable's own buffer.
                    ByteBufferUtil.toFile(buffer.asReadOnlyBuffer(), file);
                    success = true;
                } catch (IOException e) {
                    // We couldn't write the ByteBuffer to the File.
                }
                return success;
        }
    }

    /**
     * The writer is never invoked, so nothing reaches disk and a later get still misses.
     */
    @Override
    public void put(Key key, DiskCache.Writer writer) {

    }

    @Override
    public ViewModel create(Class modelClass) {
        try {
            // Requires a no-argument constructor. A missing or inaccessible constructor, or an
            // abstract class, becomes a RuntimeException that names the class.
            Constructor<?> declaredConstructor = modelClass.getDeclaredConstructor();
            Object newInstance = declaredConstructor.newInstance();
            Intrinsics.checkNotNullExpressionValue(newInstance, "{\n            modelClass\u2026).newInstance()\n        }");
            return (ViewModel) newInstance;
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (InvocationTargetException e) {
            // The InvocationTargetException itself is rethrown unchanged, not unwrapped to the
            // constructor's own exception.
            throw ImageUtils.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * The listener is started at once and is not kept, so onStop or onDestroy are never sent to it
     * from this class.
     */
    @Override
    public void addListener(LifecycleListener target) {
        target.onStart();
    }

    /**
     * Always a cache miss, which makes Glide fetch from the source again.
     */
    @Override
    public File get(Key key) {
        return null;
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        return create(modelClass);
    }

    // Rethrows the given exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no cast check happens and a checked exception
        // escapes without being declared.
        throw (T) thrown;
    }

    /** Dagger's component check, under the names the live TV and event screens call it by. */
    public static <T> T requireNonNull(T value) {
        return dagger.internal.Preconditions.checkNotNullFromComponent(value);
    }

    /**
     * Returns the value unchanged when it is non-null and throws NullPointerException otherwise,
     * the same as requireNonNull above.
     */
    public static <T> T checkNotNullFromComponent(T value) {
        return dagger.internal.Preconditions.checkNotNullFromComponent(value);
    }

    /** loadImage with a placeholder drawable, as the video list calls it. */
    public static void loadImage(Context context, ImageView view, String imageUrl, int placeHolderDrawable) {
        loadImageWithPlaceholder(context, view, imageUrl, placeHolderDrawable);
    }
}
