/*
 * Payment channel codes for WeChat native pay and Alipay, kept as strings.
 */
package com.garriro.electronic.global;

public class Code {
    //微信
    public static final String CODE_PAY_WX = "wxnative";
    //支付宝
    public static final String CODE_PAY_ALPAY = "alipay";
}
