// Stand-in for the Arad library (com.norrolio.arad): JSON tree to Java objects with Jackson.
package com.norrolio.arad.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/** Unknown properties are ignored; a null or missing node gives null. */
public class JsonUtil {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static <T> T node2pojo(JsonNode node, Class<T> type) throws IOException {
        if (node == null || node.isMissingNode()) {
            return null;
        }
        return MAPPER.treeToValue(node, type);
    }

    public static <T> T node2pojo(JsonNode node, TypeReference<T> type) throws IOException {
        if (node == null || node.isMissingNode()) {
            return null;
        }
        return MAPPER.readerFor(type).readValue(node);
    }
}
