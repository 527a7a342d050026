/*
 * Reads one property from a classpath resource chosen by the requested name, and caches the result
 * per name in a shared singleton. getProperty checks the cache first. Otherwise it builds the
 * resource path from a format string and the name, reads a fixed key, and logs the value. If the
 * resource is missing or unreadable, or lacks the key, a fixed default is used. That fallback is
 * cached too, so later calls with the same name return it without rereading.
 */
package app.client2;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import com.google.android.gms.common.util.IOUtils;

@Deprecated
public class PropertyLoader {
  public static final TaggedLogger LOG = new TaggedLogger(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyu\177"), dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("z{"));
  
  public static PropertyLoader INSTANCE = new PropertyLoader();
  
  /**
   * Maps name to resolved value. Two threads that miss on the same name together may both load it,
   * and the last put stays.
   */
  public ConcurrentHashMap cache = new ConcurrentHashMap();
  
  public static PropertyLoader getInstance() {
    return INSTANCE;
  }
  
  @Deprecated
  public String getProperty(String name) {
    String prefix = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyux");
    String tag = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyu\177");
    // Rejects null or empty names before the lookup; ConcurrentHashMap.containsKey would throw on
    // a null key.
    Preconditions.checkNotEmpty(name, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyuy"));
    if (this.cache.containsKey(name))
      return (String)this.cache.get(name); 
    Properties properties = new Properties();
    String value = null;
    InputStream inputStream = null;
    try {
      inputStream = PropertyLoader.class.getResourceAsStream(String.format(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyuz"), new Object[] { name }));
      if (inputStream != null) {
        properties.load(inputStream);
        value = properties.getProperty(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("~rw~"), null);
        LOG.debug(tag, name + dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyu{") + value);
      } else {
        LOG.warn(tag, prefix + name);
      } 
    } catch (IOException ioException) {
      LOG.error(tag, prefix + name, ioException);
    } finally {
      // Runs whether load succeeded or threw, so the stream is closed on every path that opened
      // it.
      if (inputStream != null)
        IOUtils.closeQuietly(inputStream); 
    } 
    // fall back to a default when nothing could be read
    if (value == null) {
      LOG.warn(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyut"));
      value = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tx{");
    } 
    this.cache.put(name, value);
    return value;
  }
}
