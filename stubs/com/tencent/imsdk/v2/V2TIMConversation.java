// Stand-in for Tencent IMSDK's V2TIMConversation (native SDK, not loadable on the JVM): only the constant the app reads.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
}
