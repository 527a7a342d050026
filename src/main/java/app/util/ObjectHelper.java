/*
 * Provides null-tolerant equality and hashing, plus a builder for text made of a class's simple
 * name, a brace, name=value entries and a closing brace. ToStringHelper keeps its entries in a
 * singly linked list of ValueHolder nodes behind a sentinel head. Each add appends at tail and
 * returns the helper for chaining. toString walks from head.next, putting one supplied string
 * before the first entry and another before each later entry.
 */
package app.util;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.util.Arrays;

public final class ObjectHelper
{
	public static boolean equal(Object a, Object b)
	{
		// The same reference, including two nulls, counts as equal. Otherwise a non-null a decides
		// through its equals, so equal(null, x) is false for any non-null x.
		return (a == b) || (a != null && a.equals(b));
	}
	
	public static int hashCode(Object... objects)
	{
		// Elements are combined in order, so hashCode(1, 2) and hashCode(2, 1) usually differ.
		return Arrays.hashCode(objects);
	}
	
	public static ToStringHelper toStringHelper(Object self)
	{
		return new ToStringHelper(self.getClass().getSimpleName());
	}
	
	public static final class ToStringHelper
	{
		public final String className;
		public final ValueHolder head;
		public ValueHolder tail;
		public boolean omitNullValues;
		
		public ToStringHelper(String className)
		{
			// head is an empty sentinel that never holds a value, so addHolder can always link
			// after tail, even for the first entry.
			this.head = new ValueHolder();
			this.tail = this.head;
			this.omitNullValues = false;
			
			this.className = Preconditions.checkNotNull(className);
		}

		public ToStringHelper add(String name, int value)
		{
			// The int is stored as its text, so it can never be treated as a null value.
			return this.addValue(name, String.valueOf(value));
		}
		
        public ToStringHelper add(String name, Object value)
        {
            return this.addValue(name, value);
        }
        
        public final ToStringHelper addValue(String name, Object value)
        {
            ValueHolder	valueHolder;
            
            valueHolder = this.addHolder();
            valueHolder.value = value;
            valueHolder.name = Preconditions.checkNotNull(name);
            
            return this;
        }
        
		public ToStringHelper add(String name, boolean value)
		{
			return this.addValue(name, String.valueOf(value));
		}
		
        public final ValueHolder addHolder()
            {
                ValueHolder valueHolder = new ToStringHelper.ValueHolder();
                this.tail.next = valueHolder;
                this.tail = valueHolder;
                return valueHolder;
            }
			
		@Override
		public String toString()
		{
			boolean omitNullValuesSnapshot;
			String	nextSeparator;
			StringBuilder builder;
			ValueHolder valueHolder;
			  
			// Reads the flag once, so every entry in this pass is filtered the same way.
			omitNullValuesSnapshot = this.omitNullValues;
			nextSeparator = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("z{");
			builder = new StringBuilder(32);
			
			builder.append(this.className);
			builder.append('{');
		    
			for (valueHolder = this.head.next; valueHolder != null; valueHolder = valueHolder.next)
			{
				Object value;
				
				value = valueHolder.value;
				if(!omitNullValuesSnapshot || value != null)
			    {
					String name;
					
					builder.append(nextSeparator);
			        
					nextSeparator = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}\u007f");
					name = valueHolder.name;
					if(name != null)
					{
						builder.append(name).append('=');
					}
					
					// Wraps the array in a one-element Object[] so deepToString can render any
					// array type, then cuts off the outer brackets. For example, int[]{1, 2}
					// becomes "[[1, 2]]", and "[1, 2]" is appended.
					if(value != null && value.getClass().isArray())
					{
						String		valueArrayAsString;
						Object[]	objectArray;
						
						objectArray = new Object[1];
						objectArray[0] = value;
				        
						valueArrayAsString = Arrays.deepToString(objectArray);
				        
						builder.append(valueArrayAsString, 1, valueArrayAsString.length() - 1);
					}
					else
					{
						// StringBuilder.append(Object) writes "null" for a null value.
						builder.append(value);
					}
				}
			}
		    
			return builder.append('}').toString();
		}
		
	    public static final class ValueHolder
        {
            public String name;
            public Object value;
            public ValueHolder next;

            public ValueHolder()
            {
            }
        }
	}
}
