/*
 * Decodes an image byte array into a Bitmap that fits a 768-by-1024 box with its aspect ratio
 * kept. A bounds-only pass reads the source size, fitDimension turns that into a target width and
 * height, and sampleSize picks a power-of-two subsample for the real decode. A final resize
 * removes whatever excess subsampling leaves.
 */
package com.pelderix.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapScaler {
    public static Bitmap decodeScaled(byte[] byteCode) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Only outWidth and outHeight are filled here, so no pixel memory is allocated.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(byteCode, 0, byteCode.length, opts);

        int srcWidth = opts.outWidth;
        int srcHeight = opts.outHeight;

        int widthLimit = fitDimension(768, 1024, srcWidth, srcHeight);
        // The arguments are swapped so the same routine computes height. A 1000x2000 source gives
        // limits of 512x1024, and a 400x300 source gives 768x576, so smaller images are never
        // enlarged.
        int heightLimit = fitDimension(1024, 768, srcHeight, srcWidth);

        opts.inJustDecodeBounds = false;
        // For 1000x2000 the ratio is about 1.95, so the sample stays 1 and the full image decodes.
        opts.inSampleSize = sampleSize(srcWidth, srcHeight, widthLimit, heightLimit);
        Bitmap raw = BitmapFactory.decodeByteArray(byteCode, 0, byteCode.length, opts);

        if (raw != null) {
            if (raw.getWidth() <= widthLimit && raw.getHeight() <= heightLimit) {
                return raw;
            }

            // This stretches to the exact limits, and recycling the intermediate bitmap frees its
            // pixels at once.
            Bitmap scaled = Bitmap.createScaledBitmap(raw, widthLimit, heightLimit, true);
            raw.recycle();
            return scaled;
        } else {
            return raw;
        }
    }

    // Target size along the primary axis, keeping the aspect ratio within both limits; a zero limit means unbounded.
    private static int fitDimension(int maxPrimary, int maxSecondary, int w, int h) {
        if (maxPrimary == 0) {
            if (maxSecondary == 0) {
                return w;
            }
            return (int) ((double) maxSecondary / h * w);
        }
        if (maxSecondary != 0) {
            double ratio = (double) h / w;
            if (maxPrimary * ratio > maxSecondary) {
                maxPrimary = (int) (maxSecondary / ratio);
            }
        }
        return maxPrimary;
    }

    // Largest power of two that does not exceed the downscale factor.
    private static int sampleSize(int origW, int origH, int maxW, int maxH) {
        final double ratio = Math.min((double) origW / maxW, (double) origH / maxH);
        float sample = 1.0F;

        while (sample * 2.0F <= ratio) {
            sample *= 2.0F;
        }
        return (int) sample;
    }

}
