/*
 * Drives an editable list of saved reply phrases, with one extra footer row for adding a new
 * phrase. Items that are CommonWords become slide-out rows with edit and delete buttons; any other
 * item becomes the footer. Each row holder created is remembered, so enterEditMode and
 * exitEditMode can animate every existing row at once. Rows created or rebound later copy the
 * current mode through addHolder and syncEditState. Button clicks report the bound position to the
 * CommonWordsListener, and a footer click opens an input screen for a new phrase.
 */
package com.mitera.directhires.module.contacts.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.module.contacts.event.CommonWordsChangedEvent;
import com.mitera.directhires.module.main.entity.CommonWords;
import com.mitera.directhires.module.my.activity.InputActivity;
import com.monch.lbase.widget.T;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AdapterCommonWordsEdit extends RecyclerView.Adapter {

    private List<Object> items;
    /**
     * Every ItemViewHolder made by onCreateViewHolder is added here and none is ever removed, so
     * mode switches also reach holders that RecyclerView has recycled.
     */
    private List<ItemViewHolder> itemHolders = new ArrayList<>();
    private CommonWordsListener listener;
    private Activity activity;
    /**
     * 1000 means not editing and 2000 means editing; addHolder and ItemViewHolder.syncEditState
     * both read it.
     */
    private int editState = 1000;

    public AdapterCommonWordsEdit(Activity activity, CommonWordsListener listener) {
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * Holders already on screen slide open with an animation; rows bound later jump straight to
     * the open offset in syncEditState.
     */
    public void enterEditMode() {
        editState = 2000;
        for (ItemViewHolder holder : itemHolders) {
            holder.showIdle();
        }
    }

    /**
     * A holder created during edit mode shows its full menu at once, so a row scrolled in matches
     * rows that are already open.
     */
    public void addHolder(ItemViewHolder holder) {
        if (editState == 2000) {
            holder.showEditing();
        }
        itemHolders.add(holder);
    }

    /**
     * Removes by equality, not by index; the full refresh re-binds every row so the position tags
     * on the buttons match the shortened list.
     */
    public void removeWord(CommonWords word) {
        items.remove(word);
        notifyDataSetChanged();
    }

    /**
     * Position must lie in 0..size, or List.add throws; the full refresh renumbers the position
     * tags of all rows.
     */
    public void insertWord(CommonWords word, int position) {
        items.add(position, word);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, so removeWord and insertWord change that same list.
     */
    public void setItems(List<Object> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void exitEditMode() {
        editState = 1000;
        for (ItemViewHolder holder : itemHolders) {
            holder.showDisabled();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, and onCreateViewHolder switches on it.
        Object item = items.get(position);
        if (item instanceof CommonWords) {
            return R.layout.item_common_word;

        } else {
            return R.layout.view_chat_common_words_footer;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Footer rows carry no data and need no binding.
        if (vh instanceof ItemViewHolder) {
            Object o = items.get(position);
            ItemViewHolder holder = (ItemViewHolder) vh;
            // A recycled holder may hold the other mode's slide offset, so the current mode is
            // applied before the content.
            holder.syncEditState();
            // The adapter position is stored as a tag and read back in ItemViewHolder.onClick,
            // e.g. the third row's buttons carry 2.
            holder.deleteButton.setTag(position);
            holder.editButton.setTag(position);
            holder.contentText.setText(((CommonWords) o).word);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case R.layout.item_common_word:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_word, parent, false);
                ItemViewHolder itemVh = new ItemViewHolder(itemView, listener);
                addHolder(itemVh);
                viewHolder = itemVh;
                break;
            case R.layout.view_chat_common_words_footer:
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_chat_common_words_footer, parent, false);
                viewHolder = new FooterViewHolder(activity, footerView);
                break;
            default:
                break;
        }

        return viewHolder;
    }

    /**
     * Both callbacks receive the adapter position taken from the clicked button's tag.
     */
    public interface CommonWordsListener {
        void onDelete(int position);

        void onEdit(int position);
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Activity activity;

        public FooterViewHolder(Activity activity, View itemView) {
            super(itemView);
            this.activity = activity;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The size check counts every entry in items; when it fails, only the toast is shown
            // and no screen opens.
            if (items.size() < 11) {
                // The change event goes out before the input screen opens with request code 101,
                // and its result arrives through the activity's result handling.
                EventBus.getDefault().post(new CommonWordsChangedEvent());
                Intent intent = new Intent(activity, InputActivity.class);
                intent.putExtra("INPUT_TITLE", "添加常用回复语");
                intent.putExtra("IS_INPUT_SAVE", false);
                intent.putExtra("INPUT_DATA", "");
                intent.putExtra("INPUT_LENGTH", 100);
                intent.putExtra("IS_INPUT_MORE", true);
                ActivityNavigator.startActivityForResult(activity, intent, 101, 3);
                // The tracking event name depends on whether the logged-in role is GEEK.
                if (LoginManager.getRole() == ROLE.GEEK) {
                    EventLogger.track("F2_c_common_reply_add1", null, null);
                } else {
                    EventLogger.track("F2_b_common_reply_add1", null, null);
                }
            } else {
                T.ss("最多发布10条");
            }

        }
    }

    /**
     * One phrase row: a sliding root that hides or reveals the edit and delete buttons, plus the
     * phrase text.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private SlideRelativeLayout itemRoot;
        private LinearLayout funLayout;
        public TextView contentText;
        private CommonWordsListener listener;
        public View editButton;
        public View deleteButton;

        public ItemViewHolder(View itemView, CommonWordsListener listener) {
            super(itemView);
            this.listener = listener;
            itemRoot = (SlideRelativeLayout) itemView.findViewById(R.id.item_root);
            funLayout = (LinearLayout) itemView.findViewById(R.id.lin_fun);
            editButton = funLayout.findViewById(R.id.iv_edit);
            deleteButton = funLayout.findViewById(R.id.iv_del);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            editButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
        }

        /**
         * Sets the slide position at once, without animation; 1000 closes the row and 2000 moves
         * it to the open offset.
         */
        public void syncEditState() {
            switch (editState) {
                case 1000:
                    itemRoot.resetSlide();
                    break;
                case 2000:
                    itemRoot.scrollToOffset();
                default:
                    break;
            }
        }

        /**
         * Called by enterEditMode: the buttons become clickable and the row animates open.
         */
        public void showIdle() {
            deleteButton.setClickable(true);
            editButton.setClickable(true);
            itemRoot.animateOpen();
        }

        /**
         * Called by addHolder in edit mode: like showIdle, but the menu appears fully open without
         * animation.
         */
        public void showEditing() {
            deleteButton.setClickable(true);
            editButton.setClickable(true);
            itemRoot.showFullMenu();
        }


        /**
         * Called by exitEditMode; the buttons stop taking clicks, so closed rows ignore taps on
         * hidden controls.
         */
        public void showDisabled() {
            deleteButton.setClickable(false);
            editButton.setClickable(false);
            itemRoot.animateClose();
        }


        @Override
        public void onClick(View v) {
            // The tag is set only in onBindViewHolder; an unbound button has none, and the click
            // is ignored.
            Object position = v.getTag();
            if (position == null) {
                return;
            }
            // The tag is an Integer, so toString and parseInt return it unchanged, e.g. 4 gives
            // "4" and then 4.
            int pos = Integer.parseInt(position.toString());
            switch (v.getId()) {
                case R.id.iv_edit:
                    listener.onEdit(pos);
                    break;
                case R.id.iv_del:
                    listener.onDelete(pos);
                    break;
                default:
                    break;
            }
        }
    }
}
