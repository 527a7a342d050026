package io.files;

import java.io.IOException;
import java.io.InputStream;

/**
 * A source of bytes that can be opened more than once.
 */
public interface DataSource {
    /** Opens a new stream over the bytes; the caller closes it. */
    InputStream openStream() throws IOException;

    /** The number of bytes. */
    long size() throws IOException;
}
