/*
 * Shows the answer sheet of one module. It loads the module's topics by the id in the "param1"
 * extra and passes the "param2" extra to the adapter as "isShowResult". The topics are laid out
 * five to a row, and tapping one only moves the adapter's current position.
 */
package com.beltetix.app.exercise.activity.testdetail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.beltetix.app.exercise.util.ErrorNotifier;
import com.beltetix.kmf.android.data.bean.DaoResult;
import com.beltetix.kmf.android.data.context.DataContext;

import info.ishared.rlzygls2.R;

import java.util.HashMap;
import java.util.Map;

public class TestDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_detail);
        ((TextView) findViewById(R.id.title_text)).setText("Answer sheet");
        findViewById(R.id.left_btn).setOnClickListener(v -> finish());

        //该模块的全部题目
        DaoResult testListResult = DataContext.getContext().doBexById("test_list",
                "module_id=" + getIntent().getStringExtra("param1"));
        // A flag below 1 means the query failed. The dialog is shown, but the screen is still
        // built. With the shown DataContext the item list is then empty, so the sheet has no
        // topics.
        if (testListResult.getFlag() < 1) {
            ErrorNotifier.show(this, "Error", "The topics could not be loaded");
        }
        Map<String, String> resultFlags = new HashMap<>();
        resultFlags.put("isShowResult", getIntent().getStringExtra("param2"));

        final TestTopicAdapter adapter = new TestTopicAdapter(this);
        adapter.setTopics(testListResult.getItems(), resultFlags);
        // The tests show the current topic's number in another colour, and a tap moves that colour
        // to the tapped topic.
        adapter.setOnTopicClickListener((holder, position) -> adapter.setCurrentPosition(position));
        RecyclerView recyclerView = findViewById(R.id.topic_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(adapter);
    }
}
