package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

public class ZjMsgData implements Serializable {
}
