package com.volcengine.zeus;

import android.app.Application;

/**
 * Stand-in for the Zeus plug-in framework's application base class: the host that loads plug-ins
 * can't be had here, so this is a plain Application.
 */
public class ZeusApplication extends Application {
}
