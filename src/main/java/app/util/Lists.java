/*
 * ArrayList subclass whose of factory sizes the list to the number of arguments and adds them in
 * order. The result can still be changed.
 */
package app.util;

import java.util.ArrayList;
import java.util.Collections;

public class Lists<E> extends ArrayList<E>
{
	public Lists(int initialCapacity)
	{
		super(initialCapacity);
	}
	
	public static <E> Lists<E> of(E... elements)
	{
		Lists<E>	list;
		
		list = new Lists<E>(elements.length);
		Collections.addAll(list, elements);
		
		return list;
	}
}
