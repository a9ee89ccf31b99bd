/*
 * Converts a Bitmap to PNG bytes and back.
 */
package com.minemex.mobilelocationtracker.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class Utility {

    // convert from bitmap to byte array
    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 0 is ignored and the pixels survive the round
        // trip.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }

    // convert from byte array to bitmap
    public static Bitmap getPhoto(byte[] image) {
        // Decodes the whole array; gives null if the bytes are no image.
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }
}
