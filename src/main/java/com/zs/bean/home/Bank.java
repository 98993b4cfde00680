package com.zs.bean.home;

/**
 * One bank of query_bank_list (a map keyed by the bank name). name is filled from that key on the
 * client, num is the account number the driver types.
 */
public class Bank {

    private String name;
    private String num;
    private String prefix;
    private int length;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrefix() {
        return prefix;
    }

    public int getLength() {
        return length;
    }

    /**
     * The bank picker shows this text.
     */
    @Override
    public String toString() {
        return name;
    }
}
