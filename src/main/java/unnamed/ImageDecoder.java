/*
 * Chooses a decoding path for an encoded image from its format, sniffing the stream when the
 * format is missing or unknown. JPEGs are decoded with a byte length and tagged with the caller's
 * quality info. GIFs and animated WebP go to the animated decoder, and every other format goes to
 * the platform decoder as a static bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.InputStream;

public class ImageDecoder {


    private final AnimatedImageDecoder animatedDecoder;
    private final Bitmap.Config bitmapConfig;
    private final PlatformDecoder platformDecoder;

    public ImageDecoder(
            AnimatedImageDecoder animatedDecoder,
            PlatformDecoder platformDecoder,
            Bitmap.Config bitmapConfig) {
        this.animatedDecoder = animatedDecoder;
        this.bitmapConfig = bitmapConfig;
        this.platformDecoder = platformDecoder;
    }

    public CacheEntry decode(EncodedImage encodedImage, int length, ImageQualityInfo qualityInfo, ImageDecodeOptions options) {
        ImageFormat imageFormat = encodedImage.getImageFormat();
        ImageFormat format = imageFormat;
        // Stored format is trusted when present; only null or UNKNOWN trigger reading the stream.
        if (imageFormat == null || imageFormat == ImageFormat.UNKNOWN){
            format = ImageFormatChecker.getImageFormat(encodedImage.getInputStream());
        }
        switch (format) {
            case UNKNOWN:
                // Reached only if sniffing also fails to identify the format.
                throw new IllegalArgumentException("unknown image format");
            case JPEG:
                return decodeJpeg(encodedImage, length, qualityInfo);
            case GIF:
                return decodeGif(encodedImage, options);
            case WEBP_ANIMATED:
                return decodeWebP(encodedImage, options);
            default:
                return decodeStatic(encodedImage);

        }
    }

    public CacheEntry decodeGif(EncodedImage encodedImage, ImageDecodeOptions options) {
        InputStream inputStream = encodedImage.getInputStream();
        if (inputStream == null) {
            return null;
        }
        try {

            // Falls back to a static decode when a static image is forced, no animated decoder
            // exists, or the stream is not detected as GIF.
            if (!options.forceStaticImage && animatedDecoder != null && GifDetector.isGif(inputStream)) {
                return animatedDecoder.decodeGif(encodedImage, options, bitmapConfig);
            }
                return decodeStatic(encodedImage);

        } finally {
            // The stream is closed on both paths, including after an animated decode.
            StreamUtils.closeQuietly(inputStream);

        }
    }

    public CloseableBitmap decodeStatic(EncodedImage encodedImage) {
        CloseableReference<Bitmap> bitmapReference = platformDecoder.decode(encodedImage, bitmapConfig);
        try {
            return new CloseableBitmap(bitmapReference,
                    BufferConfig.DEFAULT,
                    encodedImage.getRotationAngle());
        } finally {
            // The local bitmap reference is closed whether or not construction succeeds.
            bitmapReference.close();
        }
    }

    public CloseableBitmap decodeJpeg(EncodedImage encodedImage,
                              int length,
                              ImageQualityInfo qualityInfo) {
        CloseableReference<Bitmap> bitmapReference =
                platformDecoder.decode(encodedImage, bitmapConfig, length);
        try {
            return new CloseableBitmap(bitmapReference, qualityInfo, encodedImage.getRotationAngle());
        } finally {
            bitmapReference.close();
        }
    }

    public CacheEntry decodeWebP(EncodedImage encodedImage, ImageDecodeOptions options) {
        // No static fallback here, unlike decodeGif.
        return animatedDecoder.decodeWebP(encodedImage, options, bitmapConfig);
    }
}
