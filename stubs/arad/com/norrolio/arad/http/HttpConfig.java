// Stand-in for the Arad library (com.norrolio.arad): checks the status of a server answer.
package com.norrolio.arad.http;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.norrolio.arad.error.AradException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HttpConfig {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final String statusKey;
    private List<String> successCodes;

    public HttpConfig() {
        this("status");
    }

    public HttpConfig(String statusKey) {
        this.statusKey = statusKey;
    }

    /** Fills the status codes that count as success. */
    public void handleInErrorCode(List<String> inErrorCodes) {
        inErrorCodes.add("200");
    }

    /**
     * Returns the whole answer when its status is a success code, else throws an AradException
     * with the status and the answer's "msg". An answer that is not JSON, or is empty, has
     * status "-1".
     */
    public JsonNode handleResult(String result) throws AradException {
        if (successCodes == null) {
            successCodes = new ArrayList<>();
            handleInErrorCode(successCodes);
        }
        JsonNode node;
        try {
            node = MAPPER.readTree(result == null ? "" : result);
        } catch (IOException e) {
            node = null;
        }
        if (node == null || node.isMissingNode()) {
            throw new AradException("-1", "数据格式错误");
        }
        String status = node.path(statusKey).asText();
        if (!successCodes.contains(status)) {
            throw new AradException(status, node.path("msg").asText());
        }
        return node;
    }
}
