/*
 * Argument, state, index and null checks that throw the matching unchecked exception, plus a small
 * message formatter. format fills the template's placeholders from left to right and appends any
 * leftover arguments as a bracketed list. checkIndexWithName builds its message through
 * checkIndexMessage, which produces either a negative-index message or an index-and-size message.
 */
package app.util;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class Preconditions
{
	public static String checkIndexMessage(int index, int size, String desc)
	{
		String	result;
		
		// A negative index gets the two-argument message, which carries desc and the index but not
		// the size.
		if(index < 0)
		{
			Object[]	args;
			
			args = new Object[2];
			args[0] = desc;
			args[1] = Integer.valueOf(index);
			
			result = Preconditions.format(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yz{|"), args);
		}
		else if(size < 0)
		{
			throw new IllegalArgumentException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yz{~") + size);
		}
		else
		{
			Object[]	args;
			
			args = new Object[3];
			args[0] = desc;
			args[1] = Integer.valueOf(index);
			args[2] = Integer.valueOf(size);
			
			result = Preconditions.format(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yz{}"), args);
		}
		
		return result;
	}
	
	public static void checkTrue(Boolean expression)
	{
		// A null Boolean passes; only an explicit false throws.
		if(expression != null && !expression.booleanValue())
		{
			throw new IllegalArgumentException();
		}
	}
		
	public static void checkArgument(boolean expression, Object errorMessage)
	{
		if(!expression)
		{
			// String.valueOf turns a null message into the text "null" instead of failing.
			throw new IllegalArgumentException(String.valueOf(errorMessage));
		}
	}
	
	public static void checkArgumentFormat(boolean expression, String errorMessageTemplate, Object... errorMessageArgs)
	{
		if(!expression)
		{
			throw new IllegalArgumentException(Preconditions.format(errorMessageTemplate, errorMessageArgs));
		}
	}
		
	public static int checkIndex(int index, int size)
	{
		return Preconditions.checkIndexWithName(index, size, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yz{\u007f"));
	}

	public static int checkIndexWithName(int index, int size, String desc)
	{
		// Valid indexes run from 0 to size - 1. For example, with size 3, index 3 fails, while
		// index 2 passes and is returned so the call can be used inline.
		if(index < 0 ||
		   index >= size)
		{
			throw new IndexOutOfBoundsException(Preconditions.checkIndexMessage(index, size, desc));
		}
		
		return index;
	}

	public static <T> T checkNotNull(T obj)
	{
		if(obj == null)
		{
			throw new NullPointerException();
		}
		
		return obj;
	}
	
	public static <T> T checkNotNullMessage(T reference, Object errorMessage)
	{
		if(reference == null)
		{
			throw new NullPointerException(String.valueOf(errorMessage));
		}
		
		return reference;
	}
	
	public static void checkState(boolean expression)
	{
		if(!expression)
		{
			throw new IllegalStateException();
		}
	}
	
	public static void checkStateMessage(boolean expression, Object errorMessage)
	{
		if(!expression)
		{
			throw new IllegalStateException(String.valueOf(errorMessage));
		}
	}
	
	// Replaces each placeholder with the next argument; leftover arguments are appended in brackets
	public static String format(String template, Object... args)
	{
	    int             templateStart;
	    int             argIndex;
	    StringBuilder	builder;
		int	placeholderStart;
		
	    // A null template becomes the text "null" rather than throwing.
	    template = String.valueOf(template);

	    templateStart = 0;
	    // Allows about 16 characters per argument to cut down on resizing.
	    builder = new StringBuilder(template.length() + 16 * args.length);
	    
	    argIndex = 0;
	    while(argIndex < args.length)
	    {
	    	// Searches only from templateStart, so text already copied is never scanned again and
	    	// a placeholder inside an argument's value is not expanded.
	    	placeholderStart = template.indexOf(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("y{z\u007f"), templateStart);
	    	if(placeholderStart == -1)
	    	{
	    		break;
	    	}
	    	
	    	builder.append(template.substring(templateStart, placeholderStart));
	    	builder.append(args[argIndex++]);
	    	templateStart = placeholderStart + 2;
	    }
	    builder.append(template.substring(templateStart));
	
	    // Arguments left over when the placeholders run out are kept. The first follows one
	    // supplied string, each later one follows another, and a ']' closes the list. For example,
	    // a template with two placeholders and three arguments gets the third argument appended
	    // this way.
	    if(argIndex < args.length)
	    {
	    	builder.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|u|"));
	    	builder.append(args[argIndex++]);
	
	    	while(argIndex < args.length)
	    	{
	    		builder.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}\u007f"));
	    		builder.append(args[argIndex++]);
	    	}
	    	builder.append(']');
	    }
	
	    return builder.toString();
	}
}
