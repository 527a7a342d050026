package encoding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset that text is turned into bytes with. */
public final class CharsetHolder {

    public static final Charset charset = StandardCharsets.UTF_8;
}
