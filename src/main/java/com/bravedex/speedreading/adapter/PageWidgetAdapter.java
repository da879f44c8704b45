/*
 * Lays out a book as two-page spreads of 26 BookItemBean entries each: entries 0–12 of a spread
 * fill the left page and entries 13–25 fill the right page, one entry per TextView. getView
 * inflates or reuses item_layout, and setViewContent sets the page backgrounds from the color
 * code, then calls changLeftText and changRightText for the 13 slots on each side. Text size,
 * color code and the large-size flag are fixed at construction and applied to every slot. The left
 * page's first slot gets special layout: a styled title on the first spread and an extra top
 * margin on later spreads.
 */
package com.bravedex.speedreading.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.entity.BookItemBean;

import java.util.ArrayList;

public class PageWidgetAdapter extends BaseAdapter {
	private final static String TAG = "PageWidgetAdapter";
	/**
	 * Color codes compared against mcolor in setViewContent. Any other value leaves the
	 * backgrounds as the layout, or a recycled view, already had them.
	 */
	private static int WHITE = 1;
	private static int CYAN = 2;
	private static int YELLOW = 3;
	private Context mContext;
	private ArrayList<BookItemBean> mall;
	private LayoutInflater inflater;
	private String mTitle;
	private int count;
	private int textFonts;
	private int mcolor; 
	/**
	 * Selects the larger title span sizes and the 84-pixel top margin in changLeftText.
	 */
	private boolean isbigsize;
	private int resNums;
	
	public PageWidgetAdapter(Context context, ArrayList<BookItemBean> all,
							 int textfont , int color ,boolean isbig) {
		mContext = context;
		mall = all;
		textFonts = textfont;
		mcolor = color;
		isbigsize = isbig;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Spreads are counted once, from the list size at construction. For example, 60 entries
		// give ceil(60/26.0) = 3 spreads, and the last spread holds 8 entries, all on its left
		// page.
		count = (int) Math.ceil(mall.size() / 26.0);
	}

	public int getCount() {
		return count;
	}

	public Object getItem(int position) {
		return mall.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewGroup layout = null;
		if (convertView == null) {
			layout = (ViewGroup) inflater.inflate(R.layout.item_layout, null);

		} else {
			layout = (ViewGroup) convertView;
		}

		// Slots are refilled on each bind because a recycled layout still holds the text of the
		// spread it showed before. An entry past the end of the list is blanked rather than left
		// in place.
		setViewContent(layout, position);

		return layout;
	}

