package com.huawei.hms.framework.network.grs.util;

import com.huawei.hms.framework.common.Logger;
import com.telnenor.security.StringDecoder;

/**
 * Expired check.
 *
 */

public class ExpiryChecker {
    private static final String tag = "e";


    /**
     * Checks whether the given expiry time has passed.
     *
     * @param expire expire
     * @return isExpired
     */
    public static boolean isExpired(Long expire) {

        // A missing expiry counts as expired.
        if (expire == null) {
            Logger.v(tag, StringDecoder.decode("}xvuz"));
            return true;
        }

        try {
            long now = System.currentTimeMillis();
            // expire is wall-clock milliseconds; an expiry equal to now still counts as not
            // expired.
            long diff = expire - now;
            if (diff >= 0) {
                Logger.i(tag, StringDecoder.decode("}xvuy"));
                return false;
            } else {
                Logger.i(tag, StringDecoder.decode("}xvux"));
            }
        } catch (NumberFormatException e) {
            Logger.v(tag, StringDecoder.decode("}xvu\u007f"));
        }

        return true;
    }

    /**
     * Check the expired time, there is an intermediate time offset
     *
     * @param expire   expire
     * @param interval interval
     * @return isExpired
     */
    public static boolean isExpiredWithOffset(Long expire, long interval) {
        if (expire == null) {
            Logger.v(tag, StringDecoder.decode("}xvu~"));
            return true;
        }

        try {
            // Expired if the expiry falls before now plus interval. For example, an expiry at
            // now+30,000 with interval 60,000 counts as expired.
            long newExpireTime = System.currentTimeMillis() + interval;
            long diff = expire - newExpireTime;
            if (diff >= 0) {
                Logger.v(tag, StringDecoder.decode("}xvuy"));
                return false;
            }
        } catch (NumberFormatException e) {
            Logger.v(tag, StringDecoder.decode("}xvu\u007f"));
        }

        return true;
    }
}
