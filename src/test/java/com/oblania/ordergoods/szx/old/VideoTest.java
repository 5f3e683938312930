/*
 * Opens the video list from the main activity, taps its second entry, and checks that the player
 * shows that title with its VideoView pointed at the matching file on the test server.
 */
package com.oblania.ordergoods.szx.old;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.VideoView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.VideoAct;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;

public class VideoTest extends Screens {

    @Test
    public void aVideoOfTheListPlays() throws Exception {
        machine("1001", "shop1", "123456");
        launch();
        click("同意");
        until(MainAct.class);
        open(new Intent(top(), VideoAreaActivity.class), top()); // the home page's 视频专区
        until("农夫山泉水源探秘 可口可乐新品发布");
        ((RecyclerView) top().findViewById(R.id.rv_list)).getChildAt(1).performClick();
        until(VideoAct.class);
        until("可口可乐新品发布");
        assertEquals(server.url() + "/uploads/cola.mp4", shadowOf((VideoView) top().findViewById(R.id.video_view)).getVideoURIString());
    }
}
