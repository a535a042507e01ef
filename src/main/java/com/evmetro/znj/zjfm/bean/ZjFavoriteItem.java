package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

public class ZjFavoriteItem implements Serializable {
}
