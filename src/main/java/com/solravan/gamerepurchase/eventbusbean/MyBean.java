/*
 * Wraps a single message string given to the constructor.
 */
package com.solravan.gamerepurchase.eventbusbean;

public class MyBean {

    private final String message;

    public MyBean(String message) {
        this.message = message;
    }
}
