/*
 * Builds the home screen. Each onCreateView runs three named queries through DataContext: the
 * module list, the total question count, and the record counts in the user database. It then fills
 * four count labels and a grid of modules. Tapping a cell loads an activity class by the name
 * stored in that module's map and starts it with the module's param1 and param2 strings as extras.
 * A query whose flag is below 1 is reported through ErrorNotifier, and the matching counts keep
 * their earlier values, which start at 0.
 */
package com.beltetix.app.exercise.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetix.app.exercise.util.ErrorNotifier;
import com.beltetix.kmf.android.data.bean.DaoResult;
import com.beltetix.kmf.android.data.context.DataContext;

import info.ishared.rlzygls2.R;

import java.util.List;
import java.util.Map;

public class MainFragment extends Fragment {

    /**
     * The same list backs both ModuleAdapter and the click listener, so a grid index is also an
     * index into this list.
     */
    private List<Map> modules;
    private int totalCount;
    private int recordCount;
    private int rightCount;
    private int errorCount;
    private int favoriteCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //全部功能模块
        DaoResult moduleListResult = DataContext.getContext().doBexById("module_list", "type=1");
        // A flag below 1 is treated as a failed query.
        if (moduleListResult.getFlag() < 1) {
            ErrorNotifier.show(getActivity(), "", "");
        }
        modules = moduleListResult.getItems();

        //获取总共题目数量
        DaoResult testCountResult = DataContext.getContext().doBexById("test_count", "");
        if (testCountResult.getFlag() < 1) {
            ErrorNotifier.show(getActivity(), "", "");
        } else {
            // The first row's "count" is cast to int, so the query must return it boxed as an
            // Integer; any other boxed type throws ClassCastException.
            totalCount = (int) testCountResult.getItems().get(0).get("count");
        }


        //获取记录条数
        DaoResult recordCountResult = DataContext.getContext().doBexById("record_count", "dataBaseName=userdb");
        if (recordCountResult.getFlag() < 1) {
            ErrorNotifier.show(getActivity(), "", "");
        } else {
            // One row carries all four user counts, each of which is cast to int in the same way.
            Map map = recordCountResult.getItems().get(0);
            recordCount = (int) map.get("count");
            rightCount = (int) map.get("rightCount");
            errorCount = (int) map.get("errorCount");
            favoriteCount = (int) map.get("favoriteCount");
        }

        View rootView = inflater.inflate(
                R.layout.fragment_main, container, false);
        GridView gridView = rootView.findViewById(R.id.gridview);

        //标题
        TextView title = rootView.findViewById(R.id.title_text);
        title.setText("");

        ImageView left_btn = rootView.findViewById(R.id.left_btn);
        left_btn.setVisibility(View.INVISIBLE);
        //答对题数:
        TextView rightCountTextView = rootView.findViewById(R.id.rightCountTextView);
        rightCountTextView.setText("" + rightCount);

        //错题数：
        TextView errorCountTextView = rootView.findViewById(R.id.errorCountTextView);
        errorCountTextView.setText("" + errorCount);

        //待做题数
        TextView noneCountTextView = rootView.findViewById(R.id.noneCountTextView);
        // Questions still to do are the total minus the recorded ones; for example, 500 total and
        // 120 records shows 380.
        noneCountTextView.setText("" + (totalCount - recordCount));

        //收藏题数
        TextView favoriteCountTextView = rootView.findViewById(R.id.favoriteCountTextView);
        favoriteCountTextView.setText("" + favoriteCount);

        gridView.setAdapter(new ModuleAdapter(getActivity(), modules));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int itemIndex,
                                    long id) {

                Map module = modules.get(itemIndex);

                String iphone_classname = (String) module.get("iphone_classname");

                Class clazz = null;
                try {
                    // The stored value must be a fully qualified class name for Class.forName to
                    // resolve it.
                    clazz = Class.forName(iphone_classname);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(getContext(), clazz).putExtra("param1", (String) module.get("param1"))
                        .putExtra("param2", (String) module.get("param2")));
                //设置切换动画
                getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);

            }
        });
        return rootView;
    }

    /**
     * Lists the module maps in the grid, each showing an icon and a name.
     */
    private static class ModuleAdapter extends BaseAdapter {

        private List items;
        private LayoutInflater inflater;

        public ModuleAdapter(Context mContext, List<Map> items) {
            this.items = items;
            this.inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated on every call and convertView is ignored, so no state
            // carries over from a recycled cell.
            convertView = inflater.inflate(R.layout.home_gridview_item, null);
            ImageView image = convertView.findViewById(R.id.img_shoukuan);
            TextView name = convertView.findViewById(R.id.txt_shoukuan);
            Map module = (Map) items.get(position);
            if ("".equals(module.get("name"))) {
                convertView.setBackgroundResource(R.drawable.home_gridview_item_line);
            }
            // The icon is looked up by drawable name through getDrawableResId.
            image.setImageResource(getDrawableResId((String) module
                    .get("iphone_icon")));
            name.setText((String) module.get("name"));
            return convertView;
        }

    }

    /**
     * @param which name of the drawable
     * @return drawable resource Id, or -1 if it cannot be found
     */
    protected static int getDrawableResId(String which) {
        // The name is read as a static field of the generated R.drawable class, so getInt(null)
        // needs no instance. If no such field exists or it can't be read, i stays -1.
        int i = -1;
        try {
            i = R.drawable.class.getField(which).getInt(null);
        } catch (SecurityException e) {

        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        }

        return i;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }
}
