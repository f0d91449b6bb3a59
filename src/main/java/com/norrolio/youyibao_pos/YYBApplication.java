/*
 * Sets up the app process: after Arad's own startup it initializes the Baidu map SDK, and it gives
 * Arad an HttpConfig keyed on the "status" field whose handleInErrorCode adds "200" to the
 * supplied list.
 */
package com.norrolio.youyibao_pos;

import com.baidu.mapapi.SDKInitializer;
import com.norrolio.arad.AradApplication;
import com.norrolio.arad.AradApplicationConfig;
import com.norrolio.arad.http.HttpConfig;

import java.util.List;

public class YYBApplication extends AradApplication {
	@Override
	public void onCreate() {
		super.onCreate();
		// 初始化百度地图
		SDKInitializer.initialize(this);
	}

	@Override
	protected AradApplicationConfig appConfig() {
		AradApplicationConfig config = new AradApplicationConfig();
		config.httpConfig = new HttpConfig("status") {

			@Override
			public void handleInErrorCode(List<String> inErrorCodes) {
				inErrorCodes.add("200");
			}
		};
		return config;
	}
}
