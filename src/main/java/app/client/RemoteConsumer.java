package app.client;

import android.os.RemoteException;

/**
 * Operación de dos argumentos que puede fallar con una {@link RemoteException}.
 *
 * @param <T> el primer argumento de la operación
 * @param <U> el segundo argumento de la operación
 */
public interface RemoteConsumer<T, U> {

    /**
     * May throw a {@link RemoteException}.
     */
    void accept(T t, U u) throws RemoteException;
}
