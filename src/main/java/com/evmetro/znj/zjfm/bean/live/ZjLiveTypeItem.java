package com.evmetro.znj.zjfm.bean.live;

import java.io.Serializable;

public class ZjLiveTypeItem implements Serializable {
}
