/*
 * Draws one numbered cell per test topic and colours it from three sources: the position being
 * viewed, a separately highlighted position, and each topic map's answer flag, read in either
 * result mode or answering mode. setTopics must run before the RecyclerView binds, because
 * onBindViewHolder reads topics and resultFlags and getItemCount returns the size cached there.
 * setCurrentPosition and setCorrectPosition redraw both the old and the new cell. Taps are passed
 * to the listener given to setOnTopicClickListener.
 */
package com.beltetix.app.exercise.activity.testdetail;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.ishared.rlzygls2.R;

import java.util.List;
import java.util.Map;

public class TestTopicAdapter extends RecyclerView.Adapter<TestTopicAdapter.TopicViewHolder> {

    private final LayoutInflater inflater;
    private Context context;

    private List topics;
    private OnTopicClickListener topicClickListener;
    /**
     * Cached from topics.size() in setTopics; it stays 0 until then, so nothing is bound before
     * data arrives.
     */
    private int itemCount;
    private int correctPosition;
    /**
     * Only the "isShowResult" entry is read; the value "1" switches binding to result mode.
     */
    private Map resultFlags;

    private int currentPosition;
    private final Resources resources;

    public TestTopicAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_topic, parent, false);
        return new TopicViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final TopicViewHolder holder, final int position) {
         Map row = (Map) topics.get(position);

        // Positions are zero-based but shown one-based, so position 0 displays "1".
        holder.numberText.setText((position + 1) + "");
        // Colour and background are reset first because holders are recycled; without this a cell
        // could keep another row's highlight.
        holder.numberText.setTextColor(Color.parseColor("#212121"));
        holder.numberText.setBackgroundResource(R.drawable.bg_topic_no);

        //如果当前是正在试卷
        if(currentPosition == position){
            holder.numberText.setBackgroundResource(R.drawable.bg_topic_no);
            holder.numberText.setTextColor(Color.parseColor("#B71C1C"));
        }

        // Each later setBackgroundResource call replaces the earlier one, so this background beats
        // the current-position one, and the answer-flag backgrounds below beat both.
        if(correctPosition == position){
            holder.numberText.setBackgroundResource(R.drawable.bg_topic_ok);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before the user can tap a cell.
                topicClickListener.onTopicClick(holder, position);
            }
        });

        //如果是显示结果的页面
        if("1".equals(resultFlags.get("isShowResult"))){
            //如果是错误的
            if("0".equals(row.get(""))){
                // In result mode, "0" gives the false background and "1" the true one; any other
                // value keeps the background chosen above.
                holder.numberText.setBackgroundResource(R.drawable.bg_topic_false);
            }

            //如果是正确的
            if("1".equals(row.get(""))){
                holder.numberText.setBackgroundResource(R.drawable.bg_topic_true);
            }
        }
        //如果不是显示结果
        else{
            //如果回答了
            if("0".equals(row.get("")) || "1".equals(row.get(""))){
                // When not in result mode, both flag values mean the topic was answered and get
                // the same background.
                holder.numberText.setBackgroundResource(R.drawable.bg_topic_over);
            }
        }

    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView numberText;

        public TopicViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.tv_id);
        }
    }

    public void setOnTopicClickListener(OnTopicClickListener listener) {
        this.topicClickListener = listener;
    }

    public interface OnTopicClickListener {
        void onTopicClick(TopicViewHolder holder, int position);
    }

    public void setCorrectPosition(int correctPosition) {
        // The old position is refreshed before it is overwritten so its highlight is cleared;
        // moving from 3 to 5 redraws cells 3 and 5.
        notifyItemChanged(this.correctPosition);
        this.correctPosition = correctPosition;
        notifyItemChanged(correctPosition);
    }

    public void setCurrentPosition(int currentPosition) {
        notifyItemChanged(this.currentPosition);
        this.currentPosition = currentPosition;
        notifyItemChanged(currentPosition);
    }

    public void setTopics(List topics, Map resultFlags) {
        this.topics = topics;
        this.resultFlags = resultFlags;
        // topics must be non-null, and the count is fixed here until setTopics is called again.
        this.itemCount = topics.size();
        notifyDataSetChanged();
    }
}
