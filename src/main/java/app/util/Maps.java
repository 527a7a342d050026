/*
 * HashMap helpers. copyOf returns a copy that can be changed, while both of overloads return
 * read-only maps. If the two keys are equal, the second value wins.
 */
package app.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Maps<K, V> extends HashMap<K, V>
{
	public Maps(Map<? extends K, ? extends V> m)
	{
		super(m);
	}
	
	public static <K, V> Maps<K, V> copyOf(Map<? extends K, ? extends V> m)
	{
		return new Maps<K, V>(m);
	}
	
	public static <K, V> Map<K, V> of(K k1, V v1)
	{
		Map<K, V>	map;
		
		map = new HashMap<K, V>(1);
		map.put(k1, v1);
		
		// After this wrapping, put and remove on the returned map throw
		// UnsupportedOperationException.
		map = Collections.unmodifiableMap(map);
		return map;
	}

	public static <K, V> Map<K, V> of(K k1, V v1, K k2, V v2)
	{
		Map<K, V>	map;
		
		map = new HashMap<K, V>(2);
		map.put(k1, v1);
		map.put(k2, v2);
		
		map = Collections.unmodifiableMap(map);
		return map;
	}
}
