package com.norrolio.youyibao_pos.util;

public class Constants {
    /** 站点根地址：图片、网页、安装包 */
    public static final String IMAGE_URL = "http://127.0.0.1:18765/";
    /** 接口地址，各接口以 act 参数区分 */
    public static final String URL = "http://127.0.0.1:18765/api";

    // 偏好设置的键
    public static final String P_username = "username";
    public static final String P_password = "password";
    public static final String P_autologin = "autologin";

    // 卡类型代码，对应 preAddCard 返回的 typeList 中的 code
    public static final String CARD1 = "1"; // 积分卡
    public static final String CARD2 = "2"; // 打折卡
    public static final String CARD3 = "3"; // 储值卡
    public static final String CARD4 = "4"; // 计次卡
}
