package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

public class ZjHomeRadioModel implements Serializable {
}
