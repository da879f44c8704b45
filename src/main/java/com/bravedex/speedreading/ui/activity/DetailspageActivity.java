/*
 * Runs a timed reading test on one article. The article is found by the id passed in the launching
 * intent, inside JSON kept in shared preferences, and is split into fixed-width lines held as
 * BookItemBean items. Those lines are shown through a PageWidgetAdapter once the start button
 * reports back. Starting resets and starts the chronometer, plus a one-second Timer that mirrors
 * its text into a label. Stopping reads the chronometer text, derives characters per minute and
 * opens ShowQuestionAndResult for a result; coming back either closes the screen or restores the
 * pre-start state. A popup steps the font through three sizes, which re-splits the text, and picks
 * one of three background colours.
 */
package com.bravedex.speedreading.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.adapter.PageWidgetAdapter;
import com.bravedex.speedreading.entity.BookItemBean;
import com.bravedex.speedreading.entity.Read_TestBean;
import com.bravedex.speedreading.util.JsonUtil;
import com.bravedex.speedreading.util.SPUtils;
import com.bravedex.speedreading.util.ScreenTool;
import com.bravedex.speedreading.util.ToastUtils;
import com.bravedex.speedreading.widget.MyImageView;
import com.bravedex.speedreading.widget.PageWidget;
import com.bravedex.speedreading.widget.SoundService;
import com.bravedex.speedreading.widget.MyTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as listener both for the MyImageView buttons (onAnimationOver) and for the popup's plain
 * views (onClick), telling them apart by view id.
 */
public class DetailspageActivity extends Activity implements MyImageView.OnAnimationOverListener, View.OnClickListener {
    private static final String TAG = "DetailspageActivity";

