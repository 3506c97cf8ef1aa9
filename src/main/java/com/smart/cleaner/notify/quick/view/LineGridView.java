/*
 * A GridView that paints grid lines between its cells after the children are drawn, and sets its
 * own height from the quick-notify item count. The column count in dispatchDraw comes from the
 * view width over the first child's width, while onMeasure assumes four items per row.
 */
package com.smart.cleaner.notify.quick.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import app.res.color.ColorRes;
import com.smart.antivirus.DimenRes;
import com.smart.cleaner.notify.quick.bar.QuaviRixConfig;
import com.smart.cleaner.util.ResourceUtil;

public class LineGridView extends GridView {

	private Paint linePaint = null;
	
	public LineGridView(Context context) {
		this(context,null);
	}

	public LineGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LineGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2);
		linePaint.setColor(ResourceUtil.getColor(ColorRes.qnb_item_line));
	}

	/**
	 * 画线
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		View firstChild = getChildAt(0);
		if(firstChild != null){
			// 列数
			int numColumns = getWidth() / firstChild.getWidth();
			// 最后一行的项数
			int i = getChildCount() % numColumns;
			// 行数
			int num = (i == 0 ? getChildCount() / numColumns : getChildCount()
					/ numColumns + 1) - 1;
			// 最后一行不画线
			int j = num * numColumns;
			// Example: 10 children in 4 columns give a last row of 2, 3 rows so num is 2, and j is
			// 8; cells 1 to 8 get a bottom line and the last row gets none, while each cell not in
			// the last column gets a right-edge line.
			for (int l = 0; l < getChildCount(); l++) {
				View cellView = getChildAt(l);
				if ((l + 1) % numColumns != 0)
					canvas.drawLine(cellView.getRight(), cellView.getTop(),
							cellView.getRight(), cellView.getBottom(), linePaint); 
				if ((l + 1) <= j)
					canvas.drawLine(cellView.getLeft(), cellView.getBottom(),
							cellView.getRight(), cellView.getBottom(), linePaint);
			} 
			//画最后一行的宫格竖线
			if(i!=0){
				// Fills the empty slots right of the last item with vertical lines one cell width
				// apart; with 2 of 4 slots used, lines go at the last cell's right edge and one
				// cell further right.
				for(int temp = 0;temp<numColumns-i;temp++){
					View lastView = getChildAt(getChildCount()-1);
					canvas.drawLine(lastView.getRight()+lastView.getWidth()*temp, lastView.getTop(),
							lastView.getRight()+lastView.getWidth()*temp, lastView.getBottom(), linePaint);
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
		//根据项目数量设置高度
		int itemCount = QuaviRixConfig.getInstance().getItems().size();
		//行数
		int lines = itemCount%4==0?itemCount/4:itemCount/4+1;
		// Height is the row count times one item height, so 10 items at four per row round up to 3
		// rows; the parent's height spec does not affect it.
		setMeasuredDimension(widthSize, lines*ResourceUtil.getDimensionPixelOffset(DimenRes.qnb_item_lay));
	}


}
