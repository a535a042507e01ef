package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

public abstract class ZjAbsAudioPlayItem implements Serializable {
}
