/*
 * Login result fields only; the test expects it logged as login_register and as register.
 */
package com.bytedance.ttgame.tob.optional.cps.api.event.data;

import com.bytedance.ttgame.tob.optional.cps.api.event.common.CpsLoginResultCommonData;

public class CpsRegisterData extends CpsLoginResultCommonData {}
