/*
 * Level-gated logger that checks Log.isLoggable for its tag and prepends an optional prefix to
 * each message before handing it to LogStub.
 */
package app.client2;

import android.util.Log;

import com.telnenor.security.StringDecoder;

import mitt.JamBank.LogStub;

public final class TaggedLogger {
  public final String tag;
  public final String prefix;

  public TaggedLogger(String tag) {
    this(tag, null);
  }

  /**
   * Rejects a null tag and any tag longer than 23 characters; a null or empty prefix is stored as
   * null, so withPrefix returns messages unchanged.
   */
  public TaggedLogger(String tag, String prefix) {
    Preconditions.checkNotNull(tag, StringDecoder.decode("yyzu"));
    boolean z = tag.length() <= 23;
    Object[] objArr = {tag, 23};
    Preconditions.checkArgument(z, StringDecoder.decode("yy{|"), objArr);
    this.tag = tag;
    if (prefix == null || prefix.length() <= 0) {
      this.prefix = null;
    } else {
      this.prefix = prefix;
    }
  }

  /**
   * Takes an android.util.Log level; the methods below use 2 for verbose, 3 for debug, 5 for warn
   * and 6 for error.
   */
  public boolean isLoggable(int i) {
    return Log.isLoggable(this.tag, i);
  }

  public void debug(String method, String msg) {
    if (isLoggable(3)) {
      LogStub.log(method,  withPrefix(msg));
    }
  }

  public void error(String method, String msg, Throwable t) {
    if (isLoggable(6)) {
      LogStub.log(method,  withPrefix(msg), t);
    }
  }

  public void verbose(String method, String msg) {
    if (isLoggable(2)) {
      LogStub.log(method, withPrefix(msg));
    }
  }

  public void warn(String method, String msg) {
    if (isLoggable(5)) {
      LogStub.log(method, withPrefix(msg));
    }
  }

  public final String withPrefix(String msg) {
    String str = this.prefix;
    return str == null ? msg : str.concat(msg);
  }
}
