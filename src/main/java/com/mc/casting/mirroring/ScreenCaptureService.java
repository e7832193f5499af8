/*
 * Runs a screen-cast session as a foreground service. It takes the consent result, host IP and key
 * from the start intent, starts the WebSocket and HTTP servers, then a ScreenCaptureHelper whose
 * frames are broadcast to WebSocket clients. Each frame also refreshes the ongoing notification
 * with the viewer address and client count. A repeated start command reuses the WebSocket server
 * with the new key but replaces the HTTP server and the capture helper. onDestroy stops the
 * WebSocket server, the HTTP server and the capture, in that order.
 */
package com.mc.casting.mirroring;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class ScreenCaptureService extends Service {
    private static final String TAG = "ScreenCaptureService";
    private CastWebSocketServer webSocketServer;
    private AssetHttpServer httpServer;
    private ScreenCaptureHelper captureHelper;
    /**
     * Passed both to the WebSocket server and into the page served over HTTP, so the two name the
     * same port.
     */
    private int webSocketPort = 8081; // WebSocket服务器端口
    private int httpPort = 8080; // HTTP服务器端口
    /**
     * hostIp and key are kept for the notification text and are read again on each start command.
     */
    private String hostIp;
    private String key; // 投屏地址的key

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        if (webSocketServer != null) {
            try {
                // Waits up to 1000 ms for connections to close. Resetting the singleton afterwards
                // makes the next start build a new server rather than reuse this stopped one. If
                // interrupted, the exception is rethrown unchecked and the steps below do not run.
                webSocketServer.stop(1000);
                webSocketServer = null;
                CastWebSocketServer.resetInstance();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        if (httpServer != null) {
            httpServer.stop();
            httpServer = null;
        }
        if (captureHelper != null) {
            // release calls stopCapture again; each teardown step checks for null first, so the
            // second pass does nothing.
            captureHelper.stopCapture();
            captureHelper.release();
            captureHelper = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        createNotificationChannel();
        // 启动前台服务
        Notification notification = buildNotification();
        // Notification id 1 is reused by updateNotification, which replaces this notification
        // instead of adding a second one.
        startForeground(1, notification);

        if (intent != null) {
            // Defaults to -1 when the extra is absent; it is not checked here, only passed on to
            // getMediaProjection.
            int resultCode = intent.getIntExtra("resultCode", -1);
            Intent data = intent.getParcelableExtra("data");
            hostIp = intent.getStringExtra("hostIp");
            key = intent.getStringExtra("key");

            // A null key does not stop the start, but it makes the WebSocket server reject every
            // viewer.
            if (data != null && hostIp != null) {
                startCapture(resultCode, data, hostIp);
            } else {
                Log.e(TAG, "缺少必要的启动参数");
                stopSelf();
            }
        } else {
            // With START_STICKY the system may restart the service with a null intent; that path
            // ends the service instead of capturing without consent data.
            Log.e(TAG, "启动服务的Intent为null");
            stopSelf();
        }
        return START_STICKY;
    }

    private void startHttpServer(String hostIp) {
        try {
            // A new start replaces the running server, which still holds the port.
            if (httpServer != null) {
                httpServer.stop();
            }
            httpServer = new AssetHttpServer(httpPort, getApplicationContext());
            // Set before start, so the first page request already gets the right port.
            httpServer.setWebSocketPort(webSocketPort);
            httpServer.start();
            Log.d(TAG, "HTTP服务器已启动在端口 " + httpPort);
        } catch (Exception e) {
            Log.e(TAG, "启动HTTP服务器失败", e);
        }
    }

    private void startWebSocketServer() {
        try {
            // The server is only started once per service instance. A later start command just
            // swaps the key, which applies to new handshakes while clients already connected stay
            // connected.
            if (webSocketServer == null) {
                webSocketServer = CastWebSocketServer.getInstance(webSocketPort);
                webSocketServer.start();
            }
            webSocketServer.setKey(key);
            Log.d(TAG, "WebSocket服务器已启动在端口 " + webSocketPort);
        } catch (Exception e) {
            Log.e(TAG, "启动WebSocket服务器失败", e);
        }
    }

    private void startCapture(int resultCode, Intent data, String hostIp) {
        try {
            // 1. 启动WebSocket服务器
            startWebSocketServer();
            
            // 2. 启动HTTP服务器
            startHttpServer(hostIp);

            // 3. 初始化屏幕捕获; a new projection replaces the running capture, which is released first.
            if (captureHelper != null) {
                // release stops the old helper's display, projection and thread before the new
                // helper is created.
                captureHelper.release();
            }
            captureHelper = new ScreenCaptureHelper(getApplicationContext());
            // Runs before startCapture so the helper's background handler exists when the reader
            // listener is set.
            captureHelper.initialize();
            
            // 4. 设置帧监听器
            captureHelper.setFrameListener(new ScreenCaptureHelper.FrameListener() {
                @Override
                public void onFrame(byte[] imageData) {
                    // Runs on the helper's capture thread for each accepted frame, up to about 20
                    // times a second.
                    if (webSocketServer != null) {
                        webSocketServer.broadcastFrame(imageData);
                    }
                    // Refreshed once per frame, so the client count shown follows connects and
                    // disconnects within one frame interval.
                    updateNotification();
                }
            });

            // 5. 设置错误监听器
            captureHelper.setErrorListener(new ScreenCaptureHelper.ErrorListener() {
                @Override
                public void onError(Exception error) {
                    // Errors are only logged; the capture keeps whatever state it reached and the
                    // service keeps running.
                    Log.e(TAG, "屏幕捕获错误: " + error.getMessage());
                }
            });

            // 6. 开始捕获
            captureHelper.startCapture(resultCode, data);
            
            Log.d(TAG, "所有服务已启动: WebSocket@" + webSocketPort + ", HTTP@" + httpPort);
        } catch (Exception e) {
            // Only exceptions escaping the steps above land here; the two server starts and the
            // helper's startCapture catch their own errors.
            Log.e(TAG, "启动屏幕捕获失败", e);
            stopSelf();
        }
    }

    private void updateNotification() {
        if (webSocketServer != null) {
            int clientCount = webSocketServer.getClientCount();
            String status = "客户端连接数: " + clientCount;
            if (hostIp != null) {
                status = "访问: http://" + hostIp + ":8080/?key=" + key + " (客户端: " + clientCount + ")";
            }
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(1, new NotificationCompat.Builder(this, "ScreenCaptureChannel")
                    .setContentTitle("手机屏幕投屏")
                    .setContentText(status)
                    .setSmallIcon(android.R.drawable.ic_menu_camera)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setOngoing(true)
                    .build());
        }
    }

    private void createNotificationChannel() {
        // Channels exist only from Android 8.0 (API 26); on older versions the notification is
        // shown without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "ScreenCaptureChannel",
                    "屏幕投屏服务",
                    NotificationManager.IMPORTANCE_LOW
            );
            channel.setDescription("正在将屏幕内容投射到网页");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private Notification buildNotification() {
        // onStartCommand builds this before reading the intent, so on the first start hostIp is
        // still null and the generic text shows. On later starts the previous host and key appear
        // until the first frame updates the notification.
        String text = hostIp != null ? "访问地址: http://" + hostIp + ":8080/?key=" + key : "投屏服务运行中";
        return new NotificationCompat.Builder(this, "ScreenCaptureChannel")
                .setContentTitle("手机屏幕投屏")
                .setContentText(text)
                .setSmallIcon(android.R.drawable.ic_menu_camera)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .build();
    }
}
