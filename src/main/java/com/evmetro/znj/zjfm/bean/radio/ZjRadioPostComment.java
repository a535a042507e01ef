package com.evmetro.znj.zjfm.bean.radio;

import java.io.Serializable;

public class ZjRadioPostComment implements Serializable {
}
