/*
 * An EditText that puts a clear icon in the right compound drawable slot whenever it holds text,
 * and empties itself when a touch ends on that icon. onTextChanged keeps the icon in step with the
 * text, and onTouchEvent reads the same slot to tell whether the icon is showing.
 */
package com.pelmebex.quske.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dalnobex.qsk.R;

/**
 * 有内容时右端显示清除图标，点击图标清空输入框
 */
public class ClearEditText extends EditText {
	private Drawable mClearDrawable;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The bounds must be set because setCompoundDrawables draws each drawable with the bounds
		// it already has.
		mClearDrawable = getResources().getDrawable(R.drawable.serch_del, null);
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
				mClearDrawable.getIntrinsicHeight());
		setClearIconVisible(length() > 0);
	}

	private void setClearIconVisible(boolean visible) {
		// Keeps the left, top and bottom drawables and replaces only the right one.
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null,
				drawables[3]);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// 父类构造时也会调用，那时图标还没有加载
		if (mClearDrawable != null) {
			setClearIconVisible(text.length() > 0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The hit strip runs from the start of the total right padding to the inner edge of the
		// plain right padding, which is the icon's width. Clearing fires onTextChanged, which
		// hides the icon, and super still gets the event.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()
				&& event.getX() < getWidth() - getPaddingRight()) {
			setText("");
		}
		return super.onTouchEvent(event);
	}
}
