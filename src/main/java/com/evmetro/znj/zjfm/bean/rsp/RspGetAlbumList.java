package com.evmetro.znj.zjfm.bean.rsp;

import java.io.Serializable;

public class RspGetAlbumList implements Serializable {
}
