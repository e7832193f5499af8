/*
 * Captures the device screen through MediaProjection into an ImageReader and hands each accepted
 * frame to a listener as JPEG bytes. initialize starts a background HandlerThread. startCapture
 * sizes the capture to 70% of the real display, posts the reader listener and projection callback
 * to that thread, and creates a mirroring virtual display that draws into the reader's surface.
 * The listener lets through at most one frame per 50 ms. processImage copies its pixels into a
 * Bitmap, crops the row padding, compresses it and calls the frame listener on the background
 * thread. stopCapture tears down the display, projection and reader; release also ends the thread.
 */
package com.mc.casting.mirroring;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * 屏幕捕获助手类
 */
public class ScreenCaptureHelper {
    private static final String TAG = "ScreenCaptureHelper"; // 日志标签

    // 屏幕捕获相关对象
    private MediaProjection mediaProjection;  // 媒体投影对象
    private VirtualDisplay virtualDisplay;    // 虚拟显示对象
    private ImageReader imageReader;          // 图像读取器
    private final Context context;            // 应用上下文

    // 屏幕尺寸参数
    private int captureWidth;   // 捕获宽度
    /**
     * Set in startCapture and also used by processImage to size the bitmap, so they must match the
     * size the reader was created with.
     */
    private int captureHeight;  // 捕获高度
    private int densityDpi;     // 屏幕密度

    // 后台线程相关
    private android.os.HandlerThread handlerThread; // 后台线程
    private android.os.Handler handler;             // 后台处理器

    // 回调接口
    private FrameListener frameListener;    // 帧数据监听器
    private ErrorListener errorListener;     // 错误监听器

    /**
     * Starts at 0, so the first available image always passes the 50 ms check; it is only written
     * from the listener on the handler thread.
     */
    private long lastFrameTimeMillis; // 最后一次捕获的帧时间戳

    /**
     * 帧数据监听接口
     */
    public interface FrameListener {
        /**
         * 当捕获到新的屏幕帧时调用
         * @param imageData JPEG格式的图像数据
         */
        void onFrame(byte[] imageData);
    }

    /**
     * 错误监听接口
     */
    public interface ErrorListener {
        /**
         * 当发生错误时调用
         * @param error 异常对象
         */
        void onError(Exception error);
    }

    /**
     * 构造函数
     * @param context 应用上下文
     */
    public ScreenCaptureHelper(Context context) {
        this.context = context;
    }

    /**
     * 处理捕获到的屏幕图像
     * @param image 屏幕图像对象
     */
    private void processImage(Image image) {
        // 空图像检查
        if (image == null) {
            Log.d(TAG, "processImage() called with null image");
            return;
        }

        try {
            // 获取图像信息
            int width = image.getWidth();
            int height = image.getHeight();
            final Image.Plane[] planes = image.getPlanes();
            // Only plane 0 is read because the reader uses RGBA_8888, which has a single plane of
            // 4 bytes per pixel.
            ByteBuffer buffer = planes[0].getBuffer();

            // 计算行填充
            int pixelStride = planes[0].getPixelStride();
            int rowStride = planes[0].getRowStride();
            // Rows in the buffer may be longer than the visible width. For example, a 756-pixel
            // row with pixelStride 4 needs 3024 bytes, and a rowStride of 3072 leaves a rowPadding
            // of 48 bytes.
            int rowPadding = rowStride - pixelStride * captureWidth;

            // 创建Bitmap并复制像素数据
            Bitmap bitmap = Bitmap.createBitmap(
                    captureWidth + rowPadding / pixelStride,
                    captureHeight,
                    Bitmap.Config.ARGB_8888
            );
            // The bitmap is made wide enough to take the padded rows as they are, so the buffer is
            // copied in one pass; with the numbers above it is 756 + 48/4 = 768 pixels wide.
            bitmap.copyPixelsFromBuffer(buffer);

            // 裁剪Bitmap到实际尺寸
            final Bitmap croppedBitmap = (rowPadding == 0) ? bitmap :
                    Bitmap.createBitmap(bitmap, 0, 0, captureWidth, captureHeight);

            // 将Bitmap压缩为JPEG格式
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Quality 70 on the 0 to 100 scale sets the size of every frame passed to the
            // listener.
            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
            final byte[] imageData = outputStream.toByteArray();

            // 通知帧监听器
            if (frameListener != null) {
                // The listener runs synchronously on the capture thread, so a slow listener delays
                // the next frame. It gets its own byte array, so recycling the bitmaps afterwards
                // does not affect it.
                frameListener.onFrame(imageData);
            }

            // 清理资源
            if (croppedBitmap != bitmap) bitmap.recycle();
            croppedBitmap.recycle();
            outputStream.close();

        } catch (Exception e) {
            Log.e(TAG, "Error processing image", e);
            if (errorListener != null) errorListener.onError(e);
        } finally {
            // Closing in finally returns the buffer to the reader even when processing fails; once
            // all five images are held, further acquires fail.
            image.close();
        }
    }

    /**
     * 初始化后台线程
     */
    public void initialize() {
        Log.d(TAG, "initialize() called");
        // 创建后台线程和处理器
        handlerThread = new android.os.HandlerThread("ScreenCaptureThread");
        handlerThread.start();
        handler = new android.os.Handler(handlerThread.getLooper());
        Log.d(TAG, "Background thread created");
    }

