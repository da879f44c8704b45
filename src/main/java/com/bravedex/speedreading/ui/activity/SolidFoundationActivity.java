/*
 * Level-selection screen for two games: a radio group switches between the find-partner levels and
 * the memory-squares levels, and a list shows the active set with a preview image and the saved
 * best time for the highlighted level. The row and column counts, the current mode and the
 * highlighted list position are shared state updated by list clicks, mode switches and returned
 * game results. Each of those events then refreshes the preview through setRightDrawable and the
 * record through showRecord. The enter button starts the matching game for a result, and
 * onActivityResult moves the highlight to the level the game reports.
 */
package com.bravedex.speedreading.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.adapter.SolidListViewAdapter;
import com.bravedex.speedreading.util.DrawableUtil;
import com.bravedex.speedreading.util.SPUtils;
import com.bravedex.speedreading.widget.MyImageView;
import com.bravedex.speedreading.widget.MyTextView;
import com.bravedex.speedreading.widget.ScrollDisabledListView;

/**
 * 打蛋、记忆力的基本界面
 */

public class SolidFoundationActivity extends Activity implements MyImageView.OnAnimationOverListener {

    /**
     * Defaults to 2 because both level arrays begin with "2x2", matching the highlighted position
     * 0.
     */
    private int row_memorysquares = 2;   //所选关卡的行数，如2x2地图的的行数为2
    private int column_memorysquares = 2;//所选关卡的列数，如2x2地图的的列数为2

    /**
     * Entries must keep the "RxC" form because list clicks split them on "x" and parse both halves
     * as integers.
     */
    private String[] arrFindPartnerLevel = new String[]{"2x2", "3x3", "4x4", "5x5"};//打蛋关卡，后面用字符拼接
    private String[] arrMemorySquaresLevel = new String[]{"2x2", "2x3", "3x4", "4x4", "4x5", "5x6"};//记忆力关卡，后面用字符拼接
    private enum State {FINDPARTNER, MEMORYSQURES}  //建立两个枚举类型wie打蛋，记忆力
    /**
     * Decides which level array, image prefix, record key and game activity are used.
     */
    private State currentState = State.FINDPARTNER; //此时是打蛋界面
    /**
     * Request code passed to startActivityForResult when a game is launched.
     */
    public static final int REQUSET = 1;  //请求关卡


    @BindView(R.id.radiobtn_solid_findpartner)
    RadioButton radiobtnSolidFindpartner;
    @BindView(R.id.radiobtn_solid_memorysquares)
    RadioButton radiobtnSolidMemorysquares;
    @BindView(R.id.radiogroup_solid)
    RadioGroup radiogroupSolid;
    @BindView(R.id.lv_solid_gamelevel)
    ScrollDisabledListView lvSolidGamelevel;
    @BindView(R.id.iv_solid_back)
    MyImageView ivSolidBack;
    @BindView(R.id.tv_solid_record)
    MyTextView tvSolidRecord;
    @BindView(R.id.iv_solid_des)
    ImageView ivSolidDes;
    @BindView(R.id.iv_solid_enter)
    MyImageView ivSolidEnter;

