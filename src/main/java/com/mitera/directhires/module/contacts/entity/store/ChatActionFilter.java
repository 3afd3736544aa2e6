/*
 * Reads, saves, updates and deletes locally stored ChatBean rows through QueryBuilder queries on
 * App.get().db(). It also sorts messages by messageBody.type and action.type to decide what to
 * show. Most queries limit rows to the logged-in user via LoginManager.getUid(), and most also by
 * LoginManager.getRole(); deleteChatsWith builds its filter as a literal string, while the others
 * bind values to ? placeholders. Paging works by passing the list already loaded back into
 * loadMoreChats, which uses its first row's id as the cursor. The isXxx predicates build on
 * isActionMessage, and isDisplayable admits the same four action types they test.
 */
package com.mitera.directhires.module.contacts.entity.store;

import android.text.TextUtils;

import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.App;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatActionBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageBodyBean;
import com.monch.lbase.orm.db.assit.QueryBuilder;
import com.monch.lbase.util.LText;
import com.techwolf.lib.tlog.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatActionFilter {
	public static final String TAG = "b";

	/**
	 * Created when the class loads and shared through getInstance, so getInstance never returns
	 * null and needs no locking.
	 */
	private static ChatActionFilter INSTANCE = new ChatActionFilter();

	private ChatActionFilter() {
	}

	public static ChatActionFilter getInstance() {
		return INSTANCE;
	}

	/**
	 * 获取自己的最大msgId (只统计msgType=1的消息)
	 * 
	 * @param myUserId
	 */
	public long getMaxMsgId(long myUserId, ROLE role) {
		QueryBuilder qb = new QueryBuilder(ChatBean.class);
		// Only rows with msgId below the fixed constant take part; the role is stored as
		// role.get().
		qb.where("myUserId=? AND myRole=? AND msgType=1 AND msgId < ?", myUserId, role.get(), 1455442337042L);
		// Selecting max(msgId) aliased as msgId maps the aggregate back onto the msgId field, so
		// the single result row carries the answer in a ChatBean.
		qb.columns("max(msgId) as msgId");

		List<ChatBean> list = App.get().db().query(qb);
		// When no row comes back the method returns 0.
		if (list != null && !list.isEmpty()) {
			return list.get(0).msgId;
		}

		return 0;
	}

	/**
	 * 根据msgId找出单条消息
	 */
	public ChatBean findByMsgId(long msgId) {
		QueryBuilder qb = new QueryBuilder(ChatBean.class);
		Long userId = LoginManager.getUid();
		// Matches on the logged-in user and msgId only, not on role, and returns just the first
		// matching row or null.
		qb.where("myUserId=? AND msgId=?", userId, msgId);
		List<ChatBean> list = App.get().db().query(qb);
		if (list != null && list.size() > 0) {
			return list.get(0);
		} else {
			return null;
		}
	}



	
	/**
	 * (1)聊天界面查询聊天记录：调用的接口
	 * 从本地数据库中查询与某人的全部聊天记录（按照消息ID倒序查询);
	 * @param friendUserId
	 * @param friendIdentity
	 * @return
	 */
	public List<ChatBean> getChatList2(long friendUserId,int friendIdentity) {

			Logger.debug(TAG, " 184,getChatList(),friendUserId[%s],friendIdentity[%s]",
					friendUserId, friendIdentity);

			// The list starts empty, so the check below never fires and lessIdThan stays
			// Long.MAX_VALUE, letting the id filter admit every row.
			List<ChatBean> temp2 = new ArrayList<ChatBean>();

			long lessIdThan = Long.MAX_VALUE; // 初始化默认值
			if (temp2.size() > 0) {
				lessIdThan = temp2.get(0).id;// 把list里的第一条ChatBean的id拿出来
			}

			QueryBuilder qb = new QueryBuilder(ChatBean.class);
			// A row belongs to the conversation when the friend is either sender or receiver,
			// within the current user, role and friendIdentity.
			qb.where(
					"myUserId=? AND myRole=? AND (fromUserId=? OR toUserId=?) AND id<? AND friendIdentity=?",
					LoginManager.getUid(), LoginManager.getRole().get(),
					friendUserId, friendUserId,
					lessIdThan, friendIdentity);
			// No limit is set, so the whole conversation is loaded, newest first.
			qb.appendOrderDescBy("id");

			List<ChatBean> tempList = App.get().db().query(qb);
			if (tempList != null && tempList.size() > 0) {
				Logger.debug(TAG, "198,getChatList  tempList<ChatBean> size=" + tempList.size() + ",result=" + tempList.toString());
				for (ChatBean chatBean : tempList) {
					// Rows arrive newest first; inserting each at index 0 reverses them, so the
					// returned list runs from oldest to newest by id.
					temp2.add(0, chatBean); // 在索引0处添加数据
				}
			}

			Logger.debug(TAG, "204,getChatList  result<ChatBean> size=" + temp2.size() + ",result=" + temp2.toString());
			return temp2;
	}


	/**
	 * (1)聊天界面查询聊天记录：调用的接口
	 * 从本地数据库中查询与某人的聊聊天记录（按照消息ID倒序查询) 10条;
	 * @param temp
	 * @param friendUserId
	 * @param friendIdentity
	 * @return
	 */
	public List<ChatBean> loadMoreChats(List<ChatBean> temp, long friendUserId,int friendIdentity) {
			Logger.debug(TAG, " 142,getChatList(),friendUserId[%s],friendIdentity[%s]",
					friendUserId, friendIdentity);

			// A new list is built, so the caller's list is left as it was; the older rows end up
			// in front of its contents.
			List<ChatBean> temp2 = new ArrayList<ChatBean>();

			if (temp != null) {
				for (ChatBean chatBean : temp) {
					temp2.add(chatBean);    //把已有的记录放到新的result里面，然后再继续添加
				}
			}

			long lessIdThan = Long.MAX_VALUE; // 初始化默认值
			if (temp2.size() > 0) {
				// The caller's list is ordered oldest first, so its first id is the lowest one
				// loaded, and the query fetches only rows older than that; a null or empty list
				// starts from Long.MAX_VALUE, which gives the latest page.
				lessIdThan = temp2.get(0).id;// 把list里的第一条ChatBean的id拿出来
			}

			QueryBuilder qb = new QueryBuilder(ChatBean.class);
			qb.where(
					"myUserId=? AND myRole=? AND (fromUserId=? OR toUserId=?) AND id<? AND friendIdentity=?",
					LoginManager.getUid(), LoginManager.getRole().get(),
					friendUserId, friendUserId,
					lessIdThan, friendIdentity);
			qb.appendOrderDescBy("id");
			// Offset 0 and 10 rows, which gives the 10 highest ids below the cursor.
			qb.limit("0,10");//limit(开始条数，共显示多少条)
			qb.toString();

			List<ChatBean> tempList = App.get().db().query(qb);
			if (tempList != null && tempList.size() > 0) {
				Logger.debug(TAG, "165,getChatList  tempList<ChatBean> size=" + tempList.size() + ",result=" + tempList.toString());
				for (ChatBean chatBean : tempList) {
					// Example: holding ids 21..30, the query returns 20 down to 11, and prepending
					// each one yields 11..20 followed by 21..30, so the order stays ascending.
					temp2.add(0, chatBean); // 在索引0处添加数据
				}
			}

			Logger.debug(TAG, "171,getChatList  result<ChatBean> size=" + temp2.size() + ",result=" + temp2.toString());
            return temp2;
	}

	/**
	 * 更新聊天记录
	 * 
	 * @param bean
	 */
	public void saveChat(ChatBean bean) {
		if (bean == null)
			return;

		//先找出来，是否已经存在，如果存在的话，要把bean的id设置过去
		ChatBean temp = findByMsgId(bean.msgId);
		if (temp != null) {
			// Copying the stored row's primary id makes the save refer to that row, so a second
			// row for the same msgId is avoided.
			bean.id = temp.id;
		}
		App.get().db().save(bean);
	}

	// ==============================================================================

	/**
	 * 聊天界面显示 已沟通
	 */

	public boolean hasTemplateMessage(long myUserId, long otherUserId) {
		QueryBuilder qb = new QueryBuilder(ChatBean.class);
		// Filters only on sender and receiver, without myUserId or myRole, and loads only the
		// message column.
		qb.where("fromUserId=? AND toUserId=?", myUserId, otherUserId);
		qb.columns("message");
		ArrayList<ChatBean> list = App.get().db().query(qb);
		boolean showItem = false;
		if (list != null && list.size() > 0) {
			for (ChatBean chatBean : list) {
				ChatMessageBean messageBean = chatBean.message;
				// Returns true at the first stored message with templateId 1 and a body type below
				// 4; no such message, or no rows at all, gives false.
				if (messageBean != null && messageBean.messageBody != null && messageBean.messageBody.templateId == 1 && messageBean.messageBody.type < 4) {
					showItem = true;
					break;
				}
			}
		}
		return showItem;
	}

	public long countChats(long friendUserId) {

		QueryBuilder qb = new QueryBuilder(ChatBean.class);
		// Counts messages in both directions of the conversation, without the friendIdentity
		// filter the chat list queries use.
		qb.where("myUserId=? AND myRole=? AND (fromUserId=? OR toUserId=?)", LoginManager.getUid(), LoginManager.getRole().get(), friendUserId, friendUserId);

		return App.get().db().queryCount(qb);
	}

	/**
	 * 更新已存消息中动作的extend字段
	 * @param chatBean
	 */
	public void updateActionExtend(ChatBean chatBean) {
		Logger.debug(TAG, "updateAction, chatBean="+chatBean);
		if (chatBean == null)
			return;
		
		ChatMessageBean messageBean = chatBean.message;
		if (messageBean == null)
			return;
		
		ChatMessageBodyBean msgBody = messageBean.messageBody;
		if (msgBody == null)
			return;
		
		ChatActionBean action = msgBody.action;
		if (action == null)
			return;
		
		String newExtend = action.extend;
		// Stops when the incoming extend is null or empty, so this method never clears a stored
		// extend.
		if (TextUtils.isEmpty(newExtend)) {
			return;
		}
		
		// Only the extend of the stored action changes: every other field keeps its stored value,
		// and the incoming bean itself is not written. A missing level on either side ends the
		// method without writing.
		ChatBean ori = findByMsgId(chatBean.msgId);
		if (ori == null)
			return;
		
		ChatMessageBean messageBeanOri = ori.message;
		if (messageBeanOri == null)
			return;
		
		ChatMessageBodyBean msgBodyOri = messageBeanOri.messageBody;
		if (msgBodyOri == null)
			return;
		
		ChatActionBean actionOri = msgBodyOri.action;
		if (actionOri == null)
			return;
		
		actionOri.extend = newExtend;
		Logger.debug(TAG, "action.extend="+actionOri.extend);
		
		Logger.debug(TAG, "更新聊天消息");
		int update = App.get().db().update(ori);
		Logger.debug(TAG, "更新聊天消息， update="+update);
	}
	
	// ==============================================================
	public long getLastMsgIdFrom(long otherUserId) {
		QueryBuilder qb = new QueryBuilder(ChatBean.class);
		
		// Only msgType 1 messages sent by the other user to the current user count.
		qb.where("myUserId=? AND myRole=? AND fromUserId=? AND toUserId=? AND msgType=1", 
				LoginManager.getUid(), LoginManager.getRole().get(), otherUserId, LoginManager.getUid());
		qb.columns("max(msgId) as msgId");

		List<ChatBean> list = App.get().db().query(qb);
		long msgId = (list != null && list.size() > 0) ? list.get(0).msgId : -1;
		// Both an empty result and a max of 0 come back as -1, so callers see a single value for
		// none.
		if (msgId == 0) msgId = -1;
		return msgId;
	}

	// ============================================================================

	/**
	 * 获取聊天记录的摘要
	 * 
	 * @param chatBean
	 * @return
	 */
	public String getChatSummary(ChatBean chatBean) {
		if (chatBean == null || chatBean.message == null || chatBean.message.messageBody == null)
			return "您有一条新消息";

		String content = "您有一条新消息";
		ChatMessageBodyBean msgBody = chatBean.message.messageBody;

		// Each body type takes its text from a different field; any branch may leave content null
		// or empty, and the check at the end turns that back into the default text.
		switch (msgBody.type) {
		case 1:
			content = msgBody.text;
			break;
		case 2:
			content = "[语音]";
			break;
		case 3:
			content = "[图片]";
			break;
		case 4:
			if (msgBody.action != null) {
				// Action types not listed here keep the default text.
				switch (msgBody.action.type) {
				case 7: //TA请求获取您的电话
					content = "请求获取电话已发送";
					break;
                // 附件简历
				case 38:
                    content = "对方同意发送附件简历";
                    break;
				case 39:
                    content = "对方拒绝发送附件简历";
                    break;
				case 41:
                    content = "对方同意接收附件简历";
                    break;
				case 42:
                    content = "对方拒绝接收附件简历";
                    break;
				case 62:
					content = "您收到一条面试申请";
					break;
                // 微信
				case 32:
                    content = "请求交换微信已发送";
                    break;
				case 33:
                    content = "对方同意交换微信";
                    break;
				case 34:
                    content = "对方拒绝交换微信";
                    break;
				case 104:
                case 105:
                case 106:
                    ChatMessageBodyBean messageBody = chatBean.message.messageBody;
                    if(messageBody == null){
                        break;
                    }
                    ChatActionBean action = messageBody.action;
                    if(action == null){
                        break;
                    }
                    // For 104 to 106 the extend holds JSON: {"content":"x"} gives x; a missing or
                    // empty content falls back to headTitle; invalid JSON prints the stack trace
                    // and keeps the default text.
                    if(action.extend != null){
                        try {
                            JSONObject json = new JSONObject(action.extend);
                            content = json.optString("content");
                            if(TextUtils.isEmpty(content)){
                                content = messageBody.headTitle;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // 交换联系方式
				case 28:
                    content = "对方同意交换联系方式";
                    break;
				case 29:
                    content = "对方拒绝交换联系方式";
                    break;
                default:
                    break;
				}
			}
			break;
		case 5:
			 if(msgBody.article != null)
			    content = msgBody.article.title;
			break;
        case 7:
            if(msgBody.dialog != null)
                content = msgBody.dialog.text;
            break;
        case 15:
            if (msgBody.textWithMultiButton != null) {
                content = msgBody.textWithMultiButton.content;
            }
            break;
        case 10:
            if (msgBody.textWithButton != null) {
                content = msgBody.textWithButton.conten;
            }
            break;
        default:
            // Other types use title; when there is no title, only messages sent by the current
            // user get the fixed own-message text, and the rest keep the default.
            if (LText.empty(msgBody.title)) {
                if (chatBean.fromUserId == LoginManager.getUid()){
                    content = "我的消息";
                }
            } else{
                content = msgBody.title;
            }
            break;
		}

		// Final guard: empty text from any branch becomes the default text.
		if (LText.empty(content))
			content = "您有一条新消息";
		return content;
	}

    /**
     * 删除与某人的聊天记录
     *
     */
	public void deleteChatsWith(long friendUserId){
		
		// Builds the same conversation filter as countChats, as a literal where string, so rows in
		// both directions are removed for the current user and role.
		StringBuilder sb = new StringBuilder();
		sb.append("myUserId=");
		sb.append(LoginManager.getUid());
		sb.append(" AND myRole=");
		sb.append(LoginManager.getRole().get());
		sb.append(" AND (");
		sb.append("fromUserId=");
		sb.append(friendUserId);
		sb.append(" OR ");
		sb.append("toUserId=");
		sb.append(friendUserId);
		sb.append(")");
		String where = sb.toString();
		App.get().db().delete(ChatBean.class, where);
	}

    public boolean hasDialogButtons(ChatBean chatBean) {
        if( chatBean == null || chatBean.message == null || chatBean.message.messageBody == null){
            return false;
        }
        // True only for dialog messages (type 7) whose dialog has at least one button.
        if(chatBean.message.messageBody.type == 7
                && chatBean.message.messageBody.dialog != null
                && chatBean.message.messageBody.dialog.buttons != null
                && chatBean.message.messageBody.dialog.buttons.size() > 0){
            return true;
        }
        return false;
    }
	
	/**
	 * 是否是动作消息（type == 4）
	 */
	public boolean isActionMessage(ChatBean chatBean) {
        if (chatBean == null || chatBean.message == null || chatBean.message.messageBody == null) {
            return false;
        }

        if (chatBean.message.messageBody.type == 4) {
            return true;
        }
        return false;
    }
	
    public boolean isPhoneRequest(ChatBean bean) {
        // isActionMessage has already checked bean, message and body for null, so the field chain
        // below cannot fail on those.
        if (!isActionMessage(bean)) {
            return false;
        }
        ChatActionBean action = bean.message.messageBody.action;
        if (action == null) {
            return false;
        }
        if (action.type == 7) {
            return true;
        }
        return false;
    }

    /**
     * 是否是微信请求的动作消息
     *
     */
    public boolean isWeixinRequest(ChatBean chatBean) {
        if( !isActionMessage(chatBean)){
            return false;
        }
        ChatActionBean actionBean = chatBean.message.messageBody.action;
        if( actionBean == null){
            return false;
        }
        if( actionBean.type == 32 ){
            return true;
        }
        return false;
    }

    /**
     * 是否是回复行为通知
     *
     */
    public boolean isReplyAction(ChatBean chatBean) {
        if( !isActionMessage(chatBean)){
            return false;
        }
        ChatActionBean actionBean = chatBean.message.messageBody.action;
        if( actionBean == null){
            return false;
        }
        if( actionBean.type == 37){
            return true;
        }
        return false;
    }

    /**
     * 是否是接受行为通知
     *
     */
    public boolean isAcceptAction(ChatBean bean) {
        if( !isActionMessage(bean)){
            return false;
        }
        ChatActionBean actionBean = bean.message.messageBody.action;
        if( actionBean == null){
            return false;
        }
        if( actionBean.type == 40){
            return true;
        }
        return false;
    }

	/**
	 * 是否应该在聊天界面中显示该消息
	 * @param bean
	 * @return
	 */
	public boolean isDisplayable(ChatBean bean) {
		if (bean == null) {
			return false;
		}
		
		// Only msgType 1 rows can be shown. Action messages show only for types 7, 32, 37 and 40,
		// the same types isPhoneRequest, isWeixinRequest, isReplyAction and isAcceptAction test,
		// and every non-action message shows.
		if (bean.msgType == 1) {
			if (isActionMessage(bean)) {	//action消息
				ChatActionBean action = bean.message.messageBody.action;
				// An action message without an action object is hidden.
				if (action == null) {
					return false;
				}
				if (   action.type == 7
					|| action.type == 32
					|| action.type == 37
                    || action.type == 40) {
					
					return true;
				} else {
					return false;
				}
			} else {	//非action消息
				return true;
			}
		} else {
			return false;
		}
	}

}
