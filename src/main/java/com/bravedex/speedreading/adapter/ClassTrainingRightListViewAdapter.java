/*
 * Shows books as rows of a GridView, four books per row, and opens ClassTrainingReadingActivity
 * when a book is tapped. In getView the outer adapter cuts the shared book list into one sublist
 * per row and passes each sublist to a new ClassTrainingRightListViewItemGridViewAdapter. The
 * click listener reads the tapped book from that sublist, and reads the start, end and row-length
 * values from the enclosing BookListBean. setData swaps in a new BookListBean and refreshes the
 * rows.
 */
package com.bravedex.speedreading.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.entity.ClassTrainingBean;
import com.bravedex.speedreading.ui.activity.ClassTrainingReadingActivity;

import java.util.ArrayList;
import java.util.List;

public class ClassTrainingRightListViewAdapter extends BaseAdapter{
	//用于循环的数目
	private int num = 4;
	
	private Context mContext;
	private List<ClassTrainingBean.BookListBean.BookBean> bookList;
	private ClassTrainingBean.BookListBean bookListBean;
	
	public ClassTrainingRightListViewAdapter(Context context,ClassTrainingBean.BookListBean bookListBean) {
		super();
		this.mContext = context;
		this.bookListBean = bookListBean;
		this.bookList = bookListBean.getBooklist();
	}
	
	@Override
	public int getCount() {
		// Rounds the row count up: 10 books give 10/4 = 2 with remainder 2, so 3 rows; 8 books
		// give exactly 2; an empty list gives 0.
		return bookList.size()%num>0?bookList.size()/num+1:bookList.size()/num;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;

        View view;
        if (convertView == null) {
	        	holder = new ViewHolder();
	            view = LayoutInflater.from(mContext).inflate(R.layout.item_listview_classtraining_right,null);
	            
	            holder.gv_item_classtraining_rightlistview = (GridView) view.findViewById(R.id.gv_item_classtraining_rightlistview);
	            
	            view.setTag(holder);

        } else {
	            view = convertView;
	            holder = (ViewHolder) convertView.getTag();
        }
        
        final List<ClassTrainingBean.BookListBean.BookBean> item_bookList = new ArrayList<ClassTrainingBean.BookListBean.BookBean>();
        // Every row except the last is full. The last row takes what remains, so with 10 books row
        // 2 copies 10 - 4*2 = 2 entries, and with 8 books row 1 copies 4.
        if (position != getCount()-1){
        		for (int i=0;i<num;i++){
                item_bookList.add(bookList.get(num*position+i));
            }
        }else {
	        	for (int i=0;i<bookList.size()-num*position;i++){
	            item_bookList.add(bookList.get(num*position+i));
	        }
        }
	        
        // A new grid adapter is built on every bind, recycled rows included, so the grid always
        // shows this row's own slice.
        ClassTrainingRightListViewItemGridViewAdapter classTrainingRightListViewItemGridViewAdapter = new ClassTrainingRightListViewItemGridViewAdapter(mContext,item_bookList);
        holder.gv_item_classtraining_rightlistview.setAdapter(classTrainingRightListViewItemGridViewAdapter);
        
        holder.gv_item_classtraining_rightlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Inside this listener, position is the tapped cell's index within item_bookList. It
            // shadows the row index that getView received.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ClassTrainingReadingActivity.class);
                intent.putExtra("book_message",item_bookList.get(position).getMessage());
                intent.putExtra("book_name",item_bookList.get(position).getName());
                intent.putExtra("book_startnum",bookListBean.getStartnum());
                intent.putExtra("book_endnum",bookListBean.getEndnum());
                intent.putExtra("book_rowlength",bookListBean.getRowlength());
                mContext.startActivity(intent);
            }
        });

        return view;
	}


    class ViewHolder{
        GridView gv_item_classtraining_rightlistview;
    }
    	
    public void setData(ClassTrainingBean.BookListBean bookList) {
        this.bookListBean = bookList;
        this.bookList = bookList.getBooklist();
        notifyDataSetChanged();
    }
}
