/*
 * Pass-through transcoder that returns the given resource unchanged. IDENTITY is one shared
 * instance whose wildcard type lets it be used for any type.
 */
package image.transcode;

import app.image.option.Options;

import com.bumptech.glide.load.engine.Resource;

public final class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    public static final UnitTranscoder<?> IDENTITY = new UnitTranscoder<>();

    @Override
    public final Resource<Z> transcode(Resource<Z> resource, Options options) {
        return resource;
    }
}
