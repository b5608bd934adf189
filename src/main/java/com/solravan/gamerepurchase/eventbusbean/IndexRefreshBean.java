/*
 * Carries one message string, set once through the constructor.
 */
package com.solravan.gamerepurchase.eventbusbean;

public class IndexRefreshBean {

    private final String message;

    public IndexRefreshBean(String message) {
        this.message = message;
    }
}
