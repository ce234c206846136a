/*
 * Converts colors between sRGB, HSL and CIE XYZ, and measures how well two colors contrast.
 * calculateContrast blends a translucent foreground over an opaque background with
 * compositeColors, then compares the relative luminance of both colors from calculateLuminance.
 * calculateMinAlphaForContrast runs a binary search over alpha, using setAlphaComponent and
 * calculateContrast at each step. calculateLuminance writes the full XYZ triple into a per-thread
 * array held in xyzBuffer and reuses it on later calls from the same thread.
 */
package app.graphics;

import android.graphics.Color;

public final class ColorUtils {

    /**
     * Per-thread scratch array that calculateLuminance creates lazily and fills with X, Y, Z, so
     * threads never share one buffer.
     */
    public static final ThreadLocal<double[]> xyzBuffer = new ThreadLocal<>();

    /**
     * Writes hue in degrees (0..360) to hslOut[0] and saturation and lightness (0..1) to hslOut[1]
     * and hslOut[2], so hslOut needs at least 3 elements; for example (255,0,0) gives max 1, min
     * 0, so l 0.5, s 1 and h 0.
     */
    public static void rgbToHsl(float[] hslOut, int r, int g, int b) {

        float redF = r / 255.0f;
        float greenF = g / 255.0f;
        float blueF = b / 255.0f;

        float max = Math.max(redF, Math.max(greenF, blueF));
        float min = Math.min(redF, Math.min(greenF, blueF));
        float deltaMaxMin = max - min;

        float h, s;
        float l = (max + min) / 2.0f;

        // For grays hue and saturation are set to 0, which also avoids dividing by a zero
        // deltaMaxMin.
        if (max == min) {
            h = s = 0.0f;
        } else {
            if (max == redF) {
                // This branch goes negative when blue exceeds green: (255,0,128) gives -0.502,
                // times 60 is -30.1, and the wrap below turns it into 329.9.
                h = ((greenF - blueF) / deltaMaxMin) % 6.0f;
            } else if (max == greenF) {
                h = ((blueF - redF) / deltaMaxMin) + 2.0f;
            } else {
                h = ((redF - greenF) / deltaMaxMin) + 4.0f;
            }

            // Saturation is the spread divided by 1 - |2l - 1|, so at l = 0.5 the divisor is 1 and
            // s equals the spread.
            s = deltaMaxMin / (1.0f - Math.abs(2.0f * l - 1.0f));
        }

        h = (h * 60.0f) % 360.0f;
        if (h < 0) {
            h += 360.0f;
        }

        // The clamps keep float rounding from pushing results just outside their ranges.
        hslOut[0] = h < 0.0f ? 0.0f : Math.min(h, 360.0f);
        hslOut[1] = s < 0.0f ? 0.0f : Math.min(s, 1.0f);
        hslOut[2] = l < 0.0f ? 0.0f : Math.min(l, 1.0f);
    }

    /**
     * Takes X, Y, Z on a 0..100 scale (white has Y = 100); the matrix gives linear RGB, and
     * dividing by 100 brings it to 0..1 before sRGB gamma is applied, and the result is always an
     * opaque color.
     */
    public static int xyzToRgb(double x, double y, double z) {

        double r = (3.2406 * x + -1.5372 * y + -0.4986 * z) / 100;
        double g = (-0.9689 * x + 1.8758 * y + 0.0415 * z) / 100;
        double b = (0.0557 * x + -0.204 * y + 1.057 * z) / 100;

        // Transform to sRGB
        r = r > 0.0031308 ? (1.055 * Math.pow(r, 0.4166666666666667)) - 0.055 : 12.92 * r;
        g = g > 0.0031308 ? (1.055 * Math.pow(g, 0.4166666666666667)) - 0.055 : 12.92 * g;
        b = b > 0.0031308 ? (1.055 * Math.pow(b, 0.4166666666666667)) - 0.055 : 12.92 * b;

        // Clip and scale to [0,255]
        int ir = (int) Math.round(r * 255);
        // Colors outside the sRGB gamut give channels below 0 or above 1, which are clamped here
        // to 0..255.
        ir = (ir < 0 ? 0 : Math.min(ir, 255));
        int ig = (int) Math.round(g * 255);
        ig = (ig < 0 ? 0 : Math.min(ig, 255));
        int ib = (int) Math.round(b * 255);
        ib = (ib < 0 ? 0 : Math.min(ib, 255));

        return Color.rgb(ir, ig, ib);
    }

