/*
 * Reads a whole asset file through the context's AssetManager into a string, decoding its bytes
 * with a fixed charset name. A blank name, a name that resolves to a directory on the file system,
 * or a read failure each yields a fixed fallback string instead of an exception.
 */
package com.huawei.hms.framework.network.grs.util;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.IoUtils;
import com.huawei.hms.framework.common.Logger;
import com.telnenor.security.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads text files from the app's assets.
 *
 */

public class AssetFileReader {
    private static final String tag = "c";

    /**
     * Read data content from file.
     *
     * @param filename file name
     * @param context The context environment that needs to be read.
     * @return file read string
     */
    public static String readAssetFile(String filename, Context context) {
        Logger.d(tag, StringDecoder.decode("}xvtx") + filename);
        if (TextUtils.isEmpty(filename)) {
            return StringDecoder.decode("z{");
        }

        String assetFileContent = StringDecoder.decode("z{");
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        InputStream is = null;
        try {
            File file = new File(filename);
            // The directory check treats the name as a java.io.File path, not as an asset path.
            if (file.isDirectory()) {
                return StringDecoder.decode("z{");
            }
            is = context.getAssets().open(filename);

            // Copies in 8 KB chunks until read returns -1, so the whole file is held in memory.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
            assetFileContent = os.toString(StringDecoder.decode("\u007f}v"));
        } catch (IOException e) {
            Logger.w(tag, StringDecoder.decode("}xvt\u007f"), filename);
        } finally {
            // Runs on every exit, including the directory return and an IOException; is may still
            // be null at this point.
            IoUtils.closeSecure(os);
            IoUtils.closeSecure(is);
        }
        return assetFileContent;
    }
}
