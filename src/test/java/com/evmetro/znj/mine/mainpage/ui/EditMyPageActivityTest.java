/*
 * Follows an avatar change end to end: pick a photo, crop it in CropImageActivity, hand the crop
 * result back to the edit screen, and confirm that the avatar URL serves exactly the cropped
 * bytes. It then adds one wall photo and checks the counters on the edit screen and on
 * MyPageActivity. Finally it checks that MainActivity, opened on the mine tab, shows the same
 * avatar URL.
 */
package com.evmetro.znj.mine.mainpage.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.Photos;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.Clicks;
import com.evmetro.znj.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class EditMyPageActivityTest {

    /**
     * 换头像: 选图, 裁剪, 上传 (common/uploadHeadPic) 后资料 (users/editInfo) 存下它的地址, 个人主页和 "我的" 页都显示它,
     * 这个地址答回裁剪的图; 照片墙加一张 (common/upload), 个人主页的照片墙有了它.
     */
    @Test
    public void newAvatarAndWallPhotoAreShown() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        EditMyPageActivity edit = Screens.start(EditMyPageActivity.class);
        Clicks.click(edit.findViewById(R.id.me_avatar));
        Photos.choose(edit);
        // Choosing a photo starts the crop screen for a result. Its intent is taken so the crop
        // can run as its own activity.
        Intent cropIntent = Shadows.shadowOf(edit).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Screens.start(CropImageActivity.class, cropIntent);
        Clicks.click(crop.findViewById(R.id.chooseBtn));
        Intent cropped = Shadows.shadowOf(crop).getResultIntent();
        // Robolectric does not pass results between activities on its own, so the crop result is
        // handed to the edit screen here with RESULT_OK.
        Shadows.shadowOf(edit).receiveResult(cropIntent, Activity.RESULT_OK, cropped);
        Screens.settle();
        String avatar = Photos.uri(edit.findViewById(R.id.me_avatar));
        // The cropped file's path comes back in intent_key_string, and its bytes must equal what
        // the avatar URL serves, byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(cropped.getStringExtra("intent_key_string")).toPath()),
                Photos.fetch(avatar));

        ViewGroup wall = edit.findViewById(R.id.me_add_photo_box);
        // The last child of the photo box is clicked as the add slot.
        Clicks.click(wall.getChildAt(wall.getChildCount() - 1));
        Photos.choose(edit);
        // The edit screen shows the count over a limit of nine, so one photo reads 1/9. The
        // personal page below shows only the count.
        assertEquals("1/9", ((TextView) edit.findViewById(R.id.me_photos_wall_count_tv)).getText().toString());

        MyPageActivity page = Screens.start(MyPageActivity.class);
        assertEquals(avatar, Photos.uri(page.findViewById(R.id.me_avatar)));
        assertEquals("1", ((TextView) page.findViewById(R.id.me_photos_wall_count_tv)).getText().toString());
        MainActivity main = Screens.start(MainActivity.class,
                new Intent().putExtra("intent_key_fragment_pos", Constants.TAB_INDEX_MINE));
        assertEquals(avatar, Photos.uri(main.findViewById(R.id.user_info_avatar)));
    }
}