    /**
     * 释放资源
     */
    public void release() {
        Log.d(TAG, "release() called");
        stopCapture();

        // 清理后台线程
        if (handlerThread != null) {
            // quitSafely lets messages already due finish, and join waits for the thread to end,
            // so no frame callback runs after release returns.
            handlerThread.quitSafely();
            try {
                handlerThread.join();
            } catch (InterruptedException e) {
                Log.e(TAG, "Error joining background thread", e);
            }
            // After this, initialize must be called again before another startCapture.
            handlerThread = null;
            handler = null;
            Log.d(TAG, "Background thread cleaned up");
        }
    }

    /**
     * 开始屏幕捕获
     * @param resultCode 结果代码
     * @param data 意图数据
     */
    @SuppressLint("WrongConstant")
    public void startCapture(int resultCode, Intent data) {
        Log.d(TAG, "startCapture() called");
        try {
            // 获取屏幕信息
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(metrics);

            // 设置捕获尺寸
            captureWidth = (int) (metrics.widthPixels * 0.7);
            captureHeight = (int) (metrics.heightPixels * 0.7);
            densityDpi = metrics.densityDpi;
            Log.d(TAG, "Screen dimensions: " + metrics.widthPixels + "x" + metrics.heightPixels +
                    ", capture size: " + captureWidth + "x" + captureHeight +
                    ", density: " + densityDpi);

            // 初始化图像读取器
            imageReader = ImageReader.newInstance(
                    captureWidth,
                    captureHeight,
                    PixelFormat.RGBA_8888,
                    5);
            // Up to five images can be held at once. The listener closes every image it acquires,
            // so this limit is not reached through it.
            Log.d(TAG, "ImageReader created successfully with maxImages=5");

            // 设置帧捕获逻辑
            imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    try {
                        long currentTimeMillis = System.currentTimeMillis();

                        // 计算时间差（毫秒）
                        long timeDiff = currentTimeMillis - lastFrameTimeMillis;

                        // 两帧之间至少间隔50毫秒
                        if (timeDiff >= 50) {
                            // The timestamp is only updated for accepted frames, so at most one
                            // frame per 50 ms, about 20 a second, is processed.
                            lastFrameTimeMillis = currentTimeMillis;

                            // acquireLatestImage takes the newest image and closes any older
                            // queued ones, so a backlog is skipped rather than processed in order.
                            Image image = reader.acquireLatestImage();
                            if (image != null) {
                                processImage(image);
                            } else {
                                Log.d(TAG, "Acquired image is null");
                            }
                        } else {
                            // 如果不需要处理这帧，也要确保关闭它以避免缓冲区堆积
                            Image image = reader.acquireLatestImage();
                            if (image != null) {
                                image.close();
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Error in image available listener", e);
                        if (errorListener != null) {
                            errorListener.onError(e);
                        }
                    }
                }
            }, handler);
            Log.d(TAG, "ImageAvailableListener set with background handler");

            // 获取媒体投影管理器
            MediaProjectionManager manager = (MediaProjectionManager)
                    context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);

            // 创建媒体投影对象
            mediaProjection = manager.getMediaProjection(resultCode, data);
            Log.d(TAG, "MediaProjection created: " + (mediaProjection != null));

            // Android 14 requires a callback registered before the virtual display is created.
            mediaProjection.registerCallback(new MediaProjection.Callback() {
            }, handler);

            // 创建虚拟显示对象
            Surface surface = imageReader.getSurface();
            // AUTO_MIRROR shows the default display's content on this virtual display, scaled into
            // the reader's smaller surface.
            virtualDisplay = mediaProjection.createVirtualDisplay(
                    "ScreenCapture",
                    captureWidth, captureHeight, densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    surface, null, null);

            Log.d(TAG, "VirtualDisplay created: " + (virtualDisplay != null));
            Log.d(TAG, "Screen capture started successfully");

        } catch (Exception e) {
            // A failure here leaves any earlier steps in place, such as a created reader;
            // stopCapture releases whichever fields are non-null.
            Log.e(TAG, "Error starting screen capture", e);
            if (errorListener != null) {
                errorListener.onError(e);
            }
        }
    }

    /**
     * 设置错误监听器
     * @param listener 错误监听器实例
     */
    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    /**
     * 设置帧数据监听器
     * @param listener 帧数据监听器实例
     */
    public void setFrameListener(FrameListener listener) {
        this.frameListener = listener;
    }

    /**
     * 停止屏幕捕获
     */
    public void stopCapture() {
        Log.d(TAG, "stopCapture() called");

        // 释放虚拟显示
        if (virtualDisplay != null) {
            // Released first, so the display stops drawing into the reader's surface before the
            // projection stops and the reader closes.
            virtualDisplay.release();
            virtualDisplay = null;
            Log.d(TAG, "VirtualDisplay released");
        }

        // 停止媒体投影
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
            Log.d(TAG, "MediaProjection stopped");
        }

        // 关闭图像读取器
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
            Log.d(TAG, "ImageReader closed");
        }
    }
}
