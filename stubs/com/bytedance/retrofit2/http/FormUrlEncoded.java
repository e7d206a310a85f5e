package com.bytedance.retrofit2.http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the host's HTTP client annotations, read at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FormUrlEncoded {
}
