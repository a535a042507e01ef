/*
 * Read-only holder for one medal's purchasable levels, four description texts and the user's
 * balance. The open page uses all of it, while the detail page shows only the name and the texts.
 */
package com.evmetro.znj.mine.medal.model;

import java.util.List;

/**
 * 开通勋章：各等级（普通、银、金）的名称与价格、开通条件，以及我的可用余额
 */
public class OpenMedalBean {

    private int id;
    private String name;
    /**
     * Order matters: OpenMedalActivity maps entries 0, 1 and 2 to the default, silver and gold
     * tiers and ignores any beyond the third.
     */
    private List<Level> levels;
    private String condition;
    private String levelUp;
    private String limitDate;
    private String otherLimit;
    private double balance;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Level> getLevels() {
        return levels;
    }

    public String getCondition() {
        return condition;
    }

    public String getLevelUp() {
        return levelUp;
    }

    public String getLimitDate() {
        return limitDate;
    }

    public String getOtherLimit() {
        return otherLimit;
    }

    public double getBalance() {
        return balance;
    }

    public static class Level {
        /**
         * The value sent to openMedal for this tier, separate from its position in the list.
         */
        private int level;
        private String type;
        private double price;
        /**
         * 1 可开通
         */
        private int canOpen;

        public int getLevel() {
            return level;
        }

        public String getType() {
            return type;
        }

        public double getPrice() {
            return price;
        }

        public int getCanOpen() {
            return canOpen;
        }
    }
}
