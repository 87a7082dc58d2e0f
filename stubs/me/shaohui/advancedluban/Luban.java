// Stand-in for advanced Luban (me.shaohui.advancedluban.Luban): compresses images to JPEG files in the cache
// dir on a worker thread (decode with inSampleSize, then lower the JPEG quality and, if needed, the size
// until the file is under the limit) and reports the new files or the error on the main thread.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    /** With this gear the limit set by setMaxSize (KB) applies; other gears compress once at quality 60. */
    public static final int CUSTOM_GEAR = 4;
    private static final int MAX_SIDE = 1920;

    private final Context context;
    private int maxSizeKb;
    private int gear;
    private List<File> files = new ArrayList<>();

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban get(Context context) {
        return new Luban(context);
    }

    public Luban setMaxSize(int kb) {
        maxSizeKb = kb;
        return this;
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public Luban load(List<File> files) {
        this.files = new ArrayList<>(files);
        return this;
    }

    public void launch(final OnMultiCompressListener listener) {
        listener.onStart();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<File> out = new ArrayList<>();
                try {
                    for (int i = 0; i < files.size(); i++) out.add(compress(files.get(i), i));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(out);
                        }
                    });
                } catch (final Throwable e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private File compress(File file, int n) throws IOException {
        long limit = gear == CUSTOM_GEAR && maxSizeKb > 0 ? maxSizeKb * 1024L : -1;
        if (limit > 0 && file.length() > 0 && file.length() <= limit) return file;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), o);
        if (o.outWidth <= 0 || o.outHeight <= 0) throw new IOException("not an image: " + file);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > MAX_SIDE) o.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), o);
        if (bitmap == null) throw new IOException("cannot decode: " + file);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = limit > 0 ? 90 : 60;
        while (true) {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            if (limit <= 0 || bytes.size() <= limit || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= 64) break;
            if (quality > 30) {
                quality -= 10;
            } else {
                Bitmap smaller = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
                bitmap.recycle();
                bitmap = smaller;
                quality = 90;
            }
        }
        bitmap.recycle();
        File dest = new File(context.getCacheDir(), "luban_" + System.currentTimeMillis() + "_" + n + ".jpg");
        FileOutputStream fos = new FileOutputStream(dest);
        try {
            bytes.writeTo(fos);
        } finally {
            fos.close();
        }
        return dest;
    }
}
