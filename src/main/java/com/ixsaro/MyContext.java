/*
 * Android Application subclass that stores its own instance in a static field when constructed, so
 * code without a Context can reach it through getInstance.
 */
package com.ixsaro;

import android.app.Application;

public class MyContext extends Application {
	
    private static MyContext instance = null;

    public MyContext() {
        instance = this;
    }

    public static MyContext getInstance() {
        if (instance == null) {
            instance = new MyContext();
        }
        return instance;
    }
}
