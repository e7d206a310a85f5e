/*
 * Pay result fields only, with nothing of its own.
 */
package com.bytedance.ttgame.tob.optional.cps.api.event.data;

import com.bytedance.ttgame.tob.optional.cps.api.event.common.CpsPayResultCommonData;

public class CpsCreateProductResultData extends CpsPayResultCommonData {}
