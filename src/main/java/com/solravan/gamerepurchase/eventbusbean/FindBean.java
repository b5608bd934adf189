/*
 * Holds one message string, fixed when the object is constructed.
 */
package com.solravan.gamerepurchase.eventbusbean;

public class FindBean {

    private final String message;

    public FindBean(String message) {
        this.message = message;
    }
}
