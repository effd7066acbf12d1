/*
 * Connects AccountFragment's annotated fields and click method to the inflated layout. The
 * constructor looks up each view by id and stores it on the fragment. For the six entry views and
 * the header, it also installs a debouncing listener that forwards to target.onClick. unbind
 * reverses this: it clears the fragment's fields and detaches the listeners, so the views no
 * longer reference the fragment.
 */
package com.jh.frame.mvp.views.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseFragment_ViewBinding;

public class AccountFragment_ViewBinding<T extends AccountFragment> extends BaseFragment_ViewBinding<T> {
    /**
     * The binding keeps its own references to the clickable views so that unbind can remove their
     * listeners after the fragment's fields are nulled.
     */
    private View walletView;
    private View redPacketView;
    private View myOrderView;
    private View myCollectView;
    private View vipTellView;
    private View serviceCenterView;
    private View headerView;

    @UiThread
    public AccountFragment_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView fails with the quoted description if the layout lacks the id, so every
        // listed view must exist in the layout.
        view = Utils.findRequiredView(source, R.id.viewMyWallet, "field 'viewMyWallet' and method 'onClick'");
        target.viewMyWallet = view;
        walletView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap starts one activity
        // rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.viewRedPacket, "field 'viewRedPacket' and method 'onClick'");
        target.viewRedPacket = view;
        redPacketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.viewMyOrder, "field 'viewMyOrder' and method 'onClick'");
        target.viewMyOrder = view;
        myOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.viewMyCollect, "field 'viewMyCollect' and method 'onClick'");
        target.viewMyCollect = view;
        myCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.viewVipTell, "field 'viewVipTell' and method 'onClick'");
        target.viewVipTell = view;
        vipTellView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.viewServiceCenter, "field 'viewServiceCenter' and method 'onClick'");
        target.viewServiceCenter = view;
        serviceCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.icHeader, "field 'icHeader' and method 'onClick'");
        // castView also checks that the header is an ImageView before it is stored.
        target.icHeader = Utils.castView(view, R.id.icHeader, "field 'icHeader'", ImageView.class);
        headerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // tvName only displays text, so it gets no listener and no saved reference.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind so its fields can still be cleared
        // afterwards.
        T target = this.target;
        super.unbind();

        target.viewMyWallet = null;
        target.viewRedPacket = null;
        target.viewMyOrder = null;

        target.viewMyCollect = null;
        target.viewVipTell = null;
        target.viewServiceCenter = null;

        target.icHeader = null;
        target.tvName = null;

        // Removing the listeners breaks the link from each view back to the fragment, which the
        // anonymous listeners hold.
        walletView.setOnClickListener(null);
        walletView = null;

        redPacketView.setOnClickListener(null);
        redPacketView = null;

        myOrderView.setOnClickListener(null);
        myOrderView = null;

        myCollectView.setOnClickListener(null);
        myCollectView = null;

        vipTellView.setOnClickListener(null);
        vipTellView = null;

        serviceCenterView.setOnClickListener(null);
        serviceCenterView = null;

        headerView.setOnClickListener(null);
        headerView = null;
    }
}
