/*
 * Wraps an output stream and counts the bytes written through it. The count is added only after
 * the wrapped write returns, so a write that throws adds nothing.
 */
package app.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream extends FilterOutputStream
{
	public long count;
	
	public CountingOutputStream(OutputStream out)
	{
		super(out);
		
		this.count = 0L;
	}
	
	public long getCount()
	{
		return this.count;
	}

	@Override
	public void close() throws IOException
	{
		this.out.close();
	}
	
	@Override
	public void write(byte[] b, int off, int len) throws IOException
	{
		// Passes the whole array straight through. FilterOutputStream's default would call
		// write(int) once per byte, which here would count each byte twice.
		this.out.write(b, off, len);
		this.count += len;
	}
	
	@Override
	public void write(int b) throws IOException
	{
		this.out.write(b);
		++this.count;
	}
}
