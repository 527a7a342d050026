/*
 * Carries one frame for detection: pixel data as a ByteBuffer or a Bitmap, plus Metadata holding
 * size, format, rotation, index and timestamp. FrameBuilder validates and fills a frame, and build
 * refuses a frame that has neither buffer nor bitmap. getGrayscaleBuffer gives detectors one byte
 * per pixel, converting a bitmap on each call or returning the stored buffer as is. The static
 * accessors on Frame and Metadata let the builder set fields directly and return the value they
 * set.
 */
package vision.frame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.Image;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.telnenor.security.StringDecoder;

import java.nio.ByteBuffer;

public class Frame {
    /**
     * Final and shared: getMetadata returns this same object, so builder setters change the frame
     * itself.
     */
    public final Frame.Metadata metadata = new Frame.Metadata();
    public ByteBuffer buffer = null; //frame.data
    public Bitmap bitmap = null; //frame.bitmap
    public Frame.NativeImage image;

    public Frame() {
    }

    public static ByteBuffer bufferOf(Frame frame) {
        return frame.buffer;
    }

    public static ByteBuffer assignBuffer(Frame frame, ByteBuffer buffer) {
        frame.buffer = buffer;
        return buffer;
    }

    public static Bitmap bitmapOf(Frame frame) {
        return frame.bitmap;
    }

    public static Frame.NativeImage imageOf(Frame frame) {
        return frame.image;
    }

    @RecentlyNullable
    public Image.Plane[] getPlanes() {
        // Returns null in every case, so callers must use getBitmap or getGrayscaleBuffer for
        // pixels.
        return null;
    }

    @RecentlyNullable
    public Bitmap getBitmap() {
        return this.bitmap;
    }

    @RecentlyNullable
    public ByteBuffer getGrayscaleBuffer() {
        //if frame is bitmap type, return ByteBuffer version of bitmap after grayscaling
        if(bitmap != null){
            Bitmap bitmap = this.bitmap;
            if (bitmap == null) {
                return null;
            } else {
                int width = bitmap.getWidth();
                int height = this.bitmap.getHeight();
                int size = width * height;
                int[] pixelColorArray = new int[size];
                // Reads all pixels row by row with stride equal to width, so index y * width + x
                // holds pixel (x, y).
                this.bitmap.getPixels(pixelColorArray, 0, width, 0, 0, width, height);
                byte[] pixelGrayArray = new byte[size];

                //grayscale conversion formula: descaledRed * 0.299 + descaledGreen * 0.587 + descaledBlue * 0.114
                for (int pixelIndex = 0; pixelIndex < size; ++pixelIndex) {
                    // The weighted sum is truncated toward zero by the cast: pure red (255, 0, 0)
                    // gives 76.245, stored as 76, and pure green gives 149.685, stored as byte
                    // -107 whose unsigned value is 149.
                    pixelGrayArray[pixelIndex] = (byte) (
                            Color.red(pixelColorArray[pixelIndex]) * 0.299f
                                    + Color.green(pixelColorArray[pixelIndex]) * 0.587f
                                    + Color.blue(pixelColorArray[pixelIndex]) * 0.114f);
                }

                // A new array is built on each call, so repeated calls redo the conversion; the
                // wrapped buffer starts at position 0.
                return ByteBuffer.wrap(pixelGrayArray);
            }
        }else{
            //return frame data
            return this.buffer;
        }//end of if-else
    }//end of getGrayscaleBuffer function

    @RecentlyNonNull
    public Frame.Metadata getMetadata() {
        return this.metadata;
    }

    public static class FrameBuilder {
        public final Frame frame = new Frame();

        public FrameBuilder() {
        }

