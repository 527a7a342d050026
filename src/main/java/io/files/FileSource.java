/*
 * DataSource backed by one File. Each openStream call opens a new FileInputStream that the caller
 * must close, size reports the file length, and equality and hash follow the File.
 */
package io.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.util.Preconditions;

public class FileSource
implements DataSource {
    public final File file;

    public FileSource(File file) {
        this.file = Preconditions.checkNotNull(file);
    }

    public static FileSource of(File file) {
        return new FileSource(file);
    }

    /**
     * Returns null for a null file instead of wrapping it, unlike of.
     */
    public static FileSource ofNullable(File file) {
        if (file == null) {
            return null;
        }
        return new FileSource(file);
    }

    @Override
    public InputStream openStream() throws IOException {
        return new FileInputStream(this.file);
    }

    public File getFile() {
        return this.file;
    }

    @Override
    public boolean equals(Object object) {
        if (object != null && object instanceof FileSource) {
            FileSource other = (FileSource)object;
            return this.file.equals(other.file);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.file.hashCode();
    }

    @Override
    public long size() {
        // File.length returns 0 for a missing file, so size cannot tell a missing file from an
        // empty one.
        return this.file.length();
    }
}
