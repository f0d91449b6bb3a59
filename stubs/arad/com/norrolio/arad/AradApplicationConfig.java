// Stand-in for the Arad library (com.norrolio.arad): what an AradApplication configures.
package com.norrolio.arad;

import com.norrolio.arad.http.HttpConfig;

public class AradApplicationConfig {
    /** Checks every DAO answer; the plain one accepts status "200". */
    public HttpConfig httpConfig = new HttpConfig();
}
