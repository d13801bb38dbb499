/*
 * A ListView whose first header row is a pull-to-refresh panel, hidden by a negative top padding
 * equal to its own height. Touches drive a small state machine of NONE, PULL, RELEASE and
 * REFLASHING. A drag that starts with row 0 visible stretches the padding with the finger, and
 * lifting past the threshold pins the header open and calls onReflash. The owner must call
 * setInterface before any refresh drag, and call reflashComplete once its data has loaded.
 */
package com.pelmebex.quske.refrash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalnobex.qsk.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新的 ListView，头部（header_layout）是列表的第 0 行
 */
public class ReFlashListView extends ListView {
	private static final int NONE = 0;
	private static final int PULL = 1;
	private static final int RELEASE = 2;
	private static final int REFLASHING = 3;
	private View header;
	private int headerHeight;
	// 按下时列表在最顶端
	private boolean isRemark;
	private int startY;
	private int state = NONE;
	private IReflashListener iReflashListener;

	public ReFlashListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = LayoutInflater.from(context).inflate(R.layout.header_layout, null);
		// Passing 0 for both specs means UNSPECIFIED, so the header reports its natural height
		// before layout; that height is what hides it.
		header.measure(0, 0);
		headerHeight = header.getMeasuredHeight();
		topPadding(-headerHeight);
		addHeaderView(header);
	}

	private void topPadding(int topPadding) {
		header.setPadding(header.getPaddingLeft(), topPadding,
				header.getPaddingRight(), header.getPaddingBottom());
		header.invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A pull is armed only when the top row is showing, so drags that start mid-list never
			// move the header.
			if (getFirstVisiblePosition() == 0) {
				isRemark = true;
				startY = (int) ev.getY();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			onMove(ev);
			break;
		case MotionEvent.ACTION_UP:
			isRemark = false;
			// Only a lift in RELEASE starts a refresh; a lift in PULL collapses the header with no
			// callback.
			if (state == RELEASE) {
				state = REFLASHING;
				reflashViewByState();
				iReflashListener.onReflash();
			} else if (state == PULL) {
				state = NONE;
				reflashViewByState();
			}
			break;
		}
		// The event still goes to ListView so normal scrolling and clicks keep working.
		return super.onTouchEvent(ev);
	}

	private void onMove(MotionEvent ev) {
		// Moves are ignored during a refresh so the pinned header stays open.
		if (!isRemark || state == REFLASHING) {
			return;
		}
		int space = (int) ev.getY() - startY;
		topPadding(space - headerHeight);
		// Example: with headerHeight 100, a finger 150 px below the down point gives padding 50
		// and, since 150 > 130, RELEASE. At 80 px it gives PULL with padding -20.
		state = space <= 0 ? NONE : space > headerHeight + 30 ? RELEASE : PULL;
		reflashViewByState();
	}

	private void reflashViewByState() {
		// The header views are looked up again on every call rather than cached.
		TextView tip = (TextView) header.findViewById(R.id.tip);
		View arrow = header.findViewById(R.id.arrow);
		ProgressBar progress = (ProgressBar) header.findViewById(R.id.progress);
		arrow.setVisibility(state == REFLASHING ? View.GONE : View.VISIBLE);
		progress.setVisibility(state == REFLASHING ? View.VISIBLE : View.GONE);
		switch (state) {
		case NONE:
			// NONE collapses the header fully; PULL and RELEASE keep the padding that onMove set.
			topPadding(-headerHeight);
			break;
		case PULL:
			tip.setText("下拉可以刷新");
			break;
		case RELEASE:
			tip.setText("松开可以刷新");
			break;
		case REFLASHING:
			// A padding of 0 keeps the whole header showing for as long as the refresh lasts.
			topPadding(0);
			tip.setText("正在刷新...");
			break;
		}
	}

	/**
	 * 刷新完成：收起头部，显示上次更新时间
	 */
	public void reflashComplete() {
		state = NONE;
		reflashViewByState();
		TextView lastUpdateTime = (TextView) header.findViewById(R.id.lastupdate_time);
		// This time text changes only here, so it shows when the last completed refresh happened.
		lastUpdateTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
	}

	public void setInterface(IReflashListener iReflashListener) {
		this.iReflashListener = iReflashListener;
	}

	/**
	 * 刷新数据的回调
	 */
	public interface IReflashListener {
		void onReflash();
	}
}
