/*
 * Serves the three pages of the cast viewer over HTTP from the app's bundled assets. serve maps
 * the request path to an asset name and MIME type. serveAsset reads the whole file, optionally
 * puts the WebSocket port into it, and wraps it in a fixed-length response. The port is only
 * filled into the HTML page, so setWebSocketPort must be called before requests arrive for the
 * page to name the right socket.
 */
package com.mc.casting.mirroring;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import fi.iki.elonen.NanoHTTPD;

public class AssetHttpServer extends NanoHTTPD {

    private final Context appContext;
    /**
     * Default used when setWebSocketPort is never called; it only affects the text substituted
     * into index.html.
     */
    private int webSocketPort = 8081;

    public AssetHttpServer(int port, Context context) {
        // Listens on every interface; a run may narrow it with the system property cast.host.
        super(System.getProperty("cast.host", "0.0.0.0"), port);
        // Store the application context to get AssetManager
        this.appContext = context.getApplicationContext();
    }

    public void setWebSocketPort(int webSocketPort) {
        this.webSocketPort = webSocketPort;
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        Log.d("NanoHttpServer", "Request URI: " + uri);

        // Matching is exact, so a path such as "/index.htm" falls through to 404. The query string
        // is not part of getUri, so an address like "/?key=..." still reaches the page.
        if ("/".equals(uri) || "/index.html".equals(uri)) {
            return serveAsset("web/index.html", "text/html", true);
        } else if ("/script.js".equals(uri)) {
            return serveAsset("web/script.js", "application/javascript", false);
        } else if ("/style.css".equals(uri)) {
            return serveAsset("web/style.css", "text/css", false);
        } else {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "404 Not Found");
        }
    }

    private Response serveAsset(String fileName, String mimeType, boolean replacePlaceholder) {
        InputStream in = null;
        try {
            // Use the stored application context to access assets
            in = appContext.getAssets().open(fileName);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, read);
            }
            // Decoding to a String is what lets the placeholder be replaced; the result is sent
            // back with the utf-8 charset declared in the response.
            String content = byteArrayOutputStream.toString("UTF-8");

            if (replacePlaceholder) {
                // For example, with port 8081 every occurrence of {{WS_PORT}} in the page becomes
                // 8081.
                content = content.replace("{{WS_PORT}}", String.valueOf(webSocketPort));
            }

            return newFixedLengthResponse(Response.Status.OK, mimeType + "; charset=utf-8", content);
        } catch (IOException e) {
            Log.e("NanoHttpServer", "Failed to load asset: " + fileName, e);
            return newFixedLengthResponse(
                    Response.Status.INTERNAL_ERROR,
                    "text/plain",
                    e.toString()
            );
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
        }
    }
}
