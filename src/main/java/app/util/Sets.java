/*
 * HashSet subclass whose of factory gathers the arguments into a HashSet, which drops duplicates
 * and does not keep order, and then copies them into a new Sets.
 */
package app.util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Sets<E> extends HashSet<E>
{
	public Sets(Set<E> s)
	{
		super(s);
	}
	
	public static <E> Sets<E> of(E... elements)
	{
		Set<E>			set;
		
		set = new HashSet<E>(elements.length);
		Collections.addAll(set, elements);
		
		return new Sets<E>(set);
	}
}
