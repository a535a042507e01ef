package com.evmetro.znj.zjfm.bean.radio;

import java.io.Serializable;

public class ZjGbDetailInfo implements Serializable {
}
