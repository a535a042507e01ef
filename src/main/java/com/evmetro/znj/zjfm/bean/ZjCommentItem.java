package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

public class ZjCommentItem implements Serializable {
}
