package com.norrolio.youyibao_pos;

import com.norrolio.youyibao_pos.bean.User;

/**
 * 全局数据：当前登录的商户，以及检测到的新版本。
 */
public class AppHolder {
    private static final AppHolder instance = new AppHolder();

    /**
     * Never null: an empty User until login, so a null id means nobody is logged in.
     */
    public User user = new User();
    /** 新版本下载地址，没有新版本时为 null */
    public String apkUrl;
    /** 新版本说明 */
    public String apkVerIntro;

    private AppHolder() {
    }

    public static AppHolder getInstance() {
        return instance;
    }
}
