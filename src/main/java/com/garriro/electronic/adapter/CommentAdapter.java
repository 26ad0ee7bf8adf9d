/*
 * Shows threaded comments in one flat data list: first-level comments use the type 0 layout and
 * replies the type 1 layout. When a thread is expanded, the parent's replies sit directly after it
 * in that list, and collapsing removes them again. The expand row on a parent follows its
 * isExpandVisible flag; on a reply it appears only after the last reply of a thread. Taps on
 * reply, expand, avatar, nickname and content are reported as child clicks.
 */
package com.garriro.electronic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.Comment;
import com.garriro.electronic.utils.GlideImageLoader;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CommentAdapter extends BaseMultiItemQuickAdapter<Comment, BaseViewHolder> implements LoadMoreModule {

    public CommentAdapter() {
        // 父类评论
        addItemType(0, R.layout.item_comment_first_recycler);
        // 子类评论
        addItemType(1, R.layout.item_comment_second_recycler);
        addChildClickViewIds(R.id.tv_reply);
        addChildClickViewIds(R.id.ll_expand);
        addChildClickViewIds(R.id.iv_avatar);
        addChildClickViewIds(R.id.tv_nickname);
        addChildClickViewIds(R.id.tv_content);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Comment item) {
        helper.setText(R.id.tv_nickname, item.getFullName())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getDate());
        GlideImageLoader.loadCenterCrop(getContext(), (ImageView) helper.getView(R.id.iv_avatar), item.getAvatar());
        // Parents show their reply count in the expand row; for example, 3 children gives
        // "——展开3条回复".
        if (item.isFirstLevel()) {
            helper.setGone(R.id.ll_expand, !item.isExpandVisible())
                    .setText(R.id.tv_comment_count, String.format("——展开%d条回复", item.getChildCount()));
        } else {
            helper.setGone(R.id.ll_expand, !isSecondExpandVisible(helper.getLayoutPosition()));
        }
    }

    /**
     * A reply ends its thread when it is the last item overall or when the next item is a parent.
     * The layout position is used directly as a data index.
     */
    private boolean isSecondExpandVisible(int layoutPosition) {
        int index = getData().size() - 1;
        if (index == layoutPosition) {
            return true;
        }
        Comment comment = getData().get(layoutPosition + 1);
        return comment.isFirstLevel();
    }

    public void showEmptyView() {
        if (getEmptyLayout() == null) {
            View emptyView = LayoutInflater.from(getRecyclerView().getContext())
                    .inflate(R.layout.layout_comment_empty, (ViewGroup) getRecyclerView().getParent(), false);
            setEmptyView(emptyView);
        }
    }

    /**
     * Expects a collapsed parent, because the children are inserted right after it without
     * checking whether they are already present. indexOf matches by equals.
     */
    public void expand(Comment comment) {
        comment.setExpand(true);
        int position = getData().indexOf(comment);
        List<Comment> children = comment.getChildren();
        getData().addAll(position + 1, children);
        notifyDataSetChanged();
    }

    /**
     * Accepts either a parent or one of its replies. It walks forward remembering the last
     * first-level item until it reaches the given comment, so that item is the thread's parent.
     * Its children are then removed by equals and every row is rebound.
     */
    public void close(Comment comment) {
        Comment prevComment = null;
        for (Comment item : getData()) {
            if (item.isFirstLevel()) {
                prevComment = item;
            }
            if (item == comment) {
                break;
            }
        }
        prevComment.setExpand(false);
        getData().removeAll(prevComment.getChildren());
        notifyDataSetChanged();
    }

}
