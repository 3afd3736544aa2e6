/*
 * Delivers NoticeCount results to registered listeners and picks the boss list or the candidate
 * list from the current LoginManager role at delivery time. Counts come either from a pushed value
 * through refresh, which posts delivery to App's handler, or from fetchNoticeCount, which requests
 * ApiUrls.NOTICE_COUNT and delivers from the request callbacks. Listeners are kept in two plain
 * lists shared by every caller of the single instance, so each one must be added and later removed
 * by its owner. A failed fetch notifies with success false and a null count.
 */
package com.mitera.directhires.module.contacts.entity.store;

import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.App;
import com.mitera.directhires.base.ParsingRequestCallback;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.exception.MException;
import com.mitera.directhires.module.main.entity.NoticeCount;
import com.mitera.directhires.utils.JsonParser;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.SP;
import com.techwolf.lib.tlog.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人（新朋友）页面的监听管理
 * 
 * 
 */
public class ContactObserverManager {
	public static final String TAG = "d";

	private static ContactObserverManager INSTANCE = new ContactObserverManager();
	/**
	 * A listener stays in the list until it is removed; adding the same object twice makes it get
	 * each notice twice.
	 */
	List<BossListener> bossListeners = new ArrayList<BossListener>();
	List<CandidateListener> candidateListeners = new ArrayList<CandidateListener>();

	private ContactObserverManager() {
	}

	public static ContactObserverManager getInstance() {
		return INSTANCE;
	}

	public interface BossListener {    //主要是 从服务器 加载新朋友页面消息-提示
		void onBossNoticeCount(boolean success, NoticeCount message);
	}

	public interface CandidateListener {//主要是候选人端加载新朋友页面消息-提示
		void onCandidateNoticeCount(boolean success, NoticeCount message);
	}

	/**
	 * 收到相关推送，需要刷新的提示
	 * 
	 * @param message
	 */
	public void refresh(final NoticeCount message) {
		App.get().getHandler().post(new Runnable() {
			@Override
			public void run() {
				// A null push still reports success, with an empty NoticeCount, so listeners never
				// get null on this path.
				if (message != null) {
					dispatchNotice(true, message);
				}else{
                    dispatchNotice(true, new NoticeCount());
				}
			}
		});
	}

    /**
     * 新朋友页面拉取数据（还有服务器返回的数据绑定到新朋友页面的主接口）-提示
     *
     */
	public void fetchNoticeCount() {
		String url = ApiUrls.NOTICE_COUNT;
		Params p = new Params();
		// The location saved under app.lat and app.lng goes with the request, and lid is sent
		// empty.
		p.put("lat", SP.get().getString("app.lat"));
		p.put("lng", SP.get().getString("app.lng"));
		p.put("lid", "");
		new Request("xxx").get(url,Request.buildCommonParams(url, p), new ParsingRequestCallback() {
			@Override
			protected void onFaild(Failed failed) {
				Logger.warn(TAG, "通知头像 加载失败...");
                dispatchNotice(false, null);
			}

			protected void onComplete(Object... resultArray) {
				// Parsing returns a two-element array, so any other shape counts as failure.
				if (resultArray == null || resultArray.length != 2) {
					dispatchNotice(false, null);
				} else {
					// Listeners get the count only when checkMessage accepts the parsed message;
					// otherwise no listener is called on this path.
					if(Request.checkMessage((Request.RequestMessage)resultArray[0])){
						NoticeCount message = (NoticeCount) resultArray[1];
						dispatchNotice(true, message);
					}
				}
			}

			@Override
			protected Object[] onParseByChildThread(JSONObject jo, String str) throws JSONException, AutoLoginException, MException {
				if (jo == null) return null;
				Request.RequestMessage message = Request.parseMessage(jo);
				// When parseMessage returns a message, the body is not parsed and the second slot
				// is null; otherwise the body is parsed into a NoticeCount and the first slot is
				// null.
				if(message!=null) return new Object[]{message,null};
				NoticeCount nc = (NoticeCount) JsonParser.getInstance().parseJson(str, NoticeCount.class);
				return new Object[]{message,nc};
			}
		});
	}

	private void dispatchNotice(boolean success, NoticeCount message) {
		// The role is read at delivery time, so only one of the two listener lists receives any
		// given notice.
		if( LoginManager.getRole() == ROLE.BOSS){
            dispatchToBoss(success, message);
        }else{
            dispatchToCandidate(success, message);
        }
	}

    /**
     * 额外步骤，事先把消息传递给BossListener
     * @param success
     * @param message
     */
	private void dispatchToBoss(boolean success, NoticeCount message) {
		// The size is read once, before the loop starts.
		int count = bossListeners.size();
		for (int i = 0; i < count; i++) {
			bossListeners.get(i).onBossNoticeCount(success, message);
		}
	}

    /**
     * 额外步骤，事先把消息传递给CandidateListener
     * @param success
     * @param message
     */
    private void dispatchToCandidate(boolean success, NoticeCount message) {
        int count = candidateListeners.size();
        for (int i = 0; i < count; i++) {
            candidateListeners.get(i).onCandidateNoticeCount(success, message);
        }
    }

	public void addBossListener(BossListener listener) {
		bossListeners.add(listener);
	}

    public void addCandidateListener(CandidateListener listener) {
        candidateListeners.add(listener);
    }

	public void removeBossListener(BossListener listener) {
		bossListeners.remove(listener);
	}

    public void removeCandidateListener(CandidateListener listener) {
        candidateListeners.remove(listener);
    }
}
