/*
 * Shared constants: two validation regexes, price-range labels, and int or String codes grouped by
 * the block comments that precede them. The int values repeat across groups (for example, 1 means
 * both register and banner type 1), so an int only has meaning together with its group.
 */
package com.garriro.electronic.global;

public interface Constant {

    /**
     * Matches exactly 11 digits whose first digit is 1 and second is 3 to 9; for example,
     * 13812345678 passes and 12812345678 fails.
     */
    String REGEX_MOBILE = "^(1[3-9])\\d{9}$";

    /**
     * Accepts 6 to 16 ASCII letters or digits, but the lookaheads reject a string made only of
     * digits or only of letters; for example, abc123 passes, while 123456 and abcdef fail.
     */
    String REGEX_PASSWORD = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";

    /**
     * The ranges are written as "low-high" text rather than as numbers.
     */
    String PLAY_PRICE1 = "1-10";
    String PLAY_PRICE2 = "10-50";
    String PLAY_PRICE3 = "50-100";

    /**
     * 验证码发送类型
     */
    //注册
    int SEND_CODE_REGISTER = 1;
    //登录
    int SEND_CODE_LOGIN = 2;
    //重置密码
    int SEND_CODE_RESET_PASSWORD = 3;
    //重置手机号
    int SEND_CODE_RESET_MOBILE = 4;

    /**
     * 资源类型
     */
    int BANNER_TYPE1 = 1;
    int BANNER_TYPE2 = 2;
    int BANNER_TYPE3 = 3;
    int BANNER_TYPE4 = 4;
    int BANNER_TYPE5 = 5;
    int BANNER_TYPE6 = 6;

    /**
     * 收入类型
     */
    int INCOME_GAME = 1;
    int INCOME_GIFT = 2;
    int INCOME_PLAY = 3;
    int INCOME_PLAY_SEND = 4;
    int INCOME_PLAY_SD = 5;

    /**
     * 性别
     */
    int PLAY_SEX_ALL = 0;
    int PLAY_SEX_MALE = 1;
    int PLAY_SEX_FEMALE = 2;

    /**
     * 筛选栏目
     */
    int PLAY_FILTER_SORT = 1;
    int PLAY_FILTER_SEX = 2;
    int PLAY_FILTER_FILTER = 3;

    /**
     * 发现
     */
    int DISCOVER_ALL = 0;
    int DISCOVER_FRIEND = 1;
    int DISCOVER_USER = 2;

    /**
     * 订单
     */
    int PLAY_ORDER_SELL = 1;
    int PLAY_ORDER_BUY = 2;

    /**
     * 排序
     */
    int PLAY_SORT_TYPE1 = 1;
    int PLAY_SORT_TYPE2 = 2;
    int PLAY_SORT_TYPE3 = 3;

    /**
     * 用户字段
     */
    String USER_KEY_SIGN = "sign";
    String USER_KEY_GENDER = "gender";
    String USER_KEY_PIC = "pic";
    String USER_KEY_NICKNAME = "nick_name";
    String USER_KEY_BIRTH_DAY = "birth_day";
    String USER_KEY_AVATAR = "avatar";
    String USER_KEY_GAME_ACCOUNT = "game_account";
    String USER_KEY_YOUNG_PASSWORD = "young_password";
    String USER_KEY_PAY_PASSWORD = "pay_password";

    /**
     * 其他
     */
    //标签每组大小
    int TAG_COUNT = 3;

    //每个标签字数
    int TAG_LENGTH = 5;

    //最多上传6张图
    int MAX_PHOTO = 6;

    //昵称长度限制
    int NICKNAME_LEN = 10;

    //搜索历史最大值
    int MAX_CACHE = 8;
}
