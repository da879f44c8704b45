/*
 * Lists the reading tests in rows of five. The JSON stored under sp_Read_test is parsed into a
 * Read_TestBean, and its data entries are split into groups of five. The groups go to
 * ReadingMenuAdapter as the ListView's rows. The back image closes the screen once its animation
 * ends.
 */
package com.bravedex.speedreading.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.adapter.ReadingMenuAdapter;
import com.bravedex.speedreading.entity.Read_TestBean;
import com.bravedex.speedreading.util.JsonUtil;
import com.bravedex.speedreading.util.SPUtils;
import com.bravedex.speedreading.widget.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class ReadingMenu extends Activity implements MyImageView.OnAnimationOverListener {
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.imgbt_backindex)
    MyImageView imgbtBackindex;
    private static final String TAG = "ReadingMenu";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readingmenu);
        ButterKnife.bind(this);
        imgbtBackindex.setOnAnimationOverListener(this);
        String AllJson = SPUtils.getString(ReadingMenu.this, "sp_Read_test", "");
        Read_TestBean read_testBean = JsonUtil.parseJsonToBean(AllJson, Read_TestBean.class);
        List<Read_TestBean.DataEntity> data = read_testBean.getData();
        ArrayList<ArrayList<Read_TestBean.DataEntity>> listall = new ArrayList<>();
        ArrayList<Read_TestBean.DataEntity> list_entrys = new ArrayList<Read_TestBean.DataEntity>();
        int size = data.size();
        // Example with 12 entries: groups close at x = 4 and x = 9, and the last two entries are
        // added at x = 11, giving group sizes 5, 5 and 2. With 10 entries, the group closed at x =
        // 9 leaves an empty list, so nothing extra is added. With no entries, listall stays empty.
        for (int x = 0; x < size; x++) {
            list_entrys.add(data.get(x));
            if(x > 0 && (x + 1) % 5 == 0) {
                listall.add(list_entrys);
                list_entrys = new ArrayList<>();
            }
             // 最后一条，(x + 1) % 5 == 0不成立（最后一条可能是第5的整数倍，也可能不是，所以单独把它拿出来判断一下，否则放不进listall里）
             if(x == size - 1 && list_entrys.size() > 0) {
                listall.add(list_entrys);
            }
        }
        ReadingMenuAdapter myadapter = new ReadingMenuAdapter(ReadingMenu.this, listall);
        // Rows have no divider between them, and the cache color hint is transparent.
        list.setDivider(null);
        list.setCacheColorHint(0);
        list.setAdapter(myadapter);
    }

    @Override
    public void onAnimationOver(View v) {
        switch (v.getId()) {
            case R.id.imgbt_backindex:
                finish();
                break;
        }
    }
}
