package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

public class ZjTopicItem implements Serializable {
}
