/*
 * A stateless transformation that hands back the resource it receives, ignoring context, width and
 * height, so one shared instance can serve every caller.
 */
package app.image.decode;

import com.bumptech.glide.h_2;

import java.security.MessageDigest;

import resource.DecodedResource;

import transform.ResourceTransformation;

/* Returns the given resource unchanged. */
public final class IdentityTransformation implements ResourceTransformation {
    public static final IdentityTransformation instance = new IdentityTransformation();

    /**
     * Writes nothing into the digest, so this transformation adds no bytes to a disk cache key.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final DecodedResource transform(h_2 context, DecodedResource resource, int width, int height) {
        return resource;
    }
}
