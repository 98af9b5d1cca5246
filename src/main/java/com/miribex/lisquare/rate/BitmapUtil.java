/*
 * Image helpers for a mask workflow: base64 and PNG file conversion, a cache path per source URI,
 * alpha-based content bounds, and scaling a low-resolution mask up to an image. cropToMultiple and
 * downsample at the same factor give a mask whose size times the factor equals the cropped image,
 * which is exactly the size check applyMask makes before upscaling. saveMask skips masks with no
 * visible content, then writes a PNG to the same path getMaskFilePath builds for that URI string.
 */
package com.miribex.lisquare.rate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import com.miribex.lisquare.R;

import org.cyvirix.lib.filter.gpu.core.GPUImage;
import org.cyvirix.lib.filter.gpu.newfilter.GPUImageGaussianBlurFilter;

public class BitmapUtil {

    /**
     * PNG is lossless, so the quality value 100 has no effect; Base64.DEFAULT output contains line
     * breaks, which base64ToBitmap accepts because it decodes with the same flag.
     */
    public final static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bitmapBytes = baos.toByteArray();
        return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
    }

    public final static String getMaskFilePath(Context context, String uri) {
        String cacheDir = getCacheDirectory(context);
        String filePath = cacheDir + getMaskFileName(uri);
        return filePath;
    }

    /**
     * The path ends in a separator so a file name can be appended directly, as getMaskFilePath and
     * saveMask do; it lies under the shared Pictures directory rather than app-private storage.
     */
    public final static String getCacheDirectory(Context context) {
        String cacheDirectory;
        String directory = File.separator + context.getString(R.string.app_cache_directory) + File.separator + "Cache" + File.separator;

        cacheDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + directory;

        return cacheDirectory;
    }

    /**
     * Samples every second row and column and counts a pixel as content when its alpha exceeds 30.
     * A null, recycled, zero-sized or fully transparent bitmap gives an empty rect, which saveMask
     * uses to skip writing.
     */
    public static Rect getContentBounds(Bitmap bitmap) {
        Rect bounds;
        if (bitmap == null || bitmap.isRecycled()) {
            return new Rect(0, 0, 0, 0);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int top, bottom, left, right;
        top = left = 0;
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int widthMax = width - 1;
        int heightMax = height - 1;
        bottom = heightMax;
        right = widthMax;
        boolean isFund = false;
        // Top is the first sampled row from the top that contains content, so edges are located
        // only to within the 2-pixel sampling step.
        for (int i = 0; i < height; i += 2) {
            for (int j = 0; j < width; j += 2) {
                //found top
                if ((pixels[i * width + j] >> 24 & 0xff) > 30) {
                    isFund = true;
                    top = i;
                    break;
                }
            }
            if (isFund) {
                break;
            }
        }

        if (!isFund) {
            return new Rect(0, 0, 0, 0);
        }

        isFund = false;
        // Bottom and right scans start at the last index and step back by 2, so for an even size
        // they test odd indices, while the inner loop still samples even positions.
        for (int i = heightMax; i >= 0; i -= 2) {
            for (int j = 0; j < width; j += 2) {
                //found bottom
                if ((pixels[i * width + j] >> 24 & 0xff) > 30) {
                    isFund = true;
                    bottom = i;
                    break;
                }
            }
            if (isFund) {
                break;
            }
        }

        isFund = false;
        // Here i is a column and j a row, so the pixel offset is j * width + i.
        for (int i = 0; i < width; i += 2) {
            for (int j = 0; j < height; j += 2) {
                //found left
                if ((pixels[j * width + i] >> 24 & 0xff) > 30) {
                    isFund = true;
                    left = i;
                    break;
                }
            }
            if (isFund) {
                break;
            }
        }

        if (!isFund) {
            return new Rect(0, 0, 0, 0);
        }

        isFund = false;
        for (int i = widthMax; i >= 0; i -= 2) {
            for (int j = 0; j < height; j += 2) {
                //found right
                if ((pixels[j * width + i] >> 24 & 0xff) > 30) {
                    isFund = true;
                    right = i;
                    break;
                }
            }
            if (isFund) {
                break;
            }
        }

        ///处理边界情况
        left = left - 5;
        // Pads each edge by 5 pixels and clamps to the bitmap; right and bottom stay as the last
        // pixel index, so with width 100 a right edge of 98 becomes 103 and is clamped to 99.
        left = left < 0 ? 0 : left;
        right = right + 5;
        right = right < width ? right : widthMax;
        top = top - 5;
        top = top >= 0 ? top : 0;
        bottom = bottom + 5;
        bottom = bottom < height ? bottom : heightMax;

        bounds = new Rect(left, top, right, bottom);
        return bounds;
    }

    /**
     * Turns the URI's hash into a file name without a minus sign, e.g. hash -123 gives
     * Mask_n123.data and 456 gives Mask_456.data; different URIs with the same hash share one
     * file.
     */
    public final static String getMaskFileName(String uri) {
        String fileName;
        String prefix = "Mask_";
        int hashCode = uri.hashCode();
        fileName = prefix + hashCode;
        if (hashCode < 0) {
            String str = "" + hashCode;
            str = str.substring(1);
            fileName = prefix + "n" + str;
        }
        fileName = fileName + ".data";
        return fileName;
    }

    /**
     * 将mask按原始图片大小伸展
     */
    public static Bitmap applyMask(Bitmap originBitmap, Bitmap maskBitmap, int factor, Context context) {
        // Produces white pixels whose alpha is each mask pixel's low (blue) byte, stretched by
        // factor to the original's size. Any exception is printed and the current outputBmp is
        // returned, which is null when the factor is not 1, 2 or 3.
        Bitmap outputBmp = null;
        try {
            int maskWidth = maskBitmap.getWidth();
            int maskHeight = maskBitmap.getHeight();
            // The mask must be exactly 1/factor of the original on both sides, e.g. a 400x300
            // image needs a 200x150 mask at factor 2. On mismatch the mask is recycled and null
            // returned, so callers must not reuse it.
            if (maskWidth * factor != originBitmap.getWidth() || maskHeight * factor != originBitmap.getHeight()) {
                maskBitmap.recycle();
                return null;
            }
            int[] pixels = new int[maskWidth * maskHeight];
            maskBitmap.getPixels(pixels, 0, maskWidth, 0, 0, maskWidth, maskHeight);
            boolean needGaussianBlur = false;
            // Small masks, both sides at most 256, are blurred after upscaling to soften the
            // blocky edges that block-copy enlargement leaves.
            if (maskWidth <= 256 && maskHeight <= 256) {
                needGaussianBlur = true;
            }
            int width = originBitmap.getWidth();
            int height = originBitmap.getHeight();
            int size = width * height;
            int[] maskPixls = new int[size];

            // Factor 1 rewrites the mask in place and returns the same bitmap object, so the mask
            // must be mutable. setPixels on an immutable bitmap throws, which ends in a null
            // result.
            if (factor == 1) {
                for (int i = 0; i < pixels.length; i++) {
                    int alpha = pixels[i] & 0xFF;
                    pixels[i] = (alpha << 24) | 0x00FFFFFF;
                }
                maskBitmap.setPixels(pixels, 0, maskWidth, 0, 0, maskWidth, maskHeight);
                outputBmp = maskBitmap;
            } else {
                if (needGaussianBlur) {
                    int[] tempPixls = new int[size];
                    // Each mask pixel fills a factor x factor block starting at row y*factor,
                    // column x*factor of the full-size buffer. It is stored as opaque grey (R = G
                    // = B = mask value) so the blurred value can be read back from the low byte.
                    if (factor == 2) {
                        Log.d("yssss", "处理锯齿");
                        for (int i = 0, N = maskWidth * maskHeight; i < N; i++) {
                            int y = (i / maskWidth); //行
                            int x = (i % maskWidth); //列

                            int alpha = pixels[i] & 0xFF;
                            int color = alpha << 16 | 0xFF000000 | alpha << 8 | alpha;
                            tempPixls[(y * 2) * width + (x * 2)] = color;
                            tempPixls[(y * 2 + 1) * width + (x * 2)] = color;
                            tempPixls[(y * 2) * width + (x * 2 + 1)] = color;
                            tempPixls[(y * 2 + 1) * width + (x * 2 + 1)] = color;
                        }
                    } else if (factor == 3) {
                        for (int i = 0, N = maskWidth * maskHeight; i < N; i++) {
                            int alpha = pixels[i] & 0xFF;
                            int y = (i / maskWidth); //行
                            int x = (i % maskWidth); //列
                            int color = alpha << 16 | 0xFF000000 | alpha << 8 | alpha;
                            tempPixls[(y * 3) * width + (x * 3)] = color;
                            tempPixls[(y * 3 + 1) * width + (x * 3)] = color;
                            tempPixls[(y * 3 + 2) * width + (x * 3)] = color;

                            tempPixls[(y * 3) * width + (x * 3 + 1)] = color;
                            tempPixls[(y * 3) * width + (x * 3 + 2)] = color;

                            tempPixls[(y * 3 + 1) * width + (x * 3 + 1)] = color;
                            tempPixls[(y * 3 + 1) * width + (x * 3 + 2)] = color;

                            tempPixls[(y * 3 + 2) * width + (x * 3 + 1)] = color;
                            tempPixls[(y * 3 + 2) * width + (x * 3 + 2)] = color;
                        }
                    } else {
                        throw new Exception("Not Support");
                    }
                    // This bitmap is neither null nor recycled when the final step runs, so it
                    // also receives the finished mask pixels.
                    outputBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    outputBmp.setPixels(tempPixls, 0, width, 0, 0, width, height);
                    GPUImage gpuImage = new GPUImage(context);
                    gpuImage.setFilter(new GPUImageGaussianBlurFilter());
                    Bitmap blurBitmap = gpuImage.getBitmapWithFilterApplied(outputBmp);
                    blurBitmap.getPixels(tempPixls, 0, width, 0, 0, width, height);
                    // Thresholds the blurred grey into alpha: above 150 opaque, below 90
                    // transparent, linear in between; e.g. 120 gives (30/60)*256 = 128, and 150
                    // gives 256, capped to 255.
                    for (int i = 0; i < size; i++) {
                        int value = tempPixls[i] & 0xFF;
                        float alpha = 0f;
                        if (value > 150) {
                            alpha = 255f;
                        } else if (value < 90) {
                            alpha = 0f;
                        } else {
                            float percent = (value - 90) / (60f);
                            alpha = Math.min(percent * 256, 255f);
                        }

                        maskPixls[i] = (int) alpha << 24 | 0x00FFFFFF;
                    }
                    blurBitmap.recycle();
                } else { //不需要模糊

                    // Without blur, alpha is written straight into each block; e.g. mask pixel x =
                    // 3, y = 1 at factor 2 covers rows 2-3 and columns 6-7.
                    if (factor == 2) {
                        Log.d("yssss", "不处理锯齿");
                        for (int i = 0, N = maskWidth * maskHeight; i < N; i++) {
                            int alpha = pixels[i] & 0xFF;
                            int y = (i / maskWidth); //行
                            int x = (i % maskWidth); //列
                            int color = (alpha << 24) | 0x00FFFFFF;
                            maskPixls[(y * 2) * width + (x * 2)] = color;
                            maskPixls[(y * 2 + 1) * width + (x * 2)] = color;
                            maskPixls[(y * 2) * width + (x * 2 + 1)] = color;
                            maskPixls[(y * 2 + 1) * width + (x * 2 + 1)] = color;
                        }
                    } else if (factor == 3) {
                        for (int i = 0, N = maskWidth * maskHeight; i < N; i++) {
                            int alpha = (((pixels[i] & 0xFF)) << 24);
                            int y = (i / maskWidth); //行
                            int x = (i % maskWidth); //列
                            int color = alpha | 0x00FFFFFF;
                            maskPixls[(y * 3) * width + (x * 3)] = color;
                            maskPixls[(y * 3 + 1) * width + (x * 3)] = color;
                            maskPixls[(y * 3 + 2) * width + (x * 3)] = color;

                            maskPixls[(y * 3) * width + (x * 3 + 1)] = color;
                            maskPixls[(y * 3) * width + (x * 3 + 2)] = color;

                            maskPixls[(y * 3 + 1) * width + (x * 3 + 1)] = color;
                            maskPixls[(y * 3 + 1) * width + (x * 3 + 2)] = color;

                            maskPixls[(y * 3 + 2) * width + (x * 3 + 1)] = color;
                            maskPixls[(y * 3 + 2) * width + (x * 3 + 2)] = color;
                        }
                    } else {
                        throw new Exception("Not Support");
                    }
                }

                // Only the non-blur path gets here with outputBmp still null, so a fresh full-size
                // bitmap is created for it.
                if (outputBmp == null || outputBmp.isRecycled()) {
                    outputBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                }
                outputBmp.setPixels(maskPixls, 0, width, 0, 0, width, height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return outputBmp;
    }

    /**
     * Trims width and height down to multiples of factor, removing the remainder about evenly from
     * both sides; e.g. width 103 at factor 4 keeps 100 columns starting at x = 1. The input itself
     * is returned when nothing needs trimming, and factor 0 throws ArithmeticException.
     */
    public static Bitmap cropToMultiple(Bitmap originBitmap, int factor) {
        int inX, inY;
        inX = originBitmap.getWidth();
        inY = originBitmap.getHeight();
        int widthRemainder = inX % factor;
        int heightRemainder = inY % factor;

        int outX = inX - widthRemainder;
        int outY = inY - heightRemainder;
        if (widthRemainder <= 0 && heightRemainder <= 0) {
            return originBitmap;
        }
        Bitmap bitmap = Bitmap.createBitmap(outX, outY, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawBitmap(originBitmap, new Rect(widthRemainder / 2, heightRemainder / 2, widthRemainder / 2 + outX, heightRemainder / 2 + outY), new Rect(0, 0, outX, outY), null);
        return bitmap;
    }

    /**
     * Each side is shrunk by integer division, so a size not divisible by factor is squeezed
     * slightly, e.g. 103 columns drawn into 51. Drawing with a null paint applies no bitmap
     * filtering.
     */
    public static Bitmap downsample(Bitmap originImage, int factor) {
        int imgWidth = originImage.getWidth() / factor;
        int imgHeight = originImage.getHeight() / factor;
        Bitmap bitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawBitmap(originImage,
            new Rect(0, 0, originImage.getWidth(), originImage.getHeight()), new Rect(0, 0, imgWidth, imgHeight), null);
        return bitmap;
    }


    /**
     * Writes nothing when getContentBounds finds no visible pixel. Otherwise it deletes an earlier
     * file or creates the cache directory, then saveBitmap writes the PNG; its result is ignored
     * here.
     */
    public static void saveMask(Bitmap maskBitmap, Uri mSourceUri, Context context) {
        Rect bound = getContentBounds(maskBitmap);
        if (bound == null || (bound.right - bound.left) <= 0 || (bound.bottom - bound.top) <= 0) {
            return;
        }
        //cache dir
        String outputDir = BitmapUtil.getCacheDirectory(context);
        String filePath = outputDir + BitmapUtil.getMaskFileName(mSourceUri.toString());
        File outputFile = new File(filePath);
        try {
            if (outputFile.exists()) {
                outputFile.delete();
            } else {
                File cacheDirFile = new File(outputDir);
                if (!cacheDirFile.exists()) {
                    cacheDirFile.mkdirs();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveBitmap(maskBitmap, outputFile);
    }


    /**
     * Returns null when the string is not valid Base64, which decode signals by throwing, or when
     * the bytes do not decode to an image.
     */
    public final static Bitmap base64ToBitmap(String base64) {
        byte[] bitmapBytes;
        Bitmap bitmap = null;
        try {
            bitmapBytes = Base64.decode(base64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 保存图片
     */
    public static boolean saveBitmap(Bitmap bitmap, File outputFile) {
        // Returns true only after the PNG has been written and the stream closed. A file that
        // cannot be opened, for example because its directory is missing, gives false.
        try {
            if (outputFile.exists()) {
                outputFile.delete();
            }
            FileOutputStream out = new FileOutputStream(outputFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
