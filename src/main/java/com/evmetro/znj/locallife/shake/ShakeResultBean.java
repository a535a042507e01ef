/*
 * Holds one shake result as read from data: a numeric win flag where only 1 counts as a win, the
 * prize name, a message and the remaining tries.
 */
package com.evmetro.znj.locallife.shake;

/**
 * 一次摇奖结果：是否中奖（1 中奖）、奖品名称、提示、剩余次数
 */
public class ShakeResultBean {
    private int isWin;
    private String prizeName;
    private String message;
    private int remainTimes;

    public boolean isWin() {
        return isWin == 1;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getMessage() {
        return message;
    }

    public int getRemainTimes() {
        return remainTimes;
    }
}
