/*
 * Analytics data record whose constructor adds one fixed key and value to what HianalyticsBaseData
 * holds.
 */
package com.huawei.hms.framework.network.grs.request;

import com.huawei.hms.framework.common.hianalytics.HianalyticsBaseData;
import com.telnenor.security.StringDecoder;

public class GrsHianalyticsData extends HianalyticsBaseData {
    public GrsHianalyticsData() {
        put(StringDecoder.decode("}{p~}"), StringDecoder.decode("}xvt~"));
    }


}
