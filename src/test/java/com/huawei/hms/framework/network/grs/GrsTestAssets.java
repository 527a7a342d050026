package com.huawei.hms.framework.network.grs;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A context whose assets are the given files, packed by the test into an archive. */
final class GrsTestAssets {
    private GrsTestAssets() {
    }

    static Context withAssets(Context base, File archive, Map<String, byte[]> assets) throws Exception {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive))) {
            for (Map.Entry<String, byte[]> asset : assets.entrySet()) {
                out.putNextEntry(new ZipEntry("assets/" + asset.getKey()));
                out.write(asset.getValue());
                out.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        final AssetManager manager = AssetManager.class.getConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(manager, archive.getPath());
        return new ContextWrapper(base) {
            @Override
            public AssetManager getAssets() {
                return manager;
            }
        };
    }
}