	private void setViewContent(ViewGroup conventLayout, int position) {

		RelativeLayout rl_left_backgroud = (RelativeLayout) conventLayout.findViewById(R.id.rl_left_backgroud);
		RelativeLayout rl_rigth_backgroud = (RelativeLayout) conventLayout.findViewById(R.id.rl_rigth_backgroud);
		if (mcolor  == WHITE) {
			rl_rigth_backgroud.setBackgroundResource(R.drawable.right_backgroud);
			rl_left_backgroud.setBackgroundResource(R.drawable.left_backgroud);
		}else if (mcolor  ==  CYAN) {
			rl_rigth_backgroud.setBackgroundResource(R.drawable.cyan_left);
			rl_left_backgroud.setBackgroundResource(R.drawable.cyan_right);
		}else if (mcolor  == YELLOW ){
			rl_rigth_backgroud.setBackgroundResource(R.drawable.yellow_right);
			rl_left_backgroud.setBackgroundResource(R.drawable.yellow_left);
		}
		// left
		TextView tv_left_title = (TextView) conventLayout.findViewById(R.id.tv_left_title);
		TextView tv_left_content1 = (TextView) conventLayout.findViewById(R.id.tv_left_content1);
		TextView tv_left_content2 = (TextView) conventLayout.findViewById(R.id.tv_left_content2);
		TextView tv_left_content3 = (TextView) conventLayout.findViewById(R.id.tv_left_content3);
		TextView tv_left_content4 = (TextView) conventLayout.findViewById(R.id.tv_left_content4);
		TextView tv_left_content5 = (TextView) conventLayout.findViewById(R.id.tv_left_content5);
		TextView tv_left_content6 = (TextView) conventLayout.findViewById(R.id.tv_left_content6);
		TextView tv_left_content7 = (TextView) conventLayout.findViewById(R.id.tv_left_content7);
		TextView tv_left_content8 = (TextView) conventLayout.findViewById(R.id.tv_left_content8);
		TextView tv_left_content9 = (TextView) conventLayout.findViewById(R.id.tv_left_content9);
		TextView tv_left_content10 = (TextView) conventLayout.findViewById(R.id.tv_left_content10);
		TextView tv_left_content11 = (TextView) conventLayout.findViewById(R.id.tv_left_content11);
		TextView tv_left_content12 = (TextView) conventLayout.findViewById(R.id.tv_left_content12);

		// Slot 0 is the title line of the left page, and slots 1–12 are its body lines; each reads
		// entry position*26 + index.
		changLeftText(tv_left_title, position, 0);
		changLeftText(tv_left_content1, position, 1);
		changLeftText(tv_left_content2, position, 2);
		changLeftText(tv_left_content3, position, 3);
		changLeftText(tv_left_content4, position, 4);
		changLeftText(tv_left_content5, position, 5);
		changLeftText(tv_left_content6, position, 6);
		changLeftText(tv_left_content7, position, 7);
		changLeftText(tv_left_content8, position, 8);
		changLeftText(tv_left_content9, position, 9);
		changLeftText(tv_left_content10, position, 10);
		changLeftText(tv_left_content11, position, 11);
		changLeftText(tv_left_content12, position, 12);

		// right
		TextView tv_title_right = (TextView) conventLayout.findViewById(R.id.tv_title_right);
		TextView tv_right_content1 = (TextView) conventLayout.findViewById(R.id.tv_right_content1);
		TextView tv_right_content2 = (TextView) conventLayout.findViewById(R.id.tv_right_content2);
		TextView tv_right_content3 = (TextView) conventLayout.findViewById(R.id.tv_right_content3);
		TextView tv_right_content4 = (TextView) conventLayout.findViewById(R.id.tv_right_content4);
		TextView tv_right_content5 = (TextView) conventLayout.findViewById(R.id.tv_right_content5);
		TextView tv_right_content6 = (TextView) conventLayout.findViewById(R.id.tv_right_content6);
		TextView tv_right_content7 = (TextView) conventLayout.findViewById(R.id.tv_right_content7);
		TextView tv_right_content8 = (TextView) conventLayout.findViewById(R.id.tv_right_content8);
		TextView tv_right_content9 = (TextView) conventLayout.findViewById(R.id.tv_right_content9);
		TextView tv_right_content10 = (TextView) conventLayout.findViewById(R.id.tv_right_content10);
		TextView tv_right_content11 = (TextView) conventLayout.findViewById(R.id.tv_right_content11);
		TextView tv_right_content12 = (TextView) conventLayout.findViewById(R.id.tv_right_content12);

		// The right page starts 13 entries into the spread, so slot 0 here reads entry position*26
		// + 13.
		changRightText(tv_title_right, position, 0);
		changRightText(tv_right_content1, position, 1);
		changRightText(tv_right_content2, position, 2);
		changRightText(tv_right_content3, position, 3);
		changRightText(tv_right_content4, position, 4);
		changRightText(tv_right_content5, position, 5);
		changRightText(tv_right_content6, position, 6);
		changRightText(tv_right_content7, position, 7);
		changRightText(tv_right_content8, position, 8);
		changRightText(tv_right_content9, position, 9);
		changRightText(tv_right_content10, position, 10);
		changRightText(tv_right_content11, position, 11);
		changRightText(tv_right_content12, position, 12);

	}


