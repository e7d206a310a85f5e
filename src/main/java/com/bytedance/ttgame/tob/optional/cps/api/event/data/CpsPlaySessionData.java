/*
 * Common fields plus a duration, which the test sends as 60 and reads back.
 */
package com.bytedance.ttgame.tob.optional.cps.api.event.data;

import com.bytedance.ttgame.tob.optional.cps.api.event.common.CpsCommonData;

public class CpsPlaySessionData extends CpsCommonData {
    public long duration;
}