        @RecentlyNonNull
        public Frame.FrameBuilder setImageData(@RecentlyNonNull ByteBuffer byteBuffer, int width, int height, int format) {
            if (byteBuffer == null) {
                throw new IllegalArgumentException(StringDecoder.decode("yx{y"));
            } else if (byteBuffer.capacity() < width * height) {
                throw new IllegalArgumentException(StringDecoder.decode("yx{x"));
            } else if (format != 16 && format != 17 && format != 842094169) {
                throw new IllegalArgumentException((new StringBuilder(37)).append(StringDecoder.decode("yx{\u007f")).append(format).toString());
            } else {
                // Fields are written only after every check passes, so a rejected call leaves the
                // frame unchanged.
                Frame.assignBuffer(this.frame, byteBuffer);
                Frame.Metadata metadata = this.frame.getMetadata();
                Frame.Metadata.setWidth(metadata, width);
                Frame.Metadata.setHeight(metadata, height);
                Frame.Metadata.setFormat(metadata, format);
                // Returning this lets setter calls chain before build.
                return this;
            }
        }

        @RecentlyNonNull
        public Frame.FrameBuilder setTimestampMillis(long timestampMillis) {
            Frame.Metadata.setTimestampMillis(this.frame.getMetadata(), timestampMillis);
            return this;
        }

        @RecentlyNonNull
        public Frame.FrameBuilder setRotation(int rotation) {
            Frame.Metadata.setRotation(this.frame.getMetadata(), rotation);
            return this;
        }

        @RecentlyNonNull
        public Frame.FrameBuilder setIndex(int index) {
            Frame.Metadata.setIndex(this.frame.getMetadata(), index);
            return this;
        }

        @RecentlyNonNull
        public Frame build() {
            // A frame needs pixel data from at least one source; timestamp, rotation and index are
            // optional and stay 0 if never set.
            if (Frame.bufferOf(this.frame) == null && Frame.bitmapOf(this.frame) == null) {
                Frame.imageOf(this.frame);
                throw new IllegalStateException(StringDecoder.decode("yx{~"));
            } else {
                return this.frame;
            }
        }
    }

    public static class Metadata {
        public int format;
        public int width;
        public int height;
        public int index;
        public long timestampMillis;
        public int rotation;

        public Metadata() {
            // -1 marks a format not yet set; setImageData replaces it.
            this.format = -1;
        }

        /**
         * Each static setter writes one field and returns the value written.
         */
        public static int setWidth(Frame.Metadata metadata, int width) {
            metadata.width = width;
            return width;
        }

        public static long setTimestampMillis(Frame.Metadata metadata, long timestampMillis) {
            metadata.timestampMillis = timestampMillis;
            return timestampMillis;
        }

        public static int setHeight(Frame.Metadata metadata, int height) {
            metadata.height = height;
            return height;
        }

        public static int setFormat(Frame.Metadata metadata, int format) {
            metadata.format = format;
            return format;
        }

        public static int setIndex(Frame.Metadata metadata, int index) {
            metadata.index = index;
            return index;
        }

        public static int setRotation(Frame.Metadata metadata, int rotation) {
            metadata.rotation = rotation;
            return rotation;
        }

        public int getWidth() {
            return this.width;
        }

        public int getHeight() {
            return this.height;
        }

        public int getIndex() {
            return this.index;
        }

        public long getTimestampMillis() {
            return this.timestampMillis;
        }

        public int getRotation() {
            return this.rotation;
        }

        public int getFormat() {
            return this.format;
        }

        /**
         * Mutates this object, which is why FrameDetector calls it on a copy. Rotation 1 turns 640
         * by 480 into 480 by 640, rotation 2 keeps the size, and -1 also swaps because -1 % 2 is
         * -1; rotation ends as 0 in every case.
         */
        public final void normalizeRotation() {
            // odd rotation steps are quarter turns, which swap width and height
            if (this.rotation % 2 != 0) {
                int adjustedWidth = this.width;
                this.width = this.height;
                this.height = adjustedWidth;
            }

            this.rotation = 0;
        }

        /**
         * Copies all six fields, format included, so the copy can be changed without touching the
         * source frame's metadata.
         */
        public Metadata(@RecentlyNonNull Frame.Metadata metaData) {
            this.width = metaData.getWidth();
            this.height = metaData.getHeight();
            this.index = metaData.getIndex();
            this.timestampMillis = metaData.getTimestampMillis();
            this.rotation = metaData.getRotation();
            this.format = metaData.getFormat();
        }
    }

    //place holder nested static class
    public static final class NativeImage {
    }

}
