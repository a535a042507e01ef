package com.evmetro.znj.zjfm.bean.rsp;

import java.io.Serializable;

public class ZjChoiceItem implements Serializable {
}
