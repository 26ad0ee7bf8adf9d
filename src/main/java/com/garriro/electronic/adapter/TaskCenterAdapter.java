/*
 * Renders a task list built from four item types: types 1 and 4 use the task row layout, type 2 an
 * empty-state layout, and type 3 a divider. Type 1 rows get an icon chosen by task id, the
 * content, the reward and a state button. Type 3 rows get the divider name, and convert sets
 * nothing for the other types.
 */
package com.garriro.electronic.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.model.Task;

/**
 * 任务中心
 */
public class TaskCenterAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Item types must match the values returned by each entity's getItemType.
     */
    public TaskCenterAdapter() {
        addItemType(1, R.layout.item_task_center_recycler);
        addItemType(4,R.layout.item_task_center_recycler);
        addItemType(2,R.layout.item_task_center_empty);
        addItemType(3, R.layout.item_task_center_divider);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Registers tv_task_state for child clicks, so taps on the state button reach the caller.
        addChildClickViewIds(R.id.tv_task_state);

        if (item.getItemType() == 1){
            // Type 1 items are cast to Task, so every entity reporting type 1 must be a Task.
            Task task = (Task) item;
            // Ids 1 to 13 pick an icon; several ids share one (1, 5, 9 and 11 all use
            // ic_task_game, and 3 and 10 use ic_task_answer). Any other id keeps whatever icon the
            // view already shows.
            if (task.getId() == 1){
                helper.setImageResource(R.id.iv_task_icon,R.drawable.ic_task_game);
            }else if (task.getId() == 2){
                helper.setImageResource(R.id.iv_task_icon,R.drawable.ic_task_sign);
            }else if (task.getId() == 3){
                helper.setImageResource(R.id.iv_task_icon,R.drawable.ic_task_answer);
            }else if (task.getId() == 4){
                helper.setImageResource(R.id.iv_task_icon,R.drawable.ic_task_invite);
            }else if (task.getId() == 5){
                helper.setImageResource(R.id.iv_task_icon,R.drawable.ic_task_game);
            }else if (task.getId() == 6){
                helper.setImageResource(R.id.iv_task_icon,R.drawable.ic_task_user_info);
            }else if (task.getId() == 7){
                helper.setImageResource(R.id.iv_task_icon,R.drawable.ic_task_photo);
            }else if (task.getId() == 8){
                helper.setImageResource(R.id.iv_task_icon,R.drawable.ic_task_follow);
            }else if (task.getId() == 9){
                helper.setImageResource(R.id.iv_task_icon,R.drawable.ic_task_game);
            }else if (task.getId() == 10){
                helper.setImageResource(R.id.iv_task_icon,R.drawable.ic_task_answer);
            }else if (task.getId() == 11){
                helper.setImageResource(R.id.iv_task_icon,R.drawable.ic_task_game);
            }else if (task.getId() == 12){
                helper.setImageResource(R.id.iv_task_icon,R.drawable.ic_task_charge);
            }else if (task.getId() == 13){
                helper.setImageResource(R.id.iv_task_icon,R.drawable.ic_task_gift);
            }
            helper.setText(R.id.tv_task_content, task.getContent())
                    .setText(R.id.tv_task_reward, task.getReward());

            ComplexView complexView = helper.getView(R.id.tv_task_state);
            complexView.setText(task.isComplete() ? "已完成" : "未完成");
            // A completed task shows "已完成" with its button disabled; an open task shows "未完成" and
            // stays tappable.
            complexView.setEnabled(!task.isComplete());
        }
        if (item.getItemType() == 3) {
        }
        // Type 3 items are cast to Task.TaskDivider, and their name fills tv_name.
        if (item.getItemType() == 3)
            helper.setText(R.id.tv_name, ((Task.TaskDivider) item).getName());
    }

}
