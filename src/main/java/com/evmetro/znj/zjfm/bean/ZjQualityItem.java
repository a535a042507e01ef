package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

public class ZjQualityItem implements Serializable {
}
