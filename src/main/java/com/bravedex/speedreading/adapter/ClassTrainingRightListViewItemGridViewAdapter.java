/*
 * Fills a GridView with one image per book from the list it is given. Each image is loaded through
 * ImageLoadUtils from AllUrl.IMAGE joined with the book's icon value, and a ViewHolder saves the
 * ImageView lookup when a cell is recycled.
 */
package com.bravedex.speedreading.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.entity.ClassTrainingBean;
import com.bravedex.speedreading.util.AllUrl;
import com.bravedex.speedreading.util.ImageLoadUtils;

import java.util.List;

public class ClassTrainingRightListViewItemGridViewAdapter extends BaseAdapter{
	
	private Context mContext;
    private List<ClassTrainingBean.BookListBean.BookBean> item_bookList;
    
    public ClassTrainingRightListViewItemGridViewAdapter(Context context,List<ClassTrainingBean.BookListBean.BookBean> item_bookList) {
        super();
        this.mContext = context;
        this.item_bookList = item_bookList;
    }
    
    @Override
    public int getCount() {
        // One cell per book. ClassTrainingRightListViewAdapter passes in a row slice, so in that
        // use the list holds at most four entries.
        return item_bookList.size();
    }

    @Override
    public Object getItem(int position) {
        return item_bookList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
		if (convertView == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_gridview_classtraining_right, null);

			holder.iv_classtraining_bookname = (ImageView) view.findViewById(R.id.iv_classtraining_bookname);
			
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) convertView.getTag();
		}

        // The image is requested on every bind, recycled cells included, so a reused cell is
        // always pointed at the current book's icon.
        ImageLoadUtils.load(mContext, AllUrl.IMAGE+item_bookList.get(position).getIcon(),holder.iv_classtraining_bookname);

        return view;
    }


    class ViewHolder{

        ImageView iv_classtraining_bookname;

    }

}
