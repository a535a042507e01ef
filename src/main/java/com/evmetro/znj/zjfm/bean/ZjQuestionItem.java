/*
 * Holds only the asker's name from a question that an interaction reply answers.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

/**
 * 电台互动中被回复的一条提问
 */
public class ZjQuestionItem implements Serializable {
    private String userName;

    public String getUserName() {
        return userName;
    }
}
