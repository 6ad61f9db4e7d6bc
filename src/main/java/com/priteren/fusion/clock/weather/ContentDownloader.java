/*
 * Runs on AsyncTask's background executor and fetches only the first argument. It copies the
 * response body in 4096-byte chunks into memory and decodes it as UTF-8. An IOException, including
 * the one getInputStream throws for an HTTP error status, is logged and turned into null. The
 * connection is disconnected whether the download succeeds or fails.
 */
package com.priteren.fusion.clock.weather;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the body of the URL it is executed with, as UTF-8 text; null when the download fails.
 */
public class ContentDownloader extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            in.close();
            // The body is decoded only after the whole stream is read, so a multi-byte character
            // split across two chunks still decodes correctly.
            return body.toString("UTF-8");
        } catch (IOException e) {
            Log.e("ContentDownloader", "download failed: " + urls[0], e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
