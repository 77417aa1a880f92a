/*
 * Declares four native string functions, each taking an object and a timestamp. The static
 * initializer loads the checksignatures library on first use of the class, before any of them can
 * be called.
 */
package com.ixvovo.mmrmsignatures;

public class GetSignatures {
    public static native String getBodySignatures(Object o, String timestamp);

    public static native String getParamsSignatures(Object o, String timestamp);

    public static native String getWebViewKey(Object o, String timestamp);

    public static native String getWebViewIv(Object o, String timestamp);

    static {
        System.loadLibrary("checksignatures");
    }
}