    private SolidListViewAdapter solidListViewAdapter;
    private String pictureName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound here because initView reads the bound fields straight away and would
        // fail on null views otherwise.
        setContentView(R.layout.activity_solid);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Starts in find-partner mode with position 0 highlighted, so the record and the "dadan_1"
     * image match the 2x2 defaults.
     */
    private void initView() {
        //初始化关卡界面
        solidListViewAdapter = new SolidListViewAdapter(this, arrFindPartnerLevel);
        lvSolidGamelevel.setAdapter(solidListViewAdapter);
        solidListViewAdapter.setSelectedPosition(0);
        showRecord();   //展示纪录
        setRightDrawable("dadan_1"); //设置右边图片资源

        ivSolidBack.setOnAnimationOverListener(this);
        ivSolidEnter.setOnAnimationOverListener(this);

        //打蛋与记忆力的切换
        radiogroupSolid.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Swaps the two buttons' background images to mark the chosen tab, then switches
                // mode, which resets the level to 2x2.
                if (checkedId == R.id.radiobtn_solid_findpartner) {//打蛋
                    group.getChildAt(0).setBackgroundResource(R.drawable.dadanbtd);
                    group.getChildAt(1).setBackgroundResource(R.drawable.jiyibtx);
                    toFindPartner();
                } else {   //记忆力
                    group.getChildAt(0).setBackgroundResource(R.drawable.dadanbtx);
                    group.getChildAt(1).setBackgroundResource(R.drawable.jiyibtd);
                    toMemorySquares();
                }
            }
        });

        //不同关卡的切换
        lvSolidGamelevel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Parsing the item text sets the grid size; for example "3x4" gives row 3 and
                // column 4, and position 2 in memory mode selects image "jiyi_3".
                solidListViewAdapter.setSelectedPosition(position);

                //显示行数与列数
                String[] arrRowAndColumn = ((String) solidListViewAdapter.getItem(position)).split("x");
                row_memorysquares = Integer.parseInt(arrRowAndColumn[0]);
                column_memorysquares = Integer.parseInt(arrRowAndColumn[1]);

                //切换图片
                if (currentState == State.FINDPARTNER) {//打蛋
                    pictureName = "dadan_" + (position + 1);
                } else {
                    pictureName = "jiyi_" + (position + 1);
                }

                setRightDrawable(pictureName);

                //设置不同关卡的纪录
                showRecord();
            }
        });
    }

    /**
     * 从资源文件中找到对应名字的图片并设置给右边的实时图片展示
     *
     * @param pictureName 图片名字
     */
    private void setRightDrawable(String pictureName) {
        // The image is looked up by resource name, so every level index n needs a drawable named
        // "dadan_n" or "jiyi_n".
        Drawable drawable = DrawableUtil.getDrawableIdByName(this, pictureName);
        ivSolidDes.setImageDrawable(drawable);
    }

    /**
     * 切换到找朋友的界面
     */
    private void toFindPartner() {
        // Resetting to 2x2 keeps the grid size consistent with position 0 of the new data, which
        // is "2x2" in both arrays.
        row_memorysquares = 2;
        column_memorysquares = 2;
        currentState = State.FINDPARTNER;
        solidListViewAdapter.setData(arrFindPartnerLevel);
        solidListViewAdapter.setSelectedPosition(0);
        showRecord();
        setRightDrawable("dadan_1");
    }

    /**
     * 切换到记忆力的界面
     */
    private void toMemorySquares() {
        // Same reset as toFindPartner, but with the memory-squares levels, the "jiyi_" image and
        // the "row x column" record key.
        row_memorysquares = 2;
        column_memorysquares = 2;
        currentState = State.MEMORYSQURES;
        solidListViewAdapter.setData(arrMemorySquaresLevel);
        solidListViewAdapter.setSelectedPosition(0);
        showRecord();
        setRightDrawable("jiyi_1");
    }

    @Override
    public void onAnimationOver(View v) {
        // Called by MyImageView when its animation ends rather than on a plain click, so leaving
        // or launching waits for the animation.
        switch (v.getId()) {
            case R.id.iv_solid_back://返回
                finish();
                break;
            case R.id.iv_solid_enter://进入游戏
                Intent intent = new Intent();
                if (currentState == State.FINDPARTNER) {//进入打蛋游戏
                    intent.setClass(this, FindPartnerActivity.class);
                } else {//记忆力
                    intent.setClass(this, MemorySquaresActivity.class);
                }
                // The game receives the grid size under these extra names and can report a changed
                // level back with the same names.
                intent.putExtra("row_memorysquares", row_memorysquares);
                intent.putExtra("column_memorysquares", column_memorysquares);
                startActivityForResult(intent, REQUSET);//以请求码的方式启动Activity
                break;
            default:
                break;
        }
    }

    //请求关卡
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on any OK result whatever the request code; missing extras keep the current row and
        // column.
        if (resultCode == RESULT_OK) {

            row_memorysquares = data.getIntExtra("row_memorysquares", row_memorysquares);
            column_memorysquares = data.getIntExtra("column_memorysquares", column_memorysquares);
            // The level name is rebuilt as "RxC" so it can be matched against the active array to
            // find the list position to highlight.
            String levelName = row_memorysquares + "x" + column_memorysquares;
            //切换显示图片
            int position;
            if (currentState == State.FINDPARTNER) {//打蛋
                position = getPosition(levelName, arrFindPartnerLevel);
                solidListViewAdapter.setSelectedPosition(position);
                pictureName = "dadan_" + (position + 1);
            } else {
                position = getPosition(levelName, arrMemorySquaresLevel);
                solidListViewAdapter.setSelectedPosition(position);
                pictureName = "jiyi_" + (position + 1);
            }
            setRightDrawable(pictureName);
            showRecord();
        }
    }

    /**
     * 暴力算法找到关卡名字的位置
     *
     * @param levelName 对应关卡的名字
     * @param arr       关卡名字数组
     * @return 关卡名字的位置
     */
    private int getPosition(String levelName, String[] arr) {
        // Linear search; a name not in the array falls back to position 0 and its image, while the
        // record still uses the returned row and column.
        for (int i = 0; i < arr.length; i++) {
            if (levelName.equals(arr[i])) {
                return i;
            }
        }
        return 0;
    }

    //展示纪录
    private void showRecord() {
        // Find-partner records are keyed by row count only, since its levels are square; memory
        // records need both dimensions, as in "sp_memory_record_3x4". A missing record reads as 0
        // and shows "00:00.00".
        if (currentState == State.FINDPARTNER) {
            tvSolidRecord.setText(getTimeFormat(SPUtils.getLong(this, "sp_record" + row_memorysquares, 0L)));
        } else {
            tvSolidRecord.setText(getTimeFormat(SPUtils.getLong(this, "sp_memory_record_" + row_memorysquares + "x" + column_memorysquares, 0L)));
        }
    }

    /**
     * 时间格式化（00:00.00）
     *
     * @param time 时间
     * @return 格式化后的时间
     */
    private String getTimeFormat(long time) {
        // Splits milliseconds into minutes, seconds and hundredths, padding each below 10 with a
        // zero; for example 83456 gives 1 minute, 23 seconds and 45 hundredths, shown as
        // "01:23.45".
        String miSecond;//毫秒
        String second;//秒
        String min;//分
        // The cast applies to time before the division, so the value is narrowed to int first.
        int minNum = (int) time / (1000 * 60);
        if (minNum < 10)
            min = "0" + minNum;
        else
            min = (minNum + "").trim();
        int secondNum = (int) (time - (minNum * 60 * 1000)) / 1000;
        if (secondNum < 10)
            second = "0" + secondNum;
        else
            second = (secondNum + "").trim();
        int miSecondNum = (int) (time - minNum * 60 * 1000 - secondNum * 1000) / 10;
        if (miSecondNum < 10)
            miSecond = "0" + miSecondNum;
        else
            miSecond = miSecondNum + "".trim();
        return min + ":" + second + "." + miSecond;
    }
}
