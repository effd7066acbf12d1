/*
 * Shows all tags in a three-column grid, preselects the ones whose ids arrive as a comma-separated
 * intent extra, and posts the chosen tags on the event bus when the user saves. The tag list is
 * requested from the presenter in loadData and comes back as an AllTagEvent, which this activity
 * receives only while it is registered with EventBus, between onCreate and onDestroy.
 */
package com.jh.frame.mvp.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.mvp.model.bean.Tag;
import com.jh.frame.mvp.model.event.AllTagEvent;
import com.jh.frame.mvp.model.event.SaveTagEvent;
import com.jh.frame.mvp.presenter.TagPresenter;
import com.jh.frame.mvp.views.adapter.TagAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择标签
 */
public class TagsActivity extends BaseActivity {

    private TagAdapter adapter;
    /**
     * Comma-separated tag ids from the intent extra keyed by this class's simple name; null when
     * the extra is absent.
     */
    private String selectedIds;

    @BindView(R.id.swipe_target)
    protected RecyclerView swipe_target;

    /**
     * Not assigned in this class; it must be non-null before setupStatus and loadData call it.
     */
    public TagPresenter presenter;

    @Override
    public void setupViews() {
        setContentView(R.layout.aty_tag);
    }

    @Override
    public void setupListeners() {
        adapter = new TagAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        swipe_target.setLayoutManager(gridLayoutManager);
        swipe_target.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        presenter.loadAllTags();
    }


    @Override
    public void setupToolbar() {
        component.inject(this);
    }

    @Override
    public void setupStatus() {
        presenter.attachView(this);
    }

    @Override
    public void setupParams() {
        toolBar.setTitle("");
        toolBar.setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs at least one selected tag; with none the screen stays open and
                // nothing is posted.
                if (adapter.getSelectedTags() == null || adapter.getSelectedTags().size() == 0) {
                    showToast("");
                    return;
                }
                // Listeners receive the adapter's current selection list, then this screen closes.
                EventBus.getDefault().post(new SaveTagEvent(adapter.getSelectedTags()));
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAllTags(AllTagEvent event) {
        // A failed load leaves the grid and the selection as they were.
        if (event.isSuccess) {
            adapter.setData(event.tagClassifies, event.tags);
            if (!TextUtils.isEmpty(selectedIds)) {
                String[] split = selectedIds.split(",");
                ArrayList<Tag> selectedTags = new ArrayList<>();
                if (split != null && split.length > 0) {
                    // Each id is matched to the first tag with that id, so the selection follows
                    // the order of selectedIds and ids with no matching tag are dropped; for "3,9"
                    // with only tag 3 loaded, the selection holds just tag 3.
                    for (String s : split) {
                        for (Tag tag : event.tags) {
                            if (tag.getId().equals(s)) {
                                selectedTags.add(tag);
                                break;
                            }
                        }
                    }
                }
                adapter.setSelectedTags(selectedTags);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Read before super.onCreate so the ids are already in place while the base class runs its
        // creation steps.
        if (intent.hasExtra(TagsActivity.class.getSimpleName())) {
            selectedIds = intent.getStringExtra(TagsActivity.class.getSimpleName());
        }
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
