package com.evmetro.znj.zjfm.bean.home;

import java.io.Serializable;

public class ZjNaviItem implements Serializable {
}
