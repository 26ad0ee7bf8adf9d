/*
 * Holds one public static, non-final string, so any code can reassign it.
 */
package com.garriro.electronic.global;

public class Configs {
    public static String AuthSDKInfo = "YOUR_AUTH_SDK_INFO";
}
