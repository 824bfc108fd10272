/*
 * Carries a single id_card string, null until setId_card is called.
 */
package com.app.fuyou.bean;

public class IdcardBean {

    private String  id_card;

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }
}
