/*
 * Opens the all-replies screen with the intent that the short-video detail screen starts from its
 * first comment's more link. It then checks that the title, that comment and a reply are all
 * shown.
 */
package com.evmetro.znj.radio.shortvideo;

import static org.junit.Assert.assertTrue;

import com.evmetro.znj.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommtentReplysActivityTest {

    @Test
    public void showsTheCommentWithAllItsRepliesFromTheBackend() throws Exception {
        CommtentReplysActivity activity = Screens.start(CommtentReplysActivity.class,
                ShortVideoDetailActivityTest.openReplies(ShortVideoDetailActivityTest.open()));
        String texts = Screens.texts(activity);
        for (String text : new String[]{"全部回复", "节目很精彩[赞]", "同感"}) {
            // The missing text itself is the failure message.
            assertTrue(text, texts.contains(text));
        }
    }
}
