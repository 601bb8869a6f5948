package com.weldemex.kuozhi.clean.module.main.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradavio.app.AppTest;
import com.google.gson.Gson;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.module.main.find.adapter.BaseDiscoverCourseClassRoomItemAdapter;
import com.weldemex.kuozhi.clean.module.main.find.adapter.DiscoverAdapter;
import com.weldemex.kuozhi.clean.module.main.find.adapter.DiscoverClassRoomItemAdapter;
import com.weldemex.kuozhi.clean.module.main.find.adapter.DiscoverCourseItemAdapter;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.study.courseset.CourseSetActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import utils.ConvertUtils;
import utils.SharedPreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest extends AppTest {

    private static DiscoveryFragment discovery() {
        return (DiscoveryFragment) mainPage().getSupportFragmentManager().getFragments().get(0);
    }

    private static RecyclerView sections(DiscoveryFragment fragment) {
        View list = fragment.easyRecyclerView.getChildAt(0);
        return (RecyclerView) (list instanceof RecyclerView ? list : fragment.easyRecyclerView.getChildAt(1));
    }

    @Test
    public void theTabShowsTheServersSectionsAndACardOpensItsCourse() {
        DiscoveryFragment fragment = discovery();
        RecyclerView sections = sections(fragment);
        DiscoverAdapter adapter = (DiscoverAdapter) sections.getAdapter();
        await(() -> adapter.getData().size() == 2);
        assertEquals("推荐班级", adapter.getData().get(1).title);
        assertTrue(new SchoolServiceImpl().getDiscoverDataToCache().contains("热门课程"));
        RecyclerView courses = sections.getChildAt(0).findViewById(R.id.rvSectionItems);
        courses.getChildAt(1).performClick();
        assertEquals(CourseSetActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void failuresShowTheNoticeAndEventsReload() {
        new SchoolServiceImpl().saveDiscoverDataToCache("[{\"title\": \"cached\", \"data\": {\"items\": []}}]");
        String host = WeldemexApp.app.host;
        WeldemexApp.app.host = host + "/missing/";
        DiscoveryFragment fragment = discovery();
        assertEquals("cached", ((DiscoverAdapter) (sections(fragment)).getAdapter()).getData().get(0).title);
        await(() -> fragment.esNoticeView.getVisibility() == View.VISIBLE);
        assertEquals("加载失败，错误码：404", fragment.esNoticeView.getText().toString());
        server.stop();
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.LOGOUT));
        await(() -> "网络异常，请检查网络设置".equals(fragment.esNoticeView.getText().toString()));
    }

    private static BaseDiscoverCourseClassRoomItemAdapter.ViewHolder card(BaseDiscoverCourseClassRoomItemAdapter adapter, String section) {
        adapter.setData(new Gson().fromJson(section, DiscoverItemRes.CourseClassRoom.class));
        BaseDiscoverCourseClassRoomItemAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(WeldemexApp.app), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    private static String text(TextView view) {
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void cardsFollowTheirRules() {
        String live = "{'displayStyle': 'grid', 'items': [{'id': 3, 'vipLevelId': 1, 'studentNum': 45, 'courseSet': {'id': 103, "
                + "'cover': {}, 'type': 'live', 'discount': '%s', 'minCoursePrice': %s, 'maxCoursePrice': %s, 'minCoursePrice2': {'amount': %2$s}}}]}";
        BaseDiscoverCourseClassRoomItemAdapter.ViewHolder holder = card(new DiscoverCourseItemAdapter(WeldemexApp.app), String.format(live, "8.5", 99, 99));
        assertEquals("8.5 折", text(holder.discount));
        assertEquals("¥99.00", text(holder.priceView));
        assertEquals("45", text(holder.studentNumView));
        assertEquals(View.VISIBLE, holder.tvVipFree.getVisibility());
        assertEquals(View.VISIBLE, holder.tvLive.getVisibility());
        int width = (WeldemexApp.app.getResources().getDisplayMetrics().widthPixels - ConvertUtils.dp2px(52)) / 2;
        assertEquals(width * 9 / 16, holder.flImgContainer.getLayoutParams().height);
        assertEquals("", text(card(new DiscoverCourseItemAdapter(WeldemexApp.app), String.format(live, "10", 49, 99)).discount));
        assertEquals("¥49.00起", text(card(new DiscoverCourseItemAdapter(WeldemexApp.app), String.format(live, "0", 49, 99)).priceView));
        assertEquals("免费", text(card(new DiscoverCourseItemAdapter(WeldemexApp.app), String.format(live, "0", 0, 0)).priceView));

        SharedPreferencesUtils.getInstance(WeldemexApp.app).open("classroom_setting").putString("show_class_student_num_enabled_key", "0");
        holder = card(new DiscoverClassRoomItemAdapter(WeldemexApp.app), "{'displayStyle': 'row', 'items': [{'id': 202, 'cover': {}, "
                + "'courseNum': 5, 'vipLevelId': 0, 'price': 199, 'price2': {'amount': 199}}]}");
        assertEquals("199.00元", text(holder.priceView) + text(holder.unitView));
        assertEquals("共5门课程", text(holder.tvPlaneName));
        assertEquals("", text(holder.studentNumView) + text(holder.discount) + text(holder.tvVipFree));
        assertEquals(View.INVISIBLE, holder.tvLive.getVisibility());
        assertEquals(ConvertUtils.dp2px(128) * 9 / 16, holder.flImgContainer.getLayoutParams().height);
    }
}
