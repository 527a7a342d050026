/*
 * Holds a single result and hands it back through an unchecked cast to the holder's type
 * parameter.
 */
package api;

import com.google.android.gms.common.api.Result;

/**
 * A holder for a result.
 *
 */
public class ResultHolder<T extends Result> {

	public Result result;

	public ResultHolder(T result) {
		this.result = result;
	}

	public T getResult() {
		return (T)this.result;
	}

}
