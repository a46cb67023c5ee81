package me.weishu.reflection;

import android.content.Context;

/**
 * Stand-in for FreeReflection's me.weishu.reflection.Reflection (lifts the hidden-API limits).
 * Plain: nothing is sealed on a JVM host, so there is nothing to lift; 0 means success.
 */
public class Reflection {

    public static int unseal(Context context) {
        return 0;
    }
}
