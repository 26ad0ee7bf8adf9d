package com.garriro.electronic.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A post comment. comment_id is the parent comment's id: empty or "0" for a first-level comment
 * (item type 0), set for a reply (item type 1). A first-level comment carries its replies in
 * children.
 */
public class Comment implements MultiItemEntity {

    private String id;
    private String user_id;
    private String nick_name;
    private String avatar;
    private String content;
    private String create_time;
    private String comment_id;
    private List<Comment> children;
    private transient boolean expand;

    @Override
    public int getItemType() {
        return isFirstLevel() ? 0 : 1;
    }

    public boolean isFirstLevel() {
        return TextUtils.isEmpty(comment_id) || "0".equals(comment_id);
    }

    /**
     * The "展开" bar shows on a collapsed first-level comment that has replies.
     */
    public boolean isExpandVisible() {
        return !expand && getChildCount() > 0;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public int getChildCount() {
        return children == null ? 0 : children.size();
    }

    public List<Comment> getChildren() {
        return children;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return user_id;
    }

    public String getFullName() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return create_time;
    }
}
