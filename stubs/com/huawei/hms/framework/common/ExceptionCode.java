// Stand-in for the network-common library's ExceptionCode (not served): one code per kind of
// network failure.
package com.huawei.hms.framework.common;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

public class ExceptionCode {
    public static final int UNKNOWN_HOST = 10000801;
    public static final int CONNECT_FAILED = 10000802;
    public static final int TIMEOUT = 10000803;
    public static final int SSL_FAILED = 10000804;
    public static final int IO_FAILED = 10000805;
    public static final int UNKNOWN = 10000899;

    public static int getErrorCodeFromException(Exception e) {
        if (e instanceof UnknownHostException) {
            return UNKNOWN_HOST;
        } else if (e instanceof ConnectException) {
            return CONNECT_FAILED;
        } else if (e instanceof SocketTimeoutException) {
            return TIMEOUT;
        } else if (e instanceof SSLException) {
            return SSL_FAILED;
        } else if (e instanceof IOException) {
            return IO_FAILED;
        }
        return UNKNOWN;
    }
}
