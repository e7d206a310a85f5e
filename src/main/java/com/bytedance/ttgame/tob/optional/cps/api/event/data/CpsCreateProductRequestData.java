/*
 * The reporter test expects its log to carry payment_version but no product_id.
 */
package com.bytedance.ttgame.tob.optional.cps.api.event.data;

import com.bytedance.ttgame.tob.optional.cps.api.event.common.CpsPayCommonData;

public class CpsCreateProductRequestData extends CpsPayCommonData {}
