/*
 * Dialog that lists renewal items through a MemberTimeSelectAdapter and gives the tapped item to a
 * PayListener. The items are copied into the adapter in onCreate. A tap does not close the dialog;
 * the listener decides what happens next.
 */
package com.mitera.directhires.module.member.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.member.adaper.MemberTimeSelectAdapter;
import com.mitera.directhires.module.member.entity.MemberGradePriceItem;

import java.util.List;

/**
 * 会员续费: 列出可续费的套餐, 点一项交给 PayListener 去支付
 */
public class MemberRenewFeeDialog extends Dialog {

    public interface PayListener {
        void onPay(MemberGradePriceItem item);
    }

    /**
     * Read only in onCreate; the adapter copies it with addAll, so later changes to this list are
     * not shown.
     */
    private final List<MemberGradePriceItem> items;
    private PayListener payListener;

    public MemberRenewFeeDialog(Context context, List<MemberGradePriceItem> items) {
        super(context, R.style.dialog_style);
        this.items = items;
    }

    /**
     * Can be set before or after show; a tap reads the current value, and with no listener taps
     * are ignored.
     */
    public void setOnPayListener(PayListener listener) {
        this.payListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_member_renew_fee);
        ListView listView = (ListView) findViewById(R.id.list_view);
        final MemberTimeSelectAdapter adapter = new MemberTimeSelectAdapter();
        // A null list gives an empty dialog, because addData ignores null.
        adapter.addData(items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (payListener != null) {
                    // The row is looked up in the adapter's copy of the list, which matches the
                    // ListView positions.
                    payListener.onPay(adapter.getData().get(position));
                }
            }
        });
    }
}
