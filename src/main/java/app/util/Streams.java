/*
 * Stream helpers that move bytes through a buffer and report how many were moved. Neither closes
 * the streams it is given.
 */
package app.util;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class Streams
{
	public static long copy(InputStream input, OutputStream output) throws IOException
	{
		long	count;
		int		n;
		byte[]	buffer;
		
		Preconditions.checkNotNull(input);
		Preconditions.checkNotNull(output);
		
		count = 0L;
		
		buffer = new byte[4096];
		// Reads to the end of the stream in 4096-byte chunks. The count is a long, so totals past
		// Integer.MAX_VALUE do not overflow.
		while((n = input.read(buffer)) != -1)
		{
			output.write(buffer, 0, n);
			
			count += n;
		}
		
		return count;
	}
	
    public static int readFully(InputStream in, byte[] b, int off, int len) throws IOException
    {
    	int total;
    	
    	Preconditions.checkNotNull(in);
    	Preconditions.checkNotNull(b);
    	if(len < 0)
    	{
            throw new IndexOutOfBoundsException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yzzu"));
    	}
    	
    	// Loops because one read may return fewer bytes than asked for. It stops early at the end
    	// of the stream, so a result below len means the input ran out. A len of zero returns 0
    	// without reading.
    	for(total = 0; total < len; )
    	{
    		int result;
    		
			result = in.read(b, off + total, len - total);
			if(result == -1)
			{
				break;
			}
			total += result;
    	}
    	
    	return total;
    }
}