	// left title位置判断
	public void changLeftText(TextView tView, int position, int index) {
		// Fills one left-page slot from entry position*26 + index; for example, spread 2, slot 5
		// reads entry 57. An index at or past the list size blanks the slot. The text size (in sp)
		// is set before any branch, so it applies even when the slot ends up blank.
		tView.setTextSize(textFonts);
		if (position * 26 + index >= mall.size()) {
			tView.setText("");
		} else if (position * 26 + index < mall.size()
				&& mall.get(position * 26 + index) != null) {
			
			BookItemBean bk = mall.get(position * 26 + index);
			String content = bk.getContent();
			
			// On spreads after the first, the left page's first line is plain text pushed down by
			// a top margin of 84 pixels at the large size, or 50 pixels otherwise.
			if (position > 0 && index == 0) {
				if (isbigsize) {
					RelativeLayout.LayoutParams lpleft = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					//第二页起左侧文章
			  		lpleft.setMargins(0, 84,0, 0);
			  		tView.setLayoutParams(lpleft);
					tView.setText(bk.getContent());
				}else{
					RelativeLayout.LayoutParams lpleft = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					//第二页起左侧文章
			  		lpleft.setMargins(0, 50,0, 0);
			  		tView.setLayoutParams(lpleft);
					tView.setText(bk.getContent());
				}
		       
			} else if(position == 0&& index == 0) {
				//title
				if (!content.isEmpty()) {
					if (isbigsize) {
						// The title must contain a double space. The part before it is the index,
						// shown larger in #81553d; the rest, from the separator onward, is shown
						// smaller in #e37316. Text without a double space makes ss[1] throw
						// ArrayIndexOutOfBoundsException.
						String[] ss = content.split("  ");
						String tipIndex = ss[0];
						String tipContent = ss[1];
						int tipIndexLength = tipIndex.length();
						// Example: "3  Title" gives tipIndex "3" of length 1, so character 0 gets
						// the 54-pixel index span and characters 1 to the end get the 38-pixel
						// span.
						SpannableStringBuilder builder = new SpannableStringBuilder(content);
						ForegroundColorSpan tipIndex_color = new ForegroundColorSpan(Color.parseColor("#81553d")); 
						AbsoluteSizeSpan tipIndex_size =new AbsoluteSizeSpan(54);
						AbsoluteSizeSpan tipcontent_size =new AbsoluteSizeSpan(38);
						ForegroundColorSpan tipcontent_color = new ForegroundColorSpan(Color.parseColor("#e37316")); 
						builder.setSpan(tipIndex_size, 0, tipIndexLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						builder.setSpan(tipIndex_color, 0, tipIndexLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						builder.setSpan(tipcontent_size, tipIndexLength, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
						builder.setSpan(tipcontent_color, tipIndexLength, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						lp.setMargins(0, 42, 0, 0);
						tView.setLayoutParams(lp);
						tView.setText(builder);
					}else {
						String[] ss = content.split("  ");
						String tipIndex = ss[0];
						String tipContent = ss[1];
						int tipIndexLength = tipIndex.length();
						SpannableStringBuilder builder = new SpannableStringBuilder(content);
						ForegroundColorSpan tipIndex_color = new ForegroundColorSpan(Color.parseColor("#81553d")); 
						// Same styling at the smaller sizes of 30 and 24 pixels. The 42-pixel top
						// margin is the same at both sizes.
						AbsoluteSizeSpan tipIndex_size =new AbsoluteSizeSpan(30);
						AbsoluteSizeSpan tipcontent_size =new AbsoluteSizeSpan(24);
						ForegroundColorSpan tipcontent_color = new ForegroundColorSpan(Color.parseColor("#e37316")); 
						builder.setSpan(tipIndex_size, 0, tipIndexLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						builder.setSpan(tipIndex_color, 0, tipIndexLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						builder.setSpan(tipcontent_size, tipIndexLength, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
						builder.setSpan(tipcontent_color, tipIndexLength, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						lp.setMargins(0, 42, 0, 0);
						tView.setLayoutParams(lp);
						tView.setText(builder);
					}
				}
			}else {
				// Body lines (slots 1–12) show the entry's text without styling.
				tView.setText(bk.getContent());
			}
			// Entries flagged as ending are left-aligned.
			if (bk.isEnd()) {
				tView.setGravity(Gravity.LEFT);
			}
		}

	}

	/**
	 * Fills one right-page slot from entry (position*2+1)*13 + index, which equals position*26 +
	 * 13 + index; for example, spread 1, slot 0 reads entry 39. Unlike the left page, no slot here
	 * gets special styling or margins.
	 */
	public void changRightText(TextView tView, int position, int index) {

		tView.setTextSize(textFonts);
		if ((position * 2 + 1) * 13 + index >= mall.size()) {
			tView.setText("");
		} else if ((position * 2 + 1) * 13 + index < mall.size()
				&& mall.get((position * 2 + 1) * 13 + index) != null) {
			BookItemBean bk = mall
					.get((position * 2 + 1) * 13 + index);

			tView.setText(bk.getContent());

		}
	}

	
}
