/*
 * Takes the two result events, login and pay, each as one data object, from whoever holds the
 * service's reporter.
 */
package com.bytedance.ttgame.tob.optional.cps.api;

import com.bytedance.ttgame.tob.optional.cps.api.event.data.CpsLoginResultData;
import com.bytedance.ttgame.tob.optional.cps.api.event.data.CpsPayResultData;

public interface ICpsDataReporter {
    void onEventLoginResult(CpsLoginResultData data);

    void onEventPayResult(CpsPayResultData data);
}