    /**
     * Returns the ratio (lighter + 0.05) / (darker + 0.05), from 1 for equal luminance up to 21
     * for black against white (1.05 / 0.05).
     */
    public static double calculateContrast(int foreground, int background) {
        // The background must be fully opaque so that the blended foreground is an opaque color as
        // well.
        if (Color.alpha(background) != 255) {
            throw new IllegalArgumentException(
                    "background can not be translucent: #" + Integer.toHexString(background));
        }
        if (Color.alpha(foreground) < 255) {

            // A translucent foreground is measured as the color actually seen once it is blended
            // over the background.
            foreground = compositeColors(foreground, background);
        }

        double luminance1 = calculateLuminance(foreground) + 0.05;
        double luminance2 = calculateLuminance(background) + 0.05;

        // Now return the lighter luminance divided by the darker luminance
        return Math.max(luminance1, luminance2) / Math.min(luminance1, luminance2);
    }

    /**
     * Returns Y/100, the relative luminance in 0..1 (white gives 1.0). As a side effect it
     * overwrites this thread's xyzBuffer with the color's X, Y, Z.
     */
    public static double calculateLuminance(int color) {
        double[] result = xyzBuffer.get();
        if (result == null) {
            result = new double[3];
            xyzBuffer.set(result);
        }
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // This can only fire if other code stored an array of another length in the public
        // xyzBuffer.
        if (result.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        double sr = r / 255.0;
        // Undoes sRGB gamma: linear below 0.04045, a 2.4 power curve above it. The same is done
        // for each channel.
        sr = sr < 0.04045 ? sr / 12.92 : Math.pow((sr + 0.055) / 1.055, 2.4);
        double sg = g / 255.0;
        sg = sg < 0.04045 ? sg / 12.92 : Math.pow((sg + 0.055) / 1.055, 2.4);
        double sb = b / 255.0;
        sb = sb < 0.04045 ? sb / 12.92 : Math.pow((sb + 0.055) / 1.055, 2.4);
        result[0] = 100 * (sr * 0.4124 + sg * 0.3576 + sb * 0.1805);
        result[1] = 100 * (sr * 0.2126 + sg * 0.7152 + sb * 0.0722);
        result[2] = 100 * (sr * 0.0193 + sg * 0.1192 + sb * 0.9505);
        return result[1] / 100;
    }

    /**
     * Returns the lowest alpha (0..255) at which the foreground, blended over the opaque
     * background, still reaches minContrastRatio, or -1 if even the fully opaque foreground falls
     * short.
     */
    public static int calculateMinAlphaForContrast(int foreground, float minContrastRatio, int background) {
        if (Color.alpha(background) != 255) {
            throw new IllegalArgumentException("background can not be translucent: #" + Integer.toHexString(background));
        } else if (calculateContrast(setAlphaComponent(foreground, 255), background) < ((double) minContrastRatio)) {
            return -1;
        } else {
            int minAlpha = 0;
            int maxAlpha = 255;
            // Binary search for the lowest alpha that still meets the contrast ratio
            for (int iterations = 0; iterations <= 10 && maxAlpha - minAlpha > 1; iterations++) {
                int testAlpha = (minAlpha + maxAlpha) / 2;
                if (calculateContrast(setAlphaComponent(foreground, testAlpha), background) < ((double) minContrastRatio)) {
                    minAlpha = testAlpha;
                } else {
                    maxAlpha = testAlpha;
                }
            }
            return maxAlpha;
        }
    }

    /**
     * Source-over blending: the result alpha is 255 minus the product of both transparencies over
     * 255, so an opaque background always gives 255.
     */
    public static int compositeColors(int foreground, int background) {
        int bgAlpha = Color.alpha(background);
        int fgAlpha = Color.alpha(foreground);
        int compositeAlpha = 255 - (((255 - bgAlpha) * (255 - fgAlpha)) / 255);
        return Color.argb(compositeAlpha, compositeComponent(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, compositeAlpha), compositeComponent(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, compositeAlpha), compositeComponent(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, compositeAlpha));
    }

    /**
     * Blends one channel weighted by each layer's alpha and divides by the result alpha. It
     * returns 0 when both layers are fully transparent to avoid dividing by zero.
     */
    public static int compositeComponent(int fgC, int fgA, int bgC, int bgA, int a) {
        if (a == 0) {
            return 0;
        }
        return ((fgC * 255 * fgA) + ((bgC * bgA) * (255 - fgA))) / (a * 255);
    }

    public static int setAlphaComponent(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Clears the old alpha byte and puts the new alpha in the top 8 bits, keeping the RGB
        // bits.
        return (color & 16777215) | (alpha << 24);
    }
}