    @BindView(R.id.main_pageWidget)
    PageWidget mainPageWidget;
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.img_music)
    MyImageView imgMusic;
    @BindView(R.id.img_clock)
    ImageView imgClock;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.img_endtime)
    MyImageView imgEndtime;
    @BindView(R.id.img_statttime)
    MyImageView imgStatttime;
    @BindView(R.id.img_aa)
    MyImageView imgAa;
    @BindView(R.id.fr_show)
    FrameLayout frShow;
    @BindView(R.id.attchange)
    FrameLayout attchange;
    @BindView(R.id.fr_showpr)
    FrameLayout frShowpr;
    @BindView(R.id.img_startreading)
    MyImageView imgStartreading;
    @BindView(R.id.fra_check_read)
    FrameLayout fraCheckRead;
    @BindView(R.id.chronometer_text)
    MyTextView chronometerText;
    @BindView(R.id.img_music_state)
    ImageView imgMusicState;
    /**
     * True from the start of reading until the result screen returns. It keeps the chronometer and
     * Timer from being started twice, and lets the stop button act only while a test runs.
     */
    private boolean isStarttime = false;
    /**
     * Mirrors the state last sent to SoundService in the "playing" extra; each music-button
     * callback flips it.
     */
    private boolean isPlaying = false;

    /**
     * Sum of paragraph lengths after splitting on \r\n, so the separators themselves are not
     * counted. It appears in the title line and serves as the character total for the speed.
     */
    private int resourcesNum;//存储文章文字总数

    private ArrayList<BookItemBean> al;//装有页面半页内容的文章listview
    /**
     * Never filled; installing it through its own adapter blanks the page while results are shown.
     */
    private ArrayList<BookItemBean> al_null;//空白页专用的listview
    /**
     * Characters per line for the first split. 16 equals BIGTEXTSIZE, the width used for BIGFONTS,
     * and BIGFONTS is also the starting font on both screen classes.
     */
    private int fontsize = 16;//每一行字数
    private String bookContent;
    private int defaultFonts = 20;//默认字体大小 这里放了三种字体，初始的字体和调整的字体
    private int defaultColor = 1;// 背景颜色

    //判读数据来自于哪个listView，使用id区别
    private String id;
    private String stopTime;//统计结束时间

    private PageWidgetAdapter adapter, adapter_null;//定义了翻页样式的adapter

    private String title;//文章的标题

    private ImageView img_textsize_line;//调节字体时的重置 改变图片

    /**
     * These statics are overwritten in every onCreate according to screen width, so they hold the
     * set chosen by the latest instance.
     */
    private static int BIGFONTS = 20;//这两个字段是用在调节字体大小时候，调节大阅读版的字体大小
    private static int MIDFONTS = 18;
    private static int SMALLFONTS = 16;

    /**
     * Passed straight to PageWidgetAdapter as the colour code.
     */
    private static int WHITE = 1;//是用在调节背景色时候，改变各自的背景色
    private static int CYAN = 2;
    private static int YELLOW = 3;

    private boolean ISBIGSCREEN = true;//判断调节字体时，使用大阅读版的字体大小还是小阅读版的字体大小

    /**
     * Created at each start of reading; cancelled when the result screen returns or the activity
     * is destroyed.
     */
    private Timer timer;//计时时间

    /**
     * The same view as mainPageWidget, looked up again after binding. Every adapter change goes
     * through this reference.
     */
    private PageWidget page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.readtest_activity);
        ButterKnife.bind(this);
        imgAa.setChooseable(false);
        // Screens wider than 1920 pixels use the 20/18/16 set. All others use 12/11/10 and also
        // lower the starting font to 12, so that it still equals BIGFONTS.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        al_null = new ArrayList<>();
        if (width > 1920) {
            ISBIGSCREEN = true;
            BIGFONTS = 20;
            MIDFONTS = 18;
            SMALLFONTS = 16;
        } else {
            ISBIGSCREEN = false;
            BIGFONTS = 12;
            MIDFONTS = 11;
            SMALLFONTS = 10;
            defaultFonts = 12;
        }

        id = getIntent().getStringExtra("id");//从主界面传来的id

        // The loop has no break, so if several entries share the id, the last one wins. If none
        // match, bookContent and title stay null.
        String AllJson = SPUtils.getString(this, "sp_Read_test", "");
        Read_TestBean read_testBean = JsonUtil.parseJsonToBean(AllJson, Read_TestBean.class);
        List<Read_TestBean.DataEntity> data = read_testBean.getData();
        for (Read_TestBean.DataEntity dataEntity : data) {
            String id_item = dataEntity.getId();
            if (id_item.equals(id)) {
                bookContent = dataEntity.getMessage();//gson中提前处理好的回车换行符，直接获取可用
                title = dataEntity.getName();//gson中提前处理好的回车换行符，直接获取可用
            }
        }

        initview();

        // These defaults must precede SetInputString, because setAllString splits bookContent and
        // calls title.length().
        if (bookContent == null) {
            bookContent = "";
        }

        if (title == null) {
            title = "";
        }


        SetInputString(bookContent, fontsize);//初始化文章内容

        page = (PageWidget) findViewById(R.id.main_pageWidget);
    }

    /**
     * 把文章多有内容放在一个listview中
     *
     * @param myInputStrings 从主页带来的读物内容
     */
    private void SetInputString(String myInputStrings, int linenum) {
        // Reset because ChangeFonts calls this again on the same article; without the reset the
        // count would keep growing.
        resourcesNum = 0;//重置List文章内容长度
        String input = myInputStrings;//换行符是\r\n  按\r\n ，每段文章作为一个内容，存在arraylist中
        // String.split drops trailing empty pieces. Empty pieces between two separators remain,
        // and each becomes a blank indented line.
        String[] split = input.split("\r\n");
        ArrayList<String> arrayList = new ArrayList<String>();
        List<String> spiltAl = Arrays.asList(split);
        for (String s : spiltAl) {
            arrayList.add(s);
            resourcesNum = resourcesNum + s.length();
        }
        setAllString(arrayList, linenum);
    }

    /**
     * 正式把所有文章内容放在字符串中，并做拆解换行做处理
     *
     * @param myInputStrings 文章的各个段落
     * @param linenum        规定多少个字换行一次
     */
    private void setAllString(ArrayList<String> myInputStrings, int linenum) {
        // A fresh list on every call, so an adapter built earlier keeps the old lines and only
        // adapters built afterwards see the new split.
        al = new ArrayList<BookItemBean>();
        int listlength = myInputStrings.size();//文章段落的数量
        for (int x = 0; x < listlength; x++) {
            String input = myInputStrings.get(x);//取得一段句子
            int length = input.length();//句子长度
            // A long paragraph becomes a first line of linenum - 2 characters, shown after eight
            // spaces of indent, followed by lines of linenum characters. Example with linenum 16
            // and a 40-character paragraph: 42 > 16, so the first line takes characters 0–13 and
            // 26 remain. ceil(26 / 16) = 2 further lines follow, of 16 and 10 characters, and the
            // last is flagged as the end. A 14-character paragraph gives 14 + 2 = 16, which is not
            // greater, so it stays a single line.
            if (input.length() + 2 > linenum)//如果一段长度大于一行字数，那就裁切出第一行，首行带8个空格缩进
            {
                String startstring = input.substring(0, linenum - 2);//取得去除两个单字的段落first      然后标明一下是第一行
                BookItemBean bookItemBean = new BookItemBean();
                bookItemBean.setContent("        " + startstring);//让新的段落，除了首行有一个tab缩进，其他不缩进
                bookItemBean.setIsStart(true);
                al.add(bookItemBean);
                input = input.substring(linenum - 2, input.length());//后期文章开始提前计算，因为fistRow占据多个字
                length = input.length();//原来本句长度减去段首所占单字数目
                // At least 1 here, because this branch means more than linenum - 2 characters, so
                // at least one continuation line always carries the end flag.
                double number = Math.ceil((double) length / linenum);//实际段落的其他行数
                for (int y = 0; y < number; y++) {// 按照最终行数，把段落分别存放到对应的行中
                    BookItemBean bk = new BookItemBean();
                    String substring = "";
                    if (y == number - 1)              //如果是最后一行，那么就按照截取的方式把后面一段文字填充进去
                    {
                        // On this last pass (number - 1) * linenum equals y * linenum. The end
                        // index is the remaining length, so this line may be shorter than linenum.
                        substring = input.substring(((int) number - 1) * linenum, length);//这里是“1”个单行字符串
                        bk.setIsEnd(true);
                    } else                            //如果不是最后一行的拼接，那么就按照（y+1）*linenum的方式便宜行数
                    {
                        substring = input.substring(y * linenum, (y + 1) * linenum);
                        bk.setIsEnd(false);
                    }
                    bk.setContent(substring);
                    bk.setIsStart(false);
                    al.add(bk);
                }
            } else //如果小于本来的行数肯定就直接加入到List中
            {
                // A paragraph that fits within the first-line width becomes a single indented
                // start line with no continuation lines.
                BookItemBean bookItemBean = new BookItemBean();
                bookItemBean.setContent("        " + input);//让新的段落，，有一个tab缩进
                bookItemBean.setIsStart(true);
                al.add(bookItemBean);
            }
        }
        BookItemBean titlebean = new BookItemBean();
        titlebean.setIsStart(false);
        titlebean.setIsEnd(false);
        // The trimmed title is written back to the field. Later calls see the 12-character result,
        // and trimming that again yields the same text.
        if (title.length() > 9) {
            title = title.substring(0, 9) + "...";
        }
        titlebean.setContent(title + "  [" + resourcesNum + "字]");
        // Inserted at index 0 after the body is built, so the header always leads the list. It has
        // neither start nor end flag and shows the character count after the title.
        al.add(0, titlebean);//在列表最前面加上文章标题
    }

    /**
     * 给各个按钮设置动画结束监听
     */
    private void initview() {
        // Registers this activity with each MyImageView; their callbacks arrive in
        // onAnimationOver, where they are dispatched by view id.
        imgMusic.setOnAnimationOverListener(this);
        imgAa.setOnAnimationOverListener(this);
        imgEndtime.setOnAnimationOverListener(this);
        imgStatttime.setOnAnimationOverListener(this);
        imgStartreading.setOnAnimationOverListener(this);

    }

    @Override
    public void onAnimationOver(View v) {
        switch (v.getId()) {
            case R.id.img_music:
                // The desired state travels in the "playing" extra of each startService call. The
                // icon and isPlaying flip together, so the next tap sends the opposite state.
                if (!isPlaying) {
                    imgMusicState.setImageResource(R.drawable.volume_open);
                    Intent intent = new Intent(DetailspageActivity.this, SoundService.class);
                    intent.putExtra("playing", true);
                    startService(intent);
                    isPlaying = true;
                } else {
                    imgMusicState.setImageResource(R.drawable.volume_closed);
                    Intent intent = new Intent(DetailspageActivity.this, SoundService.class);
                    intent.putExtra("playing", false);
                    startService(intent);
                    isPlaying = false;
                }
                break;
            case R.id.img_endtime:
                finish();
                break;
            case R.id.img_statttime:
                // Ends the test only while one is running; before a start this button has no
                // effect.
                if (isStarttime) {
                    endTime();
                }
                break;
            case R.id.img_aa:
                showAaPopupWindow();

                break;
            case R.id.img_startreading:
                // Built on every tap from the current lines, font and colour. The font popup
                // becomes selectable only from this point.
                adapter = new PageWidgetAdapter(DetailspageActivity.this, al, defaultFonts, defaultColor, ISBIGSCREEN);
                page.setAdapter(adapter);
                imgAa.setChooseable(true);//可选状态
                fraCheckRead.setVisibility(View.GONE);
                imgStatttime.setVisibility(View.VISIBLE);

                // Reset and start happen only when no test is running, so a repeated tap neither
                // restarts the clock nor adds a second Timer.
                if (!isStarttime) {
                    chronometer.setBase(SystemClock.elapsedRealtime());// 计时器清零
                    chronometer.start();
                    timer = new Timer();
                    // First run after one second, then every second; each run copies the
                    // chronometer text into chronometerText.
                    timer.schedule(new MyTask(), 1000, 1000);
                    isStarttime = true;
                }
                imgStatttime.setClickable(false);
                break;
            default:
                break;
        }
    }

    /**
     * 展示调节字体大小的popwindow
     */

    private void showAaPopupWindow() {
        // 找到popupwindow的根layout，用于显示在pop上
        View popupwindow_reading_font = LayoutInflater.from(DetailspageActivity.this).inflate(R.layout.popupwindow_reading_font_spage, null);
        // 找到真正的装载调节字体和亮度的外布局，为了设置mesure
        LinearLayout ll_reaning_font_popupwindow = (LinearLayout) popupwindow_reading_font.findViewById(R.id.ll_reaning_font_popupwindow);

        // The popup is created and shown anew on each call, and its buttons call back into this
        // activity's onClick.
        final PopupWindow popupwindow_font = new PopupWindow(popupwindow_reading_font, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        // 设置背景色
        popupwindow_font.setBackgroundDrawable(new ColorDrawable(0));
        // 设置焦点
        popupwindow_font.setFocusable(true);
        // 设置触摸
        popupwindow_font.setTouchable(true);
        // 设置外部点击
        popupwindow_font.setOutsideTouchable(true);

        //先测量出它的长宽，再展现出来
        int gapDp = 30;
        // Passing 0 for both specs means MeasureSpec.UNSPECIFIED, which gives the layout's natural
        // size before it is shown. The offsets then place the popup's right edge 30 dp left of
        // imgAa's left edge and raise it by its own height, so its bottom lines up with imgAa's
        // bottom.
        ll_reaning_font_popupwindow.measure(0, 0);
        // 弹出来popupwindow_font
        popupwindow_font.showAsDropDown(imgAa, -ll_reaning_font_popupwindow.getMeasuredWidth() - ScreenTool.dip2px(DetailspageActivity.this, gapDp), -ll_reaning_font_popupwindow.getMeasuredHeight());//弹出popwindow

        ImageView iv_reading_font_down = (ImageView) popupwindow_reading_font.findViewById(R.id.iv_reading_font_down);//字体变小
        ImageView iv_reading_font_up = (ImageView) popupwindow_reading_font.findViewById(R.id.iv_reading_font_up);//字体变大
        ImageView iv_reading_bg_white = (ImageView) popupwindow_reading_font.findViewById(R.id.iv_reading_bg_white);//白背景色
        ImageView iv_reading_bg_yellow = (ImageView) popupwindow_reading_font.findViewById(R.id.iv_reading_bg_yellow);//黄色背景色
        ImageView iv_reading_bg_green = (ImageView) popupwindow_reading_font.findViewById(R.id.iv_reading_bg_green);//绿色背景色

        // Kept in a field so onClick can swap this indicator image while the popup is open.
        img_textsize_line = (ImageView) popupwindow_reading_font.findViewById(R.id.img_textsize_line);//字体大小

        //更改阅读字体的滑动拖框
        if (defaultFonts == BIGFONTS) {
            img_textsize_line.setImageResource(R.drawable.line_text_small_size);
        } else if (defaultFonts == MIDFONTS) {
            img_textsize_line.setImageResource(R.drawable.line_text_mid_size);
        } else {
            img_textsize_line.setImageResource(R.drawable.line_text_big_size);
        }

        iv_reading_font_down.setOnClickListener(this);
        iv_reading_font_up.setOnClickListener(this);
        iv_reading_bg_white.setOnClickListener(this);
        iv_reading_bg_yellow.setOnClickListener(this);
        iv_reading_bg_green.setOnClickListener(this);
    }


    /**
     * 改变字体大小的方法
     *
     * @param textFont
     */
    private void ChangeFonts(int textFont) {
        // Does nothing when the size is unchanged. Larger fonts get fewer characters per line:
        // BIGFONTS splits at 16, MIDFONTS at 18 and SMALLFONTS at 20. A value matching none of
        // these keeps the old split but still rebuilds the adapter.
        if (textFont != defaultFonts) {
            defaultFonts = textFont;
            if (defaultFonts == BIGFONTS) {
                SetInputString(bookContent, BIGTEXTSIZE);
            } else if (defaultFonts == MIDFONTS) {
                SetInputString(bookContent, MIDTEXTSIZE);
            } else if (defaultFonts == SMALLFONTS) {
                SetInputString(bookContent, SMALLTEXTSIZE);
            }
            //长度改变了，要重新折叠一下页面了
            ChangeFontsOrBackColor();
        }

    }

    /**
     * 改变字体大小以后的重新刷新页面
     */
    private void ChangeFontsOrBackColor() {
        // Hands the current al, font, colour and screen class to a new adapter and installs it;
        // both font and colour changes end here.
        adapter = new PageWidgetAdapter(DetailspageActivity.this, al, defaultFonts, defaultColor, ISBIGSCREEN);
        page.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reached only while isStarttime is true.
     */
    private void endTime() {
        chronometer.stop();//停止计时器
        stopTime = chronometer.getText().toString();
        // "MM:SS" text, or "H:MM:SS" past an hour, whose hours are added to the minutes below.
        String[] splittimes = stopTime.split(":");
        String spfront = splittimes[splittimes.length - 2];
        String spafter = splittimes[splittimes.length - 1];
        // Installs the empty list so the article is hidden while the result screen is open.
        adapter_null = new PageWidgetAdapter(DetailspageActivity.this, al_null, defaultFonts, defaultColor, ISBIGSCREEN);
        page.setAdapter(adapter_null);
        Intent intent = new Intent();
        // Example: "1:02:30" splits into three parts, so minute = 2 + 60 × 1 = 62 and seconds =
        // 30. "05:30" has two parts, so minute is 5.
        int minute = Integer.parseInt(spfront) + (splittimes.length > 2 ? 60 * Integer.parseInt(splittimes[0]) : 0);
        int seconds = Integer.parseInt(spafter);
        intent.setClass(DetailspageActivity.this, ShowQuestionAndResult.class);
        intent.putExtra("minute", minute);
        intent.putExtra("seconds", seconds);
        int Stringnums = resourcesNum;
        intent.putExtra("Stringnums", Stringnums);
        // Speed is characters per minute: 1250 characters in 5 min 30 s gives 1250 / 5.5 ≈ 227.27,
        // truncated to 227. At 00:00 the divisor is 0, and the int cast turns the resulting
        // infinity into Integer.MAX_VALUE, or the NaN of an empty article into 0.
        double dseconds = seconds / 60.0;
        double alltime = minute + dseconds;
        double speed = Stringnums / alltime;
        int readspeed = (int) speed;
        intent.putExtra("readspeed", readspeed);
        intent.putExtra("id", id);
        // Request code 1 is the one onActivityResult checks.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {

        if (requestCode == 1) {
            // Result code 10 closes this screen. Any other result, including the cancel result of
            // a back press, restores the start overlay so the article can be read again.
            if (resultCode == 10) {
                finish();
                return;
            } else {
                fraCheckRead.setVisibility(View.VISIBLE);
                imgStatttime.setVisibility(View.INVISIBLE);
                // The chronometer was already stopped in endTime; resetting its base makes it read
                // 00:00 again.
                chronometer.setBase(SystemClock.elapsedRealtime());
                // The label timer stops here; the next start schedules a new one.
                timer.cancel();
                isStarttime = false;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setScreenBritness(int brightness) {
        // Values at or below 1 are raised to 1. The window receives brightness / 255 (128 gives
        // about 0.5), and the same raw value is stored as the system brightness.
        if (brightness <= 1) {
            brightness = 1;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = Float.valueOf(brightness / 255f);
        getWindow().setAttributes(lp);
        Settings.System.putInt(getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    /**
     * 该函数在调用时，初始化值
     *
     * @param sb_reading_luminance
     */
    private void screenBrightness_check(SeekBar sb_reading_luminance) {
        //设置为手动调节时，真实的显示到后面去
        int intScreenBrightness;
        try {
            // Automatic mode is switched to manual so that the stored brightness matches the
            // screen. The seek bar then shows that value, or 255 when the setting is absent.
            if (Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        intScreenBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        sb_reading_luminance.setProgress(intScreenBrightness);//拖动框位置改变
    }

    /**
     * Characters per line for each font level; ChangeFonts pairs each with its font size.
     */
    private int BIGTEXTSIZE = 16;//大字体时每行字数
    private int MIDTEXTSIZE = 18;//中字体时每行字数
    private int SMALLTEXTSIZE = 20;//小字体时每行字数

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_reading_font_down:
                // 更改字体大小，这个值在Activity全局中定义，在切换Adapter时，可以直接的赋值
                if (defaultFonts == SMALLFONTS) {//最小字体大小到头了
                    ToastUtils.showToast(DetailspageActivity.this, "已经是最小字体了");
                } else if (defaultFonts == BIGFONTS) {
                    img_textsize_line.setImageResource(R.drawable.line_text_mid_size);
                    ChangeFonts(MIDFONTS);
                } else if (defaultFonts == MIDFONTS) {
                    img_textsize_line.setImageResource(R.drawable.line_text_big_size);
                    ChangeFonts(SMALLFONTS);
                }
                break;
            case R.id.iv_reading_font_up:

                if (defaultFonts == BIGFONTS) {//最大字体大小到头了
                    ToastUtils.showToast(DetailspageActivity.this, "已经是最大字体了");
                } else if (defaultFonts == SMALLFONTS) {
                    img_textsize_line.setImageResource(R.drawable.line_text_mid_size);
                    ChangeFonts(MIDFONTS);
                } else if (defaultFonts == MIDFONTS) {
                    img_textsize_line.setImageResource(R.drawable.line_text_small_size);
                    ChangeFonts(BIGFONTS);
                }
                break;
            case R.id.iv_reading_bg_white:
                ToastUtils.showToast(DetailspageActivity.this, "白色背景");
                // Selecting the colour already in use skips the adapter rebuild.
                if (defaultColor != WHITE) {
                    changBackColor(WHITE);
                }
                break;
            case R.id.iv_reading_bg_yellow:
                ToastUtils.showToast(DetailspageActivity.this, "黄色背景");
                if (defaultColor != YELLOW) {
                    changBackColor(YELLOW);
                }

                break;
            case R.id.iv_reading_bg_green:
                if (defaultColor != CYAN) {
                    changBackColor(CYAN);
                    ToastUtils.showToast(DetailspageActivity.this, "绿色背景");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the colour changes; the current line split in al is reused by the rebuilt adapter.
     */
    private void changBackColor(int color) {
        defaultColor = color;
        ChangeFontsOrBackColor();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null if reading was never started, hence the check.
        if (timer != null) {
            timer.cancel();
        }
        finish();
    }

    /**
     * Runs on the Timer's background thread, so the view update is posted to the UI thread.
     */
    class MyTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chronometerText.setText(chronometer.getText());
                }
            });

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the screen; onDestroy then cancels the timer. The key is reported as
            // unhandled.
            finish();
        } else {
            returnValue = super.onKeyDown(keyCode, event);
        }
        return returnValue;
    }


}
