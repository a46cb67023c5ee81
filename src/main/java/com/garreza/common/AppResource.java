/*
 * Holds one constant int in a nested class; neither class can be instantiated.
 */
package com.garreza.common;

public final class AppResource {
    private AppResource() {
    }


    public static final class StringResource {
        public static final int app_name = 2131558433;

        private StringResource() {
        }
    }


}
