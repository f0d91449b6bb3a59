// Stand-in for the Arad library (com.norrolio.arad): the screen side of a DAO request.
package com.norrolio.arad.http;

public interface INetResult {
    void onRequestSuccess(int requestCode);

    void onRequestFaild(String code, String message);

    void onNoConnect();
}
