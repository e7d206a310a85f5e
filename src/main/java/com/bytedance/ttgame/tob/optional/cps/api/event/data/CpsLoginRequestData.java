/*
 * Common fields only; the reporter test uses its user id to set the stored one.
 */
package com.bytedance.ttgame.tob.optional.cps.api.event.data;

import com.bytedance.ttgame.tob.optional.cps.api.event.common.CpsCommonData;

public class CpsLoginRequestData extends CpsCommonData {}
