/*
 * Launch command run as a test. It builds an Intent from the extras property, picks the activity
 * class from the activity property (MainActivity by default), and starts that activity through
 * Screens against the backend stub. It then prints the visible text tree, indenting under each
 * text or BottomBar. The backend stub is stopped in every case.
 */
package com.evmetro.znj;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.widget.bottombar.BottomBar;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.server.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 启动命令 (见 README): 在宿主 Robolectric 里起后端替身并把应用指过去, 经 ZNJApplication 启动清单的启动页
 * MainActivity, 或 -Dactivity=类名 (附加数据 -Dextras=键=值,键:int=值) 指定的页面, 再打印屏幕上看得见的文字
 * 和底部选中的标签. 名字不以 Test 结尾: 只在 -Dtest=StartApp 时运行.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent();
        // Extras are comma-separated key=value pairs, and a missing property splits into one empty
        // pair, which is skipped. "id:int=5,name=a" gives an int extra id=5 and a String extra
        // name="a".
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (pair.isEmpty()) {
                continue;
            }
            // Splitting happens at the first '=', so values may contain '='. A pair with no '='
            // makes substring(0, -1) throw.
            String key = pair.substring(0, pair.indexOf('='));
            String value = pair.substring(pair.indexOf('=') + 1);
            if (key.endsWith(":int")) {
                // The 4-character ":int" suffix is removed from the key. A value that is not an
                // integer throws NumberFormatException.
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>)
                Class.forName(System.getProperty("activity", MainActivity.class.getName()));
        try {
            Activity activity = Screens.start(cls, intent);
            System.out.println("== " + cls.getName() + " ==");
            print(activity.getWindow().getDecorView(), "");
        } finally {
            // The stub stops even when the launch or the printing throws.
            BackendStub.stop();
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof BottomBar) {
            // The selected tab line is printed before any text inside the bar.
            System.out.println(indent + "[选中的标签: " + ((BottomBar) view).getCurrentTabPosition() + "]");
        }
        boolean shown = view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (shown) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children go two spaces deeper under a shown text or a BottomBar, and stay at the
                // same depth otherwise.
                print(group.getChildAt(i), shown || view instanceof BottomBar ? indent + "  " : indent);
            }
        }
    }
}
