/*
 * Describes one bound bank card as returned by the server: its ids, bank, number, type and holder.
 * It is read-only, filled from JSON and displayed by the card list.
 */
package com.evmetro.znj.mine.settings.bank.model;

/**
 * 已绑定的银行卡
 */
public class BankCardInfo {
    private int bankCardId;
    private String bankName;
    private String cardNo;
    private String cardType;
    private String holderName;

    public int getBankCardId() {
        return bankCardId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public String getHolderName() {
        return holderName;
    }
}
