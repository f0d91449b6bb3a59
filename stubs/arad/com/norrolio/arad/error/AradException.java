// Stand-in for the Arad library (com.norrolio.arad): a server answer whose status is an error.
package com.norrolio.arad.error;

public class AradException extends Exception {
    private final String status;

    public AradException(String status, String message) {
        super(message);
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
