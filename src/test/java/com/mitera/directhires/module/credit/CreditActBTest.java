package com.mitera.directhires.module.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.module.credit.activity.CreditActB;
import com.mitera.directhires.module.credit.activity.CreditGetOrLostAct;
import com.mitera.directhires.module.credit.fragment.CreditAuthenticationFragmentB;
import com.mitera.directhires.module.credit.fragment.CreditBehaviorFragmentB;
import com.mitera.directhires.module.web.WebViewActivity;

import net.api.BossCreditUpgradeResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The boss's credit page and its two tabs: authentications and credit behaviour. */
@RunWith(RobolectricTestRunner.class)
public class CreditActBTest {
    private CreditActB act;

    @Before
    public void setUp() {
        TestSupport.signIn(21, TestSupport.BOSS, "王老板");
        // as BMyFragment opens it: CreditActB.start(getActivity(), "F3")
        act = Robolectric.buildActivity(CreditActB.class, new Intent().putExtra("source", "F3")).setup().get();
    }

    @Test
    public void authenticationTabListsItemsAndOpensTheFirstOneToDo() {
        assertEquals("我的信用", ((TextView) act.findViewById(R.id.title_tv_text)).getText().toString());
        BossCreditUpgradeResponse.BossCreditStaticVO vo = new Gson().fromJson("{\"haveUnComplete\":0,\"desc\":\"认证越多越可信\","
                + "\"staticList\":[{\"status\":1,\"title\":\"实名认证\"},{\"status\":0,\"title\":\"公司认证\",\"url\":\"https://m.jobsite.example/auth\"}]}",
                BossCreditUpgradeResponse.BossCreditStaticVO.class);
        View root = host(CreditAuthenticationFragmentB.newInstance(vo));
        assertEquals("认证越多越可信", ((TextView) root.findViewById(R.id.tv_credit_auth_des)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_credit_no_auth).getVisibility());
        ListView list = (ListView) root.findViewById(R.id.rl_credit_auth);
        View done = list.getAdapter().getView(0, null, list);
        View todo = list.getAdapter().getView(1, null, list);
        assertEquals("已认证", ((TextView) done.findViewById(R.id.tv_credit_auth_status)).getText().toString());
        assertEquals("去认证", ((TextView) todo.findViewById(R.id.tv_credit_auth_status)).getText().toString());
        assertEquals(true, todo.findViewById(R.id.tv_credit_auth_status).isSelected());
        TestSupport.layOut(act.getWindow().getDecorView());
        assertTrue(list.getChildAt(1).getHeight() > 0);

        done.performClick();
        assertEquals(null, shadowOf(act).getNextStartedActivity());
        todo.performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://m.jobsite.example/auth", next.getStringExtra(WebViewActivity.URL));
    }

    @Test
    public void behaviourTabListsTrustAndLostRecordsAndOpensAllOfOneKind() {
        BossCreditUpgradeResponse.BossCreditBehaviorRecordVO vo = new Gson().fromJson("{\"desc\":\"守信加分\",\"trustTotal\":1,"
                + "\"trustHave\":true,\"trustList\":[{\"timeStr\":\"05-01\",\"title\":\"按时面试\",\"behaviorDesc\":\"准时到场\",\"result\":\"+2\"}],"
                + "\"lostTotal\":0,\"lostList\":[]}", BossCreditUpgradeResponse.BossCreditBehaviorRecordVO.class);
        View root = host(CreditBehaviorFragmentB.newInstance(vo));
        assertEquals(View.GONE, root.findViewById(R.id.tv_credit_no_behavior).getVisibility());
        assertEquals("守信加分", ((TextView) root.findViewById(R.id.tv_credit_behavior_des)).getText().toString());
        ListView list = (ListView) root.findViewById(R.id.lv_credit_behavior);
        View title = list.getAdapter().getView(0, null, list);
        View record = list.getAdapter().getView(1, null, list);
        assertEquals("守信行为", ((TextView) title.findViewById(R.id.tv_credit_title)).getText().toString());
        assertEquals("1条", ((TextView) title.findViewById(R.id.tv_behavior_num)).getText().toString());
        assertEquals("按时面试", ((TextView) record.findViewById(R.id.tv_credit_name)).getText().toString());
        assertEquals("+2", ((TextView) record.findViewById(R.id.tv_credit_result)).getText().toString());

        title.findViewById(R.id.tv_credit_more).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CreditGetOrLostAct.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        CreditGetOrLostAct all = Robolectric.buildActivity(CreditGetOrLostAct.class, next).setup().get();
        assertEquals("守信行为", ((TextView) all.findViewById(R.id.title_tv_text)).getText().toString());
    }

    @Test
    public void noBehaviourShowsTheEmptyHint() {
        View root = host(CreditBehaviorFragmentB.newInstance(new Gson().fromJson("{\"trustTotal\":0,\"lostTotal\":0}",
                BossCreditUpgradeResponse.BossCreditBehaviorRecordVO.class)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_credit_no_behavior).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.lv_credit_behavior).getVisibility());
    }

    private View host(Fragment fragment) {
        act.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment.getView();
    }
}
