/*
 * Shows the "more" list and routes each tapped row to an action by its fixed position: the about
 * screen, two share intents, a dialog, or the VIP flow. MoreAdapter sets the row count from
 * HomePageActivity.appMode and draws each row's icon and label by the same positions. getView and
 * the click listener must therefore agree on the position numbering. The VIP row reads a stored
 * user type from the "user" shared preferences and opens either VIPActivity or GrantActivity.
 */
package com.beltetix.app.exercise.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetix.app.exercise.util.DialogHelper;
import com.beltetix.app.exercise.activity.AboutActivity;
import com.beltetix.app.exercise.activity.GrantActivity;
import com.beltetix.app.exercise.activity.HomePageActivity;
import com.beltetix.app.exercise.activity.VIPActivity;

import info.ishared.rlzygls2.R;

import java.io.Serializable;

public class MoreFragment extends Fragment {
    ListView listView;

    /**
     * Captured in onCreateView so the dialog row can reach the host activity later.
     */
    private Activity hostActivity;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_more, container, false);
        hostActivity = getActivity();

        //标题
        TextView title = rootView.findViewById(R.id.title_text);
        title.setText("");

        ImageView left_btn = rootView.findViewById(R.id.left_btn);
        left_btn.setVisibility(View.INVISIBLE);


        listView = rootView.findViewById(R.id.list_view);


        listView.setAdapter(new MoreAdapter(getContext()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rows are matched by position: 0 is about, 1 and 2 are the share rows, 3 is the
                // dialog and 4 is the VIP row.
                if (position == 0) {
                    //如果是关于信息
                    Intent intent = new Intent(getContext(), AboutActivity.class);
                    // Casting null to Serializable selects one putExtra overload; a bare null
                    // would make the call ambiguous.
                    intent.putExtra("param", (Serializable) null);
                    startActivity(intent);

                    //设置切换动画
                    getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
                } else if (position == 4) {
                    //如果是VIP中心
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
                    // A missing key gives "" here, so a user with no stored type goes to
                    // GrantActivity.
                    String userType = sharedPreferences.getString("com.beltetix.app.exercise.activity.User_type", "");

                    // Only the value "2" opens the VIP centre directly.
                    if("2".equals(userType)){
                        //如果已经是VIP用户,直接进入vip中心
                        Intent intent = new Intent(getContext(), VIPActivity.class);
                        intent.putExtra("param", (Serializable) null);
                        startActivity(intent);

                        //设置切换动画
                        getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
                    }
                    //如果不是VIP用户，先授权码激活
                    else{
                        Intent intent = new Intent(getContext(), GrantActivity.class);
                        intent.putExtra("param", (Serializable) null);
                        startActivity(intent);

                        //设置切换动画
                        getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
                    }

                    
                } else if (position == 1) {

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "");
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    // The chooser is started without a result, so the user picks the receiving app
                    // each time.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(Intent.createChooser(intent, "share"));

                } else if (position == 2) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "");
                    // This row's share text is fixed; the row at position 1 sends empty subject
                    // and text.
                    intent.putExtra(Intent.EXTRA_TEXT, "我正在使用这个人力资源师二级题库软件,觉得真不错,推荐给你哦~ 地址:https://itunes.apple.com/cn/app/id000000000?mt=8");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(Intent.createChooser(intent, "share"));

                } else if (position == 3) {
                    // The dialog is shown over the activity captured in onCreateView, not one
                    // looked up at tap time.
                    DialogHelper.show(hostActivity, "");
                }

            }
        });

        return rootView;
    }

    /**
     * Rows carry no data objects; each one is identified only by its position.
     */
    private class MoreAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public MoreAdapter(Context context) {
            super();
            inflater = LayoutInflater.from(context);
        }


        @Override
        public int getCount() {
            // When appMode is 1, only four rows exist, so position 4 (the VIP row) is neither
            // shown nor clickable.
            if (HomePageActivity.appMode == 1) {
                return 4;

            }

            return 5;
        }

        @Override
        public Object getItem(int position) {
            // A placeholder is returned because rows are told apart by position only.
            return "";
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused. Every branch below sets both the icon and the label, so
            // positions 0 to 4 overwrite whatever the recycled row showed.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.more_list_item, null);

            }
            ImageView imageView = convertView.findViewById(R.id.image_icon);
            TextView item_name = convertView.findViewById(R.id.item_name);
            // item_value is looked up but no branch sets it, so it keeps whatever the layout or a
            // recycled row gave it.
            TextView item_value = convertView.findViewById(R.id.item_value);
            if (position == 0) {
                imageView.setImageResource(R.drawable.about);
                item_name.setText("");
            } else if (4 == position) {
                imageView.setImageResource(R.drawable.money);
                item_name.setText("");
            } else if (1 == position) {
                imageView.setImageResource(R.drawable.share);
                item_name.setText("");
            } else if (2 == position) {
                imageView.setImageResource(R.drawable.share);
                item_name.setText("苹果版本分享");
            } else if (3 == position) {
                imageView.setImageResource(R.drawable.lock);
                item_name.setText("");
            }


            return convertView;
        }
    }

    /**
     * These lifecycle overrides only call through to Fragment and add no behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
