// Stand-in for the Arad library (com.norrolio.arad): a data access object over Arad.http.
package com.norrolio.arad.http;

import com.fasterxml.jackson.databind.JsonNode;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.norrolio.arad.Arad;
import com.norrolio.arad.error.AradException;

import org.apache.http.Header;

import java.io.IOException;
import java.util.Map;

/**
 * Each answer is checked by the application's HttpConfig, handed to onRequestSuccess(JsonNode,
 * int), then reported to the INetResult. Requests are made from the main thread, so the answers
 * come back on it.
 */
public abstract class IDao {
    private final INetResult netResult;

    public IDao(INetResult iNetResult) {
        this.netResult = iNetResult;
    }

    public void getRequest(String url, Map<String, String> params) {
        getRequestForCode(url, params, 0);
    }

    public void getRequestForCode(String url, Map<String, String> params, int requestCode) {
        Arad.http.get(url, new RequestParams(params), new Handler(requestCode));
    }

    public void postRequest(String url, RequestParams params, int requestCode) {
        Arad.http.post(url, params, new Handler(requestCode));
    }

    public abstract void onRequestSuccess(JsonNode result, int requestCode) throws IOException;

    private class Handler extends TextHttpResponseHandler {
        private final int requestCode;

        Handler(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            try {
                JsonNode node = Arad.app.config.httpConfig.handleResult(responseString);
                onRequestSuccess(node, requestCode);
            } catch (AradException e) {
                netResult.onRequestFaild(e.getStatus(), e.getMessage());
                return;
            } catch (IOException e) {
                netResult.onRequestFaild("-1", "数据格式错误");
                return;
            }
            netResult.onRequestSuccess(requestCode);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString,
                              Throwable throwable) {
            if (statusCode == 0) {
                netResult.onNoConnect();
            } else {
                netResult.onRequestFaild(String.valueOf(statusCode), "服务器错误");
            }
        }
    }
}
