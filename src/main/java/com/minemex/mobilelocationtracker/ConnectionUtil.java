/*
 * Fetches a URL with HTTP GET and returns the whole body decoded as UTF-8, turning every failure
 * into a CustomException that carries the URL.
 */
package com.minemex.mobilelocationtracker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ConnectionUtil {

    /**
     * Returns the body of an HTTP GET. No answer, or a status other than 200, throws.
     */
    public static String getData(String url) throws CustomException {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // getResponseCode sends the request, so a non-200 status is reported before any body
            // is read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new CustomException(url + " answered " + conn.getResponseCode());
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies up to 4096 bytes at a time until read returns -1 at end of stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (IOException e) {
            // An IOException from connecting or reading is wrapped, so callers handle only
            // CustomException.
            throw new CustomException(url + " gave no answer: " + e);
        }
    }
}
