/*
 * Binds the views of a product detail layout to fields of a NewProductInfoActivity, wires two
 * debounced click handlers, and undoes all of it on unbind. The constructor looks up each view
 * under the given source by id and casts it to the field's type. It keeps the two clickable views
 * in its own fields so unbind can detach their listeners. Every field set in the constructor is
 * reset to null in unbind, so both lists must be edited together when a view is added or removed.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;
import com.jh.frame.views.MinusAddEditText;
import com.jh.views.recycler.MaxRecyclerView;

public class NewProductInfoActivity_ViewBinding<T extends NewProductInfoActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * These hold the views that carry click listeners so unbind can clear them; the shopping-car
     * view has no field on the target, so this is its only reference.
     */
    private View collectView;
    private View shoppingCarView;

    @UiThread
    public NewProductInfoActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        // A required lookup fails with an error naming this description if the id is missing, so a
        // layout without tvCollect stops binding here; the one view then serves both the tvCollect
        // field and the onClick handler.
        View view = Utils.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'onClick'");
        target.tvCollect = Utils.castView(view, R.id.tvCollect, "field 'tvCollect'", TextView.class);
        this.collectView = view;
        this.collectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
        target.tabMsg = Utils.findRequiredViewAsType(source, R.id.tabMsg, "field 'tabMsg'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.indicators = Utils.findRequiredViewAsType(source, R.id.indicators, "field 'indicators'", ViewGroup.class);
        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", MaxRecyclerView.class);
        target.madTxt = Utils.findRequiredViewAsType(source, R.id.madTxt, "field 'madTxt'", MinusAddEditText.class);
        target.tvSpecName = Utils.findRequiredViewAsType(source, R.id.tvSpecName, "field 'tvSpecName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
        target.tvVisible = Utils.findRequiredViewAsType(source, R.id.tvVisible, "field 'tvVisible'", TextView.class);
        target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tvLimit, "field 'tvLimit'", TextView.class);
        target.viewSpec = Utils.findRequiredView(source, R.id.viewSpec, "field 'viewSpec'");
        // Only a click handler is bound for tvShoppingCar; both it and tvCollect route to the same
        // target.onClick, which receives the clicked view so it can branch on its id.
        view = Utils.findRequiredView(source, R.id.tvShoppingCar, "method 'onClick'");
        this.shoppingCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind() so the clearing below still has it even if the
        // base class drops its own reference.
        T target = this.target;
        super.unbind();

        target.viewPager = null;
        target.tvName = null;
        target.tvDesc = null;
        target.tvCollect = null;
        target.tvDetail = null;
        target.tabMsg = null;
        target.tvCount = null;
        target.indicators = null;
        target.swipe_target = null;
        target.madTxt = null;
        target.tvSpecName = null;
        target.tvPrice = null;
        target.tvUnit = null;
        target.tvVisible = null;
        target.tvLimit = null;
        target.viewSpec = null;
        // Detaching the listeners before dropping the views stops a late click from calling into
        // an unbound activity.
        this.collectView.setOnClickListener(null);
        this.collectView = null;
        this.shoppingCarView.setOnClickListener(null);
        this.shoppingCarView = null;
    }
}
