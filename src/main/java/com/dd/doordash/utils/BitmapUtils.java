package com.dd.doordash.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Colour helpers for images.
 */
public class BitmapUtils {

    /**
     * The average colour of the bitmap's outermost pixels, so a frame around the image blends
     * with its edge. Transparent pixels count as white; the result is opaque.
     */
    public static int calculateBackgroundUsingEdgeColor(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width == 0 || height == 0) {
            return Color.WHITE;
        }
        long red = 0;
        long green = 0;
        long blue = 0;
        int count = 0;
        for (int x = 0; x < width; x++) {
            for (int y : height > 1 ? new int[] {0, height - 1} : new int[] {0}) {
                int[] sum = addPixel(bitmap.getPixel(x, y));
                red += sum[0];
                green += sum[1];
                blue += sum[2];
                count++;
            }
        }
        for (int y = 1; y < height - 1; y++) {
            for (int x : width > 1 ? new int[] {0, width - 1} : new int[] {0}) {
                int[] sum = addPixel(bitmap.getPixel(x, y));
                red += sum[0];
                green += sum[1];
                blue += sum[2];
                count++;
            }
        }
        return Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count));
    }

    /**
     * The pixel blended over white.
     */
    private static int[] addPixel(int pixel) {
        int alpha = Color.alpha(pixel);
        return new int[] {
                (Color.red(pixel) * alpha + 255 * (255 - alpha)) / 255,
                (Color.green(pixel) * alpha + 255 * (255 - alpha)) / 255,
                (Color.blue(pixel) * alpha + 255 * (255 - alpha)) / 255
        };
    }
}
