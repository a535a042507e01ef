package com.evmetro.znj.union.choice.fragment;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmetro.znj.Screens;
import com.evmetro.znj.union.choice.activity.UnionAlbumActivity;
import com.evmetro.znj.union.choice.bean.UnionAlbumItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 专辑简介页: 应用里没有页面加它, 放进联播间专辑页 (它该在的地方) 看它显示专辑的简介. */
@RunWith(RobolectricTestRunner.class)
public class AlbumDescFragmentTest {

    @Test
    public void showsTheAlbumDescription() throws Exception {
        UnionAlbumItem album = new Gson().fromJson(
                "{\"id\":\"9201\",\"name\":\"城市记忆\",\"description\":\"老城故事音频专辑\"}", UnionAlbumItem.class);
        UnionAlbumActivity activity = Screens.start(UnionAlbumActivity.class,
                new Intent().putExtra("albumId", "9201").putExtra("type", "1"));
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AlbumDescFragment.newInstance(album)).commitNowAllowingStateLoss();
        Screens.settle();
        assertTrue(Screens.texts(activity).contains("老城故事音频专辑"));
    }
}
