package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

public class ZjMsgPraiseWrapper implements Serializable {
}
