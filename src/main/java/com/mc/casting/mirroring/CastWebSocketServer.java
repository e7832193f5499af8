/*
 * Runs the WebSocket endpoint that pushes captured screen frames to connected browsers. One shared
 * instance is kept per process through getInstance and resetInstance. The handshake hook rejects
 * any connection whose key query parameter differs from the current key, and onOpen and onClose
 * keep the client list in step. broadcastFrame turns each JPEG into a data URL text message and
 * sends it to every open client. setKey must be called before anyone can connect, since a null key
 * rejects all handshakes.
 */
package com.mc.casting.mirroring;

import android.net.Uri;
import android.util.Log;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class CastWebSocketServer extends WebSocketServer {

    private static CastWebSocketServer instance;
    // Written by the server's threads while the capture thread broadcasts.
    private List<WebSocket> clients = new CopyOnWriteArrayList<>();
    // The key of the viewer address; a browser without it gets no frames.
    private volatile String key;

    private CastWebSocketServer(int port) {
        // Listens on every interface; a run may narrow it with the system property cast.host.
        super(new InetSocketAddress(System.getProperty("cast.host", "0.0.0.0"), port));
        // Lets a server created after resetInstance bind the same port again while the previous
        // socket may still linger.
        setReuseAddr(true);
    }

    // 单例获取方法
    public static synchronized CastWebSocketServer getInstance(int port) {
        // The port only matters on the first call; later calls return the existing server whatever
        // port they pass, until resetInstance clears it.
        if (instance == null) {
            instance = new CastWebSocketServer(port);
        }
        return instance;
    }

    public static synchronized void resetInstance() {
        instance = null;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request) throws InvalidDataException {
        // The key is read from the query of the request path; for example a request for /?key=abc
        // passes only after setKey("abc"). A missing parameter yields null, which never matches.
        if (key == null || !key.equals(Uri.parse(request.getResourceDescriptor()).getQueryParameter("key"))) {
            throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "投屏地址的key不对");
        }
        return super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
    }

    @Override
    public void onStart() {
        Log.d("WebSocketServer", "WebSocket服务器已启动在端口 " + getPort());
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        // Added before the welcome message is sent, so the client is counted by getClientCount and
        // included in broadcasts right away.
        clients.add(conn);
        Log.d("WebSocketServer", "新客户端连接: " + conn.getRemoteSocketAddress());
        // 发送连接成功消息
        String welcomeMessage = "{\"type\":\"connected\",\"message\":\"已连接到屏幕投屏服务器\"}";
        conn.send(welcomeMessage);
        // Posted with the value true on every new connection, to whatever observes that event
        // name.
        LiveEventBus.get("event_cast_client_connected")
                .post(true);
    }

    // 获取当前连接的客户端数量
    public int getClientCount() {
        return clients.size();
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        clients.remove(conn);
        Log.d("WebSocketServer", "客户端断开连接: " + reason);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Log.d("WebSocketServer", "收到消息: " + message);
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer message) {
        // 我们现在发送文本格式，不需要处理二进制消息
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        Log.e("WebSocketServer", "WebSocket错误: " + ex.getMessage());
    }

    // 广播屏幕帧数据
    public void broadcastFrame(byte[] imageData) {
        // Returning early avoids Base64-encoding a frame that no client would receive.
        if (clients.isEmpty()) return;
        // 将图片数据转换为Base64字符串
        String base64Image = "data:image/jpeg;base64,"
                + android.util.Base64.encodeToString(
                imageData, android.util.Base64.NO_WRAP);
        // 发送给所有客户端
        for (WebSocket client : clients) {
            // A send failure on one client is logged and the loop goes on to the rest. The list
            // iterates over a snapshot, so clients joining or leaving meanwhile do not disturb the
            // loop.
            if (client.isOpen()) {
                try {
                    client.send(base64Image);
                } catch (Exception e) {
                    Log.e("WebSocketServer", "发送帧数据失败", e);
                }
            }
        }

    }
}
